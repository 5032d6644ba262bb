/*
 * Keeps a registry of message converter classes marked with RCCovert and turns it into
 * RecyclerView view types. register reads each class's annotation, files it under one Node per
 * message type, instantiates it once per declared direction, allocates consecutive view-type
 * numbers from a shared counter with a layout template for each, and stores the body class. At
 * display time getAdapterItemViewType maps a message to its number by type and direction, and
 * getCovertByType and getAdapterTemplateByViewType map that number back to the converter and
 * template. clear empties every map and resets the counter, so init must run again before lookups.
 */
package com.ym.chat;

import com.ym.base.tools.LogUtil;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.json.JsonUtil;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageBody;
import com.ym.chat.message.body.RCIMMessageUnKnowBody;
import com.ym.chat.message.covert.RCIMMessageAiMeasureSkinCovert;
import com.ym.chat.message.covert.RCIMMessageCouponCovert;
import com.ym.chat.message.covert.RCIMMessageCovert;
import com.ym.chat.message.covert.RCIMMessageDiaryCovert;
import com.ym.chat.message.covert.RCIMMessageDoctorCovert;
import com.ym.chat.message.covert.RCIMMessageHospitalAskCovert;
import com.ym.chat.message.covert.RCIMMessageHospitalCouponCovert;
import com.ym.chat.message.covert.RCIMMessageHospitalDiaryCovert;
import com.ym.chat.message.covert.RCIMMessageHospitalLocationCovert;
import com.ym.chat.message.covert.RCIMMessageHospitalProductCovert;
import com.ym.chat.message.covert.RCIMMessageHospitalReceivedCovert;
import com.ym.chat.message.covert.RCIMMessageImageCovert;
import com.ym.chat.message.covert.RCIMMessageNotificationCovert;
import com.ym.chat.message.covert.RCIMMessageProductCovert;
import com.ym.chat.message.covert.RCIMMessageReceiveVoiceCovert;
import com.ym.chat.message.covert.RCIMMessageSendVoiceCovert;
import com.ym.chat.message.covert.RCIMMessageTextAuthHelloCovert;
import com.ym.chat.message.covert.RCIMMessageTextCovert;
import com.ym.chat.message.covert.RCIMMessageUnKnowCovert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

public class CovertManager {
    /**
     * One Node per message type; lookups for an unregistered type fall back to the UN_KNOW node,
     * which init registers first.
     */
    private HashMap<RCIMMessage.Type, Node> mCache = new HashMap<>();
    /**
     * Extra flag string to type, for every registered type other than TXT, IMAGE and VOICE.
     */
    private HashMap<String, RCIMMessage.Type> mEnableExtraType = new HashMap<>();


    private HashSet<RCIMMessage.Type> normalType = new HashSet<>();

    public static CovertManager getInstance() {
        return SingleInstanceProvider.get(CovertManager.class);
    }

    /**
     * The order of these calls fixes the view-type numbers, since each registration takes the next
     * free numbers from mAdapterType.
     */
    public void init() {
        //注册所有的消息类型
        register(RCIMMessageUnKnowCovert.class);
        register(RCIMMessageAiMeasureSkinCovert.class);
        register(RCIMMessageCouponCovert.class);
        register(RCIMMessageDiaryCovert.class);
        register(RCIMMessageDoctorCovert.class);
        register(RCIMMessageHospitalAskCovert.class);
        register(RCIMMessageHospitalCouponCovert.class);
        register(RCIMMessageHospitalDiaryCovert.class);
        register(RCIMMessageHospitalLocationCovert.class);
        register(RCIMMessageHospitalProductCovert.class);
        register(RCIMMessageHospitalReceivedCovert.class);
        register(RCIMMessageImageCovert.class);
        register(RCIMMessageNotificationCovert.class);
        register(RCIMMessageProductCovert.class);
        register(RCIMMessageReceiveVoiceCovert.class);
        register(RCIMMessageSendVoiceCovert.class);
        register(RCIMMessageTextCovert.class);
        register(RCIMMessageTextAuthHelloCovert.class);



    }

