/*
 * Concrete binding for fragment_msg_detail. mapBindings fills a 5-slot array from the static
 * tables, and the private constructor passes the slots to the superclass and registers the
 * included navigation bar binding. The layout binds no variables. mDirtyFlags only tracks whether
 * the included bar needs rebinding, and executeBindings clears it and runs that child binding.
 */
package com.selrario.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zz.android.wallpaper.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

import binding.BR;

public class FragmentMsgDetailBindingImpl extends FragmentMsgDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 5 slots are 0 for the root, 1 for rlContainer, 2 for the included bar, 3 for
        // smartRefresh and 4 for rvMsg. The include sits inside the view in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_nav_top_black"},
            new int[] {2},
            new int[] {R.layout.layout_nav_top_black});
        // Views found by id rather than by binding tag. Their slot numbers must match the casts in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selrario.msg.R.id.smartRefresh, 3);
        sViewsWithIds.put(com.selrario.msg.R.id.rvMsg, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentMsgDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentMsgDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, so rvMsg reads slot 4 and comes before
        // smartRefresh, which reads slot 3.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root and the container had binding tags used during mapping; those tags are cleared
        // here.
        this.rlContainer.setTag(null);
        setContainedBinding(this.layoutNavTopBlack);
        // Stores this binding on the root view, so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The end bit 0x2 makes the flags non-zero until executeBindings clears them; the
                // included binding is invalidated alongside this one.
                mDirtyFlags = 0x2L;
        }
        layoutNavTopBlack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutNavTopBlack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so any id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutNavTopBlack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included bar, the single observed field declared to the
                // superclass.
                return onNavTopBlackChanged((com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onNavTopBlackChanged(LayoutNavTopBlackBinding LayoutNavTopBlack, int fieldId) {
        // Only BR._all marks bit 0x1; any other field id leaves the flags untouched and returns
        // false.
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
            // Flags are cleared under the lock before the child runs, so a change during execution
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutNavTopBlack);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutNavTopBlack
        flag 1 (0x2L): end
        flag mapping end*/
}
