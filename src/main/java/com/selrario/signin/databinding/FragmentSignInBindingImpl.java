/*
 * Binds the fragment_sign_in layout. The constructor maps the inflated tree into a 15-slot array,
 * hands the slots to the abstract parent as typed views, and links the included top bar as a
 * contained child. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * act on navTop as well as on this binding. A long dirty mask, guarded by synchronized(this),
 * records pending work between requestRebind and executeBindings. executeBindings writes none of
 * this binding's own views; it clears the mask and rebinds the child.
 */
package com.selrario.signin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.BR;
import com.selrario.signin.vm.SignViewModel;
import com.zz.android.wallpaper.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

public class FragmentSignInBindingImpl extends FragmentSignInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, which holds the nav top include in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Index 0 is the parent slot; the include is tagged layout_nav_top_black and its binding
        // lands in slot 1 of the bindings array.
        sIncludes.setIncludes(0
            , new String[] {"layout_nav_top_black"}
            , new int[] {1}
            , new int[] {R.layout.layout_nav_top_black}
        );
        // Maps each view id to its slot, 2 to 14, so mapBindings can place views that carry an id
        // but no binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selrario.signin.R.id.tvSignDay, 2);
        sViewsWithIds.put(com.selrario.signin.R.id.tvMyCoinNum, 3);
        sViewsWithIds.put(com.selrario.signin.R.id.tvSignReward, 4);
        sViewsWithIds.put(com.selrario.signin.R.id.rvSign, 5);
        sViewsWithIds.put(com.selrario.signin.R.id.ivSignAnim, 6);
        sViewsWithIds.put(com.selrario.signin.R.id.llClickSign, 7);
        sViewsWithIds.put(com.selrario.signin.R.id.tvDoubled, 8);
        sViewsWithIds.put(com.selrario.signin.R.id.flAdContainer, 9);
        sViewsWithIds.put(com.selrario.signin.R.id.tvSignEveryDay, 10);
        sViewsWithIds.put(com.selrario.signin.R.id.tvFollowTask, 11);
        sViewsWithIds.put(com.selrario.signin.R.id.tvBrowseProgress, 12);
        sViewsWithIds.put(com.selrario.signin.R.id.tvBrowseTask, 13);
        sViewsWithIds.put(com.selrario.signin.R.id.tvSearchTask, 14);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * invalidate-all bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root at 0, the include at 1 and thirteen views with ids at 2
        // to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in parameter order, not slot order; for example, flAdContainer comes from
        // slot 9 and tvSignDay from slot 2. The 1 reserves one observed local field, which matches
        // the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LayoutNavTopBlackBinding) bindings[1]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // setRootTag then records this binding on root, so later lookups on that view find it.
        this.mboundView0.setTag(null);
        // Links navTop to this binding so that its rebind runs as part of this binding's pass.
        setContainedBinding(this.navTop);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 from the mapping at the end, meaning everything is stale; the
                // assignment replaces the mask rather than ORing into it.
                mDirtyFlags = 0x4L;
        }
        // The child keeps its own dirty mask, so it has to be invalidated separately.
        navTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent with a dirty include still reports pending work.
        if (navTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.signVm is accepted; any other id leaves state unchanged and returns false.
        if (BR.signVm == variableId) {
            setSignViewModel((SignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignViewModel(@Nullable SignViewModel SignViewModel) {
        // Only stores the reference: it sets no dirty bit, calls no requestRebind, and
        // executeBindings reads nothing from it.
        this.mSignViewModel = SignViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData bound inside the include observes the same lifecycle.
        navTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is navTop; any other id falls through and returns false.
                return onChangeNavTop((LayoutNavTopBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavTop(LayoutNavTopBlackBinding NavTop, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a single-property change returns
        // false and leaves the mask untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before binding, so a change arriving mid-pass
            // sets fresh bits for another pass.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings now, inside this pass, rather than in a separate
        // one.
        executeBindingsOn(navTop);
    }
    /* flag mapping
        flag 0 (0x1L): navTop
        flag 1 (0x2L): signViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
