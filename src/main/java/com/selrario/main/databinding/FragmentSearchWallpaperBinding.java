/*
 * Gives typed access to the fragment_search_wallpaper layout's RecyclerView and
 * SmartRefreshLayout, with the same two-view shape as the author search binding but a different
 * layout id. Instances come from the static inflate overloads or from bind on an already inflated
 * root. The overloads without a component argument forward DataBindingUtil's default component to
 * the deprecated ones, which call the library.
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

abstract public class FragmentSearchWallpaperBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Fields are set once; the subclass passes 0 for _localFieldCount because it observes no fields.
   */
  public FragmentSearchWallpaperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycler, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.smartRefresh = smartRefresh;
  }

  @NonNull
  public static FragmentSearchWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Parent is null and nothing is attached, so the caller must add the root to a container.
    return ViewDataBinding.<FragmentSearchWallpaperBinding>inflateInternal(inflater, com.selrario.main.R.layout.fragment_search_wallpaper, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSearchWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true the root joins parent at once; otherwise parent only supplies
    // layout params.
    return ViewDataBinding.<FragmentSearchWallpaperBinding>inflateInternal(inflater, com.selrario.main.R.layout.fragment_search_wallpaper, parent, attachToParent, bindingComponent);
  }

  public static FragmentSearchWallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchWallpaperBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of fragment_search_wallpaper; the cast narrows the library's
    // result to this type.
    return (FragmentSearchWallpaperBinding)bind(bindingComponent, view, com.selrario.main.R.layout.fragment_search_wallpaper);
  }
}
