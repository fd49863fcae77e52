package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLockScreenPermissioniRepairBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerNeedOpen;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerOpened;

  @NonNull
  public final android.widget.RelativeLayout rlBack;

  @NonNull
  public final android.widget.TextView tvNeedOpenNum;

  @NonNull
  public final android.widget.TextView tvOpenedNum;

  @NonNull
  public final android.widget.TextView tvRepairNum;

  protected ActivityLockScreenPermissioniRepairBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerNeedOpen, androidx.recyclerview.widget.RecyclerView recyclerOpened, android.widget.RelativeLayout rlBack, android.widget.TextView tvNeedOpenNum, android.widget.TextView tvOpenedNum, android.widget.TextView tvRepairNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerNeedOpen = recyclerNeedOpen;
    this.recyclerOpened = recyclerOpened;
    this.rlBack = rlBack;
    this.tvNeedOpenNum = tvNeedOpenNum;
    this.tvOpenedNum = tvOpenedNum;
    this.tvRepairNum = tvRepairNum;
  }

  @NonNull
  public static ActivityLockScreenPermissioniRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockScreenPermissioniRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLockScreenPermissioniRepairBinding>inflateInternal(inflater, com.selrario.main.R.layout.activity_lock_screen_permissioni_repair, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLockScreenPermissioniRepairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockScreenPermissioniRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLockScreenPermissioniRepairBinding>inflateInternal(inflater, com.selrario.main.R.layout.activity_lock_screen_permissioni_repair, null, false, component);
  }

  public static ActivityLockScreenPermissioniRepairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockScreenPermissioniRepairBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLockScreenPermissioniRepairBinding)bind(component, view, com.selrario.main.R.layout.activity_lock_screen_permissioni_repair);
  }
}