    public void clear() {
        mCache.clear();
        mViewTypeMapCovert.clear();
        clearType();
    }

    public void register(Class<?> covert) {
        checkHasRCCovertAnnotation(covert);
        RCCovert annotationCovert = covert.getAnnotation(RCCovert.class);
        RCIMMessage.Type type = annotationCovert.type();
        boolean hasCache = mCache.containsKey(type);
        Node node = null;
        if (hasCache) {
            if (Objects.requireNonNull(mCache.get(type)).hasCover(covert))
                throw new IllegalArgumentException(covert.getName() + " 重复注册");
            // A further class for a type already registered joins that type's existing Node
            // instead of creating another.
            node = mCache.get(type);
        }
        if (node == null) {
            node = new Node();
            mCache.put(type, node);
        }
        initType(type);
        // Inside, addCovert runs before the view types are bound, because bindRecyclerViewType
        // copies the converter already stored for each direction into mViewTypeMapCovert.
        initAdapterNeed(covert, annotationCovert, node);
        initBody(annotationCovert, node);
    }

    private void checkHasRCCovertAnnotation(Class<?> covert) {
        if (covert.getAnnotation(RCCovert.class) == null)
            throw new IllegalArgumentException(covert.getName() + "没有 RCCovert 注解");
    }

    /**
     * TXT, IMAGE and VOICE are tracked apart; every other type is keyed by its extra flag, so two
     * types sharing a flag leave only the later one mapped.
     */
    private void initType(RCIMMessage.Type type) {
        if (type == RCIMMessage.Type.TXT || type == RCIMMessage.Type.IMAGE || type == RCIMMessage.Type.VOICE) {
            normalType.add(type);
        } else {
            String extraType = type.getExtraType();
            mEnableExtraType.put(extraType, type);
        }
    }

    public boolean isEnableExtraType(String extraType) {
        return mEnableExtraType.containsKey(extraType);
    }

    /**
     * An unknown or unregistered flag gives UN_KNOW rather than null.
     */
    public RCIMMessage.Type getExtraTypeByExtraFlag(String extraFlag) {
        RCIMMessage.Type type = mEnableExtraType.get(extraFlag);
        if (type == null) type = RCIMMessage.Type.UN_KNOW;
        return type;
    }

    private void clearType() {
        mEnableExtraType.clear();
        normalType.clear();
        clearAdapter();
    }

    /**
     * The counter advances by the length of direct(), repeats included, even where fewer numbers
     * get bound, so numbers never overlap between classes; an empty direct() is rejected with
     * IllegalArgumentException.
     */
    private void initAdapterNeed(Class<?> covert, RCCovert annotationCovert, Node node) {
        RCCovert.DirectEnable[] directs = annotationCovert.direct();
        node.addCovert(directs, covert);
        if (directs.length == 0)
            throw new IllegalArgumentException(covert.getName() + "的direct()必须至少有一个");
        // Example: direct {SEND, RECEIVE}, template NORMAL, counter at 4: RECEIVE gets 4 as
        // NORMAL_RECEIVED_TYPE, SEND gets 5 as NORMAL_SEND_TYPE, and the counter then moves to 6.
        insertAdapterTypeGroups(covert, annotationCovert, mAdapterType, node);
        mAdapterType += directs.length;
    }

