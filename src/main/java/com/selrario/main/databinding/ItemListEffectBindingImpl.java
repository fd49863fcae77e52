/*
 * Fills one effect list row from an AuthorEffect. The constructor maps six view slots, passes the
 * image and two id'd TextViews to ItemListEffectBinding, and keeps the root and two
 * expression-bound TextViews. setEffect stores the model, sets bit 0x1 in mDirtyFlags under the
 * object lock, notifies BR.effect and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags, and when either bit is set it writes the rank and
 * the name into the kept TextViews.
 */
package com.selrario.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;

public class ItemListEffectBindingImpl extends ItemListEffectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.selrario.main.R.id.ivHeader, 3);
    sViewsWithIds.put(com.selrario.main.R.id.tvEffectNum, 4);
    // Only views with ids appear here. Slots 1 and 2 are filled by mapBindings from the views'
    // binding tags, and slot 0 is the root, which gives six slots in all.
    sViewsWithIds.put(com.selrario.main.R.id.tvFollow, 5);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemListEffectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemListEffectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.effect == variableId) {
      // A value that is not an AuthorEffect fails this cast with ClassCastException. Null passes
      // the cast and clears both texts on the next rebind.
      setEffect((app.model.AuthorEffect) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEffect(@Nullable app.model.AuthorEffect effect) {
    this.mEffect = effect;
    synchronized(this) {
      // OR keeps an earlier 0x2 from invalidateAll, so a setter call made before the rebind leaves
      // 0x3 and neither request is lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.effect);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.model.AuthorEffect effect = mEffect;
    // The mask 0x3 covers both the setter bit and the invalidateAll bit, so a full refresh
    // rewrites the texts even when the effect has not changed.
    if ((dirtyFlags & 0x3L) != 0) {
      // For a rank of 12 the first view gets "12". A null effect passes null to both views and
      // none of its getters are read.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, effect == null ? null : String.valueOf(effect.getRank()));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, effect == null ? null : effect.getName());
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
