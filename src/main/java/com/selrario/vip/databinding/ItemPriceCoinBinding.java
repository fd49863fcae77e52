/*
 * Declares the six views and the CoinPrice item for the item_price_coin row layout. Its static
 * inflate and bind factories route through the data binding runtime for R.layout.item_price_coin.
 * The subclass decides how setItem updates the views; getItem returns the last stored item, or
 * null before any set.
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

public abstract class ItemPriceCoinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView ivStroke;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  @Bindable
  protected CoinPrice mItem;

  /**
   * The view arguments come from the subclass's mapped slots, and each is kept in a final field
   * that never changes after construction.
   */
  protected ItemPriceCoinBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coinIcon, ImageView ivStroke, LinearLayout priceLayout, TextView tvCoin, TextView tvDiscount, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinIcon = coinIcon;
    this.ivStroke = ivStroke;
    this.priceLayout = priceLayout;
    this.tvCoin = tvCoin;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
  }

  public abstract void setItem(@Nullable CoinPrice item);

  @Nullable
  public CoinPrice getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPriceCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPriceCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPriceCoinBinding>inflateInternal(inflater, R.layout.item_price_coin, root, attachToRoot, component);
  }

  public static ItemPriceCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPriceCoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the runtime builds the binding registered for item_price_coin, a
    // subclass of this one.
    return (ItemPriceCoinBinding)bind(component, view, R.layout.item_price_coin);
  }
}
