/*
 * Screen for composing an article post with a cover image, a title of 6 to 20 characters, a
 * rich-text body with inline images, optional topic tags and an optional circle. ButterKnife
 * injects the views, and initView then wires the listeners and live counters and applies any tag
 * or circle passed in the launching Intent. The topic, circle and body-image pickers are other
 * activities started with request codes 10002, 10006 and 10005. onActivityResult merges their
 * results into mSelectedTags, the circle fields or the editor. Publishing checks the inputs in a
 * fixed order, passes title, HTML, tag names, first cover image and circle id to
 * ReleaseUploadManager, and closes the screen.
 */
package com.syvoza.ui.home_dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.bean.TagItem;
import com.syvoza.ui.groups.CircleSelectOrMyJoinedListActivity;
import com.syvoza.ui.rich_editor.CommonRichEditor;
import com.syvoza.ui.rich_editor.RichEditorProcess;
import com.syvoza.ui.topic.activity.CreateAddTopicActivity;
import com.ym.base.bean.ImageUploadBean;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.ParentClickHorizontalScrollView;
import com.ym.base.tools.RCPictureSelectHelper;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.DefaultLoadingDialog;
import com.ym.base.widget.RCTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReleaseArticleActivity extends BaseActivity {


    public static final String IS_CIRCLE_PUBLISH = "is_circle_publish";
    /**
     * Keys of the launching Intent that preselect a circle; the id is read as an int extra, the
     * name as a string.
     */
    public static final String CURRENT_CIRCLE_NAME = "current_circle_name";
    public static final String CURRENT_CIRCLE_ID = "current_circle_id";
    @BindView(R.id.et_input_title)
    EditText mInputTitleEt;
    @BindView(R.id.tv_title_len_limit)
    TextView mTitleLenTv;

    @BindView(R.id.rich_text)
    CommonRichEditor mRichEditor;
    @BindView(R.id.tv_count)
    TextView mCountTv;
    @BindView(com.lihang.R.id.title)
    RCTitleView mTitleV;
    @BindView(R.id.add_cover_container)
    MimeAddReleaseComponent mAddCoverContainer;
    @BindView(R.id.tv_topic)
    TextView mTopicTv;
    @BindView(R.id.hsv)
    ParentClickHorizontalScrollView hsv;
    @BindView(R.id.topic_container)
    LinearLayout mSelectedTopicContainer;
    @BindView(R.id.selected_circle_name)
    TextView mTvCurrentCircleName;
    @BindView(R.id.rl_topic)
    RelativeLayout mRlTopic;
    /**
     * Circle the post goes to. The id starts as the int extra turned into text, which is "0" when
     * the extra is absent, and is later replaced by the string the circle picker returns.
     */
    private String mSelectedCircleId;
    private String mSelectedCircleName;


    private DefaultLoadingDialog mLoadingDialog;
    /**
     * The title must be 6 to LEN_LIMIT_TITLE characters long. The body may hold at most LEN_LIMIT
     * characters of HTML once img and br tag text is discounted.
     */
    private final int LEN_LIMIT_TITLE = 20;
    private final int LEN_LIMIT = 2000;

    @Override
    protected void initData(Bundle savedInstanceState) {
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //特殊设置
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        // Created once here, shown by onReleaseArticle and dismissed in onDestroy.
        mLoadingDialog = getLoadingDialog("发布中...");
        initRichEditor();

        mTitleLenTv.setText(R.string.release_title_limit_len);
        mCountTv.setText(R.string.article_limit_len);
        mTitleV.getRightTextView().setTextColor(Color.parseColor("#7656f8"));
        mInputTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the raw length against the limit, for example "7/20"; nothing is blocked
                // here, the range is only enforced on publish.
                mTitleLenTv.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), LEN_LIMIT_TITLE));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        mTitleV.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView textView) {
                super.onLeftClick(textView);
                goBack();
            }

            @Override
            public void onRightClick(TextView textView) {
                super.onRightClick(textView);
                onReleaseArticle();
            }
        });

        // Both callbacks use the component's position as an index into localMediaList, so removing
        // the same index keeps the list aligned with the component's items.
        mAddCoverContainer.registMediaEvent(new MimeAddReleaseComponent.ReleaseMediaEvent() {
            @Override
            public void onMediaClick(int position) {
                LocalMedia localMedia = localMediaList.get(position);
                RCPictureSelectHelper.openMediaDetail(ReleaseArticleActivity.this, localMedia);
            }
            @Override
            public void onDeleteMedia(int position) {
                localMediaList.remove(position);
            }
        });


        // A TagItem passed by the caller becomes the single preselected topic, and the chip row
        // replaces the placeholder text.
        TagItem tagItem = getIntent().getParcelableExtra("TagItem");
        if (tagItem != null) {
            mSelectedTags.clear();
            mTopicTv.setVisibility(View.GONE);
            hsv.setVisibility(View.VISIBLE);
            mSelectedTags.add(tagItem);
            mSelectedTopicContainer.removeAllViews();
            for (TagItem selectedTag : mSelectedTags) {
                addChildToHSV(selectedTag);
            }

        }
        mSelectedCircleName = getIntent().getStringExtra(CURRENT_CIRCLE_NAME);
        mSelectedCircleId = String.valueOf(getIntent().getIntExtra(CURRENT_CIRCLE_ID, 0));

        // Runs after both circle fields are read so the chip reflects the preselected circle, or
        // the default "+" style when no name was passed.
        showCurrentTvCircleNameStatus();
    }


    private void initRichEditor() {
        mRichEditor.setMinimumHeight(300);
        mRichEditor.setPadding(0, 20, 0, 200);
        mRichEditor.setPlaceholder("请输入文章内容～");
        mRichEditor.setEditorFontColor(Color.parseColor("#999999"));
        // Recounts from the full HTML on every change, so markup such as paragraph tags still
        // counts; only img and br tag text is subtracted.
        mRichEditor.setOnTextChangeListener(text -> {
            String html = mRichEditor.getHtml();
            int imgLength = getImageLength(html);
            int length = html.length() - imgLength;
            mCountTv.setText(String.format(Locale.getDefault(), "%d/%d", length, LEN_LIMIT));
        });
    }


    // 图片和换行标签不计入正文字数
    private int getImageLength(String html) {
        // Sums the length of every img and br tag string the filters return. For example, one
        // 30-character img tag and two 4-character br tags give 38, so 238 characters of HTML
        // would count as 200.
        int len = 0;
        final List<String> imgLabels = RichEditorProcess.filterImgLabel(html);
        for (String str : imgLabels) {
            len += str.length();
        }
        final List<String> brLabels = RichEditorProcess.filterBrLabel(html);
        for (String str : brLabels) {
            len += str.length();
        }

        return len;

    }

    private void onReleaseArticle() {
        // The checks run in this order and the first failure shows its toast and returns: cover,
        // empty title, title length, empty body, body length.
        String title = mInputTitleEt.getText().toString();
        List<ImageUploadBean> imageUploadData = mAddCoverContainer.getImageUploadData();
        if (imageUploadData.size() == 0) {
            ToastUtil.showToast("需要上传封面～");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast("请您输入标题");
            return;
        }
        // Bounds are inclusive: a 5-character title is rejected, while 6 and 20 characters pass.
        if (title.length() < 6 || title.length() > LEN_LIMIT_TITLE) {
            ToastUtil.showToast("标题长度为6到20个字符哦～");
            return;
        }
        String html = mRichEditor.getHtml();
        if (html == null || html.length() == 0) {
            ToastUtil.showToast("请输入文章内容～");
            return;
        }
        int imgLength = getImageLength(html);
        // Uses the same discounting as the live counter, so the number the user sees is the number
        // checked here.
        int lengthIm = html.length() - imgLength;
        if (lengthIm > LEN_LIMIT) {
            ToastUtil.showToast("文章内容太长了哟～");
            return;
        }
        // Only the first cover image is sent; the size check above has already ensured there is
        // one.
        ImageUploadBean imageUploadBean = null;
        if (imageUploadData != null && imageUploadData.size() > 0) {
            imageUploadBean = imageUploadData.get(0);
        }
        List<String> list = new ArrayList<>();
        // Only tag names are sent, not their ids.
        for (TagItem selectedTag : mSelectedTags) {
            list.add(selectedTag.name);
        }

        // The guard avoids starting a second dialog if the button is tapped again while one is
        // showing.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.startLoading(getSupportFragmentManager(), "ReleaseArticleActivity");
        }
        // The screen closes right after the hand-off, and onDestroy then stops the loading dialog.
        ReleaseUploadManager.get(this).onReleaseArticle(title, html, list, imageUploadBean, mSelectedCircleId);
        goBack();
    }

    private void stopLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.stopLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLoading();
    }


    @OnClick({R.id.rl_topic, R.id.iv_insert_image, R.id.selected_circle_name})
    public void onClick(View view) {
        // The request codes chosen here route each result to its branch in onActivityResult.
        switch (view.getId()) {
            case R.id.rl_topic:
                Intent intent = new Intent();
                intent.setClass(this, CreateAddTopicActivity.class);
                intent.putParcelableArrayListExtra("tags", mSelectedTags);
                startActivityForResult(intent, 10002);
                break;
            case R.id.iv_insert_image:
                RCPictureSelectHelper.selectMaxLimit(this, 10005, 100);
                break;
            case R.id.selected_circle_name:
                RCRouter.startCircleSelectOrMyJoinedListActivity(this,"选择圈子",false,10006);
                break;

        }

    }

    private List<LocalMedia> localMediaList = new ArrayList<>();
    private ArrayList<TagItem> mSelectedTags = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理封面图片
        if (requestCode == 10001) {
            List<LocalMedia> list = RCPictureSelectHelper.translate(data);
            if (RCPictureSelectHelper.isOverMediaSize(list)){
                return;
            }
            boolean hasVideo = RCPictureSelectHelper.isVideoMedias(list);
            if (hasVideo) {
                localMediaList.clear();
            }
            localMediaList.addAll(list);
            mAddCoverContainer.processSelectResult(requestCode, data);
            return;
        }
        //处理正文插入图片
        if (requestCode == 10005) {
            // Each picked image is first placed in the editor and then passed on for upload, in
            // the order picked.
            List<LocalMedia> list = RCPictureSelectHelper.translate(data);
            for (LocalMedia localMedia : list) {
                mRichEditor.insertProcessedImage(localMedia);
                uploadImage(localMedia);
            }
            return;
        }

        //添加话题
        if (requestCode == 10002 && resultCode == CreateAddTopicActivity.RESULT_CODE_SELECT_TOPIC) {
            // Tags are cleared first so the result replaces the earlier selection instead of
            // adding to it. An empty result brings back the placeholder and hides the chip row.
            mSelectedTags.clear();
            if (data != null) {
                List<TagItem> topics = data.getParcelableArrayListExtra("key_topic_select_tags");
                if (topics == null || topics.size() <= 0) {
                    mTopicTv.setVisibility(View.VISIBLE);
                    hsv.setVisibility(View.GONE);
                } else {
                    mTopicTv.setVisibility(View.GONE);
                    hsv.setVisibility(View.VISIBLE);
                    mSelectedTags.addAll(topics);
                    mSelectedTopicContainer.removeAllViews();
                    for (TagItem selectedTag : mSelectedTags) {
                        addChildToHSV(selectedTag);
                    }
                }
            }
        }

        // The circle picker returns both name and id as strings, and both replace the current
        // values before the chip is redrawn.
        if (requestCode == 10006 && resultCode == CircleSelectOrMyJoinedListActivity.RESULT_CODE_SELECT_CIRCLE) {
            if (data != null) {
                mSelectedCircleName = data.getStringExtra("key_select_circle__name");
                mSelectedCircleId = data.getStringExtra("key_select_circle_id");
                showCurrentTvCircleNameStatus();
            }

        }
    }

    private void showCurrentTvCircleNameStatus() {
        // A selected circle shows as "圈子·name" in the selected style with no icon. Otherwise the
        // chip shows "圈子" with a plus icon on the left.
        if (!TextUtils.isEmpty(mSelectedCircleName)) {
            mTvCurrentCircleName.setText("圈子·" + mSelectedCircleName);
            mTvCurrentCircleName.setBackground(getResources().getDrawable(R.drawable.bg_scheme_type_selected));
            mTvCurrentCircleName.setTextColor(getResources().getColor(R.color.tabChoice));
            mTvCurrentCircleName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvCurrentCircleName.setText("圈子");
            mTvCurrentCircleName.setBackground(getResources().getDrawable(R.drawable.bg_bn_join_topic));
            mTvCurrentCircleName.setTextColor(getResources().getColor(R.color.white));
            mTvCurrentCircleName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.plus), null, null, null);
            mTvCurrentCircleName.setCompoundDrawablePadding(5);
        }
    }

    private void uploadImage(LocalMedia localMedia) {
        // On API 29 (Q) and above the path from getAndroidQToPath is used, otherwise getPath; the
        // compressed path is passed alongside.
        String oldFilePath = Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT ? localMedia.getAndroidQToPath() : localMedia.getPath();
        String compressPath = localMedia.getCompressPath();
        ReleaseUploadManager.get(this).onUploadImage(oldFilePath, compressPath);
    }

    private void addChildToHSV(TagItem selectedTag) {
        // Each chip keeps the topic id as its view tag and gets an 8dp right margin so chips in
        // the scroll row do not touch.
        View v = getLayoutInflater().inflate(R.layout.rc_app_topic_tag_item, null);
        TextView textView = v.findViewById(com.hyphenate.easeui.R.id.tv_content);
        textView.setText(selectedTag.name);
        v.setTag(selectedTag.id);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtil.dp2Px(8);
        v.setLayoutParams(layoutParams);
        mSelectedTopicContainer.addView(v);
    }

    private void goBack() {
        back();
    }


    @Override
    protected int getLayout() {
        return R.layout.act_release_article;
    }

}
