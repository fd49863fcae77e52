/*
 * Gives typed access to activity_my_widget: an included top bar binding, an indicator and a
 * non-scrolling pager. The inflate and bind overloads all lead to ViewDataBinding with that layout
 * id. They use DataBindingUtil.getDefaultComponent() unless a component is passed.
 */
package com.selrario.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.app.widget.NoScrollViewPager;
import com.selrario.widgets.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMyWidgetBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavTopBlackBinding navTopBlack;

  /**
   * Returns the same object as the navTopBlack field.
   */
  public LayoutNavTopBlackBinding getTopBar() { return navTopBlack; }

  @NonNull
  public final MagicIndicator typeIndicator;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The subclass invokes this after mapping the views; _localFieldCount tells the base class how
   * many observable fields to track.
   */
  public ActivityMyWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavTopBlackBinding navTopBlack, MagicIndicator typeIndicator,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navTopBlack = navTopBlack;
    this.typeIndicator = typeIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then uses the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id ties every overload to activity_my_widget; root may be null when
    // attachToRoot is false.
    return ViewDataBinding.<ActivityMyWidgetBinding>inflateInternal(inflater, R.layout.activity_my_widget, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWidgetBinding>inflateInternal(inflater, R.layout.activity_my_widget, null, false, component);
  }

  public static ActivityMyWidgetBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for activity_my_widget on view, cast to this type.
    return (ActivityMyWidgetBinding)bind(component, view, R.layout.activity_my_widget);
  }
}
