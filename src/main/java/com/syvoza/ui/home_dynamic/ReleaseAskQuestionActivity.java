/*
 * Collects a question's title, supplementary text, related tags and attached media, and shows live
 * character counts while the user types. The title bar's right action validates everything, queues
 * the question through ReleaseUploadManager and closes the screen. Tag choice goes through
 * TagSelectActivity: the current selection is sent out under "tags", and the returned
 * "select_tags" list replaces mSelectedTags and the summary text in onActivityResult. Every other
 * activity result is treated as a media pick, merged into localMediaList and passed on to the
 * media container. The container reports clicks and deletions by position against localMediaList.
 */
package com.syvoza.ui.home_dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.bean.TagItem;
import com.syvoza.ui.common.TagSelectActivity;
import com.ym.base.bean.ImageUploadBean;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.RCPictureSelectHelper;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.DefaultLoadingDialog;
import com.ym.base.widget.RCTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** 提问题 */
public class ReleaseAskQuestionActivity extends BaseActivity {
    /**
     * Marks a result as coming from the tag picker; onActivityResult checks it first, and every
     * other request falls through to the media handling.
     */
    private static final int REQUEST_TO_TAG_SELECT = 0x3EA;
    @BindView(com.lihang.R.id.title)
    RCTitleView mTitleV;
    //添加图片视频组件
    @BindView(R.id.v_mime_add_container)
    MimeAddReleaseComponent mAddMimeContainer;
    //添加标签
    @BindView(R.id.tv_topic)
    TextView mTagsTv;
    @BindView(R.id.rl_add_tags)
    LinearLayout mAddTag;
    @BindView(R.id.et_input_title)
    EditText mInputTitleEt;
    @BindView(R.id.tv_title_len_limit)
    TextView mTitleLenTv;
    @BindView(R.id.et_input_supplement)
    EditText mSupplementEt;
    @BindView(R.id.tv_len_limit)
    TextView mCountTv;

    private DefaultLoadingDialog mLoadingDialog;

    /**
     * Tag names sent with the question, rebuilt from mSelectedTags on each publish attempt that
     * passes validation.
     */
    private ArrayList<String> mTags = new ArrayList<>();

    /**
     * Tags chosen in TagSelectActivity, handed back to it as the starting selection and replaced
     * wholesale by each tag result. While it is empty, publishing is blocked.
     */
    private ArrayList<TagItem> mSelectedTags = new ArrayList<>();
    /**
     * Upper title bound, used both by the live counter and by validation; the lower bound of 6 is
     * hard-coded in releaseAskQuestion. Lengths are String.length() values.
     */
    private final int LEN_LIMIT_TITLE = 20;
    /**
     * Upper supplement bound, shown in the counter as "n/200" and enforced in releaseAskQuestion
     * together with a hard-coded minimum of 15.
     */
    private final int LEN_LIMIT = 200;

