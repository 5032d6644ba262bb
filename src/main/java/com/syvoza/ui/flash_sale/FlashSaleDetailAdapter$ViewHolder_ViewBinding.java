/*
 * Binds the nine row views of a flash sale list item to the adapter's ViewHolder fields and clears
 * them again on unbind. Each field is looked up by id under the row's root view and cast to its
 * declared widget type. Unbind works once; the target turns null and any later call throws.
 */
package com.syvoza.ui.flash_sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class FlashSaleDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlashSaleDetailAdapter.ViewHolder target;

  public FlashSaleDetailAdapter$ViewHolder_ViewBinding(FlashSaleDetailAdapter.ViewHolder target,
      View source) {
    // Stays set until unbind; its being null is what marks the bindings as already cleared.
    this.target = target;

    // The first ids here come from com.ym.chat.R and the rest from com.syvoza.R. Each must resolve
    // to a view in the row layout.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    // The unqualified R above is the imported com.syvoza.R, so qualified and unqualified ids here
    // all name the same resource class.
    target.mHosNameTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_hos_name, "field 'mHosNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mOriPriceTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_ori_price, "field 'mOriPriceTv'", TextView.class);
    target.mPrg = Utils.findRequiredViewAsType(source, com.syvoza.R.id.progress_bar, "field 'mPrg'", ProgressBar.class);
    target.mPrgDesc = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_prg_bar_desc, "field 'mPrgDesc'", TextView.class);
    target.mStatusBtnRl = Utils.findRequiredViewAsType(source, com.syvoza.R.id.rl_status_btn, "field 'mStatusBtnRl'", RelativeLayout.class);
    target.mStatusBtnTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_status_btn, "field 'mStatusBtnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target and nulling the field first makes a repeated unbind throw
    // IllegalStateException.
    FlashSaleDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing these references lets the row views be collected along with the holder.
    target.mIcon = null;
    target.mNameTv = null;
    target.mHosNameTv = null;
    target.mPriceTv = null;
    target.mOriPriceTv = null;
    target.mPrg = null;
    target.mPrgDesc = null;
    target.mStatusBtnRl = null;
    target.mStatusBtnTv = null;
  }
}
