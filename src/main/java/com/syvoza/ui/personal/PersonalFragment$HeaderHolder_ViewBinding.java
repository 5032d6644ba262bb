/*
 * Binds the views of the personal page header to the fields of PersonalFragment.HeaderHolder and
 * sends taps on fourteen of those views to the holder's single onClick, which tells them apart by
 * view id. The constructor looks each view up by id in the given source view. It assigns fifteen
 * views to holder fields and sets a click listener on fourteen, keeping a private reference to
 * each clickable view. unbind then uses those references to null the holder's fields and detach
 * every listener it set. A binding can be unbound only once; a second unbind call throws.
 */
package com.syvoza.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.widget.ImageTextFunctionView;

public class PersonalFragment$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in; unbind sets it to null, and that null is the only record that the
   * bindings were already cleared.
   */
  private PersonalFragment.HeaderHolder target;

  /**
   * Each *ClickView field keeps the exact view that got a listener in the constructor, so unbind
   * can remove those listeners. Views that are only displayed, such as iv_avatar, have no entry
   * here.
   */
  private View catCoinClickView;
  private View couponClickView;
  private View orderQueryAllClickView;
  private View waitPayClickView;
  private View myDynamicClickView;
  private View settingClickView;
  private View customerServiceClickView;
  private View useClickView;
  private View commentClickView;
  private View afterSaleClickView;
  private View myCollectClickView;
  private View myDoctorClickView;
  private View earnScoreClickView;
  private View responseClickView;

  /**
   * Every lookup below is required, so a layout missing any of these ids fails here when the
   * holder is built, not later on a tap. The quoted descriptions only name the field or method in
   * that failure message.
   */
  public PersonalFragment$HeaderHolder_ViewBinding(PersonalFragment.HeaderHolder target,
      View source) {
    this.target = target;
    View view;

    // The ad image is bound as a field only; its tap handler is set later by the fragment once ad
    // data arrives.
    target.mAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mAd'", ImageView.class);

    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast to the field's type. That way the same instance is stored in the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cat_coin, "field 'mCatCoinTv' and method 'onClick'");
    target.mCatCoinTv = Utils.castView(view, R.id.tv_cat_coin, "field 'mCatCoinTv'", TextView.class);
    catCoinClickView = view;
    // DebouncingOnClickListener drops a tap that comes right after another one. It then passes the
    // tapped view to the holder's onClick, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'mCouponTv' and method 'onClick'");
    target.mCouponTv = Utils.castView(view, R.id.tv_coupon, "field 'mCouponTv'", TextView.class);
    couponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Profile views are display-only here; the fragment sets the focus and fans click handlers
    // itself whenever user data is loaded.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mAuthIv = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'mAuthIv'", ImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    target.mFocusTv = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'mFocusTv'", TextView.class);
    target.mFansTv = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mFansTv'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_order_query_all, "field 'mOrderQueryAllTv' and method 'onClick'");
    target.mOrderQueryAllTv = Utils.castView(view, R.id.tv_order_query_all, "field 'mOrderQueryAllTv'", TextView.class);
    orderQueryAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.f_wait, "field 'mWaitPay' and method 'onClick'");
    // f_wait is cast to ImageTextFunctionView, so the layout must use that class for this id or
    // the cast fails at bind time.
    target.mWaitPay = Utils.castView(view, R.id.f_wait, "field 'mWaitPay'", ImageTextFunctionView.class);
    waitPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The four count badges are bound without listeners; taps land on their parent entries f_wait,
    // f_use, f_comment and f_after_sale instead.
    target.mWaitNumTv = Utils.findRequiredViewAsType(source, R.id.tv_wait_num, "field 'mWaitNumTv'", TextView.class);
    target.mUseNumTv = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'mUseNumTv'", TextView.class);
    target.mCommentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mCommentNumTv'", TextView.class);
    target.mAfterSaleNumTv = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_num, "field 'mAfterSaleNumTv'", TextView.class);

    view = Utils.findRequiredView(source, R.id.itf_my_dynamic, "field 'mMyDynamicItf' and method 'onClick'");
    target.mMyDynamicItf = Utils.castView(view, R.id.itf_my_dynamic, "field 'mMyDynamicItf'", ImageTextFunctionView.class);
    myDynamicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // From here on, views only get a listener and the holder has no field for them, which is why
    // the descriptions name only the method.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onClick'");
    customerServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.f_use, "method 'onClick'");
    useClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.f_comment, "method 'onClick'");
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.f_after_sale, "method 'onClick'");
    afterSaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.itf_my_collect, "method 'onClick'");
    myCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.itf_my_doctor, "method 'onClick'");
    myDoctorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.itf_earn_score, "method 'onClick'");
    earnScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.itf_response, "method 'onClick'");
    responseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the lines below can still reach
    // the holder's fields.
    PersonalFragment.HeaderHolder target = this.target;
    // A second unbind finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the holder with no references to the header's views.
    target.mAd = null;
    target.mCatCoinTv = null;
    target.mCouponTv = null;
    target.mAvatarIv = null;
    target.mAuthIv = null;
    target.mUsernameTv = null;
    target.mFocusTv = null;
    target.mFansTv = null;
    target.mOrderQueryAllTv = null;
    target.mWaitPay = null;
    target.mWaitNumTv = null;
    target.mUseNumTv = null;
    target.mCommentNumTv = null;
    target.mAfterSaleNumTv = null;
    target.mMyDynamicItf = null;

    // Each listener is detached before its reference is dropped. Otherwise the view would keep its
    // anonymous listener, which captures the holder.
    catCoinClickView.setOnClickListener(null);
    catCoinClickView = null;
    couponClickView.setOnClickListener(null);
    couponClickView = null;
    orderQueryAllClickView.setOnClickListener(null);
    orderQueryAllClickView = null;
    waitPayClickView.setOnClickListener(null);
    waitPayClickView = null;
    myDynamicClickView.setOnClickListener(null);
    myDynamicClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    customerServiceClickView.setOnClickListener(null);
    customerServiceClickView = null;
    useClickView.setOnClickListener(null);
    useClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    afterSaleClickView.setOnClickListener(null);
    afterSaleClickView = null;
    myCollectClickView.setOnClickListener(null);
    myCollectClickView = null;
    myDoctorClickView.setOnClickListener(null);
    myDoctorClickView = null;
    earnScoreClickView.setOnClickListener(null);
    earnScoreClickView = null;
    responseClickView.setOnClickListener(null);
    responseClickView = null;
  }
}