    @Override
    protected int getLayout() {
        return R.layout.act_release_ask_question;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        // Created once and reused for every publish attempt; onDestroy dismisses it through
        // stopLoading.
        mLoadingDialog = getLoadingDialog("发布中...");
        // Initial counter text comes from resources until the first edit, after which the watchers
        // write "n/limit".
        mTitleLenTv.setText(R.string.release_title_limit_len);
        mCountTv.setText(R.string.ask_question_limit_len);
        mInputTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reports only; e.g. 7 characters typed gives "7/20". Typing past the limit is not
                // stopped here and is rejected at publish time.
                mTitleLenTv.setText(String.format(Locale.getDefault(), "%d/%d",s.length(), LEN_LIMIT_TITLE));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTitleV.getRightTextView().setTextColor(Color.parseColor("#7656f8"));
        mTitleV.setViewClickListener(new RCTitleView.SimpleViewClickListener(){
            @Override
            public void onRightClick(TextView titleTv) {
                super.onRightClick(titleTv);
                releaseAskQuestion();
            }

            @Override
            public void onLeftClick(TextView titleTv) {
                super.onLeftClick(titleTv);
                back();
            }
        });

        mAddTag.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, TagSelectActivity.class);
            // Passes the current selection; the picked tags come back through onActivityResult
            // under REQUEST_TO_TAG_SELECT.
            intent.putParcelableArrayListExtra("tags", mSelectedTags);
            startActivityForResult(intent, REQUEST_TO_TAG_SELECT);
        });

        mSupplementEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCountTv.setText(String.format(Locale.getDefault(), "%d/%d",s.length(), LEN_LIMIT));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAddMimeContainer.registMediaEvent(new MimeAddReleaseComponent.ReleaseMediaEvent() {
            @Override
            public void onMediaClick(int index) {
                // The container's index is used directly in localMediaList, so both must hold the
                // same items in the same order.
                LocalMedia uploadData = localMediaList.get(index);
                RCPictureSelectHelper.openMediaDetail(ReleaseAskQuestionActivity.this, uploadData);
            }

            @Override
            public void onDeleteMedia(int position) {
                // Keeps localMediaList in step with the item the container removed.
                localMediaList.remove(position);
            }
        });
    }

    /**
     * Checks title, then supplement, then tags, stopping with a toast at the first failure. Only
     * when all pass does it build the tag names, show the loading dialog, queue the upload and
     * finish.
     */
    private void releaseAskQuestion() {
        String titleStr = mInputTitleEt.getText().toString();
        String contentStr = mSupplementEt.getText().toString();
        // Read before validation and simply dropped if any check fails.
        List<ImageUploadBean> imageUploadData = mAddMimeContainer.getImageUploadData();

        // 校验标题
        if (TextUtils.isEmpty(titleStr)){
            ToastUtil.showToast("请您输入标题");
            return;
        }else{
            // Accepts 6 to 20 characters inclusive: "abcde" (5) is rejected, "abcdef" (6) passes,
            // and 21 characters are rejected.
            if (titleStr.length() < 6 || titleStr.length() > LEN_LIMIT_TITLE){
                ToastUtil.showToast("标题长度为6-20字哦～");
                return;
            }
        }
        //校验补充问题
        if (TextUtils.isEmpty(contentStr)){
            ToastUtil.showToast("请您输入问题补充");
            return;
        }else{
            // Accepts 15 to 200 characters inclusive; 14 or 201 is rejected with its own message.
            if (contentStr.length() < 15){
                ToastUtil.showToast("问题补充不小于15字哦～");
                return;
            }
            if (contentStr.length() > LEN_LIMIT){
                ToastUtil.showToast("问题补充不能超过200字哦～");
                return;
            }
        }

        //校验标签
        if (mSelectedTags.size() == 0){
            ToastUtil.showToast("请选择关联标签");
            return;
        }
        // A fresh list each time, so repeated attempts do not pile up duplicate names.
        mTags = new ArrayList<>();
        for (int i = 0; i < mSelectedTags.size(); i++) {
            mTags.add(mSelectedTags.get(i).name);
        }

        // Avoids starting the dialog twice if it is already up.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.startLoading(getSupportFragmentManager(), "ReleaseAskQuestionActivity");
        }
        //上传数据
        ReleaseUploadManager.get(getApplicationContext()).onReleaseAskQuestion(titleStr, mTags, contentStr, imageUploadData);
        // The upload is given the application context rather than this activity. The screen closes
        // at once without waiting for an outcome, and onDestroy then stops the loading dialog.
        finish();
    }

    private void stopLoading() {
        // The null check covers destruction before initView has created the dialog.
        if (mLoadingDialog != null)
            mLoadingDialog.stopLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择标签
        if (requestCode == REQUEST_TO_TAG_SELECT && resultCode == TagSelectActivity.RESULT_CODE_SELECT_TAGS){
            // Cleared before reading the result, so a missing or empty result leaves no tags and
            // shows the hint again.
            mSelectedTags.clear();
            if (data == null) {
                mTagsTv.setText(getText(R.string.release_add_tag_hint));
                mTagsTv.setTextColor(Color.parseColor("#333333"));
                return;
            }
            List<TagItem> tagItems = data.getParcelableArrayListExtra("select_tags");
            if (tagItems == null || tagItems.size() <= 0){
                mTagsTv.setText(getText(R.string.release_add_tag_hint));
                mTagsTv.setTextColor(Color.parseColor("#333333"));
                return;
            }
            mSelectedTags.addAll(tagItems);
            // Joins names with commas and then trims the last one; e.g. tags A and B give "A,B,"
            // and then "A,B".
            String str = "";
            for (int i = 0; i < tagItems.size(); i++) {
                str += tagItems.get(i).name + ",";
            }
            if (str.length() > 0){
                str = str.substring(0, str.length() - 1);
            }
            mTagsTv.setText(str);
            mTagsTv.setTextColor(Color.parseColor("#504CFF"));
            return;
        }
        // 图片\视频
        List<LocalMedia> resultSelectList = RCPictureSelectHelper.translate(data);
        // A selection the helper flags as over its size limit is dropped entirely, and the
        // container is left unchanged.
        if (RCPictureSelectHelper.isOverMediaSize(resultSelectList)) {
            return;
        }

        // A video selection replaces the previous media instead of being appended to it.
        if (RCPictureSelectHelper.isVideoMedias(resultSelectList)) {
            localMediaList.clear();
        }
        localMediaList.addAll(resultSelectList);
        // The container handles the same result, so its display follows localMediaList.
        mAddMimeContainer.processSelectResult(requestCode, data);
    }

    /**
     * Media mirrored from the container's picks. As a field initializer it runs at construction,
     * so the list exists before initView registers the media callbacks.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();

}
