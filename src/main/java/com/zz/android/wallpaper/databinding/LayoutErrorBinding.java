/*
 * Declares the binding of the error layout, whose one exposed view is the tvRetry text. The static
 * methods either inflate layout_error or bind a view that is already inflated, through
 * DataBindingUtil, which returns the concrete binding for that layout.
 */
package com.zz.android.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zz.android.wallpaper.R;

public abstract class LayoutErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRetry;

  protected LayoutErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_error, root, attachToRoot);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attach, so the caller must add the returned root to a view tree
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.layout_error, null, false);
  }

  public static LayoutErrorBinding bind(@NonNull View view) {
    // The cast holds only when the view was inflated from layout_error.
    return (LayoutErrorBinding) bind(null, view, R.layout.layout_error);
  }
}
