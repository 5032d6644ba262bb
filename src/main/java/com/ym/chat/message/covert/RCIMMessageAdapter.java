/*
 * Shows a chat's messages in a RecyclerView by handing each row to a per-type converter (covert)
 * from CovertManager. getItemViewType asks CovertManager for each message's view type, and
 * onCreateViewHolder maps that type to a container template, inflates the matching container
 * layout and picks the holder class. BaseViewHolder then inflates the covert's own view into the
 * container's fl_group and keeps the holder object the covert builds for it. Each bind calls the
 * covert's onBindView, wires the row click to the covert and decides whether to show a time
 * header. mData is the one list shared by binding, click handlers and the add methods, and the
 * fragment is passed to every covert call.
 */
package com.ym.chat.message.covert;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DateUtils;
import com.ym.base.tools.CheckUtils;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCUserAvatarView;
import com.ym.chat.CovertManager;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.RCIMClient;
import com.ym.chat.RCIMConversation;
import com.ym.chat.message.RCIMMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class RCIMMessageAdapter extends RecyclerView.Adapter<RCIMMessageAdapter.BaseViewHolder> {
    /**
     * Numeric message view types; each is paired with a covert instance in the static initializer
     * at the end of the class.
     */
    private static final int TYPE_RECEIVE_UN_KNOW = 0;
    private static final int TYPE_MESSAGE_TEXT_RECEIVED = 1;
    private static final int TYPE_MESSAGE_TEXT_SEND = 2;
    private static final int TYPE_MESSAGE_VOICE_RECEIVED = 3;
    private static final int TYPE_MESSAGE_VOICE_SEND = 4;
    private static final int TYPE_MESSAGE_IMAGE_RECEIVED = 5;
    private static final int TYPE_MESSAGE_IMAGE_SEND = 6;
    private static final int TYPE_MESSAGE_HOSPITAL_RECEIVED = 7;
    private static final int TYPE_MESSAGE_HOSPITAL_SEND = 8;
    private static final int TYPE_MESSAGE_PRODUCT_RECEIVED = 9;
    private static final int TYPE_MESSAGE_PRODUCT_SEND = 10;
    private static final int TYPE_MESSAGE_DIARY_RECEIVED = 11;
    private static final int TYPE_MESSAGE_DIARY_SEND = 12;
    private static final int TYPE_MESSAGE_DOCTOR_RECEIVED = 13;
    private static final int TYPE_MESSAGE_DOCTOR_SEND = 14;
    private static final int TYPE_MESSAGE_HOSPITAL_ASK = 15;
    private static final int TYPE_MESSAGE_HOSPITAL_RECOMMEND_PRODUCTS = 16;
    private static final int TYPE_MESSAGE_HOSPITAL_RECOMMEND_COUPON = 17;
    private static final int TYPE_MESSAGE_HOSPITAL_RECOMMEND_DIARY = 18;
    private static final int TYPE_MESSAGE_HOSPITAL_LOCATION = 19;
    private static final int TYPE_MESSAGE_COUPON_SEND = 20;
    private static final int TYPE_MESSAGE_COUPON_RECEIVE = 21;
    private static final int TYPE_MESSAGE_NOTIFICATION = 22;
    private static final int TYPE_MESSAGE_AI_MEASURE_SKIN = 23;

    /**
     * Groups the type constants into received-side and send-side sets, named like the
     * CovertManager.AdapterTemplate values checked in onCreateViewHolder.
     */
    private static final Set<Integer> NORMAL_RECEIVED_TYPE = new TreeSet<>(Arrays.asList(
            TYPE_MESSAGE_TEXT_RECEIVED, TYPE_MESSAGE_VOICE_RECEIVED, TYPE_MESSAGE_IMAGE_RECEIVED,
            TYPE_MESSAGE_HOSPITAL_RECEIVED, TYPE_MESSAGE_PRODUCT_RECEIVED, TYPE_MESSAGE_DOCTOR_RECEIVED,
            TYPE_MESSAGE_DIARY_RECEIVED, TYPE_MESSAGE_COUPON_RECEIVE));
    private static final Set<Integer> NORMAL_SEND_TYPE = new TreeSet<>(Arrays.asList(
            TYPE_MESSAGE_TEXT_SEND, TYPE_MESSAGE_VOICE_SEND, TYPE_MESSAGE_IMAGE_SEND,
            TYPE_MESSAGE_HOSPITAL_SEND, TYPE_MESSAGE_PRODUCT_SEND, TYPE_MESSAGE_DOCTOR_SEND,
            TYPE_MESSAGE_DIARY_SEND));

    private static final Set<Integer> RECEIVE_NO_BG = new TreeSet<>(Collections.singletonList(TYPE_MESSAGE_COUPON_RECEIVE));
    private static final Set<Integer> SEND_NO_BG = new TreeSet<>(Collections.singletonList(TYPE_MESSAGE_COUPON_SEND));
    private static final Set<Integer> HIDE = new TreeSet<>(Collections.singleton(TYPE_MESSAGE_AI_MEASURE_SKIN));
    private static final Set<Integer> CENTER = new TreeSet<>(Arrays.asList(TYPE_MESSAGE_HOSPITAL_ASK, TYPE_MESSAGE_HOSPITAL_RECOMMEND_PRODUCTS,
            TYPE_MESSAGE_HOSPITAL_RECOMMEND_DIARY, TYPE_MESSAGE_HOSPITAL_LOCATION, TYPE_MESSAGE_HOSPITAL_RECOMMEND_COUPON));
    private static final Set<Integer> NOTIFICATION = new TreeSet<>(Collections.singleton(TYPE_MESSAGE_NOTIFICATION));

    /**
     * Maps a type constant to a covert instance and is filled once in the static initializer.
     */
    private static SparseArray<RCIMMessageCovert> COVERT_CACHE = new SparseArray<>();

    /**
     * Scrolled to the newest row after addMessages.
     */
    private RecyclerView mParent;
    /**
     * Backing list; after setData it is the caller's own list, so later addMessage and addMessages
     * calls append to that same list.
     */
    private List<RCIMMessage> mData;
    /**
     * Passed to every covert bind and click so coverts can act on the chat screen.
     */
    private RCIMChatFragment fragment;

    public RCIMMessageAdapter(RecyclerView parent, RCIMChatFragment fragment) {
        mParent = parent;
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.resetContent(mData, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both no-background templates share one layout, CENTER and NOTIFICATION rows get no
        // avatar, and an unmatched template falls back to the receive container. Every container
        // layout must contain an fl_group view, because the BaseViewHolder constructor adds the
        // covert's view to it.
        Context c = parent.getContext();
        CovertManager.AdapterTemplate template = CovertManager.getInstance().getAdapterTemplateByViewType(viewType);
        if (template == CovertManager.AdapterTemplate.NORMAL_RECEIVED_TYPE) {
            return new AvatarViewHolder(LayoutInflater.from(c)
                    .inflate(R.layout.rc_chat_message_container_receive, parent, false), viewType);
        } else if (template == CovertManager.AdapterTemplate.NORMAL_SEND_TYPE) {
            return new AvatarViewHolder(LayoutInflater.from(c)
                    .inflate(R.layout.rc_chat_message_container_send, parent, false), viewType);
        } else if (template == CovertManager.AdapterTemplate.RECEIVE_NO_BG) {
            return new AvatarViewHolder(LayoutInflater.from(c)
                    .inflate(R.layout.rc_chat_message_no_bg, parent, false), viewType);
        } else if (template == CovertManager.AdapterTemplate.SEND_NO_BG) {
            return new AvatarViewHolder(LayoutInflater.from(c)
                    .inflate(R.layout.rc_chat_message_no_bg, parent, false), viewType);
        } else if (template == CovertManager.AdapterTemplate.CENTER) {
            return new NonAvatarViewHolder(LayoutInflater.from(c)
                    .inflate(R.layout.rc_chat_message_container_center, parent, false), viewType);
        } else if (template == CovertManager.AdapterTemplate.NOTIFICATION) {
            return new NonAvatarViewHolder(LayoutInflater.from(c)
                    .inflate(R.layout.rc_chat_message_container_notification, parent, false), viewType);
        } else if (template == CovertManager.AdapterTemplate.HIDE) {
            // HIDE rows still go through the BaseViewHolder constructor, so the empty container
            // layout also needs fl_group.
            return new HideViewHolder(LayoutInflater.from(c)
                    .inflate(R.layout.rc_chat_message_container_empty, parent, false), viewType);
        } else {
            //default
            return new AvatarViewHolder(LayoutInflater.from(c)
                    .inflate(R.layout.rc_chat_message_container_receive, parent, false), viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        RCIMMessage item = getItem(position);
        return CovertManager.getInstance().getAdapterItemViewType(item);
    }

    private RCIMMessage getItem(int position) {
        // A negative position gives null, which is then handed to CovertManager; a position at or
        // past the end throws from List.get.
        if (position < 0) {
            return null;
        }
        return mData.get(position);
    }

    public void notificationItemChange(RCIMMessage message) {
        // The message argument is not read; every row is rebound, which also recomputes view types
        // and time headers.
        notifyDataSetChanged();
    }

    public void addMessage(RCIMMessage message) {
        // The list is created on first use so messages can be added before any setData call.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(message);
        // Full refresh with no scroll, unlike addMessages, so neighbouring time headers are
        // recomputed as well.
        notifyDataSetChanged();
    }

    public void addMessages(List<RCIMMessage> list) {
        if (mData == null) {
            mData = new ArrayList<>();
        }

        // An empty list by CheckUtils.isEmpty changes nothing and sends no notification.
        if (!CheckUtils.isEmpty(list)) {
            // start is the row count before appending: with 5 rows and 3 new messages, rows 5 to 7
            // are reported inserted and the list scrolls smoothly to row 7.
            int start = getItemCount();
            mData.addAll(list);
            notifyItemRangeInserted(start, list.size());
            mParent.smoothScrollToPosition(mData.size() - 1);
        }
    }

    public void setData(List<RCIMMessage> data) {
        // Keeps the caller's list reference and rebinds every row.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list itself; changes made to it need a notify call before they
     * show.
     */
    public List<RCIMMessage> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // Counted through CheckUtils.getLength; addMessages uses this value as the first inserted
        // position.
        return CheckUtils.getLength(mData);
    }

    /**
     * Holder for the centered and notification templates; it adds nothing to BaseViewHolder, so
     * those rows get the covert view and time header but no avatar or progress bar.
     */
    public class NonAvatarViewHolder extends BaseViewHolder {

        public NonAvatarViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }

    public class AvatarViewHolder extends BaseViewHolder {
        private RCUserAvatarView mHeader;
        private ProgressBar mProgress;

        /**
         * Every container layout built with this holder (send, receive, no-background) must
         * contain iv_header and progress, since resetContent uses both directly.
         */
        private AvatarViewHolder(View itemView, int type) {
            super(itemView, type);
            mHeader = itemView.findViewById(R.id.iv_header);
            mProgress = itemView.findViewById(R.id.progress);
        }

        @Override
        protected void resetContent(List<RCIMMessage> data, int position) {
            super.resetContent(data, position);
            final RCIMMessage message = data.get(position);

            // Sent messages show RCUserClient's user info; all others show the user info stored
            // for the message's intercept conversation id.
            if (message.getDirect() == RCIMMessage.Direct.SEND) {
                mHeader.bind(RCUserClient.getUserInfo());
            } else {
                mHeader.bind(RCIMClient.getInstance().userInfoManagerV2()
                        .getBaseUserInfo(message.getInterceptConversationId()));
            }

            // The spinner is visible only in CREATE or IN_PROGRESS state and hidden for every
            // other state, so a recycled holder does not keep a previous row's spinner.
            if (message.getState() == RCIMMessage.State.IN_PROGRESS || message.getState() == RCIMMessage.State.CREATE) {
                mProgress.setVisibility(View.VISIBLE);
            } else {
                mProgress.setVisibility(View.GONE);
            }

            // The conversation is looked up when the avatar is tapped rather than at bind time,
            // and both message and conversation go to the chat manager's click listener.
            mHeader.setOnClickListener(view -> {
                RCIMConversation conversation = RCIMClient.getInstance().chatManager()
                        .getConversation(message.getInterceptConversationId());
                RCIMClient.getInstance().chatManager()
                        .getClickListener()
                        .onChatAvatarClick(message, conversation);
            });
        }
    }

    /**
     * Holder for the HIDE template; it is bound like any other row, so the covert and time header
     * still run inside the empty container.
     */
    public class HideViewHolder extends BaseViewHolder {

        public HideViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * View type fixed at creation; it selects the covert on every bind.
         */
        private int type;
        private TextView mTime;
        /**
         * The covert's own holder object, built once per view holder and reused on every later
         * bind.
         */
        private Object holder;

        public BaseViewHolder(View itemView, int type) {
            super(itemView);
            this.type = type;
            mTime = itemView.findViewById(R.id.iv_time);
            // The covert inflates its view into fl_group and createHolder runs right after, with
            // the whole row view; the voice covert relies on this order.
            ViewGroup root = itemView.findViewById(R.id.fl_group);
            // The constructor uses the covert without a null check, so every view type
            // CovertManager hands out must have a covert.
            RCIMMessageCovert covert = CovertManager.getInstance().getCovertByType(type);
            View v = covert.inflaterView(LayoutInflater.from(itemView.getContext()), root);
            root.addView(v);

            holder = covert.createHolder(itemView);
        }

        @SuppressWarnings("unchecked")
        protected void resetContent(List<RCIMMessage> data, int position) {
            // Looked up again on each bind; when no covert is found, content and click wiring are
            // skipped but the time header is still set.
            RCIMMessageCovert covert = CovertManager.getInstance().getCovertByType(type);

            if (covert != null) {
                covert.onBindView(fragment, data, position, holder);
                // The listener is replaced on each bind and passes the position bound here and the
                // adapter's mData to the covert.
                itemView.setOnClickListener(view ->
                        covert.onItemClick(fragment, position, mData, itemView.getContext()));
            }

            resetTime(data, position);
        }

        private void resetTime(List<RCIMMessage> data, int position) {
            // The header is hidden when this message is at most 30000 ms after the previous one: a
            // 25 s gap hides it, a 31 s gap shows it. Row 0 always shows it, and a negative gap
            // from out-of-order times also hides it.
            if ((0 != position) && data.get(position).getTime() - data.get(position - 1).getTime() <= 30000) {
                mTime.setVisibility(View.GONE);
            } else {
                mTime.setVisibility(View.VISIBLE);
                mTime.setText(DateUtils.getTimestampString(new Date(data.get(position).getTime())));
            }
        }
    }

    static {
        // Most send and receive variants get separate instances of the same covert class; voice
        // uses distinct send and receive classes, and type 0 maps to RCIMMessageUnKnowCovert.
        COVERT_CACHE.put(TYPE_MESSAGE_TEXT_RECEIVED, new RCIMMessageTextCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_TEXT_SEND, new RCIMMessageTextCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_IMAGE_RECEIVED, new RCIMMessageImageCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_IMAGE_SEND, new RCIMMessageImageCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_VOICE_RECEIVED, new RCIMMessageReceiveVoiceCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_VOICE_SEND, new RCIMMessageSendVoiceCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_HOSPITAL_RECEIVED, new RCIMMessageHospitalReceivedCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_HOSPITAL_SEND, new RCIMMessageHospitalReceivedCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_PRODUCT_RECEIVED, new RCIMMessageProductCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_PRODUCT_SEND, new RCIMMessageProductCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_DIARY_RECEIVED, new RCIMMessageDiaryCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_DIARY_SEND, new RCIMMessageDiaryCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_DOCTOR_RECEIVED, new RCIMMessageDoctorCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_DOCTOR_SEND, new RCIMMessageDoctorCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_HOSPITAL_ASK, new RCIMMessageHospitalAskCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_HOSPITAL_RECOMMEND_PRODUCTS, new RCIMMessageHospitalProductCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_HOSPITAL_RECOMMEND_COUPON, new RCIMMessageHospitalCouponCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_HOSPITAL_RECOMMEND_DIARY, new RCIMMessageHospitalDiaryCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_HOSPITAL_LOCATION, new RCIMMessageHospitalLocationCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_COUPON_RECEIVE, new RCIMMessageCouponCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_COUPON_SEND, new RCIMMessageCouponCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_NOTIFICATION, new RCIMMessageNotificationCovert());
        COVERT_CACHE.put(TYPE_MESSAGE_AI_MEASURE_SKIN, new RCIMMessageAiMeasureSkinCovert());
        COVERT_CACHE.put(TYPE_RECEIVE_UN_KNOW, new RCIMMessageUnKnowCovert());
    }
}
