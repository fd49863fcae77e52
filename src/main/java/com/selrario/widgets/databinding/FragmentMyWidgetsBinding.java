/*
 * Holds the recycler view and text view of fragment_my_widgets, with getRvMyWidgets and
 * getTvAddWidget as second names for them. Each static inflate and bind method resolves through
 * ViewDataBinding with that layout id. When no component is given, it uses
 * DataBindingUtil.getDefaultComponent().
 */
package com.selrario.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrario.widgets.R;

public abstract class FragmentMyWidgetsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * Returns the same object as recyclerView.
   */
  public RecyclerView getRvMyWidgets() { return recyclerView; }

  /**
   * Returns the same object as textView.
   */
  public TextView getTvAddWidget() { return textView; }

  /**
   * The subclass sets both final view fields once.
   */
  public FragmentMyWidgetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @NonNull
  public static FragmentMyWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then uses the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so only fragment_my_widgets can be produced; with attachToRoot true,
    // the tree joins root.
    return ViewDataBinding.<FragmentMyWidgetsBinding>inflateInternal(inflater, R.layout.fragment_my_widgets, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMyWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyWidgetsBinding>inflateInternal(inflater, R.layout.fragment_my_widgets, null, false, component);
  }

  public static FragmentMyWidgetsBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyWidgetsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for fragment_my_widgets on view to this type.
    return (FragmentMyWidgetsBinding)bind(component, view, R.layout.fragment_my_widgets);
  }
}
