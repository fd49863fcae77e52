/*
 * Keeps the sign input and a character counter in step with SettingsViewModel.getContent().
 * setViewModel, and changes to the observed content field, set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, reads the content once,
 * writes it to the EditText and writes its length as "n/15" to the counter. The included
 * navigation bar keeps its own binding; it is registered as a contained binding and given its pass
 * at the end of every executeBindings call.
 */
package com.selrario.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.selrario.settings.vm.SettingsViewModel;
import com.zz.android.wallpaper.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

import binding.BR;

public class FragmentSetUserSignBindingImpl extends FragmentSetUserSignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root, the sign row, the input and counter as tagged views, the include
        // at slot 4, and two views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_nav_top_black"},
            new int[] {4},
            new int[] {R.layout.layout_nav_top_black});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selrario.settings.R.id.rlContent, 5);
        sViewsWithIds.put(com.selrario.settings.R.id.tvSubmit, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rlRoot;

    public FragmentSetUserSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-entry array from the two static tables, so the private constructor
        // can pick each view by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSetUserSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local fields: id 0 observes viewModel.content and id 1 the navigation binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (EditText) bindings[2]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[1]
            , (LayoutNavTopBlackBinding) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // Clears the mapping tags on the tagged views, since the array already holds them.
        this.etUserSign.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.rlSign.setTag(null);
        setContainedBinding(this.layoutNavTop);
        this.tvCount.setTag(null);
        setRootTag(root);
        // Starting from 0x8, the first pass takes the text path even with no model set, so the
        // input is emptied and the counter shows "0/15".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of the 0xd mask, so a full refresh always rewrites both text views.
                mDirtyFlags = 0x8L;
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
        if (layoutNavTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller this
        // binding has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // The field is set before the flag is raised, so the pass that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside the 0xd mask, so replacing the model refreshes both text views.
            mDirtyFlags |= 0x4L;
        }
        // Announces the property change to listeners, separately from the view rebind requested
        // next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutNavTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds because slot 0 is only registered by updateRegistration(0,
                // viewModelContent), which passes an ObservableField<String>.
                return onChangeViewModelContent((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLayoutNavTop((LayoutNavTopBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(ObservableField<String> ViewModelContent, int fieldId) {
        // Any whole-value change of content sets 0x1, which the 0xd mask turns into a text
        // refresh; returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNavTop(LayoutNavTopBlackBinding LayoutNavTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 is outside the 0xd mask, so a navigation bar change only reaches
                    // executeBindingsOn and leaves the text views untouched.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int viewModelContentStringLengthJavaLangStringTvToStringEn = 0;
        String tvCountJavaLangStringViewModelContentToString = null;
        ObservableField<String> viewModelContent = null;
        // Read once into a local so the whole pass uses one model, even if setViewModel runs
        // during it.
        SettingsViewModel viewModel = mViewModel;
        String viewModelContentGet = null;

        synchronized(this) {
            // Copies and clears the flags in one locked step; bits set after this point trigger
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xd is 0x1 | 0x4 | 0x8: content changed, model replaced, or full refresh.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
                // Re-registers local field 0 on every text pass. Passing null when there is no
                // model drops the old listener, so a previous model's content no longer triggers
                // rebinds.
                updateRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }


                // read (viewModel.content.get()).length(), 0 when there is no text
                viewModelContentStringLengthJavaLangStringTvToStringEn = viewModelContentGet != null ? viewModelContentGet.length() : 0;


                // read (viewModel.content.get().length()) + ("/15")
                tvCountJavaLangStringViewModelContentToString = (String.valueOf(viewModelContentStringLengthJavaLangStringTvToStringEn)) + ("/15");
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: content "hello" puts "hello" in etUserSign and "5/15" in tvCount. With no
            // model or a null value, the input gets null text and the counter "0/15".
            TextViewBindingAdapter.setText(this.etUserSign, viewModelContentGet);
            TextViewBindingAdapter.setText(this.tvCount, tvCountJavaLangStringViewModelContentToString);
        }
        // The nested navigation binding is given its pass every time, whatever bits were set here.
        executeBindingsOn(layoutNavTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): layoutNavTop
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
