/*
 * Declares the typed view fields for the fragment_vip layout and the static entry points that
 * inflate or bind it. A concrete subclass such as FragmentVipBindingImpl finds the views and
 * passes them to the constructor, which stores them unchanged in final fields. The inflate and
 * bind overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads that take one, which call into ViewDataBinding with
 * R.layout.fragment_vip.
 */
package com.selrario.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.selrario.app.widget.ClickableTextView;
import com.selrario.vip.R;

public abstract class FragmentVipBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAliPay;

  @NonNull
  public final CheckBox cbWXPay;

  @NonNull
  public final CheckBox cbXuFei;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout llOpenVip;

  @NonNull
  public final RecyclerView recyclerPrice;

  @NonNull
  public final RelativeLayout rlAliPay;

  @NonNull
  public final RelativeLayout rlVipInfo;

  @NonNull
  public final RelativeLayout rlWXPay;

  @NonNull
  public final ShapeableImageView sivHeader;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvOpenVipTip;

  /**
   * Typed as ClickableTextView from com.selrario.app.widget, not as a plain TextView.
   */
  @NonNull
  public final ClickableTextView tvPayTips;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVipRight;

  @NonNull
  public final TextView tvVipTip;

  /**
   * Seventeen views are passed in alphabetical order of field name; FragmentVipBindingImpl
   * reorders its mapped slots to match, so adding or renaming a field changes this order for every
   * caller.
   */
  public FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAliPay, CheckBox cbWXPay, CheckBox cbXuFei, ImageView ivHelp,
      LinearLayout llOpenVip, RecyclerView recyclerPrice, RelativeLayout rlAliPay,
      RelativeLayout rlVipInfo, RelativeLayout rlWXPay, ShapeableImageView sivHeader,
      TextView tvNickname, TextView tvOpenVip, TextView tvOpenVipTip,
      ClickableTextView tvPayTips, TextView tvPrice, TextView tvVipRight, TextView tvVipTip) {
    // The component and local-field count go to ViewDataBinding; FragmentVipBindingImpl passes 0
    // local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAliPay = cbAliPay;
    this.cbWXPay = cbWXPay;
    this.cbXuFei = cbXuFei;
    this.ivHelp = ivHelp;
    this.llOpenVip = llOpenVip;
    this.recyclerPrice = recyclerPrice;
    this.rlAliPay = rlAliPay;
    this.rlVipInfo = rlVipInfo;
    this.rlWXPay = rlWXPay;
    this.sivHeader = sivHeader;
    this.tvNickname = tvNickname;
    this.tvOpenVip = tvOpenVip;
    this.tvOpenVipTip = tvOpenVipTip;
    this.tvPayTips = tvPayTips;
    this.tvPrice = tvPrice;
    this.tvVipRight = tvVipRight;
    this.tvVipTip = tvVipTip;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Has the same effect as inflate(inflater, null, false) with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; the binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, root, attachToRoot, bindingComponent);
  }

  public static FragmentVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binding goes through the data binding mapper; in this package DataBinderMapperImpl builds a
    // FragmentVipBindingImpl only when the view's tag is "layout/fragment_vip_0" and throws
    // otherwise, so the cast holds for views inflated from this layout.
    return (FragmentVipBinding)bind(bindingComponent, view, R.layout.fragment_vip);
  }
}
