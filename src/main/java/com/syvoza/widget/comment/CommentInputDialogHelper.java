/*
 * Runs the comment dialog for a screen. Across dialog openings it keeps the draft text, pictures,
 * target id, type and @ user, copies the draft into registered text views, and sends a submitted
 * draft to the matching callback method. Each comment, reply or replyToReply call builds a new
 * dialog wired to the shared listener and shows it with the kept draft; a different target id
 * clears the draft text. A successful commit clears all kept state, while autoCallback sends the
 * kept state without going through the dialog.
 */
package com.syvoza.widget.comment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.dialog.IGetFragmentManager;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论dialog的辅助类
 */
public class CommentInputDialogHelper {
    /**
     * One method for each TYPE_ constant; onCommit and autoCallback choose the method by type.
     */
    public interface InputDialogCallback{

        /**
         * 评论
         * @param content 评论内容
         * @param datas 图片地址集合
         * @param actId 动态id
         */
        void onCommend(String content, List<LocalMedia> datas, String actId);


        /**
         * 回复某人
         * @param content 评论内容
         * @param datas 图片地址集合
         * @param commentId 评论id
         */
        void onReply(String content, List<LocalMedia> datas, String commentId);

        /**
         * 回复评论中的某人
         * @param content 评论内容
         * @param datas 图片地址集合
         * @param commentId 评论id
         * @param atUser  被回复的人
         */
        void onReplyToReply(String content, List<LocalMedia> datas, String commentId, RCOtherUserInfo atUser);
    }

    /**
     * The activity serves both as the picker launcher and as the source of the fragment manager.
     */
    public static CommentInputDialogHelper create(BaseActivity activity,InputDialogCallback callback){
        CommentInputDialogHelper helper = new CommentInputDialogHelper(new CommentInputDialog.ActivityStartImpl(activity),activity);
        helper.mCallback = callback;
        return helper;
    }

    private CommentInputDialog.IStartActivityForResult mImpl;
    private int mGetImageRequestCode = CommentInputDialog.IStartActivityForResult.REQUEST_CODE_COMMENT_VIEW;
    private CommentInputDialog mInputDialog;
    /**
     * Pictures from the last dialog, passed into every new dialog so attachments survive closing
     * and reopening; null until the pictures first change.
     */
    private List<LocalMedia> mPics;
    private String mLastContent;
    private String mLastInputId;//评论id 或者 动态id
    /**
     * -1 means nothing is pending, and autoCallback then matches no branch.
     */
    private int mLastType = -1;//1commend 2reply 3replyToReply
    private IGetFragmentManager manager;

    private RCOtherUserInfo mLastUser;
    /**
     * 回调接口
     */
    private InputDialogCallback mCallback;

    private CommentInputDialogHelper(CommentInputDialog.IStartActivityForResult startActivityForResult,IGetFragmentManager manager) {
        mImpl = startActivityForResult;
        this.manager = manager;
    }

    public void bindGetImageRequestCode(int code){
        mGetImageRequestCode = code;
    }

    /**
     * The host's onActivityResult must call this so picker results reach the dialog; only the most
     * recently created dialog receives them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (mInputDialog != null){
            mInputDialog.onActivityResult(requestCode,resultCode,data);
        }
    }

    public void comment(String actId){
        // The same target keeps the draft: commenting on A, closing, then commenting on A again
        // shows the old text, while switching to B starts empty. Pictures are kept either way.
        if (!TextUtils.equals(actId, mLastInputId)){
            setText("");
            mLastContent = "";
        }
        // A new dialog for each call, so only what show passes in carries over.
        mInputDialog = createDialog();
        mInputDialog.show(manager,mPics,null,actId,mLastContent,CommentInputDialog.TYPE_COMMENT);
        mLastType = CommentInputDialog.TYPE_COMMENT;
        mLastInputId = actId;
    }

    public void reply(String commendId){
        if (!TextUtils.equals(commendId, mLastInputId)){
            setText("");
            mLastContent = "";
        }
        mInputDialog = createDialog();
        mInputDialog.show(manager,mPics,null,commendId,mLastContent,CommentInputDialog.TYPE_REPLY);
        mLastType = CommentInputDialog.TYPE_REPLY;
        mLastInputId = commendId;
    }

    /**
     * 回复评论中的某人
     * @param commendId 评论Id
     * @param user 被回复的人
     */
    public void replyToReply(String commendId, RCOtherUserInfo user){
        if (!TextUtils.equals(commendId, mLastInputId)){
            setText("");
            mLastContent = "";
        }
        // Replies to a person always open with empty text, whether or not the target id matches.
        setText("");
        mLastContent = "";

        mInputDialog = createDialog();
        mInputDialog.show(manager,mPics,user,commendId,mLastContent,CommentInputDialog.TYPE_REPLY_TO_REPLY);
        mLastType = CommentInputDialog.TYPE_REPLY_TO_REPLY;
        // Kept so autoCallback can pass the @ user to onReplyToReply.
        mLastUser = user;
        mLastInputId = commendId;
    }

