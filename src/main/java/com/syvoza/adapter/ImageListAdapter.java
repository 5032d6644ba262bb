/*
 * Shows a list of wide images with optional captions and opens the picture preview at the tapped
 * index. setNewData rebuilds the preview entries from each item's image URL with the index as
 * transition name, so preview order matches list order. Each bound row is resized to the screen
 * width minus 28 with a height the image loader derives for that width from the URL.
 */
package com.syvoza.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.ui.BasePicturePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 带描述的图片列表，点击条目进入图片预览
 */
public class ImageListAdapter extends RCBaseQuickAdapter<ImagesBean, ImageListAdapter.ViewHolder> {
  private Activity mContext;
  private ArrayList<RCImagePreviewBean> transform = new ArrayList<>();
  private MutableLiveData<ImagesBean> mImges;

  public ImageListAdapter( Activity context,MutableLiveData<ImagesBean> images) {
    super(R.layout.rc_app_adapter_image_list_item);
    mContext = context;
    this.mImges = images;
    setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the preview entries built in setNewData, so those entries must have
        // been rebuilt for the current data.
        BasePicturePreviewActivity.start(mContext,transform,position);
      }
    });
  }

  public static class ViewHolder extends BaseViewHolder {
    @BindView(com.lihang.R.id.title)
    TextView mTitle;
    @BindView(R.id.iv_image)
    ImageView mImage;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  @Override
  protected void convert(ViewHolder holder, ImagesBean item) {
    ImageView imageView = holder.mImage;
    LogUtil.e("item::::"+item.toString());
    LogUtil.e("getImage_url::::"+item.getImage_url());
    RCImageLoader.loadNormal(imageView,item.getImage_url());
    // If getWidth returns 1080, the image is laid out 1052 wide, with the height that
    // getImageHeight returns for that width.
    int width = DensityUtil.getWidth() - 28;
    int imageHeight = RCImageLoader.getImageHeight(item.getImage_url(), width);
    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
    layoutParams.height = imageHeight;
    layoutParams.width = width;
    imageView.setLayoutParams(layoutParams);
    // A null or empty description hides the caption so the row shows only the image; otherwise it
    // is made visible again, because a recycled row may have hidden it.
    if (TextUtils.isEmpty(item.getImage_desc())){
      holder.mTitle.setVisibility(View.GONE);
    } else {
      holder.mTitle.setVisibility(View.VISIBLE);
      holder.mTitle.setText(item.getImage_desc());
    }
  }

  @Override
  public void setNewData(List<ImagesBean> data) {
    super.setNewData(data);
    transform.clear();
    int dataLength = CheckUtils.getLength(data);
    if (dataLength>0){
      for (int i = 0; i < dataLength; i++) {
        RCImagePreviewBean imagePreviewBean = new RCImagePreviewBean();
        String name = data.get(i).getImage_url();
        imagePreviewBean.setPath(name);
        imagePreviewBean.setTransitionName(String.valueOf(i));
        transform.add(imagePreviewBean);
      }
    }
  }

}
