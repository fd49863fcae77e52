/*
 * Exposes the views of the fragment_author layout as final typed fields, so callers reach the two
 * tabs, their indicators, the date selector and the ViewPager without looking views up. A subclass
 * finds the views and passes them into the constructor. The static factories either inflate
 * R.layout.fragment_author or attach to a view already inflated from it, and each route ends in
 * the data binding library's bind or inflateInternal with a binding component. The layout declares
 * no bindable variables, so the class only holds views.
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
import androidx.viewpager.widget.ViewPager;

import com.selrario.main.R;

public abstract class FragmentAuthorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAuthorIndicator;

  @NonNull
  public final ImageView ivEffectIndicator;

  @NonNull
  public final ImageView ivQaq;

  @NonNull
  public final LinearLayout llSelectAuthorDate;

  @NonNull
  public final RelativeLayout rlTabAuthor;

  @NonNull
  public final RelativeLayout rlTabEffect;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tabAuthorText;

  @NonNull
  public final TextView tabEffectText;

  @NonNull
  public final ViewPager vpAuthor;

  /**
   * Stores each view argument in the field of the same role. The first three arguments go to
   * ViewDataBinding, which keeps the binding component and root and tracks _localFieldCount
   * observable fields.
   */
  public FragmentAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authorIndicator, ImageView effectIndicator, ImageView qaqIcon,
      LinearLayout selectAuthorDateLayout, RelativeLayout tabAuthorLayout,
      RelativeLayout tabEffectLayout, RelativeLayout topLayout, View statusView,
      TextView selectDateText, TextView tabAuthorText, TextView tabEffectText,
      ViewPager authorPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAuthorIndicator = authorIndicator;
    this.ivEffectIndicator = effectIndicator;
    this.ivQaq = qaqIcon;
    this.llSelectAuthorDate = selectAuthorDateLayout;
    this.rlTabAuthor = tabAuthorLayout;
    this.rlTabEffect = tabEffectLayout;
    this.topLayout = topLayout;
    this.statusView = statusView;
    this.tvSelectDate = selectDateText;
    this.tabAuthorText = tabAuthorText;
    this.tabEffectText = tabEffectText;
    this.vpAuthor = authorPager;
  }

  /**
   * Binds a view that was already inflated from fragment_author, using the default component from
   * DataBindingUtil.
   */
  public static FragmentAuthorBinding fromView(@NonNull View view) {
    return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthorBinding fromViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view came from fragment_author, because bind picks the binding class by
    // that layout id.
    return (FragmentAuthorBinding)bind(bindingComponent, view, R.layout.fragment_author);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentAuthorBinding fromInflater(@NonNull LayoutInflater inflater) {
    return fromInflaterNoParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this when the container is known. Its layout params apply to the root, and attachToParent
   * decides whether the root is added to it at once.
   */
  @NonNull
  public static FragmentAuthorBinding fromInflaterAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return fromInflaterWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller supply the binding component instead of taking the default.
   */
  @Deprecated
  @NonNull
  public static FragmentAuthorBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (FragmentAuthorBinding)inflateInternal(inflater, R.layout.fragment_author, parent, attachToParent, bindingComponent);
  }

  /**
   * Always uses a null parent and false. fromInflater relies on exactly this case.
   */
  @Deprecated
  @NonNull
  public static FragmentAuthorBinding fromInflaterNoParent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentAuthorBinding)inflateInternal(inflater, R.layout.fragment_author, null, false, bindingComponent);
  }
}
