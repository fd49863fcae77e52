/*
 * Builds the fragment_topic binding, with a nested binding for the layout_nav_top_black include,
 * and keeps that child in step with itself. mapBindings fills four slots, the child binding among
 * them; once the child is attached, invalidateAll marks both this binding and the child dirty and
 * requests a rebind. Changes the child reports arrive through onFieldChange and set a dirty bit.
 * hasPendingBindings answers for both bindings, and executeBindings clears its own flags before
 * running the child's pending bindings. setLifecycleOwner is passed down so both share one owner.
 */
package com.selrario.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;

public class FragmentTopicBindingImpl extends FragmentTopicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the four binding slots; setIncludes(0, ...) places the include directly under the
    // root in slot 0, and its binding fills slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"layout_nav_top_black"},
        new int[] {1},
        new int[] {com.zz.android.wallpaper.R.layout.layout_nav_top_black});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.selrario.main.R.id.smartRefresh, 2);
    sViewsWithIds.put(com.selrario.main.R.id.recycler, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root 0, topBar 1, smartRefresh 2, recycler 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1 because topBar is observed as field 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        , (com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers topBar as a child so its changes reach this binding through onFieldChange.
    setContainedBinding(this.topBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR, so a pending 0x1 is replaced by the full-rebind bit.
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so a full rebind of this layout also refreshes the top
    // bar.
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
    // Checked after this binding's own flags, so a change pending only in the child still keeps
    // this binding pending.
    if (topBar.hasPendingBindings()) {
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
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the included binding the same lifecycle owner as this one.
    topBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is topBar; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onNavTopChanged((com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) object, fieldId);
    }
    return false;
  }
  private boolean onNavTopChanged(com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding ViewModel, int fieldId) {
    // Only fieldId BR._all sets 0x1 and returns true, which makes the library schedule a rebind;
    // any other id leaves the flags alone. For example, with 0x2 still pending, a BR._all change
    // makes the flags 0x3.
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
        // Both bits are cleared together; no view here reads them, so the child is executed
        // whichever bit was set.
        mDirtyFlags = 0;
    }
    // Runs the child's pending bindings, so the top bar is current whenever this binding is.
    executeBindingsOn(topBar);
  }
  // dirty flag: 0x1L topBar changed, 0x2L full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
