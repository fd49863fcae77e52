/*
 * Concrete binding for fragment_vip: it maps the layout's 17 id'd views into slots and hands them
 * to the FragmentVipBinding constructor in that class's order. No variables are bound, so the
 * dirty flag only records that a rebind is pending between invalidateAll and executeBindings.
 */
package com.selrario.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrario.vip.R;

public class FragmentVipBindingImpl extends FragmentVipBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rlVipInfo, 1);
    sViewsWithIds.put(R.id.sivHeader, 2);
    sViewsWithIds.put(R.id.tvNickname, 3);
    sViewsWithIds.put(R.id.tvVipTip, 4);
    sViewsWithIds.put(R.id.tvOpenVipTip, 5);
    sViewsWithIds.put(R.id.recyclerPrice, 6);
    sViewsWithIds.put(R.id.cbXuFei, 7);
    sViewsWithIds.put(R.id.ivHelp, 8);
    sViewsWithIds.put(R.id.rlWXPay, 9);
    sViewsWithIds.put(R.id.cbWXPay, 10);
    sViewsWithIds.put(R.id.rlAliPay, 11);
    sViewsWithIds.put(R.id.cbAliPay, 12);
    sViewsWithIds.put(R.id.llOpenVip, 13);
    sViewsWithIds.put(R.id.tvPrice, 14);
    sViewsWithIds.put(R.id.tvOpenVip, 15);
    sViewsWithIds.put(R.id.tvPayTips, 16);
    sViewsWithIds.put(R.id.tvVipRight, 17);
  }

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentVipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 slots: the root at 0 plus the 17 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private FragmentVipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example: tvPayTips is mapped to 16, so bindings[16] is cast to ClickableTextView; the view
    // at that id must be of that class or the cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[12]
        , (android.widget.CheckBox) bindings[10]
        , (android.widget.CheckBox) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[9]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[5]
        , (com.selrario.app.widget.ClickableTextView) bindings[16]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[4]
        );
    // Slot 0 is the root, cast to NestedScrollView, so the layout's root must be of that class.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty right after construction so that the first rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 1 is used, since no variable needs its own flag.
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Reports no change for any field, as 0 local fields were registered.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
