/*
 * Declares the typed view fields for the fragment_coin_charge layout and the static entry points
 * that inflate or bind it. The constructor only stores views handed in by a concrete subclass,
 * such as FragmentCoinChargeBindingImpl, which does the finding. The inflate and bind overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take one.
 */
package com.selrario.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.selrario.vip.R;

public abstract class FragmentCoinChargeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAliPay;

  @NonNull
  public final CheckBox cbWXPay;

  @NonNull
  public final LinearLayout llChargeCoin;

  @NonNull
  public final RecyclerView recyclerPrice;

  @NonNull
  public final RelativeLayout rlAliPay;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final RelativeLayout rlWXPay;

  @NonNull
  public final ShapeableImageView sivHeader;

  @NonNull
  public final TextView tvChargeTip;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvGetFreeCoin;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice;

  /**
   * Views arrive in alphabetical order of field name, not layout order, so a subclass must pass
   * them in exactly this sequence; swapping two views of the same type would compile but wire the
   * wrong view.
   */
  public FragmentCoinChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAliPay, CheckBox cbWXPay, LinearLayout llChargeCoin, RecyclerView recyclerPrice,
      RelativeLayout rlAliPay, RelativeLayout rlUserInfo, RelativeLayout rlWXPay,
      ShapeableImageView sivHeader, TextView tvChargeTip, TextView tvCoin, TextView tvGetFreeCoin,
      TextView tvNickname, TextView tvPrice) {
    // _localFieldCount is the number of observed fields the subclass tracks;
    // FragmentCoinChargeBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAliPay = cbAliPay;
    this.cbWXPay = cbWXPay;
    this.llChargeCoin = llChargeCoin;
    this.recyclerPrice = recyclerPrice;
    this.rlAliPay = rlAliPay;
    this.rlUserInfo = rlUserInfo;
    this.rlWXPay = rlWXPay;
    this.sivHeader = sivHeader;
    this.tvChargeTip = tvChargeTip;
    this.tvCoin = tvCoin;
    this.tvGetFreeCoin = tvGetFreeCoin;
    this.tvNickname = tvNickname;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static FragmentCoinChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoinChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root is not attached to any view
    // group.
    return ViewDataBinding.<FragmentCoinChargeBinding>inflateInternal(inflater, R.layout.fragment_coin_charge, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentCoinChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoinChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCoinChargeBinding>inflateInternal(inflater, R.layout.fragment_coin_charge, root, attachToRoot, bindingComponent);
  }

  public static FragmentCoinChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoinChargeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast rests on the mapper returning a FragmentCoinChargeBinding for this layout id; in
    // this package DataBinderMapperImpl throws instead when the view's tag is missing or is not
    // "layout/fragment_coin_charge_0".
    return (FragmentCoinChargeBinding)bind(bindingComponent, view, R.layout.fragment_coin_charge);
  }
}
