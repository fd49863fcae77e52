/*
 * Declares the binding of the white top navigation bar: a back icon, a status view, a right-hand
 * text and a title, each a final field set once in the constructor. The static methods inflate
 * layout_nav_top_white, or bind a view that is already inflated, through DataBindingUtil.
 */
package com.zz.android.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zz.android.wallpaper.R;

public abstract class LayoutNavTopWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order must match the order in which the implementation casts its bindings array:
   * back icon, status view, right text, then title.
   */
  protected LayoutNavTopWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, View statusView, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.statusView = statusView;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutNavTopWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_nav_top_white, root, attachToRoot);
  }

  @NonNull
  public static LayoutNavTopWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attach, so the caller must add the returned root to a view tree
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.layout_nav_top_white, null, false);
  }

  public static LayoutNavTopWhiteBinding bind(@NonNull View view) {
    return (LayoutNavTopWhiteBinding) bind(null, view, R.layout.layout_nav_top_white);
  }
}
