/*
 * Declares the view holder for the fragment_my_paper layout. It holds a RecyclerView, the
 * SmartRefreshLayout around it, and a bindable WallpaperViewModel slot. All the static inflate and
 * bindView overloads end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_my_paper. The shorter forms supply DataBindingUtil's default component, and
 * the parentless forms inflate with a null root and attachToRoot false.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selrario.main.R;
import com.selrario.main.vm.WallpaperViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Both view references are final and set once in the constructor.
 */
public abstract class FragmentMyPaperBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @Bindable
  public WallpaperViewModel mViewModel;

  /**
   * Views are taken by position, and the subclass passes slot 1 as recyclerView and the root as
   * smartRefreshLayout.
   */
  public FragmentMyPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * Implementations decide whether storing the model also triggers a rebind.
   */
  public abstract void setViewModel(@Nullable WallpaperViewModel viewModel);

  @Nullable
  public WallpaperViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent, through the component overload.
   */
  @NonNull
  public static FragmentMyPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding, passing component through to it.
    return ViewDataBinding.<FragmentMyPaperBinding>inflateInternal(inflater, R.layout.fragment_my_paper, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMyPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPaperBinding>inflateInternal(inflater, R.layout.fragment_my_paper, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated instead of inflating a new one.
   */
  public static FragmentMyPaperBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPaperBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding that bind produces for this view and layout id.
    return (FragmentMyPaperBinding)bind(component, view, R.layout.fragment_my_paper);
  }
}
