/*
 * Declares the four handles of the activity_web layout (a refresh container, the included top bar
 * binding, a progress view and the WebView). Its static factories inflate or bind
 * R.layout.activity_web. No bindable variable is declared, so the binding carries views only.
 */
package com.selrario.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selrario.web.R;
import com.selrario.web.widget.WebProgress;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

/**
 * Abstract binding for activity_web. ActivityWebBindingImpl fills each field from the mapped
 * bindings array.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * topBar is the child binding of the included top bar layout, not a view; its own views are
   * reached through it.
   */
  @NonNull
  public final LayoutNavTopBlackBinding topBar;

  @NonNull
  public final WebProgress webProgress;

  @NonNull
  public final WebView webView;

  /**
   * Each handle is stored once in a final field, so it stays the same for the binding's life.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout smartRefresh, LayoutNavTopBlackBinding topBar, WebProgress webProgress,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefresh = smartRefresh;
    this.topBar = topBar;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime finds the binding registered for activity_web, which this module's
    // DataBinderMapperImpl builds only when the root carries the layout/activity_web_0 tag.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
