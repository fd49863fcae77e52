/*
 * Wires the tort fragment layout to its parent binding class and passes rebinding, invalidation
 * and lifecycle calls on to the included top-bar binding. Construction maps twelve slots: 0 is the
 * root, 1 is the content layout holding the include, 2 is the included bar's binding, and 3 to 11
 * come from the view-id table. The only state is a dirty-flag word guarded by synchronizing on
 * this. In it, 0x2 marks a full invalidation and 0x1 marks a change of the top bar's viewModel,
 * and executeBindings clears both before running the bar's pending bindings.
 */
package com.selrario.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrario.main.R;

import binding.BR;

public class FragmentTortBindingImpl extends FragmentTortBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table says the view in slot 1 contains layout_nav_top_black. That layout's
        // binding object, not a view, goes into slot 2. The size of 12 matches the slot count
        // given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1
            , new String[] {"layout_nav_top_black"}
            , new int[] {2}
            , new int[] {com.zz.android.wallpaper.R.layout.layout_nav_top_black});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llInputInfo, 3);
        sViewsWithIds.put(R.id.etEvidence, 4);
        sViewsWithIds.put(R.id.ivCover, 5);
        sViewsWithIds.put(R.id.rlEvidence, 6);
        sViewsWithIds.put(R.id.ivEvidence, 7);
        sViewsWithIds.put(R.id.tvLoadingProgress, 8);
        sViewsWithIds.put(R.id.rlContact, 9);
        sViewsWithIds.put(R.id.tvContact, 10);
        sViewsWithIds.put(R.id.tvSubmit, 11);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentTortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentTortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // contentLayout has no entry in the id table, so its slot comes from the layout's own
        // tagging. Its tag and the root's are cleared once all slots are filled.
        this.contentLayout.setTag(null);
        // Links topBar to this binding so its rebinds are driven from here.
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full rebind also refreshes the bar.
        // hasPendingBindings then reports pending work from either side.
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
        if (topBar.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The bar gets the same lifecycle owner, so anything it observes follows the fragment's
        // lifecycle too.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field slot 0 is the top bar; a change reported for any other slot is ignored and
                // returns false.
                return onChangeNavTop((com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavTop(com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding NavTop, int fieldId) {
        // Only a change to the bar's viewModel sets bit 0x1 and returns true. Any other field of
        // the bar leaves the flags untouched.
        if (fieldId == BR.viewModel) {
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
        // The own flags are cleared first, then executeBindingsOn runs whatever the bar still has
        // pending.
        executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
