/*
 * Maps the inflated fragment_set_user_info tree into the fields of its abstract parent. The static
 * tables tell mapBindings which array slot each view lands in: slot 0 is the root, slot 1 the
 * tagged user-info row, slot 2 the included navigation bar, and slots 3 to 9 views found by id.
 * The layout binds no variables, so the dirty flags only record a full refresh or a change of the
 * nested navigation binding. executeBindings clears them and forwards the pass to that nested
 * binding.
 */
package com.selrario.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.zz.android.wallpaper.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

import binding.BR;

public class FragmentSetUserInfoBindingImpl extends FragmentSetUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total: the root, one tagged view, one include and seven views found only by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the view at slot 1 and fills slot 2 with a
        // LayoutNavTopBlackBinding instead of a View.
        sIncludes.setIncludes(1, 
            new String[] {"layout_nav_top_black"},
            new int[] {2},
            new int[] {R.layout.layout_nav_top_black});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selrario.settings.R.id.rlHeader, 3);
        sViewsWithIds.put(com.selrario.settings.R.id.sivHeader, 4);
        sViewsWithIds.put(com.selrario.settings.R.id.rlNickname, 5);
        sViewsWithIds.put(com.selrario.settings.R.id.tvNickname, 6);
        sViewsWithIds.put(com.selrario.settings.R.id.rlUserSign, 7);
        sViewsWithIds.put(com.selrario.settings.R.id.tvUserSign, 8);
        sViewsWithIds.put(com.selrario.settings.R.id.rlUpApply, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rlRoot;

    public FragmentSetUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 10-entry array from sIncludes and sViewsWithIds,
        // so the private constructor can pick each view by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSetUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because the only observed local field is the
        // navigation binding, id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[7]
            , (ShapeableImageView) bindings[4]
            , (LayoutNavTopBlackBinding) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            );
        this.rlRoot = (RelativeLayout) bindings[0];
        // Clears the tags that marked these views for mapping; once the array is filled, this
        // binding does not read them again.
        this.rlRoot.setTag(null);
        this.rlUserInfo.setTag(null);
        // Registers the navigation binding as a child, so it is rebound as part of this binding's
        // passes.
        setContainedBinding(this.layoutNavTop);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // full-refresh flag.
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
        // Pending work in the nested navigation binding also counts, so the whole tree is reported
        // as needing a bind.
        if (layoutNavTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so there is nothing to store.
        boolean variableSet = true;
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
        // Only a whole-object change (BR._all) sets flag 0x1 and asks for a rebind; any other
        // field id returns false.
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
            // Clears all flags without inspecting them, because no views of this layout take bound
            // values and only the nested binding has work.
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
