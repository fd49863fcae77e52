/*
 * Declares the view holder for the fragment_quiescent layout, whose content comes from an included
 * layout_fragment_share. That nested binding is exposed as quiescentLayout, next to a bindable
 * OneLevelChannelVM slot. All the static factories end in inflateInternal or bind with
 * R.layout.fragment_quiescent, and the shorter overloads supply the default component.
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

import com.selrario.main.R;
import com.selrario.main.ui.main.OneLevelChannelVM;

/**
 * The class exposes no direct view fields. Views inside the include are reached through
 * quiescentLayout.
 */
public abstract class FragmentQuiescentBinding extends ViewDataBinding {
  @NonNull
  public final LayoutFragmentShareBinding quiescentLayout;

  @Bindable
  public OneLevelChannelVM mViewModel;

  /**
   * quiescentLayout is the included layout's binding, not a plain view.
   */
  public FragmentQuiescentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutFragmentShareBinding quiescentLayout) {
    // The super call records the root and sizes the observer slots before the nested binding is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.quiescentLayout = quiescentLayout;
  }

  /**
   * Implementations may store the model without passing it to the included layout.
   */
  public abstract void setViewModel(@Nullable OneLevelChannelVM viewModel);

  @Nullable
  public OneLevelChannelVM getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates detached, through the component overload, with a null parent.
   */
  @NonNull
  public static FragmentQuiescentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuiescentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuiescentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_quiescent, which also builds the included binding.
    return ViewDataBinding.<FragmentQuiescentBinding>inflateInternal(inflater, R.layout.fragment_quiescent, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentQuiescentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuiescentBinding>inflateInternal(inflater, R.layout.fragment_quiescent, null, false, component);
  }

  /**
   * Binds an existing view using the default component.
   */
  public static FragmentQuiescentBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuiescentBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding that bind returns for this layout id.
    return (FragmentQuiescentBinding)bind(component, view, R.layout.fragment_quiescent);
  }
}
