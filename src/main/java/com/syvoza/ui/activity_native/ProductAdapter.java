/*
 * Renders ProductBean rows with the shared recommend item layout, which RCUiItemHelper fills and
 * this adapter restyles as white rounded cards with 12 dp side margins. An item click first
 * notifies the registered EventClickCallback, if any, then hands the item to
 * RCUiItemHelper.recommendItemClick.
 */
package com.syvoza.ui.activity_native;

import android.graphics.drawable.GradientDrawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.ProductBean;
import com.syvoza.tools.RCUiItemHelper;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.ShapeUtil;

public class ProductAdapter extends RCBaseQuickAdapter<ProductBean, BaseViewHolder> {
  public ProductAdapter() {
    super(R.layout.rc_app_adapter_recommend_product_item);
    setOnItemClickListener((adapter, view, i) -> {
      ProductBean item = getItem(i);
      // The callback is optional, so each click checks it for null.
      if (mEventCallback != null) {
        mEventCallback.onItemClick(item);
      }
      RCUiItemHelper.recommendItemClick(view.getContext(), item);
    });
  }

  @Override
  protected void convert(BaseViewHolder helper, ProductBean item) {
    RCUiItemHelper.recommendCovert(mContext, helper, item);
    GradientDrawable drawable = ShapeUtil.get().fillColor("#ffffff").roundRadius(8).createGDShape();
    ConstraintLayout layout = helper.getView(R.id.product_item_container);
    layout.setBackground(drawable);
    // New layout params are built on every bind, replacing those from the inflated layout.
    ConstraintLayout.MarginLayoutParams lp = new ConstraintLayout.MarginLayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.WRAP_CONTENT);
    lp.setMargins(DensityUtil.dp2Px(12.0F),0,DensityUtil.dp2Px(12.0F),0);
    layout.setLayoutParams(lp);
  }

  private EventClickCallback mEventCallback;

  /**
   * Only one callback is held; registering again replaces it.
   */
  public void registerEventCallback(EventClickCallback eventCallback){
    mEventCallback = eventCallback;
  }
  public interface EventClickCallback {

    void onItemClick(ProductBean item);
  }

}
