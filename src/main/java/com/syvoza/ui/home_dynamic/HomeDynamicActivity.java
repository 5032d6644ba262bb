/*
 * Runs the screen for composing and publishing a post made of media, text, optional topic tags and
 * an optional circle. onCreate reads the launch extras, initView wires the title bar, the text
 * counter and the media callbacks, and initData adds an image passed as a route parameter. Topic
 * and circle choices come back through onActivityResult and are held in fields until release. On
 * release the media upload data is taken from the media container, the tags and circle id from
 * those fields, and all of it goes to ReleaseUploadManager before the screen finishes.
 */
package com.syvoza.ui.home_dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.syvoza.ui.topic.activity.CreateAddTopicActivity;
import com.ym.base.bean.ImageUploadBean;
import com.ym.base.bean.VideoUploadBean;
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

public class HomeDynamicActivity extends BaseActivity {

    // 添加图片/视频容器
    @BindView(R.id.v_mime_add_container)
    MimeAddReleaseComponent mAddMimeContainer;
    // 标题
    @BindView(R.id.title)
    RCTitleView mTitleV;
    // 发布内容
    @BindView(R.id.et_content)
    EditText mContentEt;
    // 长度控制
    @BindView(R.id.tv_len_limit)
    TextView mLenLimitTv;

    // 无标签
    @BindView(R.id.tv_topic)
    TextView mTopicTv;
    // 有标签
    @BindView(R.id.hsv)
    ParentClickHorizontalScrollView hsv;

    @BindView(R.id.selected_topic_container)
    LinearLayout mSelectedTopicContainer;
    @BindView(R.id.selected_circle_name)
    TextView mTvCurrentCircleName;
    /**
     * The circle name and id start from the launch extras and are replaced by the circle picker's
     * result; the id is kept as a String because it arrives as an int extra here but as a String
     * from the picker.
     */
    private String mSelectedCircleName;
    private String mSelectedCircleId;

    @BindView(R.id.rl_topic)
    RelativeLayout mRlTopic;

    /**
     * The topics currently chosen, in display order; their names become the label codes sent on
     * release.
     */
    private ArrayList<TagItem> mSelectedTags = new ArrayList<>();

    /**
     * Mirrors the media container's items by position, because the click and delete callbacks use
     * the container's item index to reach into this list.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Overwritten in onCreate from the RELEASE_TYPE extra; it picks the title and which media kind
     * the container accepts.
     */
    private RCPictureSelectHelper.SelectType mReleaseType =
            RCPictureSelectHelper.SelectType.ALL;

    private DefaultLoadingDialog mLoadingDialog;
    /**
     * Set only when the screen is opened through a route URI that carries an image_url query
     * parameter; initData then preloads that image.
     */
    private String mImageUrl;
    public static final String RELEASE_TYPE = "release_type";

    public static final String CURRENT_CIRCLE_NAME = "current_circle_name";
    public static final String CURRENT_CIRCLE_ID = "current_circle_id";
    public static final String IS_CIRCLE_PUBLISH = "is_circle_publish";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used straight after super.onCreate, so binding must already be done
        // by then. Without a RELEASE_TYPE extra the method returns here, and the preset topic and
        // the circle setup below are skipped.
        mReleaseType = (RCPictureSelectHelper.SelectType) getIntent().getSerializableExtra(RELEASE_TYPE);
        if (mReleaseType == null) {
            return;
        }

        // Any other SelectType value leaves the title and the container's media type unchanged.
        switch (mReleaseType) {
            case ALL:
                mAddMimeContainer.setmSelectType("image");
                mTitleV.getTitleTextView().setText("发动态");
                break;
            case VIDEO:
                mAddMimeContainer.setmSelectType("video");
                mTitleV.getTitleTextView().setText("发视频");
                break;
        }

        // A single preset topic can be passed in; the list is cleared first so it ends up holding
        // exactly that one tag.
        TagItem item =
                getIntent().getParcelableExtra("TagItem");
        if (item != null) {
            mSelectedTags.clear();
            mTopicTv.setVisibility(View.GONE);
            hsv.setVisibility(View.VISIBLE);
            mSelectedTags.add(item);
            mSelectedTopicContainer.removeAllViews();
            for (TagItem selectedTag : mSelectedTags) {
                addChildToHSV(selectedTag);
            }
        }

