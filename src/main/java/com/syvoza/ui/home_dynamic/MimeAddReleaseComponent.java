/*
 * Holds the media a user attaches to a post, shown as a grid (or a single column for the article
 * cover) whose items are either images, one video or the add placeholder. An add click opens the
 * picker with request code 10001. processSelectResult turns each picked item into a list entry and
 * starts its upload through ReleaseUploadManager. mAdapterListData is the one list shared by the
 * adapter, the insert and delete methods and the getters. mCurrentSelectMode records whether
 * images or a video are shown, and onDelItem branches on it. The getters then look up each shown
 * item's stored upload record.
 */
package com.syvoza.ui.home_dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.fileupload.ImageUploadDBManager;
import com.syvoza.fileupload.VideoUploadDBManager;
import com.ym.base.bean.ImageUploadBean;
import com.ym.base.bean.VideoUploadBean;
import com.ym.base.tools.RCPictureSelectHelper;
import com.ym.base.tools.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MimeAddReleaseComponent extends RecyclerView {

    //资源类型
    public static final String MEDIA_TYPE_IMAGE = "image";
    public static final String MEDIA_TYPE_VIDEO = "video";

    /**
     * Read from the layout attribute and forced to "" when unset. The add-click handlers compare
     * it with the media type constants to choose the picker's mime filter.
     */
    private String mSelectType;//选择类型
    /**
     * Set to image or video when media is inserted and reset to "" when deleting leaves only one
     * entry.
     */
    private String mCurrentSelectMode;//当前选择类型

    private ReleaseMediaEvent releaseMediaEvent;

    public interface ReleaseMediaEvent{

        void onMediaClick(int pos);

        void onDeleteMedia(int pos);

    }

    private final Activity mActivity;

    private DynamicReleaseAdapter mAdapter;

    /**
     * Every change to this list is followed by a notifyDataSetChanged call, since the adapter was
     * given this same list through setNewData.
     */
    private List<MediaAdapterBean> mAdapterListData = new ArrayList<>();

    /**
     * Upper bound on shown images. When the list reaches it, the add placeholder is removed.
     */
    private int mLimitImageNum = 9;

    private String mViewType = "soduku";

    public MimeAddReleaseComponent(Context context) {
        super(context);
        // The cast means every constructor only accepts an Activity context and fails with
        // ClassCastException otherwise. The activity is needed to launch the picker and to get
        // ReleaseUploadManager.
        this.mActivity = (Activity) context;
        init(context, null);
    }

    public MimeAddReleaseComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mActivity = (Activity) context;
        init(context, attrs);
    }

    public MimeAddReleaseComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mActivity = (Activity) context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MimeAddReleaseComponent);

            // The image limit defaults to 9. getString returns null for an unset attribute.
            mSelectType = typedArray.getString(R.styleable.MimeAddReleaseComponent_rc_release_select_type);
            mLimitImageNum = typedArray.getInteger(R.styleable.MimeAddReleaseComponent_rc_release_limit_num, 9);
            mViewType = typedArray.getString(R.styleable.MimeAddReleaseComponent_rc_release_view_type);
            typedArray.recycle();
        }

        // Without attributes mSelectType stays null, and the add-click handlers call equals on it.
        // Replacing null with "" lets those calls fall through to the all-media filter.
        if (TextUtils.isEmpty(mSelectType)) {
            mSelectType = "";
        }

        // Any view type other than "article_cover" gives a 4-column grid. "article_cover" gives a single column with the
        // article layouts. Either branch must create mAdapter before initAdapter uses it.
        if ("article_cover".equals(mViewType))
            initArticleRecyclerView();
        else
            initRecyclerView();

        // Runs after the layout branch so that mAdapter exists.
        initAdapter();
    }

    private void initAdapter() {
        //添加占位
        mAdapterListData.add(new MediaAdapterBean(DynamicReleaseAdapter.TYPE_ADD_ITEM, null));
        // The list starts as just the add placeholder, so an empty component still shows one
        // tappable cell.
        mAdapter.setNewData(mAdapterListData);
        mAdapter.notifyDataSetChanged();
    }

    private void initArticleRecyclerView() {
        mAdapter = new DynamicReleaseAdapter(R.layout.v_article_add_container, R.layout.v_article_media_item);
        setLayoutManager(new GridLayoutManager(mActivity, 1));
        setAdapter(mAdapter);
        setNestedScrollingEnabled(false);
        // Same handlers as the grid variant. Only the item layouts and the column count differ.
        mAdapter.setOnViewItemClick(new DynamicReleaseAdapter.IViewItemClickListener() {
            @Override
            public void onAddClick() {
                int mimeType = PictureMimeType.ofAll();
                if (mSelectType.equals(MEDIA_TYPE_VIDEO)) {
                    mimeType = PictureMimeType.ofVideo();
                    // This overwrites the field itself, so the limit stays 1 for this component
                    // after a video-mode add click.
                    mLimitImageNum = 1;
                } else if (mSelectType.equals(MEDIA_TYPE_IMAGE)) {
                    mimeType = PictureMimeType.ofImage();
                }
                //选择图片视频
                RCPictureSelectHelper.selectAll(mActivity, 10001, mimeType, mLimitImageNum);
            }

            @Override
            public void onDelClick(int pos) {
                onDelItem(pos);
            }

            @Override
            public void onItemClick(int pos) {
                if (null != releaseMediaEvent)
                    releaseMediaEvent.onMediaClick(pos);
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new DynamicReleaseAdapter();
        setLayoutManager(new GridLayoutManager(mActivity, 4));
        setAdapter(mAdapter);
        setNestedScrollingEnabled(false);
        mAdapter.setOnViewItemClick(new DynamicReleaseAdapter.IViewItemClickListener() {
            @Override
            public void onAddClick() {
                int mimeType = PictureMimeType.ofAll();
                if (mSelectType.equals(MEDIA_TYPE_VIDEO)) {
                    mimeType = PictureMimeType.ofVideo();
                    mLimitImageNum = 1;
                } else if (mSelectType.equals(MEDIA_TYPE_IMAGE)) {
                    mimeType = PictureMimeType.ofImage();
                }
                //选择图片视频
                RCPictureSelectHelper.selectAll(mActivity, 10001, mimeType, mLimitImageNum);
            }

            @Override
            public void onDelClick(int pos) {
                onDelItem(pos);
            }

            @Override
            public void onItemClick(int pos) {
                if (null != releaseMediaEvent)
                    releaseMediaEvent.onMediaClick(pos);
            }
        });
    }

    private void onDelItem(int pos) {

        // A video is always the only entry, so removing it and adding a placeholder returns the
        // list to its starting state.
        if (mCurrentSelectMode.equals(MEDIA_TYPE_VIDEO)) {
            mAdapterListData.remove(pos);
            mAdapterListData.add(new MediaAdapterBean(DynamicReleaseAdapter.TYPE_ADD_ITEM, null));
        } else if (mCurrentSelectMode.equals(MEDIA_TYPE_IMAGE)) {
            // A list at the limit is either full of images or one short with the placeholder last.
            // For example, with limit 9: nine images and a delete at pos 3 leave eight images, so
            // the placeholder is appended to make nine entries again. Eight images plus the
            // placeholder just lose one image.
            if (mAdapterListData.size() == mLimitImageNum) {
                if (mAdapterListData.get(mLimitImageNum - 1).getItemType() == DynamicReleaseAdapter.TYPE_ADD_ITEM) {
                    mAdapterListData.remove(pos);
                } else if (mAdapterListData.get(mLimitImageNum - 1).getItemType() == DynamicReleaseAdapter.TYPE_IMAGE_ITEM) {

                    mAdapterListData.remove(pos);
                    mAdapterListData.add(new MediaAdapterBean(DynamicReleaseAdapter.TYPE_ADD_ITEM, null));
                }
            } else {
                mAdapterListData.remove(pos);
            }
        }

        // One remaining entry is the lone placeholder, so the mode is cleared and the next insert
        // decides it again.
        if (mAdapterListData.size() == 1) {
            mCurrentSelectMode = "";
        }

        mAdapter.notifyDataSetChanged();

        // The listener receives the position as it was before removal, after the list has already
        // shifted.
        if (null != releaseMediaEvent)
            releaseMediaEvent.onDeleteMedia(pos);
    }

    /**
     * 处理资源选择结果
     *
     * @param intent
     */
    public void processSelectResult(int requestCode, Intent intent) {
        // Only results for the picker code 10001 used by onAddClick are handled. Others are
        // ignored.
        if (requestCode == 10001) {
            List<LocalMedia> localMedia = RCPictureSelectHelper.translate(intent);

            for (LocalMedia media : localMedia) {
                String mime = media.getMimeType();

                //处理图片视频结果
                String resultPath = "";
                // A mime type starting with neither video nor image leaves resultPath empty and
                // also shows the error toast.
                if (mime.startsWith("video")) {
                    resultPath = processVideoSelect(media);
                } else if (mime.startsWith("image")) {
                    resultPath = processImageSelect(media);
                }

                if (TextUtils.isEmpty(resultPath)) {
                    ToastUtil.showToast("资源选择错误，请重新选择");
                }
            }
        }
    }

    public void processImageOutUrl(String url) {
        // Like a local pick, except the given url serves as both the shown path and the upload
        // thumbnail.
        mCurrentSelectMode = MEDIA_TYPE_IMAGE;
        ImageUploadBean item = new ImageUploadBean(url);
        insertImageAdapterData(item);
        //这里用缩略图做上传
        ReleaseUploadManager.get(mActivity).onUploadImage(url, url);
    }

    //处理图片选择
    private String processImageSelect(LocalMedia media) {

        mCurrentSelectMode = MEDIA_TYPE_IMAGE;

        // From Android Q (API 29) on, the picker's Android Q path is used instead of getPath.
        String filePath = Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT ? media.getAndroidQToPath() : media.getPath();
        String thumbPath = media.getCompressPath();

        //添加到adapter队列
        ImageUploadBean item = new ImageUploadBean(filePath);
        // The full file path is what the list shows, while the upload also gets the compressed
        // copy's path.
        insertImageAdapterData(item);

        //开始上传图片
        //这里用缩略图做上传
        ReleaseUploadManager.get(mActivity).onUploadImage(filePath, thumbPath);

        return filePath;
    }

    //处理视频选择
    private String processVideoSelect(LocalMedia media) {

        mCurrentSelectMode = MEDIA_TYPE_VIDEO;

        String filePath = Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT ? media.getAndroidQToPath() : media.getPath();

        // One shared VideoUploadBean is reused for every video pick, so the newest path replaces
        // the previous one.
        mSelectVideo.setPath(filePath);

        insertVideoAdapterData(mSelectVideo);

        //开始上传视频
        ReleaseUploadManager.get(mActivity).onUploadVideo(filePath);

        return filePath;
    }

    private VideoUploadBean mSelectVideo = new VideoUploadBean();

    private void insertVideoAdapterData(VideoUploadBean item) {

        // Clearing first keeps exactly one video entry and no add placeholder.
        mAdapterListData.clear();

        mAdapterListData.add(new MediaAdapterBean(DynamicReleaseAdapter.TYPE_VIDEO_ITEM, item));

        mAdapter.setNewData(mAdapterListData);

        mAdapter.notifyDataSetChanged();
    }

    private void insertImageAdapterData(ImageUploadBean item) {

        // A video cannot sit alongside images, so adding an image drops it.
        if (!mAdapterListData.isEmpty() && mAdapterListData.get(0).getItemType() == DynamicReleaseAdapter.TYPE_VIDEO_ITEM) {
            mAdapterListData.clear();
        }

        // An empty list becomes one image followed by the placeholder.
        if (mAdapterListData.size() == 0) {
            mAdapterListData.add(new MediaAdapterBean(DynamicReleaseAdapter.TYPE_IMAGE_ITEM, item));
            mAdapterListData.add(new MediaAdapterBean(DynamicReleaseAdapter.TYPE_ADD_ITEM, null));
        } else if (mAdapterListData.size() == 1) {
            //添加到第0位
            mAdapterListData.add(0, new MediaAdapterBean(DynamicReleaseAdapter.TYPE_IMAGE_ITEM, item));
            //删除最后占位项
            if (mAdapterListData.size() == mLimitImageNum + 1) {
                mAdapterListData.remove(mAdapterListData.size() - 1);
            }
        } else {
            // Once the placeholder is gone, further images go to the end.
            boolean hasAddItem = mAdapterListData.get(mAdapterListData.size() - 1).getItemType() == DynamicReleaseAdapter.TYPE_ADD_ITEM;
            //插入倒数第2位
            mAdapterListData.add(hasAddItem ? mAdapterListData.size() - 1 : mAdapterListData.size(), new MediaAdapterBean(DynamicReleaseAdapter.TYPE_IMAGE_ITEM, item));
            //删除最后占位项
            if (hasAddItem && mAdapterListData.size() == mLimitImageNum + 1) {
                mAdapterListData.remove(mAdapterListData.size() - 1);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list the adapter shows, not a copy.
     */
    public List<MediaAdapterBean> getListData() {
        return mAdapterListData;
    }

    /**
     * Result order follows the displayed order of image entries, and video and placeholder entries
     * are skipped.
     */
    public List<ImageUploadBean> getImageUploadData() {
        List<ImageUploadBean> result = new ArrayList<>();
        if (null != mAdapterListData && mAdapterListData.size() > 0) {
            for (MediaAdapterBean item : mAdapterListData) {
                if (item.getItemType() == DynamicReleaseAdapter.TYPE_IMAGE_ITEM) {
                    //只处理图片数据

                    //首先取出刚进来的数据临时对象
                    ImageUploadBean uploadBean = (ImageUploadBean) item.getData();

                    //取出存储的对象，从中取出后台返回的文件名称
                    ImageUploadBean tempBean = ImageUploadDBManager.get().getImageInfo(uploadBean.getUpload_file_name());

                    if (null != tempBean)
                        result.add(tempBean);
                }
            }
        }
        return result;
    }

    public List<VideoUploadBean> getVideoUploadData() {
        List<VideoUploadBean> result = new ArrayList<>();
        if (null != mAdapterListData && mAdapterListData.size() > 0) {
            for (MediaAdapterBean item : mAdapterListData) {
                if (item.getItemType() == DynamicReleaseAdapter.TYPE_VIDEO_ITEM) {
                    //只处理视频数据
                    VideoUploadBean uploadBean = (VideoUploadBean) item.getData();

                    // Videos are keyed by path rather than by upload file name.
                    VideoUploadBean tempBean = VideoUploadDBManager.get().getVideoInfo(uploadBean.getPath());

                    result.add(tempBean);
                }
            }
        }
        return result;
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one.
     */
    public void registMediaEvent(ReleaseMediaEvent releaseMediaEvent) {
        this.releaseMediaEvent = releaseMediaEvent;
    }

    public String getmSelectType() {
        return mSelectType;
    }

    /**
     * Takes effect on the next add click, which is where the value is read.
     */
    public void setmSelectType(String mSelectType) {
        this.mSelectType = mSelectType;
    }
}
