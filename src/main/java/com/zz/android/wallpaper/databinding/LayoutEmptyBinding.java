/*
 * Binding base for layout_empty that exposes its tip TextView. The static helpers inflate or bind
 * through DataBindingUtil using the layout id. The concrete binding is chosen by the data-binding
 * mapper from the root tag.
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

public abstract class LayoutEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEmptyTip;

  protected LayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvEmptyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmptyTip = tvEmptyTip;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and binds it. attachToRoot decides whether the view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.layout_empty, root, attachToRoot);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root view itself.
    return DataBindingUtil.inflate(inflater, R.layout.layout_empty, null, false);
  }

  public static LayoutEmptyBinding bind(@NonNull View view) {
    // Passes a null binding component, whereas FragmentWidgetsListBinding.bind passes the default
    // one.
    return (LayoutEmptyBinding) bind(null, view, R.layout.layout_empty);
  }
}
