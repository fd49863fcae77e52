/*
 * Exposes the views of activity_city_list as final fields: a back image, a city list, a top
 * layout, a side bar and a status view. Each static inflate or bind method resolves through
 * ViewDataBinding with the activity_city_list layout id. When no component is given, it uses
 * DataBindingUtil.getDefaultComponent().
 */
package com.selrario.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.app.widget.SideBar;
import com.selrario.widgets.R;

public abstract class ActivityCityListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ListView lvCity;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final View statusView;

  /**
   * The subclass calls this with views cast from its mapped array; each field is assigned once.
   */
  public ActivityCityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ListView lvCity, RelativeLayout rlTop, SideBar sideBar, View statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.lvCity = lvCity;
    this.rlTop = rlTop;
    this.sideBar = sideBar;
    this.statusView = statusView;
  }

  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater semantics; the layout id is fixed.
    return ViewDataBinding.<ActivityCityListBinding>inflateInternal(inflater, R.layout.activity_city_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCityListBinding>inflateInternal(inflater, R.layout.activity_city_list, null, false, component);
  }

  public static ActivityCityListBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCityListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for this layout on view, cast to this type.
    return (ActivityCityListBinding)bind(component, view, R.layout.activity_city_list);
  }
}
