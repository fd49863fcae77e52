/*
 * Declares the typed view holder for fragment_set_user_sign, exposing the sign input, character
 * counter, submit text, two containers and the included top navigation binding. It also carries a
 * bindable SettingsViewModel. Inflation and binding use the same static entry points as the other
 * bindings, keyed on R.layout.fragment_set_user_sign. The model is read through getViewModel and
 * replaced through the abstract setViewModel, which the subclass implements to raise a dirty flag
 * and schedule a rebind.
 */
package com.selrario.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.settings.R;
import com.selrario.settings.vm.SettingsViewModel;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

public abstract class FragmentSetUserSignBinding extends ViewDataBinding {
  @NonNull
  public final EditText etUserSign;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlSign;

  @NonNull
  public final LayoutNavTopBlackBinding layoutNavTop;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSubmit;

  @Bindable
  public SettingsViewModel mViewModel;

  /**
   * Stores each view unchanged, in the order given; mViewModel is not touched here and remains
   * null.
   */
  public FragmentSetUserSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etUserSign, RelativeLayout rlContent, RelativeLayout rlSign,
      LayoutNavTopBlackBinding layoutNavTop, TextView tvCount, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etUserSign = etUserSign;
    this.rlContent = rlContent;
    this.rlSign = rlSign;
    this.layoutNavTop = layoutNavTop;
    this.tvCount = tvCount;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentSetUserSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_set_user_sign and returns the binding type the library has registered for
    // that layout.
    return ViewDataBinding.<FragmentSetUserSignBinding>inflateInternal(inflater, R.layout.fragment_set_user_sign, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSetUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetUserSignBinding>inflateInternal(inflater, R.layout.fragment_set_user_sign, null, false, component);
  }

  public static FragmentSetUserSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetUserSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_set_user_sign layout.
    return (FragmentSetUserSignBinding)bind(component, view, R.layout.fragment_set_user_sign);
  }

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model and request a rebind, because the input text and the counter
   * are derived from the model's content.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);
}
