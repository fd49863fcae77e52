/*
 * Binds one charging list item. The constructor maps four view slots: it passes the cover image,
 * the ShadowTextView and the ProgressBar to ItemListChargingBinding and keeps the root
 * RelativeLayout itself. setCharging and invalidateAll record pending work as bits in mDirtyFlags
 * under the object lock and then request a rebind. executeBindings later takes those bits and
 * clears them. setVariable is the generic entry point and routes BR.charging to setCharging.
 */
package com.selrario.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;

public class ItemListChargingBindingImpl extends ItemListChargingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The numbers are the array slots that mapBindings fills: ivCover goes to 1, stvDownloadNum to
    // 2 and progressBar to 3, with the root at 0. That is why the count passed below is 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.selrario.main.R.id.ivCover, 1);
    sViewsWithIds.put(com.selrario.main.R.id.stvDownloadNum, 2);
    sViewsWithIds.put(com.selrario.main.R.id.progressBar, 3);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ItemListChargingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemListChargingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[3]
        , (com.selrario.app.widget.ShadowTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning here, instead of OR-ing, replaces the all-ones initial value, so the flags read
      // 0x2 right after construction. A later setCharging call makes them 0x3.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.charging == variableId) {
      setCharging((com.selrario.main.bean.Charging) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCharging(@Nullable com.selrario.main.bean.Charging charging) {
    this.mCharging = charging;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.charging);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the same lock the setters use makes hasPendingBindings return
      // false once this has run. A setter that runs afterwards sets its bit again.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
