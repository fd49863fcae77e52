/*
 * Binds the white top bar. mapBindings fills five slots: the RelativeLayout root goes in slot 0,
 * and the four views with ids go in slots 1 to 4, following sViewsWithIds. The constructor casts
 * them into the inherited fields. With no variables and no observed fields, a rebind only clears
 * the dirty flag.
 */
package com.zz.android.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zz.android.wallpaper.R;

public class LayoutNavTopWhiteBindingImpl extends LayoutNavTopWhiteBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.statusView, 2);
    sViewsWithIds.put(R.id.tvRight, 3);
    // Adding another view with an id needs a new slot here, a larger count in the mapBindings call
    // and a matching cast in the constructor.
    sViewsWithIds.put(R.id.tvTitle, 4);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutNavTopWhiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 5 covers the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutNavTopWhiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (View) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag, since no view in the bar is driven by bound data.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
