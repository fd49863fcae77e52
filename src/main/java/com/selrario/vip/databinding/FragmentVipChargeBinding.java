/*
 * Declares the typed view fields for the fragment_vip_charge layout, plus the static entry points
 * that inflate or bind it. The fields are an indicator, an image, a relative layout, a plain
 * spacer View and a ViewPager. The constructor stores the views a subclass finds; overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones.
 */
package com.selrario.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selrario.vip.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentVipChargeBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View spacerView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive in this fixed order; since spacerView is a plain View, any view passed in that
   * position compiles.
   */
  public FragmentVipChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, ImageView imageView, RelativeLayout relativeLayout,
      View spacerView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.spacerView = spacerView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentVipChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentVipChargeBinding>inflateInternal(inflater, R.layout.fragment_vip_charge, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentVipChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Uses R.layout.fragment_vip_charge; the returned binding's class is chosen by the data
    // binding mapper, which in this package yields FragmentVipChargeBindingImpl for a root tagged
    // "layout/fragment_vip_charge_0".
    return ViewDataBinding.<FragmentVipChargeBinding>inflateInternal(inflater, R.layout.fragment_vip_charge, root, attachToRoot, bindingComponent);
  }

  public static FragmentVipChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipChargeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Throws from the mapper if the view has no tag or the wrong tag for this layout.
    return (FragmentVipChargeBinding)bind(bindingComponent, view, R.layout.fragment_vip_charge);
  }
}
