/*
 * Declares the five views and the CoinPrice item for the item_price_vip row layout. The static
 * inflate and bind factories resolve R.layout.item_price_vip through the data binding runtime, and
 * the concrete subclass supplies setItem. Fields are final and assigned once in the constructor,
 * so a binding keeps the same view handles for its whole life.
 */
package com.selrario.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.vip.R;

import app.billing.CoinPrice;

public abstract class ItemPriceVipBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceMonth;

  @NonNull
  public final TextView tvPriceTitle;

  @Bindable
  protected CoinPrice mItem;

  /**
   * Parameters arrive in alphabetical field order, which differs from the slot order the subclass
   * maps them from.
   */
  protected ItemPriceVipBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout priceLayout, TextView tvDiscount, TextView tvPrice, TextView tvPriceMonth, TextView tvPriceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceLayout = priceLayout;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
    this.tvPriceMonth = tvPriceMonth;
    this.tvPriceTitle = tvPriceTitle;
  }

  public abstract void setItem(@Nullable CoinPrice item);

  @Nullable
  public CoinPrice getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPriceVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPriceVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPriceVipBinding>inflateInternal(inflater, R.layout.item_price_vip, root, attachToRoot, component);
  }

  public static ItemPriceVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPriceVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding registered for item_price_vip, cast to this base type.
    return (ItemPriceVipBinding)bind(component, view, R.layout.item_price_vip);
  }
}
