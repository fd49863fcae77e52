/*
 * Builds the fragment_search binding by mapping the inflated tree into a fifteen-slot array and
 * casting each slot into the matching parameter of the parent constructor. No variables are
 * declared, so the binding cycle holds a single dirty flag: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without changing any view.
 */
package com.selrario.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrario.main.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.statusView, 1);
    sViewsWithIds.put(R.id.rlTop, 2);
    sViewsWithIds.put(R.id.etInput, 3);
    sViewsWithIds.put(R.id.ivCleanEt, 4);
    sViewsWithIds.put(R.id.tvRight, 5);
    sViewsWithIds.put(R.id.nsvHot, 6);
    sViewsWithIds.put(R.id.tvHotSearch, 7);
    sViewsWithIds.put(R.id.rvHotTag, 8);
    sViewsWithIds.put(R.id.tvSearchHistory, 9);
    sViewsWithIds.put(R.id.ivClearHistory, 10);
    sViewsWithIds.put(R.id.rvHistory, 11);
    sViewsWithIds.put(R.id.llSearchResult, 12);
    sViewsWithIds.put(R.id.indicator, 13);
    sViewsWithIds.put(R.id.vpSearch, 14);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots are the root plus the fourteen ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent's parameter order, not slot order: bindings[3] (etInput) goes
    // first and bindings[13] (indicator) second. A slot whose view has another class throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[13]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.core.widget.NestedScrollView) bindings[6]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (androidx.viewpager.widget.ViewPager) bindings[14]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag from the layout before setRootTag records this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag, so one rebind is pending once construction ends.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, clearing the flag is all that makes hasPendingBindings
        // false again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
