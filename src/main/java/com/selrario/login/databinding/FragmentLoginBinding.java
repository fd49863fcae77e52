/*
 * Holds typed references to the views of the fragment_login layout and offers static factories
 * that create a binding for it. Each factory passes the fragment_login layout id to
 * ViewDataBinding, which inflates or binds the views and returns a concrete subclass; this class
 * then casts the result to its own type. The overloads without a component fall back to
 * DataBindingUtil's default component.
 */
package com.selrario.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

public abstract class FragmentLoginBinding extends ViewDataBinding {

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final LayoutNavTopBlackBinding navTopBar;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llPlatform;

  @NonNull
  public final LinearLayout llQQ;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView tvAppLabel;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  /**
   * Arguments are positional, and their order differs from the field declarations; for example,
   * llInput comes before navTopBar here. Four arguments are LinearLayouts, so a subclass that
   * passes them in the wrong order still compiles, but the fields then point to the wrong views.
   */
  public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInputCode, EditText etInputPhone, ImageView ivAppLogo, LinearLayout llInput,
      LinearLayout llPlatform, LinearLayout llQQ, LinearLayout llWx,
      RelativeLayout relativeContainer, LayoutNavTopBlackBinding navTopBar, TextView tvAppLabel,
      TextView tvGetCode, TextView tvLogin) {
    // _localFieldCount sizes the set of fields the superclass can observe for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputCode = etInputCode;
    this.etInputPhone = etInputPhone;
    this.ivAppLogo = ivAppLogo;
    this.llInput = llInput;
    this.llPlatform = llPlatform;
    this.llQQ = llQQ;
    this.llWx = llWx;
    this.relativeContainer = relativeContainer;
    this.navTopBar = navTopBar;
    this.tvAppLabel = tvAppLabel;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
  }

  public static FragmentLoginBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view instead of inflating one. This module's mapper checks the view's tag,
    // so a view that was not inflated from fragment_login is rejected there before the cast.
    return (FragmentLoginBinding)ViewDataBinding.bind(component, view, com.selrario.login.R.layout.fragment_login);
  }

  @NonNull
  public static FragmentLoginBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewNoParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (FragmentLoginBinding)ViewDataBinding.inflateInternal(inflater, com.selrario.login.R.layout.fragment_login, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflateViewNoParent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false gives a detached view tree, so the caller must add
    // getRoot() to a hierarchy itself.
    return (FragmentLoginBinding)ViewDataBinding.inflateInternal(inflater, com.selrario.login.R.layout.fragment_login, null, false, component);
  }
}
