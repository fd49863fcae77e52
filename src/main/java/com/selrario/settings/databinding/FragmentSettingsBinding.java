/*
 * Declares the typed view holder for fragment_settings, with fields for the push toggle, each
 * settings row, the logout text and the included top navigation binding. It declares no bindable
 * variables, so it serves only to look up views. Every inflate and bind overload resolves to
 * R.layout.fragment_settings through the data binding library, which returns the concrete subclass
 * for that layout.
 */
package com.selrario.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.settings.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

/**
 * Abstract so callers hold only the view fields; the instance comes from the data binding library
 * after inflation.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * This binding does not set or read the checked state, so the caller handles it.
   */
  @NonNull
  public final CheckBox cbPushState;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlDeviceManage;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlPush;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlUserInfoSet;

  @NonNull
  public final RelativeLayout rlWallpaperSettings;

  /**
   * Holds the included navigation bar's binding rather than a View; the bar's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutNavTopBlackBinding layoutNavTop;

  @NonNull
  public final TextView tvLogout;

  /**
   * The views are stored in the order given, and seven arguments share the RelativeLayout type, so
   * the order alone decides which row each field refers to.
   */
  public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbPushState, RelativeLayout rlAbout, RelativeLayout rlDeviceManage,
      RelativeLayout rlFeedback, RelativeLayout rlPush, RelativeLayout rlAccount,
      RelativeLayout rlUserInfoSet, RelativeLayout rlWallpaperSettings,
      LayoutNavTopBlackBinding layoutNavTop, TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPushState = cbPushState;
    this.rlAbout = rlAbout;
    this.rlDeviceManage = rlDeviceManage;
    this.rlFeedback = rlFeedback;
    this.rlPush = rlPush;
    this.rlAccount = rlAccount;
    this.rlUserInfoSet = rlUserInfoSet;
    this.rlWallpaperSettings = rlWallpaperSettings;
    this.layoutNavTop = layoutNavTop;
    this.tvLogout = tvLogout;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, so binding adapters registered there
    // apply to this layout.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters until it is placed in a
    // container.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_settings layout.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
