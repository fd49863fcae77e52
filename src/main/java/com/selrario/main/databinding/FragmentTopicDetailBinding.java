/*
 * Gives typed access to eight views of the fragment_topic_detail layout: an AppBarLayout, a
 * CollapsingToolbarLayout, a Toolbar, two ImageViews, a RecyclerView, a SmartRefreshLayout and a
 * plain View. Instances come from the static inflate overloads or from bind on an already inflated
 * root. The overloads without a component argument forward DataBindingUtil's default component to
 * the deprecated ones, which call the library with this layout's id. A subclass supplies the views
 * by position through the constructor.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrario.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

abstract public class FragmentTopicDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvWallpaperList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Typed as plain View, so any view class fits this slot.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Parameter names differ from field names: topImage becomes ivBgTop, secondImage ivBack,
   * recycler rvWallpaperList and placeholderView statusView. topImage and secondImage are both
   * ImageViews, so swapping them at the call site compiles and quietly exchanges ivBgTop and
   * ivBack.
   */
  public FragmentTopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView topImage, ImageView secondImage, RecyclerView recycler,
      SmartRefreshLayout smartRefresh, View placeholderView, Toolbar toolbar,
      CollapsingToolbarLayout collapsingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ivBgTop = topImage;
    this.ivBack = secondImage;
    this.rvWallpaperList = recycler;
    this.smartRefresh = smartRefresh;
    this.statusView = placeholderView;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  @NonNull
  public static FragmentTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Parent is null and nothing is attached, so the caller adds the returned root to a container.
    return ViewDataBinding.<FragmentTopicDetailBinding>inflateInternal(inflater, R.layout.fragment_topic_detail, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true the root joins parent at once; with false, parent only supplies
    // layout params.
    return ViewDataBinding.<FragmentTopicDetailBinding>inflateInternal(inflater, R.layout.fragment_topic_detail, parent, attachToParent, bindingComponent);
  }

  public static FragmentTopicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopicDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of fragment_topic_detail; the cast narrows the library's result to
    // this type.
    return (FragmentTopicDetailBinding)bind(bindingComponent, view, R.layout.fragment_topic_detail);
  }
}
