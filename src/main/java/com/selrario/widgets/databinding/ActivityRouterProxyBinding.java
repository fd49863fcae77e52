/*
 * Wraps the activity_router_proxy layout and exposes its single frame layout as flLogo. Each
 * static inflate and bind method reaches ViewDataBinding with that layout id. When no component is
 * supplied, it fills in DataBindingUtil.getDefaultComponent().
 */
package com.selrario.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.widgets.R;

public abstract class ActivityRouterProxyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLogo;

  /**
   * The subclass supplies flLogo, cast from slot 1 of its mapped array.
   */
  public ActivityRouterProxyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLogo = flLogo;
  }

  @NonNull
  public static ActivityRouterProxyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRouterProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component with the given parent options.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRouterProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<ActivityRouterProxyBinding>inflateInternal(inflater, R.layout.activity_router_proxy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRouterProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRouterProxyBinding>inflateInternal(inflater, R.layout.activity_router_proxy, null, false, component);
  }

  public static ActivityRouterProxyBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRouterProxyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for view to this type.
    return (ActivityRouterProxyBinding)bind(component, view, R.layout.activity_router_proxy);
  }
}
