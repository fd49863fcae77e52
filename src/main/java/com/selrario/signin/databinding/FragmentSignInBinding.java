/*
 * Declares the view handles and the bindable sign view model for the fragment_sign_in layout, and
 * leaves the rebind logic to a subclass. A caller gets an instance in one of two ways: it inflates
 * the layout through inflate, or it wraps an already inflated root through bind. Both routes pass
 * R.layout.fragment_sign_in to the data binding runtime, which picks the concrete binding. The
 * view fields are final and set once in the constructor, so they stay fixed while the model can be
 * swapped with setSignViewModel.
 */
package com.selrario.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrario.signin.R;
import com.selrario.signin.vm.SignViewModel;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

/**
 * Abstract binding for fragment_sign_in. FragmentSignInBindingImpl fills each field from the
 * mapped bindings array.
 */
public abstract class FragmentSignInBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView ivSignAnim;

  @NonNull
  public final LinearLayout llClickSign;

  /**
   * navTop holds the child binding of the included top bar layout rather than a plain view, so its
   * own views are reached through it.
   */
  @NonNull
  public final LayoutNavTopBlackBinding navTop;

  @NonNull
  public final RecyclerView rvSign;

  @NonNull
  public final TextView tvBrowseProgress;

  @NonNull
  public final TextView tvBrowseTask;

  @NonNull
  public final TextView tvDoubled;

  @NonNull
  public final TextView tvFollowTask;

  @NonNull
  public final TextView tvMyCoinNum;

  @NonNull
  public final TextView tvSearchTask;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final TextView tvSignEveryDay;

  @NonNull
  public final TextView tvSignReward;

  @Bindable
  protected SignViewModel mSignViewModel;

  /**
   * _localFieldCount tells the base class how many observed local fields this binding tracks; the
   * subclass passes 1 for the included top bar.
   */
  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAdContainer, ImageView ivSignAnim, LinearLayout llClickSign, LayoutNavTopBlackBinding navTop, RecyclerView rvSign, TextView tvBrowseProgress, TextView tvBrowseTask, TextView tvDoubled, TextView tvFollowTask, TextView tvMyCoinNum, TextView tvSearchTask, TextView tvSignDay, TextView tvSignEveryDay, TextView tvSignReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdContainer = flAdContainer;
    this.ivSignAnim = ivSignAnim;
    this.llClickSign = llClickSign;
    this.navTop = navTop;
    this.rvSign = rvSign;
    this.tvBrowseProgress = tvBrowseProgress;
    this.tvBrowseTask = tvBrowseTask;
    this.tvDoubled = tvDoubled;
    this.tvFollowTask = tvFollowTask;
    this.tvMyCoinNum = tvMyCoinNum;
    this.tvSearchTask = tvSearchTask;
    this.tvSignDay = tvSignDay;
    this.tvSignEveryDay = tvSignEveryDay;
    this.tvSignReward = tvSignReward;
  }

  public abstract void setSignViewModel(@Nullable SignViewModel signViewModel);

  @Nullable
  public SignViewModel getSignViewModel() {
    return mSignViewModel;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; when it is false, root
    // still supplies layout parameters.
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  public static FragmentSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime builds the binding registered for fragment_sign_in, a subclass of this type, so
    // the cast holds.
    return (FragmentSignInBinding)bind(component, view, R.layout.fragment_sign_in);
  }
}
