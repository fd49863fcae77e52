/*
 * Wires the upload fragment layout to its parent binding class and passes invalidation, lifecycle
 * and rebinding on to the included top-bar binding. Construction maps twenty-six slots: 0 is the
 * root, 1 is the content layout holding the include, 2 is the bar's binding, and 3 to 25 come from
 * the view-id table. A dirty-flag word guarded by synchronizing on this is the only state. In it,
 * 0x2 marks a full invalidation and 0x1 marks a change of the bar's viewModel, and executeBindings
 * clears both before running the bar's pending bindings.
 */
package com.selrario.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrario.main.R;

import binding.BR;

public class FragmentUploadBindingImpl extends FragmentUploadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 contains layout_nav_top_black, whose binding object lands in slot 2; 26 equals
        // the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1
            , new String[] {"layout_nav_top_black"}
            , new int[] {2}
            , new int[] {com.zz.android.wallpaper.R.layout.layout_nav_top_black});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llInputInfo, 3);
        sViewsWithIds.put(R.id.etWallpaperName, 4);
        sViewsWithIds.put(R.id.ivCover, 5);
        sViewsWithIds.put(R.id.upv, 6);
        sViewsWithIds.put(R.id.rlPaymentType, 7);
        sViewsWithIds.put(R.id.ivPaymentHelp, 8);
        sViewsWithIds.put(R.id.rgPaymentType, 9);
        sViewsWithIds.put(R.id.rbFree, 10);
        // Slot numbers here are the indices the private constructor casts. For example, rbPayment
        // at 11 becomes paymentRadio and rgPaymentType at 9 becomes paymentTypeGroup, so moving a
        // number on one side only breaks the casts.
        sViewsWithIds.put(R.id.rbPayment, 11);
        sViewsWithIds.put(R.id.rbWatchAd, 12);
        sViewsWithIds.put(R.id.rlIntegral, 13);
        sViewsWithIds.put(R.id.tvIntegral, 14);
        sViewsWithIds.put(R.id.rlContact, 15);
        sViewsWithIds.put(R.id.tvContact, 16);
        sViewsWithIds.put(R.id.rlWallpaperTag, 17);
        sViewsWithIds.put(R.id.rlClassify, 18);
        sViewsWithIds.put(R.id.tvClassify, 19);
        sViewsWithIds.put(R.id.rlTag, 20);
        sViewsWithIds.put(R.id.flowTag, 21);
        sViewsWithIds.put(R.id.llAgree, 22);
        sViewsWithIds.put(R.id.cbAgree, 23);
        sViewsWithIds.put(R.id.tvSigningAgreement, 24);
        sViewsWithIds.put(R.id.tvSubmit, 25);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 26 slots are the root, the content layout, the included bar binding and the 23 ids
        // listed in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.EditText) bindings[4]
            , (com.selrario.app.widget.FlowLayout) bindings[21]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.selrario.app.widget.UploadingProgressView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // contentLayout is found through the layout's tagging rather than an id; its tag and the
        // root's are cleared once the slots are filled.
        this.contentLayout.setTag(null);
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 replaces the all-ones start value. Invalidating the bar as well
                // makes a full rebind cover the included layout.
                mDirtyFlags = 0x2L;
        }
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
        // The included bar shares the lifecycle owner, so its observers stop and start with this
        // binding's owner.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the top bar; changes reported on any other slot are not handled and
                // return false.
                return onChangeNavTop((com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavTop(com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding NavTop, int fieldId) {
        // Only the bar's viewModel field marks bit 0x1 and asks for a rebind; other field ids fall
        // through to false.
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
        // After the own flags are cleared, executeBindingsOn runs any bindings the bar still has
        // pending.
        executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
