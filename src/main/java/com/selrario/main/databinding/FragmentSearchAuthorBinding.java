/*
 * Gives typed access to the fragment_search_author layout's two views, a RecyclerView and a
 * SmartRefreshLayout, as final fields. An instance comes either from a static inflate overload,
 * which builds the view tree, or from bind, which wraps a root that is already inflated. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which are the only ones that call the library with this layout's id.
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

import com.selrario.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

abstract public class FragmentSearchAuthorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Both fields are set once and never change; _localFieldCount is how many observable fields the
   * subclass watches, and the subclass passes 0 because it watches none.
   */
  public FragmentSearchAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.smartRefresh = smartRefresh;
  }

  @NonNull
  public static FragmentSearchAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Parent is null and nothing is attached, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentSearchAuthorBinding>inflateInternal(inflater, R.layout.fragment_search_author, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSearchAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true the root is added to parent at once; with false, parent only
    // supplies layout params.
    return ViewDataBinding.<FragmentSearchAuthorBinding>inflateInternal(inflater, R.layout.fragment_search_author, parent, attachToParent, bindingComponent);
  }

  public static FragmentSearchAuthorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchAuthorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of fragment_search_author; the cast narrows the library's result
    // to this type.
    return (FragmentSearchAuthorBinding)bind(bindingComponent, view, R.layout.fragment_search_author);
  }
}
