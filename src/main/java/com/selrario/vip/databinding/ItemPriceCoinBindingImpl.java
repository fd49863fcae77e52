/*
 * Binds one coin price row. setItem stores a CoinPrice, marks bit 0x1 and schedules a rebind;
 * executeBindings then writes the item's coin count as text into tvCoin. Of the seven slots, only
 * tvCoin at slot 1 has a bound value; the rest go to the parent as plain view handles. setItem and
 * invalidateAll mark the mask under synchronized(this), and executeBindings copies and clears it
 * under the same lock before reading mItem.
 */
package com.selrario.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chad.library.BR;
import com.selrario.vip.R;

import app.billing.CoinPrice;

public class ItemPriceCoinBindingImpl extends ItemPriceCoinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tvCoin is absent from this map and sits in slot 1; it is found through its binding tag,
        // which the constructor then clears.
        sViewsWithIds.put(R.id.priceLayout, 2);
        sViewsWithIds.put(R.id.coinIcon, 3);
        sViewsWithIds.put(R.id.tvPrice, 4);
        sViewsWithIds.put(R.id.ivStroke, 5);
        sViewsWithIds.put(R.id.tvDiscount, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemPriceCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPriceCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvCoin is the one view with a bound expression, so its binding tag is cleared once it
        // has been mapped.
        this.tvCoin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; together with 0x1 for item, the mask 0x3 used in
                // executeBindings covers both.
                mDirtyFlags = 0x2L;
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
        if (BR.item == variableId) {
            setItem((CoinPrice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CoinPrice Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marks the item bit so the next pass rebinds tvCoin even when nothing else changed.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of BR.item are told first; the rebind itself is only scheduled here and runs
        // later.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear, so a setItem during this pass sets a fresh bit and triggers
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoinPrice item = mItem;
        java.lang.String itemCoinNum = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves itemCoinNum null, so tvCoin is set to null text rather than
                // skipped. String.valueOf gives the decimal text, so a coinNum of 120 shows as
                // 120.
                if (item != null) {
                    // read item.coinNum
                    itemCoinNum = java.lang.String.valueOf(item.getCoinNum());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs after setItem (0x1) or invalidateAll (0x2); a pass with neither bit leaves
            // tvCoin untouched. TextViewBindingAdapter.setText skips the write when the text is
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoin, itemCoinNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
