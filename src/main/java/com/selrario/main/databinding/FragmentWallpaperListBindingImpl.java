/*
 * Implements the wallpaper list binding: it finds the layout's twelve views once and keeps them in
 * the base class fields. No expression writes any view, so the dirty flags only record that a pass
 * is pending, and executeBindings does nothing except clear them. setViewModel stores the model
 * without raising a flag or scheduling a rebind, so attaching a model leaves the views unchanged.
 */
package com.selrario.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrario.main.R;
import com.selrario.main.vm.WallpaperViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import binding.BR;

public class FragmentWallpaperListBindingImpl extends FragmentWallpaperListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 are found by id; slot 0 is the root, which is found through its binding
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartRefresh, 1);
        sViewsWithIds.put(R.id.llTopic, 2);
        sViewsWithIds.put(R.id.rlChargingAnim, 3);
        sViewsWithIds.put(R.id.ivCharging, 4);
        sViewsWithIds.put(R.id.rlDesktopWidget, 5);
        sViewsWithIds.put(R.id.ivDesktop, 6);
        sViewsWithIds.put(R.id.rlWallpaperTopic, 7);
        sViewsWithIds.put(R.id.ivWallpaperTopic, 8);
        sViewsWithIds.put(R.id.rlWallpaperEffects, 9);
        sViewsWithIds.put(R.id.ivWallpaperEffects, 10);
        sViewsWithIds.put(R.id.rvWallpaperList, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Collects 12 views, in slots 0 to 11, into an array for the private constructor.
     */
    public FragmentWallpaperListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the base constructor's parameter type in its declared order. A local
     * field count of 0 means nothing is observed.
     */
    private FragmentWallpaperListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[7]
            , (RecyclerView) bindings[11]
            , (SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the binding tag on the root, the only view that is found by tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the invalidate bit, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Handles only the viewModel id; any other id returns false, and an object of the wrong
        // type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((WallpaperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WallpaperViewModel ViewModel) {
        // Stores the reference only; mDirtyFlags is untouched, so hasPendingBindings does not
        // change.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, because no view depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
