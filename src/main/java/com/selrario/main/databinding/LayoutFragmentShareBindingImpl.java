/*
 * Concrete binding for the share fragment layout, which nests an included error layout as a child
 * binding. The public constructor maps eleven slots: the root, a rounded container that holds the
 * include, the include's binding, and eight id-bearing views. The private constructor passes these
 * up, keeps the root and the container in private fields, and marks all of them dirty. Bit 0x1
 * tracks whole changes of the child, and bit 0x2 stands for no variable. Dirtiness, pending
 * checks, the lifecycle owner and bind execution are each forwarded to the child, so the two
 * rebind together.
 */
package com.selrario.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zz.android.wallpaper.R;

import binding.BR;

public class LayoutFragmentShareBindingImpl extends LayoutFragmentShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits inside slot 1 (roundAngleLayout), and its binding goes into slot 2. The
        // layout comes from the imported R, while the ids use com.selrario.main.R.
        sIncludes.setIncludes(1, 
            new String[] {"layout_error"},
            new int[] {2},
            new int[] {R.layout.layout_error});
        // Slots 3 to 10 follow the include's slot 2, and each one must match a cast in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selrario.main.R.id.statusView, 3);
        sViewsWithIds.put(com.selrario.main.R.id.llTop, 4);
        sViewsWithIds.put(com.selrario.main.R.id.ivSignIn, 5);
        sViewsWithIds.put(com.selrario.main.R.id.rlSearch, 6);
        sViewsWithIds.put(com.selrario.main.R.id.ivAddSelfWallpaper, 7);
        sViewsWithIds.put(com.selrario.main.R.id.rlContent, 8);
        sViewsWithIds.put(com.selrario.main.R.id.indicatorFirstLevel, 9);
        sViewsWithIds.put(com.selrario.main.R.id.vpPaper, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.selrario.app.widget.RoundAngleRelativeLayout roundAngleLayout;

    public LayoutFragmentShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills slots 0 to 10 from the root, the include and the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the included errorView is observed as local field 0.
        super(bindingComponent, root, 1
            , (com.zz.android.wallpaper.databinding.LayoutErrorBinding) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // Ties errorView to this binding so its rebind requests are routed through this one.
        setContainedBinding(this.errorView);
        // The root and the rounded container are not among the parent's constructor arguments, so
        // this class keeps them. Their layout tags are cleared before setRootTag stores the
        // binding.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roundAngleLayout = (com.selrario.app.widget.RoundAngleRelativeLayout) bindings[1];
        this.roundAngleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1, which stands for no variable. Flag 0 (errorView) is set only by
                // onChangeErrorLayout.
                mDirtyFlags = 0x2L;
        }
        // Marks the child dirty too, so the executeBindingsOn call in executeBindings has work to
        // do after a full invalidate.
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work counts as pending here. For example, if the flags are 0 but
        // errorView is dirty, this still returns true.
        if (errorView.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child observing the same owner as this binding.
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0 exists, matching the count of 1 given to the parent.
            case 0 :
                return onChangeErrorLayout((com.zz.android.wallpaper.databinding.LayoutErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorLayout(com.zz.android.wallpaper.databinding.LayoutErrorBinding ErrorLayout, int fieldId) {
        // Only a change to the whole child object marks bit 0 and returns true. Any other field id
        // returns false and leaves the flags alone. For example, the flags are 0x2 after
        // construction, and such a change makes them 0x3.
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
            // Both bits are cleared under the lock before the child runs, so a change that arrives
            // while the child executes sets a bit that survives for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass.
        executeBindingsOn(errorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorView
        flag 1 (0x2L): null
    flag mapping end*/
}
