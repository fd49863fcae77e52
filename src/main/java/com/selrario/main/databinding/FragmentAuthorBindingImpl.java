/*
 * Concrete binding for fragment_author. mapBindings locates the root and twelve id-bearing views
 * once, during construction, and the parent's final fields keep them. The layout binds no
 * expressions, so mDirtyFlags only records that a pass is pending, and executeBindings just clears
 * it.
 */
package com.selrario.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrario.main.R;

public class FragmentAuthorBindingImpl extends FragmentAuthorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root layout, so the ids use slots 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vpAuthor, 1);
        sViewsWithIds.put(R.id.statusView, 2);
        sViewsWithIds.put(R.id.rlTop, 3);
        sViewsWithIds.put(R.id.rlTabEffect, 4);
        sViewsWithIds.put(R.id.tvTabEffect, 5);
        sViewsWithIds.put(R.id.ivEffectIndicator, 6);
        sViewsWithIds.put(R.id.rlTabAuthor, 7);
        sViewsWithIds.put(R.id.tvTabAuthor, 8);
        sViewsWithIds.put(R.id.ivAuthorIndicator, 9);
        sViewsWithIds.put(R.id.llSelectAuthorDate, 10);
        sViewsWithIds.put(R.id.tvSelectDate, 11);
        sViewsWithIds.put(R.id.ivQaq, 12);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentAuthorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 must cover slot 0 through the highest slot listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAuthorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. Each cast depends on the slot numbers above; for example,
        // slot 3, found under R.id.rlTop, becomes topLayout, and slot 8 (tvTabAuthor) becomes
        // tabAuthorText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once the views are resolved. setRootTag then attaches this binding
        // to root, so a later lookup on the same view finds it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a pass as pending so that executeBindings runs on the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a pass is pending; this layout needs only the one bit.
                mDirtyFlags = 0x1L;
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
            // Reports true for any id and stores nothing, because the layout has no variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag, because there are no view properties to update.
            mDirtyFlags = 0;
        }
    }
}
