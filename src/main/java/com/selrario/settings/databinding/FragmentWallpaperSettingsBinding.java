/*
 * Holds typed references to the wallpaper settings screen: three CheckBoxes, four RelativeLayouts,
 * a SeekBar, a tip TextView, and topBar, the nested binding of the included black navigation bar.
 * There are no bindable variables, so all state is read and written through these fields.
 * Inflation uses ViewDataBinding.inflateInternal with fragment_wallpaper_settings, and bind
 * resolves an existing view through the same layout id.
 */
package com.selrario.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.settings.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

/**
 * Abstract binding for fragment_wallpaper_settings. FragmentWallpaperSettingsBindingImpl fills each
 * field from the mapped bindings array.
 */
public abstract class FragmentWallpaperSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbBattery;

  @NonNull
  public final CheckBox cbChargingAnimState;

  @NonNull
  public final CheckBox cbLockScreen;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlRestoreSystemPaper;

  @NonNull
  public final RelativeLayout rlSeekBarContainer;

  @NonNull
  public final SeekBar sbEffectStrength;

  /**
   * This is a binding, not a View: the bar's own views are reached through it, and the subclass
   * keeps its invalidation, rebinds and lifecycle owner in step with this binding.
   */
  @NonNull
  public final LayoutNavTopBlackBinding topBar;

  @NonNull
  public final TextView tvSuperLockTip;

  /**
   * Every field is final and assigned only here, from the values the subclass mapped.
   */
  public FragmentWallpaperSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbBattery, CheckBox cbChargingAnimState, CheckBox cbLockScreen,
      RelativeLayout rlContainer, RelativeLayout rlHelp, RelativeLayout rlRestoreSystemPaper,
      RelativeLayout rlSeekBarContainer, SeekBar sbEffectStrength, LayoutNavTopBlackBinding topBar,
      TextView tvSuperLockTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBattery = cbBattery;
    this.cbChargingAnimState = cbChargingAnimState;
    this.cbLockScreen = cbLockScreen;
    this.rlContainer = rlContainer;
    this.rlHelp = rlHelp;
    this.rlRestoreSystemPaper = rlRestoreSystemPaper;
    this.rlSeekBarContainer = rlSeekBarContainer;
    this.sbEffectStrength = sbEffectStrength;
    this.topBar = topBar;
    this.tvSuperLockTip = tvSuperLockTip;
  }

  @NonNull
  public static FragmentWallpaperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWallpaperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only inflate overloads that take a parent exist here, so callers with no parent pass null
    // and false explicitly.
    return ViewDataBinding.<FragmentWallpaperSettingsBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_settings, root, attachToRoot, component);
  }

  public static FragmentWallpaperSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWallpaperSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_wallpaper_settings, because its layout tag selects the
    // class this cast expects.
    return (FragmentWallpaperSettingsBinding)bind(component, view, R.layout.fragment_wallpaper_settings);
  }
}
