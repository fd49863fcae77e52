/*
 * Binds the activity_web layout. The constructor maps five slots (the root at 0, the included top
 * bar at 1, and three views with ids at 2 to 4), then links the top bar as a contained child.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle topBar
 * after this binding's own state. With no variables in the layout, executeBindings writes no view
 * of its own; it clears the mask and rebinds the child.
 */
package com.selrario.web.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.BR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selrario.web.widget.WebProgress;
import com.zz.android.wallpaper.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, which holds the nav top include in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include in parent slot 0 is tagged layout_nav_top_black, and its binding goes to
        // slot 1.
        sIncludes.setIncludes(0
            , new String[] {"layout_nav_top_black"}
            , new int[] {1}
            , new int[] {R.layout.layout_nav_top_black}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selrario.web.R.id.webProgress, 2);
        sViewsWithIds.put(com.selrario.web.R.id.smartRefresh, 3);
        sViewsWithIds.put(com.selrario.web.R.id.webView, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which onFieldChange routes to topBar.
        super(bindingComponent, root, 1
            , (SmartRefreshLayout) bindings[3]
            , (LayoutNavTopBlackBinding) bindings[1]
            , (WebProgress) bindings[2]
            , (WebView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes topBar's rebind part of this binding's pass.
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, a full invalidation; it overwrites the mask rather than adding to
                // it.
                mDirtyFlags = 0x2L;
        }
        // The child's mask is separate and has to be invalidated on its own.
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
        // A clean parent still reports pending work while the top bar is dirty.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the top bar observes the same owner.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((LayoutNavTopBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(LayoutNavTopBlackBinding TopBar, int fieldId) {
        // Only BR._all marks bit 0x1 and returns true; a single-property change returns false.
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
            // Cleared before the child runs, so a change during the pass schedules a new one.
            mDirtyFlags = 0;
        }
        // Executes the top bar's pending bindings within this pass.
        executeBindingsOn(topBar);
    }
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): null
    flag mapping end*/
}
