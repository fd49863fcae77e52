/*
 * Concrete binding for item_list_msg_detail that shows a MsgListItem's three strings. The
 * constructor maps four view slots from the inflated tree and calls invalidateAll. setItem and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, then writes the item's texts into the views. mDirtyFlags is the only
 * shared state and is always read or written inside synchronized(this).
 */
package com.selrario.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import message.MsgListItem;

public class ItemListMsgDetailBindingImpl extends ItemListMsgDetailBinding  {

    /**
     * Both tables are null, so mapBindings finds the four slots from the layout's binding tags
     * rather than from view ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemListMsgDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are slot 0 for the root RelativeLayout and slots 1 to 3 for the
        // TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListMsgDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable fields are watched. The slots are passed in
        // reverse order: firstText gets slot 3 and thirdText gets slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags once mapping is done, which leaves the views' tags free.
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        // Records this binding on the root view so the library can find it from that view.
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills the views even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag for the whole binding. It falls inside the 0x3 mask, so the next
                // executeBindings rewrites all three texts.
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
        // Only BR.item is accepted, and other ids return false. A value that is not a
        // MsgListItem throws ClassCastException.
        if (BR.item == variableId) {
            setItem((MsgListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MsgListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any bit already pending. For example, 0x2 from the constructor becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of BR.item that the value changed, then schedules the rebind.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setItem that arrives during this
        // bind sets a new bit and triggers another bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSecondText = null;
        java.lang.String itemFirstText = null;
        // Reads mItem once so all three texts come from the same item, even if setItem runs
        // concurrently.
        MsgListItem item = mItem;
        java.lang.String itemThirdText = null;

        // 0x3 covers both the item flag and the full-refresh flag. After setItem alone the flags
        // are 0x1, and 0x1 & 0x3 is nonzero, so the texts are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the three strings stay null, and setText below is called with
                // null for each view.
                if (item != null) {
                    // read item.secondText
                    itemSecondText = item.getSecondText();
                    // read item.firstText
                    itemFirstText = item.getFirstText();
                    // read item.thirdText
                    itemThirdText = item.getThirdText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, itemFirstText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, itemSecondText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, itemThirdText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
      flag mapping end*/
}
