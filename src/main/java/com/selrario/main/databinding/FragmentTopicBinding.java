/*
 * Exposes fragment_topic as a RecyclerView, a SmartRefreshLayout and a nested top-bar binding.
 * Instances come from inflating the layout or from binding an existing root. The inflate and bind
 * overloads without a component argument forward DataBindingUtil's default component to the
 * deprecated overloads, which call the library with the fragment_topic layout id. Because one
 * field is itself a binding, the subclass has to invalidate, query and execute that child together
 * with itself.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

/**
 * Typed handle to fragment_topic. topBar is not a view but the binding of the included
 * layout_nav_top_black, whose class comes from com.zz.android.wallpaper.
 */
abstract public class FragmentTopicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Reach the included views through topBar's own fields; topBar.getRoot() returns the included
   * view itself.
   */
  @NonNull
  public final LayoutNavTopBlackBinding topBar;

  /**
   * _localFieldCount covers topBar, which the implementation observes as local field 0, so it
   * passes 1.
   */
  public FragmentTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, SmartRefreshLayout smartRefresh, LayoutNavTopBlackBinding navTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.smartRefresh = smartRefresh;
    this.topBar = navTopBar;
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Parent is null and nothing is attached, so the caller adds the returned root to a container.
    return ViewDataBinding.<FragmentTopicBinding>inflateInternal(inflater, com.selrario.main.R.layout.fragment_topic, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true the root joins parent at once; with false, parent only supplies
    // layout params.
    return ViewDataBinding.<FragmentTopicBinding>inflateInternal(inflater, com.selrario.main.R.layout.fragment_topic, parent, attachToParent, bindingComponent);
  }

  public static FragmentTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of fragment_topic; the cast narrows the library's result to this
    // type.
    return (FragmentTopicBinding)bind(bindingComponent, view, com.selrario.main.R.layout.fragment_topic);
  }
}