    /**
     * Builds a dialog with the shared launcher and listener without storing it in mInputDialog.
     */
    public CommentInputDialog createDialog(){
        CommentInputDialog dialog = new CommentInputDialog();
        dialog.bindHost(mImpl);
        dialog.setInputChangeListener(onInputChangeListener);
        return dialog;
    }

    public void autoCallback(){
        // Runs the same checks as onCommit on the kept state, but leaves that state in place
        // afterwards.
        if (TextUtils.isEmpty(mLastContent)){
            ToastUtil.showToast("内容不能为空");
            return;
        }
        if (!RCUserClient.isLogin()){
            // Needs a dialog to have been created, since its context is used to start login.
            RCRouter.startSelectLoginActivity(mInputDialog.getContext());
            return;
        }
        if (mCallback != null){
            if (mLastType == CommentInputDialog.TYPE_COMMENT){
                mCallback.onCommend(mLastContent,mPics,mLastInputId);
            }else if (mLastType == CommentInputDialog.TYPE_REPLY){
                mCallback.onReply(mLastContent,mPics,mLastInputId);
            }else if (mLastType == CommentInputDialog.TYPE_REPLY_TO_REPLY){
                mCallback.onReplyToReply(mLastContent,mPics,mLastInputId,mLastUser);
            }
        }
    }


    private CommentInputDialog.OnInputChangeListener onInputChangeListener = new CommentInputDialog.OnInputChangeListener() {

        @Override
        public void onInputContentChange(String content) {
            // Each edit in the dialog is copied to every registered text view, keeping them in
            // step with the dialog.
            mLastContent = content;
            setText(mLastContent);
        }

        @Override
        public void onPicChange(List<LocalMedia> datas) {
            // Replaced with the dialog's full picture list on every add or remove.
            mPics = datas;
        }

        @Override
        public void onCommit(String content, List<LocalMedia> datas, String actId, RCOtherUserInfo reply, int type) {
            // Empty text blocks sending even with pictures attached; the dialog still closes,
            // because it dismisses after calling onCommit.
            if (TextUtils.isEmpty(content)){
                ToastUtil.showToast("内容不能为空");
                return;
            }
            // When the user is not logged in, login opens and the kept draft stays for another
            // try.
            if (!RCUserClient.isLogin()){
                RCRouter.startSelectLoginActivity(mInputDialog.getContext());
                return;
            }
            if (mCallback != null){
                if (type == CommentInputDialog.TYPE_COMMENT){
                    mCallback.onCommend(content,datas,actId);
                }else if (type == CommentInputDialog.TYPE_REPLY) {
                    mCallback.onReply(content,datas,actId);
                }else if (type == CommentInputDialog.TYPE_REPLY_TO_REPLY){
                    mCallback.onReplyToReply(content,datas,actId,reply);
                }
            }
            // Once the text is non-empty and the user is logged in, every kept value is reset,
            // with or without a callback, so the next comment or reply opens empty.
            mLastContent = "";
            setText("");
            mPics = null;
            mLastInputId = "";
            mLastType = -1;
            mLastUser = null;
        }
    };


    /**
     * 输入框
     */
    private List<TextView> mTextViews = new ArrayList<>();
    /**
     * null is ignored; a view registered twice is updated twice.
     */
    public void registerTextChangeObserver(TextView textView){
        if (textView != null){
            mTextViews.add(textView);
        }
    }

    /**
     * Writes the text into every registered view; "" clears them, and each edit in the dialog
     * mirrors into them.
     */
    public void setText(String content){
        for (TextView textView : mTextViews) {
            textView.setText(content);
        }
    }

    /**
     * Empty implementations, so callers override only the callbacks they need.
     */
    public static class SimpleInputDialogCallback implements InputDialogCallback{

        @Override
        public void onCommend(String content, List<LocalMedia> datas, String actId) {

        }

        @Override
        public void onReply(String content, List<LocalMedia> datas, String commentId) {

        }

        @Override
        public void onReplyToReply(String content, List<LocalMedia> datas, String commentId, RCOtherUserInfo atUser) {

        }
    }
}
