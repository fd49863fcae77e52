/*
 * Typed access to the two views of the fragment_ad layout, the ad container and the progress
 * image, in a ViewDataBinding subclass. The inflate overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal with R.layout.fragment_ad and cast the result to this type. bind
 * does the same for a view that is already inflated. FragmentAdBindingImpl supplies the concrete
 * instance and finds the views.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.main.R;

/**
 * Views of fragment_ad: the ad container and the loading spinner.
 */
public abstract class FragmentAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView ivProgress;

  /**
   * Subclasses pass views they have already looked up. _localFieldCount is how many observable
   * local fields the base class tracks, and FragmentAdBindingImpl passes 0.
   */
  public FragmentAdBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAdContainer, ImageView ivProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdContainer = flAdContainer;
    this.ivProgress = ivProgress;
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep LayoutInflater's meaning: with attachToRoot false, root only
    // supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdBinding>inflateInternal(inflater, R.layout.fragment_ad, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the inflated tree stands alone until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentAdBinding>inflateInternal(inflater, R.layout.fragment_ad, null, false, component);
  }

  public static FragmentAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_ad, since the lookup is
    // keyed by that layout id.
    return (FragmentAdBinding)bind(component, view, R.layout.fragment_ad);
  }
}
