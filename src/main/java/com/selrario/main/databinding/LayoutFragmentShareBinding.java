/*
 * Declares the binding type for the share fragment layout: nine non-null references to its views
 * and to an included error-layout binding. Subclasses locate these objects and pass them to the
 * constructor, which only stores them. The static helpers obtain an instance either by binding an
 * existing view tree or by inflating layout_fragment_share. The forms without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zz.android.wallpaper.databinding.LayoutErrorBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class LayoutFragmentShareBinding extends ViewDataBinding {
    @NonNull
    public final LayoutErrorBinding errorView;
    @NonNull
    public final MagicIndicator indicatorFirstLevel;
    @NonNull
    public final ImageView ivAddSelfWallpaper;
    @NonNull
    public final ImageView ivSignIn;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final View statusView;
    @NonNull
    public final ViewPager vpPaper;
    /**
     * Arguments follow the field order. Swapping two of the same type, such as the two ImageViews
     * or the two RelativeLayouts, would still compile but would bind the wrong view.
     */
    public LayoutFragmentShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutErrorBinding errorView, MagicIndicator indicatorFirstLevel, ImageView ivAddSelfWallpaper,
        ImageView ivSignIn, LinearLayout llTop, RelativeLayout rlContent,
        RelativeLayout rlSearch, View statusView, ViewPager vpPaper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.indicatorFirstLevel = indicatorFirstLevel;
        this.ivAddSelfWallpaper = ivAddSelfWallpaper;
        this.ivSignIn = ivSignIn;
        this.llTop = llTop;
        this.rlContent = rlContent;
        this.rlSearch = rlSearch;
        this.statusView = statusView;
        this.vpPaper = vpPaper;
    }

    @Deprecated
    public static LayoutFragmentShareBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view tree that is already inflated, identified by the layout id.
        return (LayoutFragmentShareBinding)ViewDataBinding.<LayoutFragmentShareBinding>bind(component, view, com.selrario.main.R.layout.layout_fragment_share);
    }
    @Deprecated
    @NonNull
    public static LayoutFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The root is null and attachToRoot is false, so the caller must attach the returned root
        // itself.
        return ViewDataBinding.<LayoutFragmentShareBinding>inflateInternal(inflater, com.selrario.main.R.layout.layout_fragment_share, null, false, component);
    }
    @Deprecated
    @NonNull
    public static LayoutFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated tree is added to root, which
        // also supplies the layout params.
        return ViewDataBinding.<LayoutFragmentShareBinding>inflateInternal(inflater, com.selrario.main.R.layout.layout_fragment_share, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component, which is null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFragmentShareBinding bind(@NonNull View view) {
        // Takes the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
