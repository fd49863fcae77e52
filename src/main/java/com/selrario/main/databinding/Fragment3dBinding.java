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
 * Binding for R.layout.fragment_3d. Its only view field is the nested binding of the
 * included layout_fragment_share.
 */
public abstract class Fragment3dBinding extends ViewDataBinding {
  @NonNull
  public final LayoutFragmentShareBinding d3Layout;

  /**
   * Stored by setViewModel and returned by getViewModel. It may be null.
   */
  @Bindable
  public OneLevelChannelVM mViewModel;

  /**
   * d3Layout is the included layout's binding, not a plain view.
   */
  public Fragment3dBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutFragmentShareBinding d3Layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.d3Layout = d3Layout;
  }

  public abstract void setViewModel(@Nullable OneLevelChannelVM viewModel);

  @Nullable
  public OneLevelChannelVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Fragment3dBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Fragment3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Fragment3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_3d together with its include and builds both bindings.
    return ViewDataBinding.<Fragment3dBinding>inflateInternal(inflater, R.layout.fragment_3d, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Fragment3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Fragment3dBinding>inflateInternal(inflater, R.layout.fragment_3d, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_3d.
   */
  public static Fragment3dBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Fragment3dBinding bindView(@NonNull View view, @Nullable Object component) {
    return (Fragment3dBinding)bind(component, view, R.layout.fragment_3d);
  }
}
