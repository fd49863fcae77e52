/*
 * Fills FragmentMainBinding from the eight view slots of fragment_main and tracks a single dirty
 * bit. The layout has no variables and no observable fields, so a binding pass only clears that
 * bit.
 */
package com.selrario.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrario.main.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root RelativeLayout and the seven id-bearing views take slots 1 to 7,
        // which is why mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rgTab, 1);
        sViewsWithIds.put(R.id.rbTabJt, 2);
        sViewsWithIds.put(R.id.rbTabDt, 3);
        sViewsWithIds.put(R.id.rbTab3D, 4);
        sViewsWithIds.put(R.id.rbTabAuthor, 5);
        sViewsWithIds.put(R.id.rbTabMy, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }

    /**
     * Starts with all bits set, so the binding reads as pending until the constructor's
     * invalidateAll sets it to 0x1 and a pass clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot numbers, not argument order: rbTab3D is slot 4, while rbTabJt is
        // slot 2.
        super(bindingComponent, root, 0
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.RadioGroup) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[7]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
        // No variable is accepted, so every id returns false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting to 0 is the only effect of the pass. hasPendingBindings then returns false
        // until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