    private void insertAdapterTypeGroups(Class<?> covert, RCCovert annotationCovert, int index, Node node) {
        // The TreeSet removes repeated directions and orders them by enum order; only its size and
        // membership are used below.
        TreeSet<RCCovert.DirectEnable> directEnables = new TreeSet<>(Arrays.asList(annotationCovert.direct()));
        RCCovert.Template template = annotationCovert.template();
        // HIND and NOTIFICATION allow one direction and are bound under CENTER whatever direction
        // was declared.
        if(template == RCCovert.Template.HIND){
            if(directEnables.size() > 1) throw new IllegalArgumentException(covert.getName() + "Template类型为RCCovert.Template.HIND 的Direct只能是一个");
            mAdapterTemple.put(index, AdapterTemplate.HIDE);
            node.bindRecyclerViewType(RCCovert.DirectEnable.CENTER, index);
            return;
        } else  if(template == RCCovert.Template.NOTIFICATION){
            if(directEnables.size() > 1) throw new IllegalArgumentException(covert.getName() + "Template类型为RCCovert.Template.NOTIFICATION 的Direct只能是一个");
            mAdapterTemple.put(index,AdapterTemplate.NOTIFICATION);
            node.bindRecyclerViewType(RCCovert.DirectEnable.CENTER,index);
            return;
        }

        // Directions take numbers in the fixed order RECEIVE, CENTER, SEND, and index is
        // incremented only after a bind; SEND, being last, does not increment it.
        if (directEnables.contains(RCCovert.DirectEnable.RECEIVE)) {
            if (template == RCCovert.Template.NORMAL) {
                mAdapterTemple.put(index, AdapterTemplate.NORMAL_RECEIVED_TYPE);
                node.bindRecyclerViewType(RCCovert.DirectEnable.RECEIVE, index++);
            } else if(template == RCCovert.Template.NO_BG){
                mAdapterTemple.put(index, AdapterTemplate.RECEIVE_NO_BG);
                node.bindRecyclerViewType(RCCovert.DirectEnable.RECEIVE, index++);
            }
        }
        // CENTER is bound only when the template is CENTER too; a NORMAL or NO_BG class declaring
        // CENTER gets no number for it.
        if (directEnables.contains(RCCovert.DirectEnable.CENTER) && template == RCCovert.Template.CENTER) {
            mAdapterTemple.put(index, AdapterTemplate.CENTER);
            node.bindRecyclerViewType(RCCovert.DirectEnable.CENTER, index++);
        }
        if (directEnables.contains(RCCovert.DirectEnable.SEND)) {
            if (template == RCCovert.Template.NORMAL) {
                mAdapterTemple.put(index, AdapterTemplate.NORMAL_SEND_TYPE);
                node.bindRecyclerViewType(RCCovert.DirectEnable.SEND, index);
            } else if(template == RCCovert.Template.NO_BG){
                mAdapterTemple.put(index, AdapterTemplate.SEND_NO_BG);
                node.bindRecyclerViewType(RCCovert.DirectEnable.SEND, index);
            }
        }



    }

    /**
     * Next free view-type number, shared by every registration and reset to 0 only by clear.
     */
    private int mAdapterType = 0;
    /**
     * View-type number to layout template, filled alongside mViewTypeMapCovert.
     */
    private HashMap<Integer, AdapterTemplate> mAdapterTemple = new HashMap<>();

    private void clearAdapter() {
        mAdapterType = 0;
        mAdapterTemple.clear();
    }

    private void initBody(RCCovert annotationCovert, Node node) {
        node.bodyClass = annotationCovert.body();
    }


    /**
     * UN_KNOW, an unregistered type or a failed instantiation give an RCIMMessageUnKnowBody
     * holding the content; otherwise the registered body class is built with its no-argument
     * constructor and the content is not passed to it.
     */
    public RCIMMessageBody createBody(RCIMMessage.Type type, String content) {
        LogUtil.e("covert", "createBody::Type:" + type);
        if (type == RCIMMessage.Type.UN_KNOW) return new RCIMMessageUnKnowBody(content);
        LogUtil.e("covert", "mCache:" + JsonUtil.toJsonString(mCache));
        Node node = mCache.get(type);
        try {
            if (node != null) {
                LogUtil.e("covert", "node:" + JsonUtil.toJsonString(node));
                return node.bodyClass.newInstance();
            }
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            e.printStackTrace();
            LogUtil.e("covert", "createBodyError:" + e.getMessage());
        }
        return new RCIMMessageUnKnowBody(content);
    }

    /**
     * View-type number to the converter bound for it, written by Node.bindRecyclerViewType.
     */
    private HashMap<Integer, RCIMMessageCovert<? extends RCIMMessageBody, ?>> mViewTypeMapCovert = new HashMap<>();

