/*
 * Resolves the fragment_settings views into the parent's fields and otherwise only drives the
 * nested navigation binding. mapBindings fills an 11-entry array: index 0 is the root, 1 the
 * tagged account row, 2 the navigation include, and 3 to 10 rows found by id. With no variables,
 * the dirty flags only record a full refresh or a change of the navigation binding. Each
 * executeBindings pass clears them and forwards to layoutNavTop.
 */
package com.selrario.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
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

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: the root, the account row, one include and eight views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits inside the view at slot 1 and fills slot 2 with a
        // LayoutNavTopBlackBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_nav_top_black"},
            new int[] {2},
            new int[] {R.layout.layout_nav_top_black});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selrario.settings.R.id.rlWallpaperSettings, 3);
        sViewsWithIds.put(com.selrario.settings.R.id.rlUserInfoSet, 4);
        sViewsWithIds.put(com.selrario.settings.R.id.rlPush, 5);
        sViewsWithIds.put(com.selrario.settings.R.id.cbPushState, 6);
        sViewsWithIds.put(com.selrario.settings.R.id.rlFeedback, 7);
        sViewsWithIds.put(com.selrario.settings.R.id.rlDeviceManage, 8);
        sViewsWithIds.put(com.selrario.settings.R.id.rlAbout, 9);
        sViewsWithIds.put(com.selrario.settings.R.id.tvLogout, 10);
    }
    // views
    @NonNull
    private final RelativeLayout rlRoot;

    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once, so the private constructor can pick each view by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field, the navigation binding at id 0; bindings[1] becomes rlAccount and
        // bindings[2] the nested binding.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[6]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[3]
            , (LayoutNavTopBlackBinding) bindings[2]
            , (TextView) bindings[10]
            );
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        // Clears the mapping tag on the account row, since the array already holds it.
        this.rlAccount.setTag(null);
        // Registers the navigation binding as a child, so it is rebound as part of this binding's
        // passes.
        setContainedBinding(this.layoutNavTop);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-refresh bit before the rebind is
                // scheduled.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the nested binding also counts, so the whole tree is reported as needing
        // a bind.
        if (layoutNavTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested navigation binding observes with the same lifecycle.
        layoutNavTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNavTop((LayoutNavTopBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNavTop(LayoutNavTopBlackBinding LayoutNavTop, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and asks for a rebind; other field ids
        // return false.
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
            // Clears the flags without inspecting them, since no view of this layout takes bound
            // values; only the nested binding has work.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(layoutNavTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutNavTop
        flag 1 (0x2L): null
    flag mapping end*/
}
