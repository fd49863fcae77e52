/*
 * Exposes the views of the activity_battery layout as final fields: a VideoView, a charging icon,
 * the battery value, label and unlock-tip texts, and their containers. The inflate overloads all
 * reach inflateInternal with R.layout.activity_battery. When arguments are omitted they fill in
 * the default component, or a null and unattached parent. bind wraps a view already inflated from
 * that layout, and subclasses pass the concrete views through the constructor.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.main.R;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityBatteryBinding extends ViewDataBinding {
  @NonNull
  public final TextView batteryValue;

  @NonNull
  public final ImageView chargingIcon;

  @NonNull
  public final LinearLayout llDisplay;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView unlockTip;

  @NonNull
  public final VideoView videoView;

  /**
   * The parameter order differs from the field order above, and two names differ from their
   * fields: displayLayout becomes llDisplay and label becomes tvLabel. A caller that swaps
   * arguments of the same type, such as the three TextViews, still compiles but assigns views to
   * the wrong fields.
   */
  public ActivityBatteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chargingIcon, LinearLayout displayLayout, RelativeLayout rootLayout,
      TextView batteryValue, TextView label, TextView unlockTip, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargingIcon = chargingIcon;
    this.llDisplay = displayLayout;
    this.rootLayout = rootLayout;
    this.batteryValue = batteryValue;
    this.tvLabel = label;
    this.unlockTip = unlockTip;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false it only borrows root's
    // layout params.
    return ViewDataBinding.<ActivityBatteryBinding>inflateInternal(inflater, R.layout.activity_battery, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBatteryBinding>inflateInternal(inflater, R.layout.activity_battery, null, false, component);
  }

  public static ActivityBatteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatteryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBatteryBinding)bind(component, view, R.layout.activity_battery);
  }
}
