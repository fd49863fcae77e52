/*
 * Concrete binding for the feedback layout, built from a six-slot array that mapBindings fills
 * from the view tree. The root is slot 0, the container 1, the included top bar 2 and the tip,
 * text field and submit button 3 to 5. The constructor casts slots into the parent's fields,
 * clears layout tags, attaches the nested binding and marks everything dirty. No variables are
 * bound, so executeBindings only clears dirty flags and runs the nested binding, whose changes set
 * flag 0x1.
 */
package com.selrario.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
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

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: the root, the container, the included layout and three views with ids.
        sIncludes =
          new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside slot 1 and its binding is stored in slot 2.
        sIncludes.setIncludes(1
            , new String[] {"layout_nav_top_black"}
            , new int[] {2}
            , new int[] {R.layout.layout_nav_top_black}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selrario.settings.R.id.tvFeedbackTip, 3);
        // E.g. etFeedback lands in slot 4, which the constructor passes first, as the EditText.
        sViewsWithIds.put(com.selrario.settings.R.id.etFeedback, 4);
        sViewsWithIds.put(com.selrario.settings.R.id.tvSubmit, 5);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Every bit set so bindings count as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, layoutNavTop, local id 0 in onFieldChange; the slot
        // order must match the parent's parameters.
        super(bindingComponent, root, 1
            , (EditText) bindings[4]
            , (RelativeLayout) bindings[1]
            , (LayoutNavTopBlackBinding) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Tags were needed only while mapBindings located these views.
        this.mboundView0.setTag(null);
        this.rlContainer.setTag(null);
        // Ties the nested binding's rebinds to this one.
        setContainedBinding(this.layoutNavTop);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) has no variable behind it and only marks the binding dirty.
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
        // Only local field 0, layoutNavTop, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onNavTopChanged((LayoutNavTopBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onNavTopChanged(LayoutNavTopBlackBinding LayoutNavTop, int fieldId) {
        // Only BR._all marks flag 0x1.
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
            // Cleared under the lock before the nested run, so later changes set a new flag.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutNavTop);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding observes under the same lifecycle owner.
        layoutNavTop.setLifecycleOwner(lifecycleOwner);
    }
    /* flag mapping
        flag 0 (0x1L): layoutNavTop
        flag 1 (0x2L): null
    flag mapping end*/
}
