/*
 * Concrete binding for a layout with an included white top bar. The constructor maps eight slots
 * from view ids and the include, passes them to the base constructor in its parameter order, and
 * registers the include as a child. There are no variables or expressions of its own, so each bind
 * pass clears the flags and runs the top bar's pending bindings. Changes to the top bar arrive
 * through onFieldChange as local field 0 and set bit 0x1.
 */
package com.selrario.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zz.android.wallpaper.R;

import binding.BR;

public class FragmentChargingPreviewBindingImpl extends FragmentChargingPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses eight slots: root 0, included top bar 1, then ids 2 to 7. ivCharging fills
        // chargingImage and tvBatteryValue fills batteryValue.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_nav_top_white"},
            new int[] {1},
            new int[] {R.layout.layout_nav_top_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selrario.main.R.id.videoView, 2);
        sViewsWithIds.put(com.selrario.main.R.id.llDisplay, 3);
        sViewsWithIds.put(com.selrario.main.R.id.ivCharging, 4);
        sViewsWithIds.put(com.selrario.main.R.id.tvBatteryValue, 5);
        sViewsWithIds.put(com.selrario.main.R.id.tvLabel, 6);
        sViewsWithIds.put(com.selrario.main.R.id.llSetCharging, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentChargingPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one more than the highest slot, which is 7 for llSetCharging.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentChargingPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: slot 4 is the image, slots 3 and 7 are the
        // two layouts, slot 1 is the include, slots 5 and 6 are the battery and label text, and
        // slot 2 is the video.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zz.android.wallpaper.databinding.LayoutNavTopWhiteBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes topBar a child, so its rebind requests and dirty state reach this binding.
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-all bit. Assigning it replaces the all-ones start value.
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
        // A pending child bind keeps this binding pending too.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // There are no variables: nothing is stored, yet true is returned for every id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included top bar observes LiveData under the same lifecycle.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNav((com.zz.android.wallpaper.databinding.LayoutNavTopWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNav(com.zz.android.wallpaper.databinding.LayoutNavTopWhiteBinding LayoutNav, int fieldId) {
        // Only BR._all counts. Other field ids leave the flags unchanged and return false.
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
        // Runs the child's pending bindings as part of this pass.
        ViewDataBinding.executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutNav
        flag 1 (0x2L): null
    flag mapping end*/
}
