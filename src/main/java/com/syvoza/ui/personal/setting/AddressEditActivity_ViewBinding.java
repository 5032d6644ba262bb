/*
 * Connects AddressEditActivity's annotated fields and its click handler to the inflated layout.
 * The constructor looks up each view in the source view and casts it into the matching field. It
 * gives the save button, the default toggle and the city row a DebouncingOnClickListener that
 * forwards to onClick. unbind nulls the fields, detaches those three listeners, and may be called
 * only once.
 */
package com.syvoza.ui.personal.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class AddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private AddressEditActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners.
   */
  private View saveView;

  private View setDefaultView;

  private View selCityView;

  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Binding to an activity searches its whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    // The title id comes from com.lihang.R and the others from com.syvoza.R. findRequiredView
    // throws when a view is absent.
    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleV'", RCTitleView.class);
    // Looked up once and used both as a field and as a click source; the description string
    // appears in the exception if the view is missing.
    view = Utils.findRequiredView(source, com.syvoza.R.id.ll_save, "field 'mSaveLl' and method 'onClick'");
    target.mSaveLl = Utils.castView(view, com.syvoza.R.id.ll_save, "field 'mSaveLl'", LinearLayout.class);
    saveView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on save is
    // handled as a single call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.syvoza.R.id.iv_set_default, "field 'mSetDefaultIv' and method 'onClick'");
    target.mSetDefaultIv = Utils.castView(view, com.syvoza.R.id.iv_set_default, "field 'mSetDefaultIv'", ImageView.class);
    setDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mUserNameEt = Utils.findRequiredViewAsType(source, com.syvoza.R.id.et_consignee, "field 'mUserNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, com.syvoza.R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mDetailAddressEt = Utils.findRequiredViewAsType(source, com.syvoza.R.id.et_detail_address, "field 'mDetailAddressEt'", EditText.class);
    target.mSelectedLocationCityTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_selected_location_city, "field 'mSelectedLocationCityTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mContainerCl = Utils.findRequiredViewAsType(source, com.syvoza.R.id.cl_container, "field 'mContainerCl'", ConstraintLayout.class);
    // The city row has no field, only the click handler.
    view = Utils.findRequiredView(source, com.syvoza.R.id.rl_sel_city, "method 'onClick'");
    selCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleV = null;
    target.mSaveLl = null;
    target.mSetDefaultIv = null;
    target.mUserNameEt = null;
    target.mPhoneEt = null;
    target.mDetailAddressEt = null;
    target.mSelectedLocationCityTv = null;
    target.mScrollView = null;
    target.mContainerCl = null;

    // Listeners are removed so the views no longer reference the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    setDefaultView.setOnClickListener(null);
    setDefaultView = null;
    selCityView.setOnClickListener(null);
    selCityView = null;
  }
}
