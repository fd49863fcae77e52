/*
 * Declares typed handles for a layout holding a RecyclerView, a SmartRefreshLayout and an included
 * top bar binding, plus static factories for R.layout.fragment_charging. Each inflate path ends in
 * ViewDataBinding.inflateInternal, and bind wraps an existing view through ViewDataBinding.bind.
 * The concrete subclass supplies the final fields through the constructor.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrario.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

public abstract class FragmentChargingBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout smartRefresh;
    /**
     * Holds the included layout's own binding, not a View; the top bar's views are reached through
     * it.
     */
    @NonNull
    public final LayoutNavTopBlackBinding topBar;

    /**
     * Arguments are positional: recycler, then the refresh layout, then the included binding. The
     * parameter layoutNavTop is stored as topBar.
     */
    public FragmentChargingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recycler
        , SmartRefreshLayout smartRefresh
        , LayoutNavTopBlackBinding layoutNavTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.smartRefresh = smartRefresh;
        this.topBar = layoutNavTop;
    }

    @NonNull
    public static FragmentChargingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default DataBindingComponent, which may be null when none has been
        // set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static FragmentChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false. The root gets no layout params from a
        // container, and the caller must add it.
        return (FragmentChargingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_charging, null, false, component);
    }


    @NonNull
    public static FragmentChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentChargingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_charging, root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentChargingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChargingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentChargingBinding) ViewDataBinding.bind(component, view, R.layout.fragment_charging);
    }
}
