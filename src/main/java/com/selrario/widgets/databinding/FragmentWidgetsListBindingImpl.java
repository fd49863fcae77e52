/*
 * Concrete binding for fragment_widgets_list, whose root is a NestedScrollView holding four
 * RecyclerViews. mapBindings collects the root into slot 0 and the lists into slots 1 to 4, and
 * the superclass receives the lists in that order. There are no variables, so mDirtyFlags only
 * records whether a rebind is pending until executeBindings clears it.
 */
package com.selrario.widgets.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selrario.widgets.R;

/**
 * Binding for fragment_widgets_list: the photo, clock, calendar and weather preview lists, no
 * variables.
 */
public class FragmentWidgetsListBindingImpl extends FragmentWidgetsListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers must match the bindings indices read in the private constructor. For
    // example, rvClock is read from bindings[2].
    sViewsWithIds.put(R.id.rvPhoto, 1);
    sViewsWithIds.put(R.id.rvClock, 2);
    sViewsWithIds.put(R.id.rvCalendar, 3);
    sViewsWithIds.put(R.id.rvWeather, 4);
  }
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
  /**
   * All bits start set, so the binding reports pending work until it first executes.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentWidgetsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 5 covers the root plus the highest list slot, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentWidgetsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Drops the layout tag the mapper checked. setRootTag then stores this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One flag stands for "rebind needed", since no variable has its own bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The read is synchronized to match the writes in invalidateAll and executeBindings.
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
        // Nothing is bound, so executing only clears the pending flag.
        mDirtyFlags = 0;
    }
  }
}
