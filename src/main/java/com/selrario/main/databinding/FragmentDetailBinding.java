/*
 * Declares handles for a layout with two ImageViews, a SmartRefreshLayout, a plain View and a
 * ViewPager2, plus static factories that inflate or bind R.layout.fragment_detail. The layout
 * declares no variables. The subclass maps the views and passes them to the constructor.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selrario.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final SmartRefreshLayout smartRefresh;
    /**
     * Declared as a plain View, so callers get only View methods without a cast.
     */
    @NonNull
    public final View statusView;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters are positional. ivBack and ivMore are both ImageView, so swapping their
     * arguments would not fail a cast.
     */
    public FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , ImageView ivMore
        , SmartRefreshLayout smartRefresh
        , View statusView
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.smartRefresh = smartRefresh;
        this.statusView = statusView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and attachToRoot false.
        return (FragmentDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
    }


    @NonNull
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent, layout params come from it, and attachToRoot decides whether the root is
        // added to it.
        return (FragmentDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
    }

    public static FragmentDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of this layout rather than inflating a new one.
        return (FragmentDetailBinding) ViewDataBinding.bind(component, view, R.layout.fragment_detail);
    }
}
