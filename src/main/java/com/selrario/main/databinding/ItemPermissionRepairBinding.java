/*
 * Gives typed access to four views of the item_permission_repair layout: a root LinearLayout, an
 * action LinearLayout and two TextViews, all public and final. It declares no bindable variables,
 * so any text or click handling has to go through these fields. Inflation and binding go through
 * ViewDataBinding.inflateInternal and bind with the item_permission_repair id. The overloads that
 * take no component pass DataBindingUtil's default component.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPermissionRepairBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final LinearLayout llAction;

  /**
   * The subclass passes in the views it mapped from the layout, and each field is final, so it is
   * stored once and never replaced.
   */
  protected ItemPermissionRepairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView tvAction, TextView tvPermission, LinearLayout llAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvAction = tvAction;
    this.tvPermission = tvPermission;
    this.llAction = llAction;
  }

  @NonNull
  public static ItemPermissionRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPermissionRepairBinding>inflateInternal(inflater, com.selrario.main.R.layout.item_permission_repair, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPermissionRepairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a root with no parent that is not attached, for callers that add it to a container
    // themselves.
    return ViewDataBinding.<ItemPermissionRepairBinding>inflateInternal(inflater, com.selrario.main.R.layout.item_permission_repair, null, false, component);
  }

  public static ItemPermissionRepairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionRepairBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_permission_repair, because that
    // layout tag decides the binding class returned.
    return (ItemPermissionRepairBinding)bind(component, view, com.selrario.main.R.layout.item_permission_repair);
  }
}
