/*
 * Turns a chat route's raw URI and bundle into arguments for an RCIMChatFragment, adds that
 * fragment, and then runs an optional JSON "extra" action that sends a first message. initBundle
 * must run before initView, because initView reads the arguments and extra that initBundle fills.
 * The fragment field stays null until initView, so clearMessageSuccess, getFragment and both extra
 * actions depend on that order. The title, the chat id and the hook id all come from the two ids
 * read out of the URI.
 */
package com.syvoza.ui.message;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvoza.R;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.ui.fee_deduction.FeeDeductionCommonManager;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.RCIMClient;
import com.ym.chat.bean.RCChatUserInfoBean;
import com.ym.chat.message.RCIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class RCChatHelperImpl implements IRCChatHelper {
    /**
     * Stays false unless the incoming bundle carries an "is_hospital" key.
     */
    private boolean isHospital = false;

    private Bundle arguments = new Bundle();

    /**
     * Used as the hook id and for the title lookup; it falls back to the im id when the URI has no
     * user_id.
     */
    public String userId;

    public String realUserId;

    private Type type;

    private RCIMChatFragment fragment;

    private String extra;

    public RCChatHelperImpl() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initBundle(Bundle bundle, Uri uri) {
        // The ids are read from the router's raw URI stored in the bundle; the uri parameter is
        // not read.
        String url = bundle.getString(ARouter.RAW_URI);
        Uri currentUri = Uri.parse(url);
        userId = currentUri.getQueryParameter("user_id");
        realUserId = currentUri.getQueryParameter("im_id");

        if (bundle.containsKey("is_hospital")) {
            isHospital = bundle.getBoolean("is_hospital", false);
        }

        // Example: a URI with only im_id=abc leaves both userId and realUserId as "abc".
        if (TextUtils.isEmpty(userId)) {
            userId = realUserId;
        }

        arguments.putBoolean("is_hospital", isHospital);
        arguments.putString("user_id", userId);
        arguments.putString("im_id", realUserId);

        String localType = currentUri.getQueryParameter("type");
        // Any value other than "group", including a missing parameter, gives SINGLE.
        type = TextUtils.equals(localType, "group") ? Type.GROUP : Type.SINGLE;

        // Kept until initView so that the action runs only after the fragment exists.
        extra = bundle.getString("extra");
    }

    @Override
    public void initView(int containerId, FragmentManager manager, String fragmentTag) {
        fragment = new RCIMChatFragment();
        fragment.setArguments(arguments);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fl_container, fragment, fragmentTag);
        transaction.commit();

        // Runs after the add transaction is committed, so the send paths can reach the fragment
        // field.
        dispatchExtra(extra);
    }

    @Override
    public String getTitle() {
        // Looks the name up by userId, not by the im id; with no cached info or an empty name, the
        // raw userId is returned instead.
        RCChatUserInfoBean info = RCIMClient.getInstance().userInfoManagerV2().getUserInfo(userId);
        if (info != null && !TextUtils.isEmpty(info.getUserName())) {
            return info.getUserName();
        } else {
            return userId;
        }
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public String getChatId() {
        return realUserId;
    }

    @Override
    public String getHookId() {
        return userId;
    }

    @Override
    public void clearMessageSuccess() {
        fragment.clearMessageSuccess();
    }

    @Override
    public RCIMChatFragment getFragment() {
        return fragment;
    }

    private int getEmChatType() {
        return type == Type.GROUP ? 2 : 1;
    }

    private void dispatchExtra(String extra) {
        // An empty or null extra means there is no action to run.
        if (TextUtils.isEmpty(extra)) {
            return;
        }

        JSONObject object = JsonUtil.toJsonObject(extra);
        try {
            // Only "sendMessage" and "sayHello" are handled; other actions are ignored. A missing
            // "action" key throws JSONException, which is caught and printed.
            if (TextUtils.equals(object.getString("action"), "sendMessage")) {
                dispatchSendMessageExtra(extra);
            } else if (TextUtils.equals(object.getString("action"), "sayHello")) {
                sendHello(extra);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 中转 发送消息 extra
     *
     * @param extra extra
     */
    private void dispatchSendMessageExtra(String extra) {
        JSONObject object = JsonUtil.toJsonObject(extra);
        // "detail" is itself a JSON message string, and it is parsed again below for fee handling.
        String message = object.optString("detail", "");
        if (!TextUtils.isEmpty(message) && fragment != null) {

            // The message is sent before the fee deduction is attempted.
            fragment.getSendMessage().sendMessage(RCIMMessage.createCusExtendExtraMessage(realUserId, userId, message));

            //处理消费抵扣
            JSONObject msgObj = JsonUtil.toJsonObject(message);
            // This local shadows the type field.
            String type = msgObj.optString("type");
            JSONObject objData = null;
            String product_id = "";
            try {
                // If "data" is missing, product_id stays "". Example: detail
                // {"type":"product","data":{"product_id":"7"}} leads to consultFeeDeduction("7",
                // "product").
                objData = msgObj.getJSONObject("data");
                product_id = objData.optString("product_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // optString returns "" for a missing key, so this comparison does not throw.
            if (type.equals("product")) {
                FeeDeductionCommonManager feeDeductionCommonManager = FeeDeductionCommonManager.INSTANCE;
                feeDeductionCommonManager.consultFeeDeduction(product_id, "product");
            }
        }
    }

    /**
     * 打招呼 消息
     *
     * @param extra extra
     */
    private void sendHello(String extra) {
        JSONObject object = JsonUtil.toJsonObject(extra);
        String hello = object.optString("detail");
        if (!TextUtils.isEmpty(hello)) {
            fragment.getSendMessage().sendMessage(RCIMMessage.createSendHelloTextMessage(realUserId, userId, hello));

            //处理消费抵扣
            if (isHospital) {
                FeeDeductionCommonManager feeDeductionCommonManager = FeeDeductionCommonManager.INSTANCE;
                feeDeductionCommonManager.consultFeeDeduction(userId, "hospital");
            } else {
                FeeDeductionCommonManager feeDeductionCommonManager = FeeDeductionCommonManager.INSTANCE;
                feeDeductionCommonManager.consultFeeDeduction(userId, "doctor");
            }
        }
    }
}
