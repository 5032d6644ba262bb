/*
 * Binds the product detail screen's views to fields of ProductDetailActivity, routes clicks on
 * four views to its onClick method, and undoes both in unbind. The constructor looks up each view
 * by id under a source view and casts it where the field has a concrete type. It keeps each
 * clicked view in a field so that unbind can detach the listener without looking the view up
 * again. unbind may run at most once after construction, because it clears the target reference
 * first and a second call then throws IllegalStateException.
 */
package com.syvoza.ui.product;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.widget.ProductConversionImageView;
import com.syvoza.widget.RCDetailBanner;
import com.syvoza.R;
import com.ym.base.widget.RCLoadingImageView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private ProductDetailActivity target;

  /**
   * Each of the four view fields holds a view that was given a click listener, kept only so unbind
   * can remove that listener.
   */
  private View view7f09067c;

  private View view7f090686;

  private View view7f09065d;

  private View view7f090344;

  /**
   * Searches the activity's window decor view, so the activity's content view must already be set
   * when this runs.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView lookup throws when the id is absent under source, and its message names
   * the field or method that needed it.
   */
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mTitleGroup = Utils.findRequiredView(source, com.lihang.R.id.title, "field 'mTitleGroup'");
    target.mHeaderTicketView = Utils.findRequiredView(source, com.syvoza.R.id.header_ticket_view, "field 'mHeaderTicketView'");
    target.mBack = Utils.findRequiredViewAsType(source, com.ym.chat.R.id.iv_back, "field 'mBack'", ProductConversionImageView.class);
    target.mShare = Utils.findRequiredViewAsType(source, com.ym.chat.R.id.iv_share, "field 'mShare'", ProductConversionImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, com.ym.chat.R.id.iv_loading, "field 'mLoadingView'", RCLoadingImageView.class);
    target.mShowToUserOnSuccessGroup = Utils.findRequiredViewAsType(source, com.syvoza.R.id.show_to_user_on_success, "field 'mShowToUserOnSuccessGroup'", Group.class);
    target.mTitleTabLayout = Utils.findRequiredViewAsType(source, com.syvoza.R.id.title_tab, "field 'mTitleTabLayout'", CommonTabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mBuyTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.buy_tv, "field 'mBuyTv'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, com.syvoza.R.id.banner, "field 'mBanner'", RCDetailBanner.class);
    // collection_tv is both a field and a click source, so it is found once as a plain View and
    // then cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, com.syvoza.R.id.collection_tv, "field 'mCollectionTv' and method 'onClick'");
    target.mCollectionTv = Utils.castView(view, com.syvoza.R.id.collection_tv, "field 'mCollectionTv'", TextView.class);
    view7f09067c = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining three views are click sources only, with no activity field, so the found view
    // is stored just for unbind.
    view = Utils.findRequiredView(source, com.syvoza.R.id.service_btn, "method 'onClick'");
    view7f090686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.syvoza.R.id.buy_parent_clip_ly, "method 'onClick'");
    view7f09065d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.syvoza.R.id.chat_btn, "method 'onClick'");
    view7f090344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity drop its references to the views once bindings are
    // released.
    target.mAppbarLayout = null;
    target.mTitleGroup = null;
    target.mHeaderTicketView = null;
    target.mBack = null;
    target.mShare = null;
    target.mLoadingView = null;
    target.mShowToUserOnSuccessGroup = null;
    target.mTitleTabLayout = null;
    target.mRecyclerView = null;
    target.mPriceTv = null;
    target.mBuyTv = null;
    target.mBanner = null;
    target.mCollectionTv = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // holds the activity and would keep it reachable from its view.
    view7f09067c.setOnClickListener(null);
    view7f09067c = null;
    view7f090686.setOnClickListener(null);
    view7f090686 = null;
    view7f09065d.setOnClickListener(null);
    view7f09065d = null;
    view7f090344.setOnClickListener(null);
    view7f090344 = null;
  }
}
