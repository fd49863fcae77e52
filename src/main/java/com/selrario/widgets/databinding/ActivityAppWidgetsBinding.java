/*
 * Holds typed references to the views of the activity_app_widgets layout: a tab row, an included
 * top bar binding, a text view, an indicator and a non-scrolling pager. Each static inflate or
 * bind method ends in ViewDataBinding with that layout id. The overloads that take no component
 * pass DataBindingUtil.getDefaultComponent(). The constructor sets each final field once.
 */
package com.selrario.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.app.widget.NoScrollViewPager;
import com.selrario.widgets.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityAppWidgetsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final LayoutNavTopBlackBinding navTopBlack;

  /**
   * A second name for navTopBlack; both return the same object.
   */
  public LayoutNavTopBlackBinding getTopBar() { return navTopBlack; }

  @NonNull
  public final TextView tvMyWidgets;

  @NonNull
  public final MagicIndicator typeIndicator;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The subclass passes in views taken from the inflated tree, and _localFieldCount is the number
   * of observable local fields the base class tracks.
   */
  public ActivityAppWidgetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlTab, LayoutNavTopBlackBinding navTopBlack, TextView tvMyWidgets,
      MagicIndicator typeIndicator, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTab = rlTab;
    this.navTopBlack = navTopBlack;
    this.tvMyWidgets = tvMyWidgets;
    this.typeIndicator = typeIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityAppWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, the same as inflate(inflater, null, false) with
    // the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload yields a binding for
    // activity_app_widgets. root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityAppWidgetsBinding>inflateInternal(inflater, R.layout.activity_app_widgets, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAppWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppWidgetsBinding>inflateInternal(inflater, R.layout.activity_app_widgets, null, false, component);
  }

  public static ActivityAppWidgetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppWidgetsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id on a view that is already inflated, then
    // casts it to this type.
    return (ActivityAppWidgetsBinding)bind(component, view, R.layout.activity_app_widgets);
  }
}
