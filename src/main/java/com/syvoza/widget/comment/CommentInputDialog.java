/*
 * A bottom-anchored dialog for writing a comment or reply with up to nine attached pictures. The
 * caller binds a host that can launch the picture picker and sets a listener. It then calls show
 * with cached pictures, the @ target, the target id, draft text and a type, and onViewCreated uses
 * those values to fill the input and the picture strip. Each text edit and picture change goes to
 * the listener as it happens. The send button passes text, pictures, id, user and type to onCommit
 * and closes the dialog. Picker results arrive through onActivityResult and are matched on the
 * bound request code.
 */
package com.syvoza.widget.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.ym.base.bean.RCImagePreviewBean;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.dialog.BaseDialog;
import com.ym.base.dialog.IGetFragmentManager;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.RCPictureSelectHelper;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.ui.BaseActivity;
import com.ym.base.ui.BaseFragment;
import com.ym.base.ui.BasePicturePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 评论输入弹窗
 */
public class CommentInputDialog extends BaseDialog<CommentInputDialog> {
    /**
     * These travel through onCommit, where the helper matches them.
     */
    public final static int TYPE_COMMENT = 1;
    public final static int TYPE_REPLY = 2;
    public final static int TYPE_REPLY_TO_REPLY = 3;

    /**
     * Decides who launches the picture picker, so the same dialog works under an activity or a
     * fragment; the request code is passed to the launch so onActivityResult can match the result.
     */
    public interface IStartActivityForResult{
        /**
         * Codes a host can choose; the dialog uses REQUEST_CODE_COMMENT_VIEW unless
         * bindImageRequestCode changes it.
         */
        int REQUEST_CODE_COMMENT_VIEW = 1000;
        int REQUEST_CODE_NORMAL = 1001;
        int REQUEST_CODE_COMMENT_LIST_ITEM = 1002;

        void startActivityForResult(int maxCount,int requestCode);
    }

    public static class FragmentStartImpl implements IStartActivityForResult{
        private BaseFragment mFragment;

        public FragmentStartImpl(BaseFragment fragment) {
            mFragment = fragment;
        }

        @Override
        public void startActivityForResult(int maxCount,int requestCode) {
            // maxCount is the number of free picture slots computed in onChoiceImage, not the
            // overall limit.
            RCPictureSelectHelper.selectMaxLimit(mFragment,requestCode,maxCount);
        }
    }

    public static class ActivityStartImpl implements IStartActivityForResult{
        private BaseActivity activity;

        public ActivityStartImpl(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void startActivityForResult(int maxCount,int requestCode) {
            RCPictureSelectHelper.selectMaxLimit(activity,requestCode,maxCount);
        }
    }

    /**
     * Must equal the code the picker was launched with, because onActivityResult ignores any other
     * code.
     */
    private int mRequestImageCode = IStartActivityForResult.REQUEST_CODE_COMMENT_VIEW;
    private IStartActivityForResult mStartActivityForResult;
    private EditText mInput;
    private Adapter mAdapter = new Adapter();
    private    OnInputChangeListener mInputChangeListener;
    /**
     * Pictures passed in by show, read once in initData to seed the strip; null means the strip
     * starts empty.
     */
    private List<LocalMedia> mCache;
    /**
     * Draft text passed in by show; if it is not empty it fills the input, otherwise the hint
     * shows the @ target.
     */
    private String content;
    private String id;//评论id 或者 动态id
    private RCOtherUserInfo mAtUser;
    /**
     * One of the TYPE_ constants, returned unchanged in onCommit.
     */
    private int type;


