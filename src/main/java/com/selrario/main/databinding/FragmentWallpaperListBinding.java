/*
 * Gives typed access to the wallpaper list layout: a SmartRefreshLayout, a RecyclerView, a
 * LinearLayout, and four RelativeLayouts alongside four ImageViews. The static inflate and bind
 * helpers load or attach R.layout.fragment_wallpaper_list through ViewDataBinding, whose concrete
 * subclass fills the view fields through the constructor. A WallpaperViewModel can be attached
 * with setViewModel and read back with getViewModel. Inflate or bind first; the view model is
 * optional and may stay null.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrario.main.R;
import com.selrario.main.vm.WallpaperViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentWallpaperListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCharging;

    @NonNull
    public final ImageView ivDesktop;

    @NonNull
    public final ImageView ivWallpaperEffects;

    @NonNull
    public final ImageView ivWallpaperTopic;

    @NonNull
    public final LinearLayout llTopic;

    @NonNull
    public final RelativeLayout rlChargingAnim;

    @NonNull
    public final RelativeLayout rlDesktopWidget;

    @NonNull
    public final RelativeLayout rlWallpaperEffects;

    @NonNull
    public final RelativeLayout rlWallpaperTopic;

    @NonNull
    public final RecyclerView rvWallpaperList;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    /**
     * Set through setViewModel and null until then. executeBindings in the subclass reads it for
     * no view.
     */
    @Bindable
    public WallpaperViewModel mViewModel;

    /**
     * Stores each view that the subclass cast from its bindings array; the fields stay fixed for
     * the lifetime of the binding.
     */
    public FragmentWallpaperListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCharging, ImageView ivDesktop, ImageView ivWallpaperEffects, ImageView ivWallpaperTopic, LinearLayout llTopic, RelativeLayout rlChargingAnim, RelativeLayout rlDesktopWidget, RelativeLayout rlWallpaperEffects, RelativeLayout rlWallpaperTopic, RecyclerView rvWallpaperList, SmartRefreshLayout smartRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCharging = ivCharging;
        this.ivDesktop = ivDesktop;
        this.ivWallpaperEffects = ivWallpaperEffects;
        this.ivWallpaperTopic = ivWallpaperTopic;
        this.llTopic = llTopic;
        this.rlChargingAnim = rlChargingAnim;
        this.rlDesktopWidget = rlDesktopWidget;
        this.rlWallpaperEffects = rlWallpaperEffects;
        this.rlWallpaperTopic = rlWallpaperTopic;
        this.rvWallpaperList = rvWallpaperList;
        this.smartRefresh = smartRefresh;
    }

    /**
     * Inflates with an explicit component. root supplies layout parameters, and attachToRoot
     * decides whether the new view is also added to root.
     */
    @Deprecated
    @NonNull
    public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWallpaperListBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned view has no container layout parameters.
     */
    @Deprecated
    @NonNull
    public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWallpaperListBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_list, null, false, component);
    }

    /**
     * Delegates with whatever default component was registered on DataBindingUtil.
     */
    @NonNull
    public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static FragmentWallpaperListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWallpaperListBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so that the data binding mapper picks the matching implementation.
        return (FragmentWallpaperListBinding)bind(component, view, R.layout.fragment_wallpaper_list);
    }

    /**
     * Implemented by the subclass, which only stores the reference.
     */
    public abstract void setViewModel(@Nullable WallpaperViewModel viewModel);

    @Nullable
    public WallpaperViewModel getViewModel() {
        return mViewModel;
    }
}