    /**
     * A null message and an unregistered type use the UN_KNOW node; requireNonNull throws
     * NullPointerException if that node is absent, as after clear without init.
     */
    public int getAdapterItemViewType(RCIMMessage message) {
        //安全校验
        if (message == null)
            return Objects.requireNonNull(mCache.get(RCIMMessage.Type.UN_KNOW)).getViewTypeByMessage(message);

        RCIMMessage.Type type = message.getType();
        Node node = mCache.get(type);
        if (node != null) return node.getViewTypeByMessage(message);
        return Objects.requireNonNull(mCache.get(RCIMMessage.Type.UN_KNOW)).getViewTypeByMessage(message);
    }

    /**
     * Returns null for a number no registration bound.
     */
    public RCIMMessageCovert<?, ?> getCovertByType(int type) {
        return mViewTypeMapCovert.get(type);
    }

    /**
     * Numbers with no template fall back to CENTER.
     */
    public AdapterTemplate getAdapterTemplateByViewType(int viewType) {
        AdapterTemplate template = mAdapterTemple.get(viewType);
        if (template != null) return template;
        else return AdapterTemplate.CENTER;
    }


    /**
     * Holds, for one message type, the body class, one converter instance per declared direction,
     * and the view-type number bound to each direction.
     */
    private class Node {
        Class<? extends RCIMMessageBody> bodyClass;

        //根据方向来获取注册转化器
        List<RCCovert.DirectEnable> directs = new ArrayList<>();
        /**
         * A second class registered for the same type overwrites the converter for each direction
         * it declares, and its directions are appended to directs again.
         */
        HashMap<RCCovert.DirectEnable, RCIMMessageCovert<? extends RCIMMessageBody, ?>> coverts = new HashMap<>();

        //根据方向存处index
        private HashMap<RCCovert.DirectEnable, Integer> mAdapterViewTypeMap = new HashMap<>();

        public boolean hasCover(Class<?> covert) {
            return false;
        }

        /**
         * The class needs an accessible no-argument constructor; if newInstance throws, the trace
         * is printed and no direction is recorded, so a later bind maps its number to null.
         */
        private void addCovert(RCCovert.DirectEnable[] directEnables, Class<?> cl) {
            RCIMMessageCovert<? extends RCIMMessageBody, ?> rcCovert = null;
            try {
                rcCovert = (RCIMMessageCovert<? extends RCIMMessageBody, ?>) cl.newInstance();
            } catch (IllegalAccessException | java.lang.InstantiationException e) {
                e.printStackTrace();
            }
            if (rcCovert != null) {
                for (RCCovert.DirectEnable directEnable : directEnables) {
                    directs.add(directEnable);
                    coverts.put(directEnable, rcCovert);
                }
            }
        }

        private void bindRecyclerViewType(RCCovert.DirectEnable direct, int type) {
            mAdapterViewTypeMap.put(direct, type);
            CovertManager.this.mViewTypeMapCovert.put(type, coverts.get(direct));
        }

        /**
         * A node with one recorded direction always returns that direction's number; otherwise
         * RECEIVE messages get the RECEIVE number and every other direction the SEND number, so
         * with RECEIVE bound to 4 and SEND to 5 a sent message gets 5.
         */
        private int getViewTypeByMessage(RCIMMessage message) {
            if (directs.size() == 1) return Objects.requireNonNull(mAdapterViewTypeMap.get(directs.get(0)));
            if (message.getDirect() == RCIMMessage.Direct.RECEIVE) {
                return Objects.requireNonNull(mAdapterViewTypeMap.get(RCCovert.DirectEnable.RECEIVE));
            } else {
                return Objects.requireNonNull(mAdapterViewTypeMap.get(RCCovert.DirectEnable.SEND));
            }
        }
    }

    /**
     * Layout kinds an adapter picks per view type, assigned in insertAdapterTypeGroups.
     */
    public enum  AdapterTemplate {
        NORMAL_RECEIVED_TYPE,
        NORMAL_SEND_TYPE,
        RECEIVE_NO_BG,
        SEND_NO_BG,
        CENTER,
        NOTIFICATION,
        HIDE
    }
}
