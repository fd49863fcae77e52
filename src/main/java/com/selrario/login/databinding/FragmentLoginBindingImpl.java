/*
 * Concrete binding for fragment_login. It collects the layout's views into a 13-slot array, passes
 * them to FragmentLoginBinding's constructor, and tracks the included top bar binding as its only
 * observed child. Pending work is kept as bits in dirtyFlags: invalidateAll and change notices
 * from the top bar set them, and executeBindings clears them and then runs the top bar's own
 * bindings.
 */
package com.selrario.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

import binding.BR;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1, the container RelativeLayout, includes layout_nav_top_black, whose binding fills
    // slot 2. These indices must match the casts in the private constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, 
        new String[] {"layout_nav_top_black"},
        new int[] {2},
        new int[] {com.zz.android.wallpaper.R.layout.layout_nav_top_black});
    sViewsWithIds = new SparseIntArray();
    // Views found by id go into slots 3 to 12. Slot 0 holds the root, which the private
    // constructor casts to RelativeLayout.
    sViewsWithIds.put(com.selrario.login.R.id.ivAppLogo, 3);
    sViewsWithIds.put(com.selrario.login.R.id.tvAppLabel, 4);
    sViewsWithIds.put(com.selrario.login.R.id.llInput, 5);
    sViewsWithIds.put(com.selrario.login.R.id.etInputPhone, 6);
    sViewsWithIds.put(com.selrario.login.R.id.etInputCode, 7);
    sViewsWithIds.put(com.selrario.login.R.id.tvGetCode, 8);
    sViewsWithIds.put(com.selrario.login.R.id.tvLogin, 9);
    sViewsWithIds.put(com.selrario.login.R.id.llPlatform, 10);
    sViewsWithIds.put(com.selrario.login.R.id.llWx, 11);
    sViewsWithIds.put(com.selrario.login.R.id.llQQ, 12);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts at -1, so every bit is set until invalidateAll narrows it to 0x2. Bit 0x1 marks a
   * change reported by navTopBar.
   */
  private long dirtyFlags = -1L;
  public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.relativeContainer.setTag(null);
    setContainedBinding(this.navTopBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    navTopBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The included binding is asked after this binding's own flags, so a change pending only in
    // the top bar still makes this return true.
    if (navTopBar.hasPendingBindings()) {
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
    navTopBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is navTopBar, the single field counted by the 1 passed to the superclass
      // constructor.
      case 0 :
        return onChangeNavTopBar((com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNavTopBar(LayoutNavTopBlackBinding NavTopBar, int fieldId) {
    // Only an all-fields notice sets bit 0x1. For example, after invalidateAll dirtyFlags is 0x2,
    // and a BR._all notice makes it 0x3; any other fieldId leaves it unchanged and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock first, and the only work left is running the included
      // binding's pending bindings.
      this.dirtyFlags = 0;
    }
    executeBindingsOn(navTopBar);
  }
}
