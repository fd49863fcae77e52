/*
 * Holds the cover image, progress bar and download-count text of one item_list_charging row,
 * together with the Charging bean bound to that row. It also offers static inflate and bind entry
 * points for the layout. setCharging is left abstract, so the layout's concrete binding decides
 * how the bean reaches the views.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListChargingBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivCover;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final com.selrario.app.widget.ShadowTextView stvDownloadNum;

  @Bindable
  protected com.selrario.main.bean.Charging mCharging;

  /**
   * Views are stored exactly as passed. _localFieldCount is the number of observable fields the
   * concrete binding tracks.
   */
  protected ItemListChargingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.imageview.ShapeableImageView ivCover, android.widget.ProgressBar progressBar, com.selrario.app.widget.ShadowTextView stvDownloadNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.progressBar = progressBar;
    this.stvDownloadNum = stvDownloadNum;
  }

  public abstract void setCharging(@Nullable com.selrario.main.bean.Charging charging);

  @Nullable
  public com.selrario.main.bean.Charging getCharging() {
    return mCharging;
  }

  @NonNull
  public static ItemListChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListChargingBinding>inflateInternal(inflater, com.selrario.main.R.layout.item_list_charging, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListChargingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the row's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemListChargingBinding>inflateInternal(inflater, com.selrario.main.R.layout.item_list_charging, null, false, component);
  }

  /**
   * Binds a view already inflated from item_list_charging, using the default component. The cast
   * in the two-argument overload relies on that layout.
   */
  public static ItemListChargingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListChargingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListChargingBinding)bind(component, view, com.selrario.main.R.layout.item_list_charging);
  }
}
