/*
 * Lists image thumbnails with a fixed corner radius and opens a full-screen preview on tap.
 * setNewData rebuilds a parallel list of preview entries, one per image, holding its thumbnail URL
 * and its index as transition name, and clears the cached views. The first tap after that collects
 * the image view of every position so the preview can start from them.
 */
package com.syvoza.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.ImageBean;
import com.ym.base.bean.RCImagePreviewBean;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.ui.BasePicturePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 图片列表适配器，点击条目进入图片预览
 */
public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

  /**
   * Filled lazily on the first click and cleared with every new data set, so it is rebuilt for the
   * current items.
   */
  private List<View> mTotalView = new ArrayList<>();
  private ArrayList<RCImagePreviewBean> transform = new ArrayList<>();
  private int round;
  private Activity mActivity;

  public ImageAdapter(int round, Activity activity) {
    super(R.layout.rc_app_adapter_image_item);
    this.round = round;
    this.mActivity = activity;
    setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CheckUtils.isEmpty(mTotalView)) {
          for (int index = 0; index < getItemCount(); index++) {
            View imageView = getViewByPosition(index, R.id.iv_image);
            mTotalView.add(imageView);
          }
        }
        BasePicturePreviewActivity.start(mActivity, transform, position, mTotalView);
      }
    });
  }

  @Override
  protected void convert(BaseViewHolder helper, ImageBean item) {
    RCImageLoader.loadNormalRound((ImageView) helper.getView(R.id.iv_image), item.getThumbnail_url(), round);
  }

  @Override
  public void setNewData(List<ImageBean> data) {
    super.setNewData(data);
    // Both caches are reset before rebuilding so entries from the previous data never mix with the
    // new ones.
    mTotalView.clear();
    transform.clear();
    int dataLength = CheckUtils.getLength(data);
    if (dataLength > 0) {
      for (int i = 0; i < dataLength; i++) {
        RCImagePreviewBean imagePreviewBean = new RCImagePreviewBean();
        String name = data.get(i).getThumbnail_url();
        imagePreviewBean.setPath(name);
        // The transition name is the index as text, for example "0" for the first image, matching
        // the position passed to the preview.
        imagePreviewBean.setTransitionName(String.valueOf(i));
        transform.add(imagePreviewBean);
      }
    }
  }
}
