/*
 * Concrete binding for the about layout, built from a ten-slot array that mapBindings fills by
 * walking the view tree. The static tables put the root in slot 0, the container in 1, the
 * included top bar in 2 and the id-bearing views in 3 to 9. The constructor casts slots into the
 * parent's fields, clears layout tags, attaches the nested binding and marks everything dirty. No
 * variables are bound, so executeBindings only clears the dirty flags and runs the nested binding.
 * A change reported by the nested binding sets flag 0x1 to request a rebind.
 */
package com.selrario.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zz.android.wallpaper.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

import binding.BR;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: the root, the container, the included layout and seven views with ids.
        sIncludes =
          new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside slot 1 and its binding goes into slot 2, inflated from the
        // wallpaper module's layout_nav_top_black.
        sIncludes.setIncludes(1
            , new String[] {"layout_nav_top_black"}
            , new int[] {2}
            , new int[] {R.layout.layout_nav_top_black}
        );
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to its slot; e.g. ivAppLogo lands in slot 3 and becomes the ImageView
        // passed first to the parent constructor.
        sViewsWithIds.put(com.selrario.settings.R.id.ivAppLogo, 3);
        sViewsWithIds.put(com.selrario.settings.R.id.tvAppLabel, 4);
        sViewsWithIds.put(com.selrario.settings.R.id.tvAppVersion, 5);
        sViewsWithIds.put(com.selrario.settings.R.id.rlPrivacyAgreement, 6);
        sViewsWithIds.put(com.selrario.settings.R.id.rlQQGroup, 7);
        sViewsWithIds.put(com.selrario.settings.R.id.tvQQGroup, 8);
        sViewsWithIds.put(com.selrario.settings.R.id.rlReleaseAccount, 9);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set so bindings count as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, layoutNavTop, which onFieldChange sees as local id
        // 0; slot order must match the parent's parameter order.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[1]
            , (LayoutNavTopBlackBinding) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The layout tags are needed only while mapBindings finds these views, so they are cleared
        // afterwards.
        this.mboundView0.setTag(null);
        this.rlContainer.setTag(null);
        // Links the nested binding so it is rebound together with this one.
        setContainedBinding(this.layoutNavTop);
        setRootTag(root);
        // Schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which has no variable behind it and only marks the binding dirty.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so both rebind.
        layoutNavTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the nested one has unexecuted changes.
        if (layoutNavTop.hasPendingBindings()) {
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
        // Local field 0 is layoutNavTop; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onNavTopChanged((LayoutNavTopBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onNavTopChanged(LayoutNavTopBlackBinding LayoutNavTop, int fieldId) {
        // Only BR._all marks flag 0x1; other field ids are ignored.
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
            // Flags are cleared under the lock before the nested run, so a change arriving during
            // it sets a new flag.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutNavTop);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner so it observes under the same lifecycle.
        layoutNavTop.setLifecycleOwner(lifecycleOwner);
    }
    /* flag mapping
        flag 0 (0x1L): layoutNavTop
        flag 1 (0x2L): null
    flag mapping end*/
}
