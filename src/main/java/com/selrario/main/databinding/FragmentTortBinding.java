/*
 * Declares typed handles for the views of the tort fragment layout, plus static entry points that
 * inflate or bind that layout. The constructor only stores the views it receives, in parameter
 * order, so the subclass has to pass them in exactly that order. topBar holds the binding of the
 * included black top bar, not a view. The inflate overloads without a component supply
 * DataBindingUtil's default component and end in inflateInternal with R.layout.fragment_tort.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.selrario.main.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

public abstract class FragmentTortBinding extends ViewDataBinding {

  @NonNull
  public final EditText etEvidence;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivEvidence;

  @NonNull
  public final LinearLayout inputInfoLayout;

  @NonNull
  public final RelativeLayout rlContact;

  @NonNull
  public final RelativeLayout rlEvidence;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LayoutNavTopBlackBinding topBar;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvLoadingProgress;

  @NonNull
  public final TextView tvSubmit;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 1, the one observed
   * slot it uses for the top bar. Parameter names differ from the fields they fill: evidenceLayout
   * fills rlEvidence, contactLayout fills rlContact, and navTopBinding fills topBar.
   */
  public FragmentTortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText evidenceInput, ShapeableImageView coverImage, ImageView evidenceImage,
      LinearLayout inputInfoLayout, RelativeLayout contactLayout, RelativeLayout evidenceLayout,
      RelativeLayout contentLayout, LayoutNavTopBlackBinding navTopBinding, TextView contactText,
      TextView loadingProgressText, TextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEvidence = evidenceInput;
    this.ivCover = coverImage;
    this.ivEvidence = evidenceImage;
    this.inputInfoLayout = inputInfoLayout;
    this.rlContact = contactLayout;
    this.rlEvidence = evidenceLayout;
    this.contentLayout = contentLayout;
    this.topBar = navTopBinding;
    this.tvContact = contactText;
    this.tvLoadingProgress = loadingProgressText;
    this.tvSubmit = submitText;
  }

  @NonNull
  public static FragmentTortBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component, which inflates with no
    // parent and attachToRoot set to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot true, the inflated layout is added to root; with false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentTortBinding>inflateInternal(inflater, R.layout.fragment_tort, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentTortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentTortBinding>inflateInternal(inflater, R.layout.fragment_tort, null, false, bindingComponent);
  }

  /**
   * Expects a view already inflated from fragment_tort, because the lookup and the cast are both
   * keyed to R.layout.fragment_tort.
   */
  public static FragmentTortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTortBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentTortBinding)bind(bindingComponent, view, R.layout.fragment_tort);
  }
}
