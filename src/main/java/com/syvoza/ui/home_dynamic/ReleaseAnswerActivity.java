/*
 * Lets the user write an answer to a question in a rich-text editor and send it. The question id
 * and text come from the launch bundle. Picked images are placed in the editor and uploaded right
 * away through ReleaseUploadManager. The title bar's right button passes the question id and the
 * editor's HTML to the same manager and closes the screen.
 */
package com.syvoza.ui.home_dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.ui.rich_editor.CommonRichEditor;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.RCPictureSelectHelper;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;

import java.util.List;
import java.util.Locale;

public class ReleaseAnswerActivity extends BaseActivity {

    @BindView(com.lihang.R.id.title)
    RCTitleView mTitleV;
    @BindView(R.id.rich_text)
    CommonRichEditor mRichEditor;
    @BindView(R.id.tv_count)
    TextView mCountTv;
    @BindView(R.id.answer_title)
    TextView mAnswerTitleTv;

    private String mQuestionId;
    private String mQuestion;
    /**
     * Compared against the length of the editor's HTML, markup included, so "<b>hi</b>" counts as
     * 9 characters.
     */
    private final int LEN_LIMIT = 2000;

    @Override
    protected void initBundle(Bundle bundle, Uri data) {
        super.initBundle(bundle, data);
        // With no bundle both fields stay null. TextUtils.isEmpty treats that like "", so the
        // title is left unset and sending shows the question error.
        if (null == bundle)
            return;
        mQuestionId = bundle.getString("question_id", "");
        mQuestion = bundle.getString("question", "");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_release_answer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        initRichEditor();

        if (!TextUtils.isEmpty(mQuestion)) {
            mAnswerTitleTv.setText(mQuestion);
        }

        // The counter starts from a fixed string resource and switches to the current/limit format
        // after the first text change.
        mCountTv.setText(R.string.article_limit_len);

        mTitleV.getRightTextView().setTextColor(Color.parseColor("#7656f8"));

        mTitleV.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView leftView) {
                super.onLeftClick(leftView);
                goBack();
            }

            @Override
            public void onRightClick(TextView rightView) {
                super.onRightClick(rightView);
                onReleaseAnswer();
            }
        });

    }

    private void initRichEditor() {
        mRichEditor.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        mRichEditor.setMinimumHeight(300);
        mRichEditor.setPadding(0, 20, 0, 200);
        mRichEditor.setPlaceholder("写回答～～～");
        mRichEditor.setEditorFontColor(Color.parseColor("#999999"));
        mRichEditor.setOnTextChangeListener(text -> {
            // Going over the limit only shows a toast. Typing is not stopped.
            int curLen = mRichEditor.getHtml().length();

            mCountTv.setText(String.format(Locale.getDefault(), "%d/%d", curLen, LEN_LIMIT));

            LogUtil.d("text:::" + text);

            if (curLen > LEN_LIMIT) {
                ToastUtil.showToast("回答内容太长了哟～");
            }
        });
    }

    @OnClick(R.id.iv_insert_image)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_insert_image) {

            //选择图片
            RCPictureSelectHelper.selectMaxLimit(this, 10005, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10005) {
            // The result code is not checked here. Every translated item is first placed in the
            // editor, then its upload is started.
            List<LocalMedia> localMedia = RCPictureSelectHelper.translate(data);

            for (LocalMedia media : localMedia) {

                //插入占位
                mRichEditor.insertProcessedImage(media);

                //上传图片
                uploadImage(media);
            }
        }
    }

    //处理图片
    private void uploadImage(LocalMedia media) {
        // From Android Q (API 29) on, the picker's Android Q path is used, as in
        // MimeAddReleaseComponent.
        String filePath = Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT ? media.getAndroidQToPath() : media.getPath();
        String thumbPath = media.getCompressPath();

        //开始上传图片
        ReleaseUploadManager.get(this).onUploadImage(filePath, thumbPath);

    }

    private void onReleaseAnswer() {
        // The question id is checked before the content, so a missing id shows its error even when
        // the answer is empty.
        if (TextUtils.isEmpty(mQuestionId)) {
            ToastUtil.showToast("问题异常！");
            return;
        }

        String html = mRichEditor.getHtml();

        if (TextUtils.isEmpty(html)) {
            ToastUtil.showToast("回答内容不能为空！");
            return;
        }

        // The screen closes right after handing off. Sending continues in ReleaseUploadManager,
        // not in this activity.
        ReleaseUploadManager.get(this).onReleaseAnswer(mQuestionId, html);

        //关闭界面
        goBack();
    }


    /**
     * 关闭当前界面
     */
    private void goBack() {
        finish();
    }


}
