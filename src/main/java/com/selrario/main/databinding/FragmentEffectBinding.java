/*
 * Holds typed references to the id-bearing views of the fragment_effect layout and the
 * AuthorViewModel variable that drives them. The static inflate and bind methods build an instance
 * from the layout resource or from a view that is already inflated. The instance they return is
 * FragmentEffectBindingImpl, which implements setViewModel. The Jin, Yin and Tong view groups are
 * parallel slots, each with a crown, a header image, an author name, an effect text and a follow
 * icon. Only their author-name texts are filled, each from its own effect value in the view model.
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

public abstract class FragmentEffectBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final android.widget.ImageView ivCrownJin;

  @NonNull
  public final android.widget.ImageView ivCrownTong;

  @NonNull
  public final android.widget.ImageView ivCrownYin;

  @NonNull
  public final android.widget.ImageView ivFollowJin;

  @NonNull
  public final android.widget.ImageView ivFollowTong;

  @NonNull
  public final android.widget.ImageView ivFollowYin;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvEffect;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView sivJinHeader;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView sivTongHeader;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView sivYinHeader;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvJinAuthorName;

  @NonNull
  public final android.widget.TextView tvJinEffect;

  @NonNull
  public final android.widget.TextView tvRules;

  @NonNull
  public final android.widget.TextView tvTongAuthorName;

  @NonNull
  public final android.widget.TextView tvTongEffect;

  @NonNull
  public final android.widget.TextView tvYinAuthorName;

  @NonNull
  public final android.widget.TextView tvYinEffect;

  @Bindable
  protected com.selrario.main.vm.AuthorViewModel mViewModel;

  /**
   * Receives views that the implementation has already found and cast from its slot table, and
   * stores each one unchanged. _localFieldCount is the number of observable fields the
   * implementation tracks; FragmentEffectBindingImpl passes 3, one per effect LiveData. The
   * parameter order must match the order of the casts in that class.
   */
  protected FragmentEffectBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, android.widget.ImageView ivCrownJin, android.widget.ImageView ivCrownTong, android.widget.ImageView ivCrownYin, android.widget.ImageView ivFollowJin, android.widget.ImageView ivFollowTong, android.widget.ImageView ivFollowYin, androidx.recyclerview.widget.RecyclerView rvEffect, com.google.android.material.imageview.ShapeableImageView sivJinHeader, com.google.android.material.imageview.ShapeableImageView sivTongHeader, com.google.android.material.imageview.ShapeableImageView sivYinHeader, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvJinAuthorName, android.widget.TextView tvJinEffect, android.widget.TextView tvRules, android.widget.TextView tvTongAuthorName, android.widget.TextView tvTongEffect, android.widget.TextView tvYinAuthorName, android.widget.TextView tvYinEffect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ivCrownJin = ivCrownJin;
    this.ivCrownTong = ivCrownTong;
    this.ivCrownYin = ivCrownYin;
    this.ivFollowJin = ivFollowJin;
    this.ivFollowTong = ivFollowTong;
    this.ivFollowYin = ivFollowYin;
    this.rvEffect = rvEffect;
    this.sivJinHeader = sivJinHeader;
    this.sivTongHeader = sivTongHeader;
    this.sivYinHeader = sivYinHeader;
    this.smartRefresh = smartRefresh;
    this.toolbar = toolbar;
    this.tvJinAuthorName = tvJinAuthorName;
    this.tvJinEffect = tvJinEffect;
    this.tvRules = tvRules;
    this.tvTongAuthorName = tvTongAuthorName;
    this.tvTongEffect = tvTongEffect;
    this.tvYinAuthorName = tvYinAuthorName;
    this.tvYinEffect = tvYinEffect;
  }

  /**
   * The implementation stores the model, marks its dirty bit and requests a rebind. Null is
   * accepted, and the next pass then sets all three author names to null.
   */
  public abstract void setViewModel(@Nullable com.selrario.main.vm.AuthorViewModel viewModel);

  @Nullable
  public com.selrario.main.vm.AuthorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEffectBinding>inflateInternal(inflater, com.selrario.main.R.layout.fragment_effect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEffectBinding>inflateInternal(inflater, com.selrario.main.R.layout.fragment_effect, null, false, component);
  }

  /**
   * For a view that was already inflated from fragment_effect. The cast in the two-argument
   * overload relies on the view coming from that layout.
   */
  public static FragmentEffectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEffectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEffectBinding)bind(component, view, com.selrario.main.R.layout.fragment_effect);
  }
}
