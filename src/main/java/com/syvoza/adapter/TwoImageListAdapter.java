/*
 * Shows a list of images, loading each item's URL into its row. It keeps a parallel list of
 * preview entries, one per image, rebuilt whenever new data is set. Tapping a row opens the
 * picture preview screen on that list at the tapped position. The preview list and the adapter
 * data stay aligned only through setNewData, since no other path updates the preview list.
 */
package com.syvoza.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.hospital_doctor.ImagesBean;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.bean.RCImagePreviewBean;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.ui.BasePicturePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class TwoImageListAdapter extends RCBaseQuickAdapter<ImagesBean, TwoImageListAdapter.ViewHolder> {

  private Activity mContext;
  private MutableLiveData<ImagesBean> mImges;
  /**
   * Preview entries that mirror the data by index, with the same order and the same image URLs.
   */
  private ArrayList<RCImagePreviewBean> transform = new ArrayList<>();
  public TwoImageListAdapter(Activity activity, MutableLiveData<ImagesBean> images) {
    super(R.layout.rc_app_adapter_two_image_list_item);
    mContext = activity;
    mImges = images;
    setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as the index into transform, so it relies on transform
        // matching the adapter data.
        BasePicturePreviewActivity.start(mContext, transform, position);
      }
    });
  }

  @Override
  protected void convert(ViewHolder helper, ImagesBean item) {
    RCImageLoader.loadNormal(helper.mImage, item.getImage_url());
  }

  @Override
  public void setNewData(List<ImagesBean> data) {
    super.setNewData(data);
    // Cleared first so a new data set never keeps entries from the previous one.
    transform.clear();
    // CheckUtils.getLength gives the count used here, and a count of 0 leaves transform empty.
    int dataLength = CheckUtils.getLength(data);
    if (dataLength > 0) {
      for (int i = 0; i < dataLength; i++) {
        RCImagePreviewBean bean = new RCImagePreviewBean();
        bean.setPath(data.get(i).getImage_url());
        // Each transition name is the item's index as text, so the third image gets "2".
        bean.setTransitionName(String.valueOf(i));
        transform.add(bean);
      }
    }
  }

  public static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_image)
    ImageView mImage;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
