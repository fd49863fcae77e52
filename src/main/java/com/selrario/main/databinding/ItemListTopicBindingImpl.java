/*
 * Shows a WallpaperTopic's title in one topic row. The constructor maps five view slots, passes
 * the three image views to ItemListTopicBinding, and keeps the root LinearLayout and one
 * expression-bound TextView. setTopic sets bit 0x1 and invalidateAll sets bit 0x2 of mDirtyFlags
 * under the object lock, and each then requests a rebind. executeBindings swaps the flags to zero,
 * and when either bit is set it copies the title into that TextView.
 */
package com.selrario.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;

public class ItemListTopicBindingImpl extends ItemListTopicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.selrario.main.R.id.sivTopic1, 2);
    sViewsWithIds.put(com.selrario.main.R.id.sivTopic2, 3);
    // The image views take slots 2 to 4. Slot 1 is the title TextView, found by its binding tag,
    // and slot 0 is the root, so mapBindings gets a count of 5.
    sViewsWithIds.put(com.selrario.main.R.id.sivTopic3, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public ItemListTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemListTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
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
    if (BR.topic == variableId) {
      setTopic((app.model.WallpaperTopic) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTopic(@Nullable app.model.WallpaperTopic topic) {
    this.mTopic = topic;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll, so a setTopic call made before the rebind
      // leaves 0x3 and both requests survive.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.topic);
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
    app.model.WallpaperTopic topic = mTopic;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null topic sets null text. Otherwise getTitle is read on every pass that gets past the
      // mask check.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, topic == null ? null : topic.getTitle());
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
