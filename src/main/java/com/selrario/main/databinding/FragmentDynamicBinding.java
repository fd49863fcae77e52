/*
 * Declares the base binding for a layout whose single view handle is an included
 * LayoutFragmentShareBinding and whose one variable is a OneLevelChannelVM. The view model lives
 * in the @Bindable field mViewModel: subclasses implement setViewModel, and getViewModel reads the
 * field back. Static factories inflate or bind R.layout.fragment_dynamic, and each one ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.main.R;
import com.selrario.main.ui.main.OneLevelChannelVM;

public abstract class FragmentDynamicBinding extends ViewDataBinding {

    @Bindable
    public OneLevelChannelVM mViewModel;

    /**
     * Holds the included layout's binding; its views are reached through it.
     */
    @NonNull
    public final LayoutFragmentShareBinding dynamicLayout;

    public FragmentDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutFragmentShareBinding dynamicLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dynamicLayout = dynamicLayout;
    }

    /**
     * Abstract, so each subclass decides how the view model is stored and applied to the views.
     */
    public abstract void setViewModel(@Nullable OneLevelChannelVM viewModel);

    @Nullable
    public OneLevelChannelVM getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }
        /**
         * Inflates with the default DataBindingComponent, with no parent and no attachment.
         */
        @NonNull
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDynamicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic, null, false, component);
    }


    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent supplies layout params, and attachToRoot decides whether the root is added to
        // it.
        return (FragmentDynamicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic, root, attachToRoot, component);
    }

    public static FragmentDynamicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDynamicBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout.
        return (FragmentDynamicBinding) ViewDataBinding.bind(component, view, R.layout.fragment_dynamic);
    }
}
