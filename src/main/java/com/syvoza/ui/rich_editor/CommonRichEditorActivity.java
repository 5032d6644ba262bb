/*
 * Hosts a title field and a rich-text body. Each picked image is inserted into the body under its
 * local path and tracked in mUploadImages until an ImageUploadBean carrying a remote URL arrives
 * through mImageLiveData. Tapping the title's right button sets mEnableRelease. onRelease then
 * runs at once if every img src in the body HTML already maps to a bean with an http URL, or later
 * from onUploadSuccess once the last such URL arrives. The local path is the key that joins the
 * HTML, the list and the upload results.
 */
package com.syvoza.ui.rich_editor;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.ui.home_dynamic.ReleaseUploadManager;
import com.ym.base.bean.ImageUploadBean;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.RCPictureSelectHelper;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonRichEditorActivity extends BaseActivity {
    @BindView(com.lihang.R.id.title)
    RCTitleView mTitleV;
    @BindView(R.id.et_release_title)
    EditText mReleaseTitleEt;
    @BindView(R.id.rich_text)
    CommonRichEditor mRichEditor;
    @BindView(R.id.iv_insert_image)
    ImageView mInsertImageIv;
    @BindView(R.id.tv_count)
    TextView mCountTv;
    
    private ReleaseUploadManager mReleaseProcess;
    private MutableLiveData<ImageUploadBean> mImageLiveData;
    /**
     * Holds one bean per inserted image, in insertion order. Beans are matched to HTML img sources
     * and to upload results by upload_file_name.
     */
    private List<ImageUploadBean> mUploadImages = new ArrayList<>();
    /**
     * Once set, this flag is never cleared in this class.
     */
    private boolean mEnableRelease = false;
    
    @Override
    protected int getLayout() {
        return R.layout.act_common_rich_editor;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        
        mReleaseProcess = ReleaseUploadManager.get(this);
        mImageLiveData = new MutableLiveData<>();
        // The observer is bound to this activity's lifecycle, so values are delivered on the main
        // thread only while the activity is started.
        mImageLiveData.observe(this, this::onUploadSuccess);
        mRichEditor.setOnTextChangeListener(s -> {
            // Counts the characters of the HTML markup, not the visible text. A bold "hi" is
            // stored as <b>hi</b>, so the counter shows 9/2000.
            int count = mRichEditor.getHtml().length();
            mCountTv.setText(String.format(Locale.getDefault(), "%d/2000", count));
            LogUtil.d("text:::" + s);
        });
        mRichEditor.setPlaceholder("请输入内容......");
        // These values are dp; setPaddingParams converts them to pixels.
        mRichEditor.setPaddingParams(5,3,5,50);
        mTitleV.setViewClickListener(new RCTitleView.OnViewClickListener() {
            @Override
            public void onLeftClick(TextView v) {
                finish();
            }
            
            @Override
            public void onRightClick(TextView v) {
                // This flag stays set, so a later successful upload calls onRelease once every image is uploaded.
                mEnableRelease = true;
                if (isAllImagesUploadOfContent()) {
                    //检测到所有的图片都上传了
                    onRelease();
                }
                
            }
            
            @Override
            public void onTitleClick(TextView v) {
            }
        });
    }
    
    
    // 正则表达式
    private ArrayList<String> filterAllImagesPath(String content) {
        ArrayList<String> images = new ArrayList<>();
        
        // The capture group keeps the surrounding quotes. For src="/a.jpg" the group is "/a.jpg"
        // with its quotes. A tag is found only when src directly follows img and whitespace.
        Pattern pattern = Pattern.compile("<img\\s+src=(\"[^\"]+\")");
        Matcher matcher = pattern.matcher(content);
        
        LogUtil.d("点击了发布！！！！！！！！！！！");
        
        while (matcher.find()) {
            if (matcher.groupCount() >= 1) {
                String group = matcher.group(1);
                images.add(group);
            }
            
            LogUtil.d("match::::" + matcher.groupCount());
            LogUtil.d("match::::" + matcher.group());
            LogUtil.d("match::::" + matcher.group(1));
        }
        return images;
    }
    
    // 正则表达式
    private boolean isAllImagesUploadOfContent() {
        String content = mRichEditor.getHtml();
        
        Pattern pattern = Pattern.compile("<img\\s+src=(\"[^\"]+\")");
        Matcher matcher = pattern.matcher(content);
        
        LogUtil.d("点击了发布！！！！！！！！！！！");
        
        // Returns false at the first image that lacks an http URL. A body with no matching img
        // tags returns true.
        while (matcher.find()) {
            if (matcher.groupCount() >= 1) {
                String group = matcher.group(1);
                
                if (!TextUtils.isEmpty(group)) {
                    // The substring drops the captured quotes, turning "/a.jpg" into /a.jpg, which
                    // is the form stored as upload_file_name.
                    if (!isImageUpload(group.substring(1, group.length() - 1))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    
    private boolean isImageUpload(String group) {
        // An empty path counts as uploaded.
        if (TextUtils.isEmpty(group)) {
            return true;
        }
        
        for (int i = 0; i < mUploadImages.size(); i++) {
            // Needs a bean for this exact path whose URL starts with http. A bean that still has
            // no URL does not count.
            if (group.equals(mUploadImages.get(i).getUpload_file_name()) && !TextUtils.isEmpty(mUploadImages.get(i).getImage_url()) && mUploadImages.get(i).getImage_url().startsWith("http")) {
                return true;
            }
        }
        return false;
    }
    
    private String[] filterAllImagesPath1(String content) {
        Pattern pattern = Pattern.compile("<img\\s+src=\"[\\s\\S^\"]+\"");
        Matcher matcher = pattern.matcher(content);
        
        LogUtil.d("点击了发布！！！！！！！！！！！");
        
        while (matcher.find()) {
            LogUtil.d("match1::::" + matcher.group());
        }
        return null;
    }
    
    private String[] filterAllImagesPath2(String content) {
        Pattern pattern = Pattern.compile("<img\\s+src=\"[.\\w/]*\"");
        Matcher matcher = pattern.matcher(content);
        
        LogUtil.d("点击了发布！！！！！！！！！！！");
        
        while (matcher.find()) {
            LogUtil.d("match2::::" + matcher.group());
        }
        return null;
    }
    
    public void onRelease() {
    }
    
    @OnClick({R.id.iv_insert_image})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_insert_image) {
            // Request code 10003 ties this picker launch to the matching branch in
            // onActivityResult. At most one image is picked per launch.
            RCPictureSelectHelper.selectMaxLimit(this,
                    10003,
                    1);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (requestCode == 10003) {
            List<LocalMedia> selectList = RCPictureSelectHelper.translate(data);
            // Each picked item is tracked and inserted in turn, in the order translate returns
            // them.
            for (LocalMedia media : selectList) {
                processSelectedImage(media);
            }
        }
    }
    
    private void processSelectedImage(LocalMedia media) {
        ImageUploadBean uploadBean = uploadImage(media);
        // The bean is added before the image goes into the HTML, so the body never contains an img
        // whose path is untracked.
        mUploadImages.add(uploadBean);
        
        mRichEditor.setNewLine();
        // The src is the local path kept in the bean, which is the value isImageUpload compares
        // against. The alt text closes its own quote and adds a style attribute: at most 80% wide,
        // centred as a block.
        mRichEditor.insertImage(uploadBean.getUpload_file_name(), "image\" style=\"max-width:80%;margin: 0 auto;float:center;display:block;");
        mRichEditor.setNewLine();
        
        LogUtil.d("start:::" + mRichEditor.getHtml());
        LogUtil.d("images:" + JsonUtil.toJsonString(mUploadImages));
    }
    
    private ImageUploadBean uploadImage(LocalMedia media) {
        String path = media.getPath();
        if (android.os.Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            path = media.getAndroidQToPath();
        }
        
        media.getCompressPath();
        // The bean is keyed by the chosen path and, at this point, carries no image URL.
        return new ImageUploadBean(path);
    }
    
    private void onUploadSuccess(ImageUploadBean bean) {
        
        String tag = bean.getUpload_file_name();
        String fileName = bean.getImage_name();
        String url = bean.getImage_url();
        
        // On an empty URL the bean keeps no URL, so a pending release keeps waiting on this image.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast("图片上传失败！");
            return;
        }
        
        // Every bean with the same path is updated, so one result covers an image inserted twice.
        for (ImageUploadBean imageUploadBean : mUploadImages) {
            if (imageUploadBean.getUpload_file_name().equals(tag)) {
                //更新图片信息
                imageUploadBean.setImage_name(fileName);
                imageUploadBean.setImage_url(url);
            }
        }
        
        // If release has not been requested yet, nothing happens here; onRightClick makes the same
        // check when the user taps release.
        if (mEnableRelease && isAllImagesUploadOfContent()) {
            onRelease();
        }
    }
}
