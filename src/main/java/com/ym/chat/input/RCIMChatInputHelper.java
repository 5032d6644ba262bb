/*
 * Connects a chat screen's bottom input bar to outgoing messages. The private constructor, reached
 * through get, initialises the menu and registers a camera item, an album item and a listener.
 * Typed text, recorded voice and picked images each become an RCIMMessage carrying the real and
 * hook conversation ids, which is handed to the send callback. Camera, album and permission
 * results come back through the host fragment, which must pass them to onActivityResult and
 * onRequestPermissionsResult. The fragment is only stored by buind, so buind must run before a
 * menu item is tapped or the talk button is pressed, because those paths call mFragment.
 */
package com.ym.chat.input;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.luck.picture.lib.entity.LocalMedia;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.PermissionCheckUtils;
import com.ym.base.tools.RCPictureSelectHelper;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseFragment;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.message.RCIMMessage;

import java.util.List;

/**
 * 输入框操作类
 * 管理聊天界面的输入框工具栏，可以根据当前页面的状态来设置输入工具栏的一些状态
 */
public class RCIMChatInputHelper {

    /**
     * 权限申请request code
     */
    private static final int PERMISSION_REQUEST_AUDIO = 0x01;

    /**
     * 打开照相机
     */
    private static final int EXTRA_TACK_PICTURE = 0x01;
    /**
     * 选择图片的request code
     */
    private static final int EXTRA_PICTURE = 0x02;

    /**
     * 底部输入栏
     */
    private EaseChatInputMenu mInputMenu;

    /**
     * 录音布局
     */
    private EaseVoiceRecorderView mVoiceRecorder;
    /**
     * 所在界面
     */
    private BaseFragment mFragment;
    /**
     * 消息发送回调
     */
    private RCIMChatFragment.OnSendMessage mSendMsgCallback;
    /**
     * 需要的会话id
     */
    private String hookConversationId;
    /**
     * 实际会话id
     */
    private String realConversationId;

    // --------------------- static methods --------------------
    public static RCIMChatInputHelper get(EaseChatInputMenu inputMenu,
                                          RCIMChatFragment.OnSendMessage msgCallback,
                                          String hookConversationId,
                                          String realConversationId,
                                          EaseVoiceRecorderView recorderView) {
        // The constructor is private, so every instance is made here; it comes back with its menu
        // initialised but with no fragment until buind is called.
        return new RCIMChatInputHelper(inputMenu, msgCallback, hookConversationId, realConversationId, recorderView);
    }

    // --------------------- life cycles --------------------
    private RCIMChatInputHelper(EaseChatInputMenu inputMenu, RCIMChatFragment.OnSendMessage msgCallback, String hookConversationId, String realConversationId, EaseVoiceRecorderView recorderView) {
        this.mInputMenu = inputMenu;
        this.mSendMsgCallback = msgCallback;
        this.hookConversationId = hookConversationId;
        this.realConversationId = realConversationId;
        this.mVoiceRecorder = recorderView;
        // The menu is initialised first, so initExtendMenuItem registers items on a menu that is
        // already set up.
        this.mInputMenu.init();
        this.initExtendMenuItem();
    }

    /**
     * Stores the host fragment and returns this so the call can be chained onto get; until then
     * mFragment is null, and the click, touch and permission handlers that call it would throw a
     * NullPointerException.
     */
    public RCIMChatInputHelper buind(BaseFragment fragment) {
        this.mFragment = fragment;
        return this;
    }

    /**
     * 注册底部的控件
     */
    private void initExtendMenuItem() {
        // 拍照
        mInputMenu.registerExtendMenuItem(R.string.attach_take_pic, R.drawable.ic_ease_chat_ext_take_picture,
                EXTRA_TACK_PICTURE,
                this::onTakePictureClick);
        // 调取手机相册
        mInputMenu.registerExtendMenuItem(R.string.attach_picture, R.drawable.ic_ease_chat_ext_img,
                EXTRA_TACK_PICTURE,
                this::onPictureClick);
        // 点击发送消息
        mInputMenu.setChatInputMenuListener(new RCIMChatInputMenuListener());
    }

    /**
     * 点击发送
     */
    private class RCIMChatInputMenuListener implements EaseChatInputMenu.ChatInputMenuListener {

        @Override
        public void onSendMessage(String content) {
            // Text is addressed to the real conversation id; the factory records the hook id as
            // the intercept id only when the two ids differ.
            RCIMMessage txtMsg = RCIMMessage.createSendTextMessage(realConversationId, hookConversationId, content);
            mSendMsgCallback.sendMessage(txtMsg);
        }

        /**
         * Tapping a big expression sends nothing; in this helper only text, voice and images
         * produce messages.
         */
        @Override
        public void onBigExpressionClicked(EaseEmojicon emojicon) {

        }

        @Override
        public void onTyping(CharSequence content, int start, int before, int count) {

        }