    @Override
    protected int getLayoutId() {
        Log.e("dialog::", "ct");
        return R.layout.rc_app_comment_input_view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The window is pinned to the bottom and set to show the keyboard before the input is
        // found and focused.
        initGravity();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        super.onViewCreated(view, savedInstanceState);
        mInput = findViewById(R.id.et_input);

        // Logs the screen position of the dialog's root view on every layout pass; nothing else
        // reads it.
        mInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                LogUtil.e("EditText::" + Arrays.toString(location));
            }
        });
        mInput.setFocusable(true);
        mInput.setFocusableInTouchMode(true);
        mInput.requestFocus();
        showSoftWindow();
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("EditText::onTextChanged", String.valueOf(s));
                // Each edit sends the full current text, not just the change, so the listener
                // always holds the latest draft.
                onContentChange(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.iv_choice_pic).setOnClickListener(v -> onChoiceImage());
        // initInputView and initData read the fields stored by show.
        initRecyclerView(findViewById(R.id.recycler_view));
        initInputView();
        initData();
        // Without a listener the send tap does nothing and the dialog stays open.
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (mInputChangeListener != null){
                mInputChangeListener.onCommit(mInput.getText().toString(),
                        mAdapter.getData(),
                        id,
                        mAtUser,
                        type);
                dismiss();
            }
        });
    }

    private void initInputView() {
        // Draft text takes priority over the hint: content "hi" shows "hi" with the cursor after
        // it, while empty content and a target named N shows the hint "@N:".
        if (TextUtils.isEmpty(content)){
            if (mAtUser != null) {
                mInput.setHint("@" + mAtUser.getUser_name()+":");
            }
        }else{
            mInput.setText(content);
            mInput.setSelection(content.length());
        }
    }

    private void initData() {
        // A null cache becomes a fresh list, because the adapter's setNewData iterates over
        // whatever list it gets.
        if (mCache != null){
            mAdapter.setNewData(mCache);
        }else {
            mAdapter.setNewData(new ArrayList<>());
        }
        // The picture strip is hidden when there are no pictures and shown otherwise.
        findViewById(R.id.recycler_view).setVisibility(CheckUtils.isEmpty(mAdapter.getData())?View.GONE:View.VISIBLE);
    }

    private void showSoftWindow() {
        // Returns when the dialog has no context, since the input service can't be looked up.
        if (getContext() == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's visibility, so this opens the keyboard only if it
        // is hidden at the time.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        // Side padding with clipToPadding turned off lets images scroll through the padding
        // instead of being cut off at it.
        int space = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_6);
        recyclerView.setPadding(space,0,space,0);
        recyclerView.setClipToPadding(false);

        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Stores the target and the draft after display is requested; onViewCreated reads them when
     * the view is built. The focus block runs only if the view already exists.
     */
    public void show(IGetFragmentManager manager, List<LocalMedia> cache, RCOtherUserInfo atUser ,String id,String content,int type){
        show(manager.get(),"comment_input");
        if (mInput != null) {
            mInput.setFocusable(true);
            mInput.setFocusableInTouchMode(true);
            mInput.requestFocus();
        }
        this.mCache = cache;
        this.mAtUser = atUser;
        this.id = id;
        this.content = content;
        this.type = type;
    }

    public CommentInputDialog() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Anchors the dialog window to the bottom of the screen.
     */
    private void initGravity() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Each overload replaces the picker launcher. One must be bound before the picture button is
     * tapped, because onChoiceImage calls it directly.
     */
    public void bindHost(BaseActivity activity){
        mStartActivityForResult = new ActivityStartImpl(activity);
    }

    public void bindHost(BaseFragment activity){
        mStartActivityForResult = new FragmentStartImpl(activity);
    }

    public void bindHost(IStartActivityForResult impl){
        mStartActivityForResult = impl;
    }

    public void bindImageRequestCode(int requestCode){
        mRequestImageCode = requestCode;
    }

    private void onChoiceImage() {
        // Free slots out of nine: with 3 pictures attached the picker may return up to 6, and with
        // 9 attached the tap does nothing.
        int count = 9 - CheckUtils.getLength(mAdapter.getData());
        if (count > 0){
            mStartActivityForResult.startActivityForResult(count,mRequestImageCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, and results that are not RESULT_OK, are ignored.
        if (requestCode == mRequestImageCode && resultCode == Activity.RESULT_OK){
            List<LocalMedia> list = RCPictureSelectHelper.translate(data);
            if (!CheckUtils.isEmpty(list)){
                // New pictures are added after the existing ones; the listener is told only when
                // at least one was added.
                mAdapter.addData(list);
                onPicChange();
            }
            findViewById(R.id.recycler_view).setVisibility(CheckUtils.isEmpty(mAdapter.getData())?View.GONE:View.VISIBLE);
            // Toggles the keyboard again on return from the picker, which opens it if it is
            // hidden.
            showSoftWindow();
        }
    }

    public void setInputChangeListener(OnInputChangeListener inputChangeListener) {
        this.mInputChangeListener = inputChangeListener;
    }

    private void onPicChange() {
        if (mInputChangeListener != null){
            mInputChangeListener.onPicChange(mAdapter.getData());
        }
    }

    private void onContentChange(String str){
        if (mInputChangeListener != null){
            mInputChangeListener.onInputContentChange(str);
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is toggled only when the input service reports active; the dialog is then
        // dismissed either way.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.dismiss();
    }

    /**
     * Host callbacks: live text and picture updates while the user edits, then onCommit with
     * everything on send.
     */
    public interface OnInputChangeListener{
        /**
         * 输入框文字变化
         * @param content
         */
        void onInputContentChange(String content);

        /**
         * 图片变化
         * @param datas
         */
        void onPicChange(List<LocalMedia> datas);

        /**
         * 提交点击事件
         * @param content
         * @param datas
         * @param id 动态时为actId 或者 commentId
         * @param reply
         */
        void onCommit(String content, List<LocalMedia> datas, String id, RCOtherUserInfo reply,int type);
    }

    /**
     * 输入内容的图片区域
     */
    private class Adapter extends BaseQuickAdapter<LocalMedia, Adapter.ViewHolder> {
        /**
         * Preview paths kept in the same order as the adapter's data, so a tap at position p opens
         * the preview on the same picture. Every replace, add and remove updates both lists.
         */
        private ArrayList<RCImagePreviewBean> mImageCache = new ArrayList<>();//图片预览

        public Adapter() {
            super(R.layout.rc_app_adapter_comment_input_image_item);
            setOnItemChildClickListener((adapter, view, position) -> {
                // Removing the same position from both lists keeps them aligned before the
                // listener is told of the change.
                mImageCache.remove(position);
                remove(position);
                onPicChange();
            });
            setOnItemClickListener((adapter, view, position) -> {
                // Opens the picture preview with every attached path and the tapped position.
                BasePicturePreviewActivity.start(getActivity(),mImageCache,position,null);
            });
        }

        @Override
        public void setNewData(List<LocalMedia> data) {
            super.setNewData(data);
            mImageCache.clear();
            for (LocalMedia localMedia : data) {
                RCImagePreviewBean bean = new RCImagePreviewBean();
                // The compressed file is used when it exists, otherwise the original path.
                bean.setPath(CheckUtils.emptyDef(localMedia.getCompressPath(),localMedia.getPath()));
                mImageCache.add(bean);
            }
        }

        @Override
        public void addData(Collection<? extends LocalMedia> newData) {
            super.addData(newData);
            for (LocalMedia localMedia : newData) {
                RCImagePreviewBean bean = new RCImagePreviewBean();
                bean.setPath(CheckUtils.emptyDef(localMedia.getCompressPath(),localMedia.getPath()));
                mImageCache.add(bean);
            }
        }

        @Override
        protected void convert(ViewHolder helper, LocalMedia item) {
            // Uses the same compressed-first choice as the preview paths, so the thumbnail and the
            // preview show the same file.
            RCImageLoader.loadNormalRound((ImageView) helper.getView(R.id.iv_img),
                    CheckUtils.emptyDef(item.getCompressPath(),item.getPath()));
        }

        public class ViewHolder extends BaseViewHolder{

            public ViewHolder(View view) {
                super(view);
                // Registers the delete icon for child clicks, which the adapter constructor
                // handles as removing that picture.
                addOnClickListener(R.id.iv_del);
            }
        }
    }
}
