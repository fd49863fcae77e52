/*
 * Concrete binding for fragment_msg. Static tables tell mapBindings where each view goes in an
 * 18-slot array. The private constructor hands the slots to the superclass and links in the
 * included navigation bar binding. The layout binds no variables, so the only work is tracking the
 * included binding through mDirtyFlags and rebinding it whenever this binding runs.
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

public class FragmentMsgBindingImpl extends FragmentMsgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 is the slot count: 0 is the root, 1 is rlMsgRoot, 2 is the included bar, and 3 to 17
        // are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The view in slot 1 contains the include of layout_nav_top_black, and its binding goes in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_nav_top_black"},
            new int[] {2},
            new int[] {R.layout.layout_nav_top_black});
        // Id-to-slot entries for the views that have no binding tag. Slot numbers must match the
        // casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selrario.msg.R.id.rlFansMsg, 3);
        sViewsWithIds.put(com.selrario.msg.R.id.tvFansContent, 4);
        sViewsWithIds.put(com.selrario.msg.R.id.tvFansMsgNum, 5);
        sViewsWithIds.put(com.selrario.msg.R.id.rlHuDongMsg, 6);
        sViewsWithIds.put(com.selrario.msg.R.id.tvHuDongContent, 7);
        sViewsWithIds.put(com.selrario.msg.R.id.tvHuDongMsgNum, 8);
        sViewsWithIds.put(com.selrario.msg.R.id.rlDownloadMsg, 9);
        sViewsWithIds.put(com.selrario.msg.R.id.tvDownloadContent, 10);
        sViewsWithIds.put(com.selrario.msg.R.id.tvDownloadNum, 11);
        sViewsWithIds.put(com.selrario.msg.R.id.rlSystemMsg, 12);
        sViewsWithIds.put(com.selrario.msg.R.id.tvSystemContent, 13);
        sViewsWithIds.put(com.selrario.msg.R.id.tvSystemNum, 14);
        sViewsWithIds.put(com.selrario.msg.R.id.rlDealMsg, 15);
        sViewsWithIds.put(com.selrario.msg.R.id.tvDealMsgDesc, 16);
        sViewsWithIds.put(com.selrario.msg.R.id.tvDealMsgCount, 17);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass parameters, not in slot order. For
        // example, rlDealMsg comes first and reads slot 15.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, so they are not left
        // on the views.
        this.rootLayout.setTag(null);
        this.rlMsgRoot.setTag(null);
        // Registers the included binding as a child, so its changes and lifecycle follow this one.
        setContainedBinding(this.layoutNavTopBlack);
        // Stores this binding on the root view, so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "end" bit from the flag map at the bottom. It makes the flags
                // non-zero, so hasPendingBindings reports work until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well; otherwise its own pending state would not
        // be reset with this one.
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
        // Work pending only inside the included bar still counts as pending here.
        if (layoutNavTopBlack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so both arguments are ignored and true is
        // always returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the included binding's lifecycle-aware updates in step with
        // this one.
        layoutNavTopBlack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the only observed field, matching the localFieldCount of 1 passed
            // to the superclass.
            case 0 :
                return onNavTopBlackChanged((com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onNavTopBlackChanged(LayoutNavTopBlackBinding LayoutNavTopBlack, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true; any other field id
        // is ignored.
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
            // Flags are cleared under the lock before the included binding executes, so a change
            // that arrives during the run sets them again rather than being lost.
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
