/*
 * Concrete binding for fragment_coin_charge: it locates each id'd view in the inflated tree and
 * passes them to the FragmentCoinChargeBinding constructor. The layout binds no variables, so its
 * dirty-flag cycle only marks the binding pending on creation or invalidation and clears the flag
 * when bindings run.
 */
package com.selrario.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrario.vip.R;

public class FragmentCoinChargeBindingImpl extends FragmentCoinChargeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rlUserInfo, 1);
    sViewsWithIds.put(R.id.sivHeader, 2);
    sViewsWithIds.put(R.id.tvNickname, 3);
    sViewsWithIds.put(R.id.tvCoin, 4);
    sViewsWithIds.put(R.id.tvGetFreeCoin, 5);
    sViewsWithIds.put(R.id.tvChargeTip, 6);
    sViewsWithIds.put(R.id.recyclerPrice, 7);
    sViewsWithIds.put(R.id.rlWXPay, 8);
    sViewsWithIds.put(R.id.cbWXPay, 9);
    sViewsWithIds.put(R.id.rlAliPay, 10);
    sViewsWithIds.put(R.id.cbAliPay, 11);
    sViewsWithIds.put(R.id.llChargeCoin, 12);
    sViewsWithIds.put(R.id.tvPrice, 13);
  }

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentCoinChargeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 is the slot count: the root in slot 0 plus the 13 ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentCoinChargeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's field order, so the slots are reordered here; for example,
    // cbAliPay is mapped to 11, so bindings[11] comes first.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[11]
        , (android.widget.CheckBox) bindings[9]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[8]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[13]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the root's layout tag once the views are mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and asks for a rebind, so hasPendingBindings is true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
    // No variable is stored for any id; true is returned regardless.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
