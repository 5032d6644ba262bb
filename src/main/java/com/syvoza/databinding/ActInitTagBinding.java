package com.syvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvoza.R;
import com.ym.base.widget.ForbidScrollViewPager;

/**
 * Binding for the act_init_tag layout. The layout's only view with an id is exposed as a final
 * field.
 */
public abstract class ActInitTagBinding extends ViewDataBinding {
  @NonNull
  public final ForbidScrollViewPager vpInitTag;

  protected ActInitTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ForbidScrollViewPager vpInitTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpInitTag = vpInitTag;
  }

  @NonNull
  public static ActInitTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.act_init_tag, root, attachToRoot,
   * component)
   */
  @NonNull
  @Deprecated
  public static ActInitTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view gets root's layout params but is not added to root.
    return ViewDataBinding.<ActInitTagBinding>inflateInternal(inflater, R.layout.act_init_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ActInitTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.act_init_tag, null, false,
   * component)
   */
  @NonNull
  @Deprecated
  public static ActInitTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout params on the XML root have no effect until a caller adds
    // the view.
    return ViewDataBinding.<ActInitTagBinding>inflateInternal(inflater, R.layout.act_init_tag, null, false, component);
  }

  public static ActInitTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActInitTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated act_init_tag layout; the result is cast to this
    // type.
    return (ActInitTagBinding)bind(component, view, R.layout.act_init_tag);
  }
}
