/*
 * Wires the follow-author layout, which has no variables of its own and only the included black
 * top bar. Invalidation, pending checks, the lifecycle owner and each binding pass are passed on
 * to topBar.
 */
package com.selrario.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;

public class FragmentFollowAuthorBindingImpl extends FragmentFollowAuthorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root (slot 0) holds a single include, layout_nav_top_black, whose binding goes to slot
    // 1. flHolder takes slot 2, which gives three slots in all.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"layout_nav_top_black"}, new int[] {1}, new int[] {com.zz.android.wallpaper.R.layout.layout_nav_top_black});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.selrario.main.R.id.flHolder, 2);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentFollowAuthorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentFollowAuthorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers topBar as a child of this binding, so the top bar's rebind requests go through
    // this binding.
    setContainedBinding(this.topBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit in use. There are no observable fields, so invalidateAll is the only
      // method that sets it.
      mDirtyFlags = 0x1L;
    }
    topBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (topBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    topBar.setLifecycleOwner(lifecycleOwner);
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
    // This pass has nothing of its own to write; it only runs the top bar's pending bindings.
    executeBindingsOn(topBar);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
