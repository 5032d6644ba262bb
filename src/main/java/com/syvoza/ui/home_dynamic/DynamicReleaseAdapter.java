/*
 * List adapter for the media of a new post: each MediaAdapterBean's item type selects one of three
 * layouts registered in the constructor, for an add tile, an image or a video. convert binds each
 * row by its view type; images load from the uploaded file name, and videos show a thumbnail
 * decoded from their local path plus a play icon, both with 12 dp rounded corners. Taps on a tile,
 * its delete icon or the add tile are forwarded to the optional IViewItemClickListener with the
 * row's adapter position.
 */
package com.syvoza.ui.home_dynamic;

import android.graphics.Bitmap;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.fileupload.FileUploadHelper;
import com.ym.base.bean.ImageUploadBean;
import com.ym.base.bean.VideoUploadBean;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.imageloader.RCImageLoader;

import java.util.ArrayList;

/**
 * 发布动态 图片或视频适配器
 */
public class DynamicReleaseAdapter extends BaseMultiItemQuickAdapter<MediaAdapterBean, BaseViewHolder> {

    /**
     * 显示图片item
     */
    public static final int TYPE_IMAGE_ITEM = 1001;

    /**
     * 显示视频item
     */
    public static final int TYPE_VIDEO_ITEM = 1002;

    /**
     * 显示添加item
     */
    public static final int TYPE_ADD_ITEM = 1003;


    /**
     * Images and videos share one layout and differ only in the image source and the visible play
     * icon.
     */
    public DynamicReleaseAdapter() {
        super(new ArrayList<>());
        addItemType(TYPE_ADD_ITEM, R.layout.media_add_item);
        addItemType(TYPE_IMAGE_ITEM, R.layout.media_item);
        addItemType(TYPE_VIDEO_ITEM, R.layout.media_item);
    }

    /**
     * 添加item的 布局可以自定义
     * @param addLayoutId 可以自定义布局
     * @param itemLayoutId 可以自定义布局
     */
    public DynamicReleaseAdapter(int addLayoutId, int itemLayoutId) {
        // Same type-to-layout mapping as the default constructor, with caller-supplied layouts;
        // the item layout must contain iv_img, iv_del and iv_play, since convert looks them up.
        super(new ArrayList<>());
        addItemType(TYPE_ADD_ITEM, addLayoutId);
        addItemType(TYPE_IMAGE_ITEM, itemLayoutId);
        addItemType(TYPE_VIDEO_ITEM, itemLayoutId);
    }

    public void setOnViewItemClick(IViewItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Optional: every click handler checks it for null, so with no listener all taps are ignored.
     */
    private IViewItemClickListener mListener;

    @Override
    protected void convert(BaseViewHolder helper, MediaAdapterBean item) {
        // Types other than the three registered ones fall through the switch and bind nothing.
        switch (helper.getItemViewType()) {
            case TYPE_ADD_ITEM:
                // Listeners are set again on every bind because holders are recycled between rows.
                helper.itemView.setOnClickListener((v) -> {
                    if (mListener != null) {
                        mListener.onAddClick();
                    }
                });
                break;
            case TYPE_IMAGE_ITEM:
                // Image items must carry an ImageUploadBean, otherwise the cast throws a
                // ClassCastException.
                ImageUploadBean bean = ((ImageUploadBean) item.getData());
                String path = bean.getUpload_file_name();
                RCImageLoader.loadNormalRound(helper.getView(R.id.iv_img), path, DensityUtil.dp2Px(12));
                helper.getView(R.id.iv_del).setOnClickListener((v) -> {
                    if (mListener != null) {
                            // The position is read when the tap happens, not when the row was
                            // bound, so it reflects rows removed since; it is
                            // RecyclerView.NO_POSITION (-1) if the holder is no longer attached.
                            mListener.onDelClick(helper.getAdapterPosition());
                    }
                });
                helper.itemView.setOnClickListener((v) -> {
                    if (mListener != null) {
                        mListener.onItemClick(helper.getAdapterPosition());
                    }
                });

                break;
            case TYPE_VIDEO_ITEM:
                String videoPath = ((VideoUploadBean) item.getData()).getPath();
                // The thumbnail is produced again on every bind of a video row, on the thread
                // running convert.
                Bitmap bitmap = FileUploadHelper.getVideoThumb(videoPath);
                helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                RCImageLoader.loadNormalRound(helper.getView(R.id.iv_img), bitmap, DensityUtil.dp2Px(12));
                helper.getView(R.id.iv_del).setOnClickListener((v) -> {
                    if (mListener != null) {
                            mListener.onDelClick(helper.getAdapterPosition());
                    }
                });
                helper.itemView.setOnClickListener((v) -> {
                    if (mListener != null) {
                        mListener.onItemClick(helper.getAdapterPosition());
                    }
                });
                break;
        }
    }

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

    }

    /**
     * The indices passed to onDelClick and onItemClick are adapter positions.
     */
    public interface IViewItemClickListener {

        /**
         * 添加
         */
        void onAddClick();

        /**
         * 删除
         */
        void onDelClick(int index);

        /**
         * 点击进入图片 or 视频放大
         */
        void onItemClick(int index);
    }


}
