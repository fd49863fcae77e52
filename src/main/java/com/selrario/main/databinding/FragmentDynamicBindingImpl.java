/*
 * Binding for a layout whose root RelativeLayout includes layout_fragment_share as dynamicLayout
 * and declares a viewModel variable. Its state is tied to the included binding.
 * setContainedBinding links the two, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on dynamicLayout. A whole-binding change in the child arrives
 * through onFieldChange as local field 0 and sets bit 0x1.
 */
package com.selrario.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.selrario.main.R;

import binding.BR;

public class FragmentDynamicBindingImpl extends FragmentDynamicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the two binding slots. The include sits inside slot 0, the root, and its
        // binding is stored in slot 1, inflated from R.layout.layout_fragment_share.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_fragment_share"},
            new int[] {1},
            new int[] {R.layout.layout_fragment_share});
        // Only the include needs mapping; no other views are looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding is watched as field 0, which is the case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.selrario.main.databinding.LayoutFragmentShareBinding) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the child part of this binding, so a rebind the child asks for is run from this
        // one.
        setContainedBinding(this.dynamicLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind; a change in the child uses 0x1.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included views.
        dynamicLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is this binding's own flags or anything the child still has to bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dynamicLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout does not declare that
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.selrario.main.ui.main.OneLevelChannelVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selrario.main.ui.main.OneLevelChannelVM ViewModel) {
        // Only the reference is stored; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so anything it observes follows the same lifecycle.
        dynamicLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDynamicLayoutBinding((com.selrario.main.databinding.LayoutFragmentShareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDynamicLayoutBinding(com.selrario.main.databinding.LayoutFragmentShareBinding DynamicLayoutBinding, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1; changes to single fields are
        // ignored.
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
            mDirtyFlags = 0;
        }
        // The included binding runs its pending bindings after this binding's flags are cleared.
        executeBindingsOn(dynamicLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
