/*
 * Exposes the views of the fragment_init_tag layout as final typed fields and offers static ways
 * to inflate that layout or to bind a view already inflated from it. The short inflate and bind
 * overloads fetch the default binding component from DataBindingUtil and pass it to the deprecated
 * overloads. Those take the component as a plain Object and call ViewDataBinding's inflateInternal
 * or bind with R.layout.fragment_init_tag. The constructor receives views that a subclass has
 * already resolved, so this class only holds them and reads nothing from the layout itself.
 */
package com.syvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvoza.R;
import com.syvoza.widget.select_birth.BirthdaySelector;

public abstract class FragmentInitTagBinding extends ViewDataBinding {
  /**
   * Despite the iv prefix, ivBoy and ivGirl are TextViews; only ivTip below is an ImageView.
   */
  @NonNull
  public final TextView ivBoy;

  @NonNull
  public final TextView ivGirl;

  @NonNull
  public final ImageView ivTip;

  /**
   * tvBirth is the custom BirthdaySelector widget, not a TextView like the other tv fields.
   */
  @NonNull
  public final BirthdaySelector tvBirth;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvSelectBirth;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  protected FragmentInitTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivBoy, TextView ivGirl, ImageView ivTip, BirthdaySelector tvBirth,
      TextView tvDescription, TextView tvJump, TextView tvSelectBirth, TextView tvSubmit,
      TextView tvTitle) {
    // _localFieldCount goes straight to ViewDataBinding as the number of observable fields this
    // binding can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBoy = ivBoy;
    this.ivGirl = ivGirl;
    this.ivTip = ivTip;
    this.tvBirth = tvBirth;
    this.tvDescription = tvDescription;
    this.tvJump = tvJump;
    this.tvSelectBirth = tvSelectBirth;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentInitTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the given root only supplies layout params and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_init_tag, root,
   * attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentInitTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInitTagBinding>inflateInternal(inflater, R.layout.fragment_init_tag, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInitTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null root with attachToRoot false, which the overload below does directly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_init_tag, null, false,
   * component)
   */
  @NonNull
  @Deprecated
  public static FragmentInitTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInitTagBinding>inflateInternal(inflater, R.layout.fragment_init_tag, null, false, component);
  }

  public static FragmentInitTagBinding bind(@NonNull View view) {
    // The view must come from fragment_init_tag, because the deprecated overload asks for that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentInitTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInitTagBinding)bind(component, view, R.layout.fragment_init_tag);
  }
}
