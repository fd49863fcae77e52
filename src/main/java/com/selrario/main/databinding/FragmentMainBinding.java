/*
 * Holds the five tab radio buttons, their RadioGroup and the ViewPager of fragment_main, each
 * stored once by the constructor. The static inflate and bind overloads create an instance from
 * the layout resource or from an existing view. FragmentMainBindingImpl supplies the views in its
 * own slot order. No binding variable is declared, so callers work the tabs and pages directly
 * through these fields.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.main.R;

/**
 * Views of fragment_main: the bottom tab group and the page pager.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbTab3D;

  @NonNull
  public final RadioButton rbTabAuthor;

  @NonNull
  public final RadioButton rbTabDt;

  @NonNull
  public final RadioButton rbTabJt;

  @NonNull
  public final RadioButton rbTabMy;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Each view argument is stored unchanged. _localFieldCount is the number of observable fields
   * tracked, and the implementation passes zero for this layout.
   */
  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton rbTab3D, RadioButton rbTabAuthor, RadioButton rbTabDt, RadioButton rbTabJt, RadioButton rbTabMy, RadioGroup rgTab, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbTab3D = rbTab3D;
    this.rbTabAuthor = rbTabAuthor;
    this.rbTabDt = rbTabDt;
    this.rbTabJt = rbTabJt;
    this.rbTabMy = rbTabMy;
    this.rgTab = rgTab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_main.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