        @Override
        public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {

            // Permissions are checked only on the press itself; move and up events of the same
            // gesture go straight to the recorder.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                boolean isPermissionAudio = PermissionCheckUtils.checkAudio(v.getContext());
                boolean isPermissionFile = PermissionCheckUtils.checkWrite(v.getContext());
                if (!isPermissionAudio || !isPermissionFile) {
                    // The array has one slot per missing permission: with audio granted and
                    // storage missing it is 0 + 1 = 1, and WRITE_EXTERNAL_STORAGE goes at index 0;
                    // with both missing it is 2, with audio at index 0 and storage at index 1.
                    String[] permissions = new String[(isPermissionAudio ? 0 : 1) + (isPermissionFile ? 0 : 1)];
                    int i = 0;
                    if (!isPermissionAudio) {
                        // The post-increment moves the index, so a storage permission that is also
                        // missing lands after audio.
                        permissions[i++] = Manifest.permission.RECORD_AUDIO;
                    }
                    if (!isPermissionFile) {
                        permissions[i] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    }
                    // The request goes through the fragment, so its answer arrives there and must
                    // be forwarded with PERMISSION_REQUEST_AUDIO.
                    mFragment.requestPermissions(permissions, PERMISSION_REQUEST_AUDIO);
                    // The recorder never sees this press, so no recording starts; the user has to
                    // press again after granting.
                    return false;
                }
            }
            // The recorder handles the gesture, and the lambda runs when it reports a finished
            // recording, turning its file path and length into a voice message.
            return mVoiceRecorder.onPressToSpeakBtnTouch(v, event, (voiceFilePath, voiceTimeLength) -> {
                RCIMMessage voiceSendMessage = RCIMMessage.createSendVoiceMessage(realConversationId, hookConversationId, voiceFilePath, voiceTimeLength);
                mSendMsgCallback.sendMessage(voiceSendMessage);
            });
        }
    }

    // -------------------------camera---------------------------------

    /**
     * 点击拍照
     *
     * @param itemId 选择的item
     * @param view   选中的view
     */
    private void onTakePictureClick(int itemId, View view) {
        Context context = mFragment.getContext();
        // If the camera is not allowed, the system settings page opens; no runtime request is made
        // here.
        if (PermissionCheckUtils.checkCamera(context)) {
            // The camera result returns under request code EXTRA_PICTURE.
            RCPictureSelectHelper.takeImage(mFragment, EXTRA_PICTURE);
        } else {
            toSetting(context);
        }
    }

    /**
     * 点击图片
     *
     * @param itemId 选中的item
     * @param view   选中的view
     */
    private void onPictureClick(int itemId, View view) {
        Context context = mFragment.getContext();
        if (PermissionCheckUtils.checkWrite(context)) {
            // The album result returns under EXTRA_TACK_PICTURE, the same value used as the item
            // id; onActivityResult accepts both codes, so both sources take one path.
            RCPictureSelectHelper.selectSingleImg(mFragment, EXTRA_TACK_PICTURE);
        } else {
            toSetting(context);
        }
    }

    /**
     * 跳转系统设置页面
     *
     * @param context 上下文
     */
    private void toSetting(Context context) {
        PermissionCheckUtils.toSetting(context);
    }

    /**
     * 当前页面回调
     *
     * @param requestCode request
     * @param resultCode  result
     * @param data        data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or pick gives a result other than RESULT_OK and sends nothing.
        if (resultCode == Activity.RESULT_OK &&
                (requestCode == EXTRA_TACK_PICTURE || requestCode == EXTRA_PICTURE)) {
            List<LocalMedia> images = RCPictureSelectHelper.translate(data);
            // Only the first selected item is sent, and an empty result sends nothing.
            if (CheckUtils.getLength(images) > 0) {
                String imgPath;
                // On API 29 (Android 10) and above the path comes from getAndroidQToPath instead
                // of getPath.
                if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
                    imgPath = images.get(0).getAndroidQToPath();
                } else {
                    imgPath = images.get(0).getPath();
                }
                // isOriginal is always false from this helper.
                RCIMMessage imageSendMessage = RCIMMessage.createSendImageMessage(realConversationId, hookConversationId, imgPath, false);
                mSendMsgCallback.sendMessage(imageSendMessage);
            }
        }
    }

    /**
     * 权限申请回调
     *
     * @param requestCode  request code
     * @param permissions  权限列表
     * @param grantResults 回调数据
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the audio request is handled here; an empty grant array, as returned for an
        // interrupted request, does nothing.
        if (requestCode == PERMISSION_REQUEST_AUDIO && !CheckUtils.isEmpty(grantResults)) {
            for (int grantResult : grantResults) {
                // The first denial opens settings, shows one toast and returns, so several denials
                // still give a single toast.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限跳转到设置页面
                    PermissionCheckUtils.toSetting(mFragment.getContext());
                    ToastUtil.showToast(mFragment.getContext(), "请开启录音和文件存储权限");
                    return;
                }
            }
        }
    }

    /**
     * 隐藏输入编辑
     */
    public void hideExtraMenu() {
        // Only the menu is touched, so this works even before buind.
        mInputMenu.hideExtendMenuContainer();
    }
}
