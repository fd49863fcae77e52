/*
 * Typed access to the views of the activity_g_l_effect layout, with no data variables. The static
 * inflate and bind methods build the binding through ViewDataBinding using this layout's resource
 * id. ActivityGLEffectBindingImpl finds the eleven views in the inflated tree and passes them to
 * the constructor, which stores each one in a final field.
 */
package com.selrario.opengl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrario.app.widget.ShadowTextView;
import com.selrario.opengl.R;

/**
 * It declares no variables or setters, so callers use it only to reach the views; any view content
 * has to be set directly on those fields.
 */
public abstract class ActivityGLEffectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSurfaceContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final RelativeLayout rlEffect;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvEffect;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final ShadowTextView stvCancel;

  @NonNull
  public final ShadowTextView stvChangeBg;

  @NonNull
  public final TextView tvSetAsWallpaper;

  /**
   * Each view is assigned exactly once here. The order of the parameters must match the order the
   * subclass passes its mapped slots in, or views end up in the wrong fields.
   */
  public ActivityGLEffectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSurfaceContainer, ImageView ivBack, ImageView ivPreview, RelativeLayout rlEffect,
      RelativeLayout rlTop, RelativeLayout rlTopBar, RecyclerView rvEffect, View statusView,
      ShadowTextView stvCancel, ShadowTextView stvChangeBg, TextView tvSetAsWallpaper) {
    // The subclass passes 0 for the local field count, since this layout has no observable
    // expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.flSurfaceContainer = flSurfaceContainer;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.rlEffect = rlEffect;
    this.rlTop = rlTop;
    this.rlTopBar = rlTopBar;
    this.rvEffect = rvEffect;
    this.statusView = statusView;
    this.stvCancel = stvCancel;
    this.stvChangeBg = stvChangeBg;
    this.tvSetAsWallpaper = tvSetAsWallpaper;
  }

  @NonNull
  public static ActivityGLEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers don't have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGLEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_g_l_effect under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityGLEffectBinding>inflateInternal(inflater, R.layout.activity_g_l_effect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGLEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGLEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce a detached view tree, which suits building a binding before
    // setting it as content.
    return ViewDataBinding.<ActivityGLEffectBinding>inflateInternal(inflater, R.layout.activity_g_l_effect, null, false, component);
  }

  public static ActivityGLEffectBinding bind(@NonNull View view) {
    // Also uses the default component, for a view that was inflated earlier.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGLEffectBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding static bind finds or creates the binding for this layout id on an
    // existing view, and the result is cast to this type.
    return (ActivityGLEffectBinding)bind(component, view, R.layout.activity_g_l_effect);
  }
}
