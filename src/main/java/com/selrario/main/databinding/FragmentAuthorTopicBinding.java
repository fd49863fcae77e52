/*
 * Exposes the fragment_author_topic layout's indicator, holder layout, status view and ViewPager
 * as final fields. Static factories inflate that layout or bind a view already inflated from it,
 * through the data binding library. No bindable variables are declared, so the class only holds
 * the views its subclass finds.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selrario.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentAuthorTopicBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicatorAuthor;

  @NonNull
  public final LinearLayout llHolder;

  @NonNull
  public final View statusView;

  @NonNull
  public final ViewPager vpAuthor;

  /**
   * Views are stored as passed. The subclass supplies them by slot number, so the argument order
   * must match its casts.
   */
  public FragmentAuthorTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicatorView, LinearLayout holderLayout, View statusView,
      ViewPager authorPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorAuthor = indicatorView;
    this.llHolder = holderLayout;
    this.statusView = statusView;
    this.vpAuthor = authorPager;
  }

  public static FragmentAuthorTopicBinding fromView(@NonNull View view) {
    // Binds a view already inflated from fragment_author_topic, using the default component.
    return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthorTopicBinding fromViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind picks the binding class by this layout id, so the cast assumes the view came from
    // fragment_author_topic.
    return (FragmentAuthorTopicBinding)bind(bindingComponent, view, R.layout.fragment_author_topic);
  }

  /**
   * Passes no parent and no attach, so the root's layout params are not resolved.
   */
  @NonNull
  public static FragmentAuthorTopicBinding fromInflater(@NonNull LayoutInflater inflater) {
    return fromInflaterNoParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent, its layout params apply to the root, and attachToParent decides whether the
   * root is added.
   */
  @NonNull
  public static FragmentAuthorTopicBinding fromInflaterAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return fromInflaterWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthorTopicBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (FragmentAuthorTopicBinding)inflateInternal(inflater, R.layout.fragment_author_topic, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthorTopicBinding fromInflaterNoParent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Always uses a null parent and false. fromInflater relies on this case.
    return (FragmentAuthorTopicBinding)inflateInternal(inflater, R.layout.fragment_author_topic, null, false, bindingComponent);
  }
}
