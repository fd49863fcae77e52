/*
 * Gives typed access to the two FrameLayouts of the activity_back_fore_splash_ad layout. Every
 * inflate overload ends in inflateInternal with that layout id. The shorter overloads fill in the
 * default binding component and, when no parent is given, null and false. bind wraps a view
 * already inflated from the same layout, while dirty-flag tracking lives in the subclass.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.main.R;

public abstract class ActivityBackForeSplashAdBinding extends ViewDataBinding {
  /**
   * Final and non-null, it is set once in the constructor from the view that the subclass maps to
   * R.id.flAdContainer.
   */
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flLogo;

  public ActivityBackForeSplashAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdContainer, FrameLayout flLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdContainer = flAdContainer;
    this.flLogo = flLogo;
  }

  @NonNull
  public static ActivityBackForeSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBackForeSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBackForeSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityBackForeSplashAdBinding>inflateInternal(inflater, R.layout.activity_back_fore_splash_ad, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBackForeSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBackForeSplashAdBinding>inflateInternal(inflater, R.layout.activity_back_fore_splash_ad, null, false, component);
  }

  public static ActivityBackForeSplashAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBackForeSplashAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_back_fore_splash_ad, the
    // layout id passed to the lookup.
    return (ActivityBackForeSplashAdBinding)bind(component, view, R.layout.activity_back_fore_splash_ad);
  }
}
