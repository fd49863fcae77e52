/*
 * Builds the concrete activity_app_widgets binding by mapping the inflated tree into a six-slot
 * array and handing the slots to the base class. Slot 0 is the root, slot 1 the included top bar,
 * and slots 2 to 5 the views found by id. The top bar binding is the one observed local field, so
 * invalidation, pending checks, the lifecycle owner and execution are all forwarded to it.
 */
package com.selrario.widgets.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zz.android.wallpaper.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

import binding.BR;

public class ActivityAppWidgetsBindingImpl extends ActivityAppWidgetsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to match the six slots later passed to mapBindings. Index 0 holds the include
    // layout_nav_top_black, which is stored in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"layout_nav_top_black"},
            new int[] {1},
            new int[] {R.layout.layout_nav_top_black});
    // Maps each view id to its slot; for example typeIndicator maps to 3, which the constructor
    // casts to MagicIndicator.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.selrario.widgets.R.id.rlTab, 2);
    sViewsWithIds.put(com.selrario.widgets.R.id.typeIndicator, 3);
    sViewsWithIds.put(com.selrario.widgets.R.id.tvMyWidgets, 4);
    sViewsWithIds.put(com.selrario.widgets.R.id.viewPager, 5);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts with every bit set; the invalidateAll call in the constructor then narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityAppWidgetsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityAppWidgetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 stands for the included binding, observed as localFieldId 0. Slot
    // order differs from argument order: rlTab is slot 2, navTopBlack is 1 and tvMyWidgets is 4.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[2]
        , (com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
        , (com.selrario.app.widget.NoScrollViewPager) bindings[5]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.navTopBlack);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind, while 0x1 only records a top bar change.
        mDirtyFlags = 0x2L;
    }
    navTopBlack.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending change inside the top bar also counts as pending here.
    if (navTopBlack.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are handled; every id returns true and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    navTopBlack.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeNavTopBlack((com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNavTopBlack(LayoutNavTopBlackBinding NavTopBlack, int fieldId) {
    // Only BR._all sets bit 0x1; any other field id returns false and leaves the mask unchanged.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // The mask is cleared without being read; the only work is executing the top bar binding.
        mDirtyFlags = 0;
    }
    executeBindingsOn(navTopBlack);
  }
  // dirty flag
  /* flag mapping
   flag 0 (0x1L): navTopBlack
   flag 1 (0x2L): null
  flag mapping end*/
}
