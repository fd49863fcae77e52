/*
 * Supplies the concrete views for the battery layout binding. A static table assigns each view id
 * a slot in the array from mapBindings, with the root RelativeLayout taking slot 0. The private
 * constructor passes those slots to the superclass in its parameter order. executeBindings only
 * clears the dirty flag, which invalidateAll sets and hasPendingBindings reads.
 */
package com.selrario.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrario.main.R;

public class ActivityBatteryBindingImpl extends ActivityBatteryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.llDisplay, 2);
        // The slot numbers follow this table, not the constructor's parameter order, so the casts
        // below pick slots 3, 2, 0, 4, 5, 6 and 1. Changing one side without the other casts the
        // wrong view.
        sViewsWithIds.put(R.id.ivCharging, 3);
        sViewsWithIds.put(R.id.tvBatteryValue, 4);
        sViewsWithIds.put(R.id.tvLabel, 5);
        sViewsWithIds.put(R.id.tvUnLockTip, 6);
    }

    private long mDirtyFlags = -1L;

    public ActivityBatteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityBatteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (xyz.doikki.videoplayer.player.VideoView) bindings[1]
        );
        // rootLayout is the field filled from slot 0. Its tag is cleared before setRootTag ties
        // the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
