/*
 * Builds the activity_my_widget binding from a four-slot array: the root at 0, the included top
 * bar at 1, the indicator at 2 and the pager at 3. The top bar binding is the only observed local
 * field. Invalidation, pending checks, the lifecycle owner and execution are forwarded to it,
 * while a two-bit dirty mask tracks this binding's own state.
 */
package com.selrario.widgets.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zz.android.wallpaper.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

import binding.BR;

public class ActivityMyWidgetBindingImpl extends ActivityMyWidgetBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four entries, matching the count given to mapBindings; index 0 holds layout_nav_top_black,
    // which goes in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"layout_nav_top_black"},
            new int[] {1},
            new int[] {R.layout.layout_nav_top_black});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.selrario.widgets.R.id.typeIndicator, 2);
    sViewsWithIds.put(com.selrario.widgets.R.id.viewPager, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * Every bit is set until invalidateAll in the constructor lowers the mask to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityMyWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityMyWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 stands for the top bar, tracked as localFieldId 0; onFieldChange
    // returns false for any other id.
    super(bindingComponent, root, 1
        , (com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) bindings[1]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
        , (com.selrario.app.widget.NoScrollViewPager) bindings[3]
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
        // Bit 0x2 means everything must rebind; only onChangeNavTopBlack sets bit 0x1.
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
    // Pending work in the child counts as pending here even when this mask is 0.
    if (navTopBlack.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so the top bar uses the same lifecycle owner as this binding.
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
    // Any field id other than BR._all is not handled and returns false.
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
        // Both bits are cleared without being read; the only work is executing the top bar
        // binding.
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
