/*
 * Concrete binding for fragment_my_widgets with no variables or expressions. The constructor maps
 * the view tree into an array, hands the list and the add button to the superclass, and clears the
 * root's layout tag. mDirtyFlags only records whether a rebind is pending, and executeBindings
 * just clears it.
 */
package com.selrario.widgets.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selrario.widgets.R;

/**
 * Binding for fragment_my_widgets: the list (rvMyWidgets) and the add button (tvAddWidget), no
 * variables.
 */
public class FragmentMyWidgetsBindingImpl extends FragmentMyWidgetsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The values are slots in the bindings array; slot 0 is the root. That is why mapBindings is
    // asked for 3 slots.
    sViewsWithIds.put(R.id.rvMyWidgets, 1);
    sViewsWithIds.put(R.id.tvAddWidget, 2);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  /**
   * Starting with every bit set makes hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMyWidgetsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentMyWidgetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Removes the "layout/..._0" tag the mapper matched. setRootTag then records this binding on
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because there are no variables to track separately.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With nothing to bind, executing only marks the binding as clean.
        mDirtyFlags = 0;
    }
  }
}