        mSelectedCircleName = getIntent().getStringExtra(CURRENT_CIRCLE_NAME);
        // Without the extra, getIntExtra yields 0, so the id becomes "0" rather than null or
        // empty.
        mSelectedCircleId = String.valueOf(getIntent().getIntExtra(CURRENT_CIRCLE_ID, 0));
        showCurrentTvCircleNameStatus(); //圈子按钮的状态
    }

    @Override
    protected int getLayout() {
        return R.layout.act_release_dynamic;
    }

    @Override
    protected void initARouteBundle(Bundle bundle, Uri data, Uri routeUri) {
        super.initARouteBundle(bundle, data, routeUri);
        if (routeUri != null) {
            mImageUrl = routeUri.getQueryParameter("image_url");
        }
    }

    @Override
    protected void initView(Bundle root) {
        super.initView(root);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        // The counter reads "0/1000" until the first edit.
        mLenLimitTv.setText(String.format(Locale.getDefault(), "%d/1000", 0));
        mTitleV.getRightTextView().setTextColor(Color.parseColor("#7656f8"));
        mTitleV.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView tv) {
                hideSoftKeyboard();
                goBack();
            }

            @Override
            public void onRightClick(TextView tv) {
                onReleaseDynamic();
            }
        });

        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Counts the whole text after each change, so typing 12 characters shows
                // "12/1000".
                String text = String.format(Locale.getDefault(), "%d/1000", s.length());
                mLenLimitTv.setText(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mLoadingDialog = getLoadingDialog("发布中...");
        mAddMimeContainer.registMediaEvent(new MimeAddReleaseComponent.ReleaseMediaEvent() {
            @Override
            public void onMediaClick(int itemPosition) {
                // Relies on localMediaList and the container holding the same items in the same
                // order.
                LocalMedia localMedia = localMediaList.get(itemPosition);
                RCPictureSelectHelper.openMediaDetail(HomeDynamicActivity.this, localMedia);
            }

            @Override
            public void onDeleteMedia(int itemPosition) {
                // Removes the matching entry so later positions still line up with the container.
                localMediaList.remove(itemPosition);
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // The route image goes into the path, the Android Q path and the compressed path alike, so
        // whichever path a reader of LocalMedia uses gets the same URL.
        if (!TextUtils.isEmpty(mImageUrl)) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(mImageUrl);
            localMedia.setAndroidQToPath(mImageUrl);
            localMedia.setCompressPath(mImageUrl);
            localMediaList.add(localMedia);
            mAddMimeContainer.processImageOutUrl(mImageUrl);
        }
    }

    private void onReleaseDynamic() {
        // Upload data comes from the container, not from localMediaList.
        List<ImageUploadBean> imageUploadData = mAddMimeContainer.getImageUploadData();
        List<VideoUploadBean> videoUploadData = mAddMimeContainer.getVideoUploadData();
        // At least one image or video is required, and so is non-empty text; either gap shows a
        // toast and stops before anything is sent.
        if (imageUploadData.size() == 0 && videoUploadData.size() == 0) {
            ToastUtil.showToast("图片和视频必须选择一种哦～");
            return;
        }
        String content = mContentEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("您还没有添加内容哦～");
            return;
        }
        // The check avoids showing the dialog a second time if a release is started again while it
        // is still visible.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.startLoading(getSupportFragmentManager(), HomeDynamicActivity.class.getSimpleName());
        }
        List<String> labelCodes = new ArrayList<>();
        // Topic names, not ids, are sent as the label codes.
        for (TagItem selectedTag : mSelectedTags) {
            labelCodes.add(selectedTag.name);
        }
        // Only the first video entry is sent; with no video, null is passed.
        VideoUploadBean videoUploadBean = null;
        if (videoUploadData != null && videoUploadData.size() > 0) {
            videoUploadBean = videoUploadData.get(0);
        }
        ReleaseUploadManager.get(this).onReleaseDynamic(labelCodes, content,
                imageUploadData,
                videoUploadBean,
                mSelectedCircleId);
        // The screen closes right after the handoff, without waiting for any result here.
        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are turned into LocalMedia; a selection over the size limit is dropped
        // entirely.
        if (requestCode == 10001) {
            List<LocalMedia> localMedias = RCPictureSelectHelper.translate(data);
            if (RCPictureSelectHelper.isOverMediaSize(localMedias)) {
                return;
            }
            // A video selection replaces everything held before, while images are appended to what
            // is already there.
            if (RCPictureSelectHelper.isVideoMedias(localMedias)) {
                localMediaList.clear();
            }
            localMediaList.addAll(localMedias);
            mAddMimeContainer.processSelectResult(requestCode, data);
        } else if (requestCode == 10002) {
            // Tags are replaced only when the topic screen returns its select code. An empty or
            // missing list brings the placeholder back and hides the tag strip.
            if (resultCode == CreateAddTopicActivity.RESULT_CODE_SELECT_TOPIC) {
                mSelectedTags.clear();
                if (data != null) {
                    ArrayList<TagItem> tagItems =
                            data.getParcelableArrayListExtra("key_topic_select_tags");
                    if (tagItems != null && tagItems.size() > 0) {
                        mTopicTv.setVisibility(View.GONE);
                        hsv.setVisibility(View.VISIBLE);
                        mSelectedTags.addAll(tagItems);
                        mSelectedTopicContainer.removeAllViews();
                        for (TagItem selectedTag : mSelectedTags) {
                            addChildToHSV(selectedTag);
                        }
                    } else {
                        mTopicTv.setVisibility(View.VISIBLE);
                        hsv.setVisibility(View.GONE);
                    }
                }
            }
        } else if (requestCode == 10006) {
            // The circle picker returns the name and id as String extras; a successful pick
            // restyles the button straight away.
            if (resultCode == CircleSelectOrMyJoinedListActivity.RESULT_CODE_SELECT_CIRCLE && data != null) {
                mSelectedCircleName = data.getStringExtra("key_select_circle__name");
                mSelectedCircleId = data.getStringExtra("key_select_circle_id");
                showCurrentTvCircleNameStatus();
            }
        }
    }


    /**
     * 根据是否选中圈子切换圈子按钮的样式
     */
    private void showCurrentTvCircleNameStatus() {
        // With a name set, the button shows "圈子·" plus the circle name, the selected background
        // and no icon; otherwise it shows the plain label, the join background and a leading plus
        // icon.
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

    /**
     * Adds one chip to the horizontal tag strip. The view is inflated without a parent, so its
     * layout params are set here by hand, with an 8dp right margin between chips. The tag id is
     * stored as the view's tag.
     */
    private void addChildToHSV(TagItem selectedTag) {
        View tagView =
                getLayoutInflater().inflate(R.layout.rc_app_topic_tag_item, null);
        TextView tvContent = tagView.findViewById(R.id.tv_content);
        tvContent.setText(selectedTag.name);
        tagView.setTag(selectedTag.id);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtil.dp2Px(8.0F);
        tagView.setLayoutParams(layoutParams);
        mSelectedTopicContainer.addView(tagView);
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the screen.
        stopLoading();
    }

    private void stopLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.stopLoading();
        }
    }

    @OnClick({R.id.rl_topic, R.id.selected_circle_name})
    public void onClick(View view) {
        // The topic screen gets the current tags so it can start from them; its answer comes back
        // under request 10002.
        if (view.getId() == R.id.rl_topic) {
            Intent intent = new Intent();
            intent.setClass(this,
                    CreateAddTopicActivity.class);
            intent.putParcelableArrayListExtra("tags",
                    mSelectedTags);
            startActivityForResult(intent,
                    10002);
        } else if (view.getId() == R.id.selected_circle_name) {
            // Opens the circle picker; its answer comes back under request 10006.
            RCRouter.startCircleSelectOrMyJoinedListActivity(this, "选择圈子", false,
                    10006);

        }
    }
}
