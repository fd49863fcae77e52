/*
 * Connects the wallpaper settings screen to its included navigation bar. The constructor maps
 * eleven slots, passes the views and the nested LayoutNavTopBlackBinding to the parent class, and
 * registers that binding as contained. Invalidation, pending checks, execution and the lifecycle
 * owner are all forwarded to the child. mDirtyFlags is touched only under the object lock:
 * onFieldChange ORs in 0x1, and invalidateAll assigns 0x2.
 */
package com.selrario.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zz.android.wallpaper.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

import binding.BR;

public class FragmentWallpaperSettingsBindingImpl extends FragmentWallpaperSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, rlContainer, hosts the include, so its layout_nav_top_black child becomes a
        // nested binding in slot 2 instead of a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1
            , new String[] {"layout_nav_top_black"}
            , new int[] {2}
            , new int[] {R.layout.layout_nav_top_black}
        );
        // Views with ids take slots 3 to 10. Adding the root at 0, the container at 1 and the
        // include at 2 gives the 11 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selrario.settings.R.id.cbBattery, 3);
        sViewsWithIds.put(com.selrario.settings.R.id.rlSeekBarContainer, 4);
        sViewsWithIds.put(com.selrario.settings.R.id.sbEffectStrength, 5);
        sViewsWithIds.put(com.selrario.settings.R.id.cbChargingAnimState, 6);
        sViewsWithIds.put(com.selrario.settings.R.id.rlRestoreSystemPaper, 7);
        sViewsWithIds.put(com.selrario.settings.R.id.rlHelp, 8);
        sViewsWithIds.put(com.selrario.settings.R.id.tvSuperLockTip, 9);
        sViewsWithIds.put(com.selrario.settings.R.id.cbLockScreen, 10);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentWallpaperSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentWallpaperSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which reserves field 0 for topBar, the field that
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[6]
            , (CheckBox) bindings[10]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[4]
            , (SeekBar) bindings[5]
            , (LayoutNavTopBlackBinding) bindings[2]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // rlContainer is found by its binding tag rather than by an id, so its tag is cleared the
        // same way as the root's.
        this.rlContainer.setTag(null);
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar counts as pending for the whole screen, even when this
        // binding's own flags are 0.
        if (topBar.hasPendingBindings()) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((LayoutNavTopBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(LayoutNavTopBlackBinding TopBar, int fieldId) {
        // Only a change to the whole topBar object (BR._all) sets bit 0x1. Any other field id
        // returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in this same pass, so the bar updates together with
        // the screen.
        executeBindingsOn(topBar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the bar the same owner, so any lifecycle-aware observation it makes follows this
        // screen.
        topBar.setLifecycleOwner(lifecycleOwner);
    }
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): null
    flag mapping end*/
}
