/*
 * Exposes the views of fragment_follow_author: a FrameLayout holder and the included top bar
 * binding. The static inflate and bind methods resolve to FragmentFollowAuthorBindingImpl. The
 * layout declares no binding variables, so there are no setters.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFollowAuthorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flHolder;

  /**
   * This is a nested binding, not a view. The implementation forwards the lifecycle owner,
   * invalidation and binding passes to it.
   */
  @NonNull
  public final com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding topBar;

  protected FragmentFollowAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flHolder, com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHolder = flHolder;
    this.topBar = topBar;
  }

  @NonNull
  public static FragmentFollowAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowAuthorBinding>inflateInternal(inflater, com.selrario.main.R.layout.fragment_follow_author, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFollowAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowAuthorBinding>inflateInternal(inflater, com.selrario.main.R.layout.fragment_follow_author, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_follow_author, using the default
   * component.
   */
  public static FragmentFollowAuthorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowAuthorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFollowAuthorBinding)bind(component, view, com.selrario.main.R.layout.fragment_follow_author);
  }
}
