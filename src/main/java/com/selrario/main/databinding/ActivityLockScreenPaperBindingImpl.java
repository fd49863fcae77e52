/*
 * Supplies the concrete views for the lock-screen layout binding. A static table assigns each view
 * id a slot in the array that mapBindings returns, with slot 0 for the root. The private
 * constructor casts those slots into the superclass fields and wraps slot 5 in a ViewStubProxy.
 * executeBindings clears the dirty flag, then forwards to the stub's binding if one exists.
 */
package com.selrario.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrario.main.R;

public class ActivityLockScreenPaperBindingImpl extends ActivityLockScreenPaperBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.rlUnityContainer, 2);
        sViewsWithIds.put(R.id.ivQuiescent, 3);
        sViewsWithIds.put(R.id.ivLight, 4);
        // The slot order differs from the constructor's parameters, so ivLight is taken from slot
        // 4 and ivQuiescent from slot 3. If the numbers and casts change out of step, the two
        // ImageViews swap silently.
        sViewsWithIds.put(R.id.viewStub, 5);
    }

    private long mDirtyFlags = -1L;

    public ActivityLockScreenPaperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLockScreenPaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[2]
                , (xyz.doikki.videoplayer.player.VideoView) bindings[1]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
        );
        rootLayout.setTag(null);
        // Links the proxy to this binding, so a binding later inflated from the stub is tied to
        // this parent.
        viewStubProxy.setContainingBinding(this);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // getBinding is null until the stub has been inflated into a binding; the check keeps
        // executeBindingsOn from receiving null.
        if (viewStubProxy.getBinding() != null) {
            executeBindingsOn(viewStubProxy.getBinding());
        }
    }
}
