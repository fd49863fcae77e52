/*
 * Declares the typed view holder for the fragment_set_user_info layout. Its public final fields
 * give direct access to the header, nickname, sign and apply rows, the avatar image and the nested
 * top navigation binding. Every static inflate and bind entry point ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_set_user_info, and the data
 * binding library returns the concrete subclass for that layout. The constructor only stores the
 * views it is handed, so whoever calls it decides which view fills each field.
 */
package com.selrario.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.selrario.settings.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

/**
 * Abstract so callers depend only on the view fields; the concrete instance is produced by the
 * data binding library after inflation.
 */
public abstract class FragmentSetUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final RelativeLayout rlUpApply;

  @NonNull
  public final RelativeLayout rlUserSign;

  @NonNull
  public final ShapeableImageView sivHeader;

  /**
   * Holds the binding of the included top navigation bar rather than a plain View, so the bar's
   * own views are reached through this object.
   */
  @NonNull
  public final LayoutNavTopBlackBinding layoutNavTop;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserSign;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks.
   * The other arguments are stored in the order given, and five of them share the RelativeLayout
   * type, so a wrong order would silently swap rows.
   */
  public FragmentSetUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlHeader, RelativeLayout rlNickname, RelativeLayout rlUserInfo,
      RelativeLayout rlUpApply, RelativeLayout rlUserSign, ShapeableImageView sivHeader,
      LayoutNavTopBlackBinding layoutNavTop, TextView tvNickname, TextView tvUserSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlHeader = rlHeader;
    this.rlNickname = rlNickname;
    this.rlUserInfo = rlUserInfo;
    this.rlUpApply = rlUpApply;
    this.rlUserSign = rlUserSign;
    this.sivHeader = sivHeader;
    this.layoutNavTop = layoutNavTop;
    this.tvNickname = tvNickname;
    this.tvUserSign = tvUserSign;
  }

  @NonNull
  public static FragmentSetUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, so binding adapters registered there
    // apply to this layout.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetUserInfoBinding>inflateInternal(inflater, R.layout.fragment_set_user_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSetUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters until it is placed in a
    // container.
    return ViewDataBinding.<FragmentSetUserInfoBinding>inflateInternal(inflater, R.layout.fragment_set_user_info, null, false, component);
  }

  public static FragmentSetUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_set_user_info layout.
    return (FragmentSetUserInfoBinding)bind(component, view, R.layout.fragment_set_user_info);
  }
}
