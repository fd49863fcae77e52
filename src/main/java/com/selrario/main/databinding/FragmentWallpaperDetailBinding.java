/*
 * Gives typed access to every view of the wallpaper detail layout and holds the WallpaperDetail
 * that the layout displays. The static inflate and bind helpers load or attach
 * R.layout.fragment_wallpaper_detail through ViewDataBinding, which builds the concrete subclass.
 * That subclass fills the view fields through this constructor and implements setWallpaperDetail,
 * so a newly set detail is written into the text views on the next rebind. Callers inflate or bind
 * first and then set the detail. The detail can be read back through either of the two getters,
 * which return the same field.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.selrario.app.widget.ClickableTextView;
import com.selrario.app.widget.ShadowTextView;
import com.selrario.main.R;
import com.selrario.main.bean.WallpaperDetail;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Abstract so that the data binding runtime can choose the implementation for the layout; the view
 * fields below are set once in the constructor and never reassigned.
 */
public abstract class FragmentWallpaperDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flHeader;

    @NonNull
    public final FrameLayout flUnityContainer;

    @NonNull
    public final RecyclerView flowTag;

    @NonNull
    public final ImageView ivCharge;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivFollow;

    @NonNull
    public final ImageView ivLight;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivProgress;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivWallpaper;

    @NonNull
    public final LinearLayout llOptions;

    @NonNull
    public final LinearLayout llSetWallpaper;

    @NonNull
    public final LinearLayout llWallpaperTitle;

    @NonNull
    public final RelativeLayout rlWallpaperDesc;

    @NonNull
    public final ShapeableImageView sivHeader;

    @NonNull
    public final ShadowTextView stvAuthorName;

    @NonNull
    public final ShadowTextView stvDescription;

    @NonNull
    public final ShadowTextView stvDownloadNum;

    @NonNull
    public final ShadowTextView stvLikeNum;

    @NonNull
    public final ShadowTextView stvViews;

    @NonNull
    public final View touchView;

    @NonNull
    public final ClickableTextView tvLockTips;

    @NonNull
    public final TextView tvSetAsLock;

    @NonNull
    public final TextView tvSetAsWallpaper;

    @NonNull
    public final TextView tvWallpaperPrice;

    @NonNull
    public final VideoView videoView;

    /**
     * Set by setWallpaperDetail in the subclass and null before the first call. Writing this
     * public field directly raises no dirty flag, so the views would not update until something
     * else triggers a rebind.
     */
    @Bindable
    public WallpaperDetail mWallpaperDetail;

    /**
     * Receives each view already cast by the subclass from its mapped bindings array and stores
     * it. _localFieldCount is the number of observable fields the binding watches and is passed on
     * to ViewDataBinding unchanged.
     */
    public FragmentWallpaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flHeader, FrameLayout flUnityContainer, RecyclerView flowTag, ImageView ivCharge, ImageView ivDownload, ImageView ivFollow, ImageView ivLight, ImageView ivLike, ImageView ivProgress, ImageView ivShare, ImageView ivWallpaper, LinearLayout llOptions, LinearLayout llSetWallpaper, LinearLayout llWallpaperTitle, RelativeLayout rlWallpaperDesc, ShapeableImageView sivHeader, ShadowTextView stvAuthorName, ShadowTextView stvDescription, ShadowTextView stvDownloadNum, ShadowTextView stvLikeNum, ShadowTextView stvViews, View touchView, ClickableTextView tvLockTips, TextView tvSetAsLock, TextView tvSetAsWallpaper, TextView tvWallpaperPrice, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flHeader = flHeader;
        this.flUnityContainer = flUnityContainer;
        this.flowTag = flowTag;
        this.ivCharge = ivCharge;
        this.ivDownload = ivDownload;
        this.ivFollow = ivFollow;
        this.ivLight = ivLight;
        this.ivLike = ivLike;
        this.ivProgress = ivProgress;
        this.ivShare = ivShare;
        this.ivWallpaper = ivWallpaper;
        this.llOptions = llOptions;
        this.llSetWallpaper = llSetWallpaper;
        this.llWallpaperTitle = llWallpaperTitle;
        this.rlWallpaperDesc = rlWallpaperDesc;
        this.sivHeader = sivHeader;
        this.stvAuthorName = stvAuthorName;
        this.stvDescription = stvDescription;
        this.stvDownloadNum = stvDownloadNum;
        this.stvLikeNum = stvLikeNum;
        this.stvViews = stvViews;
        this.touchView = touchView;
        this.tvLockTips = tvLockTips;
        this.tvSetAsLock = tvSetAsLock;
        this.tvSetAsWallpaper = tvSetAsWallpaper;
        this.tvWallpaperPrice = tvWallpaperPrice;
        this.videoView = videoView;
    }

    /**
     * Inflates with an explicit binding component. As in LayoutInflater.inflate, root supplies
     * layout parameters, and attachToRoot decides whether the new view is also added to root.
     */
    @Deprecated
    @NonNull
    public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWallpaperDetailBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root view has no container layout parameters until
     * it is added to one.
     */
    @Deprecated
    @NonNull
    public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWallpaperDetailBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_detail, null, false, component);
    }

    /**
     * Delegates with whatever default component was registered on DataBindingUtil.
     */
    @NonNull
    public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form, but with the default component.
     */
    @NonNull
    public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static FragmentWallpaperDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWallpaperDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so that the data binding mapper builds the implementation that
        // matches this layout.
        return (FragmentWallpaperDetailBinding)bind(component, view, R.layout.fragment_wallpaper_detail);
    }

    /**
     * Implemented by the subclass, which stores the detail and schedules a rebind. Null is
     * accepted; the views then show no name and three counts formatted from zero.
     */
    public abstract void setWallpaperDetail(@Nullable WallpaperDetail wallpaperDetail);

    @Nullable
    public WallpaperDetail getWallpaperDetail() {
        return mWallpaperDetail;
    }

    /**
     * Returns the same field as getWallpaperDetail, so the two getters are interchangeable.
     */
    @Nullable
    public WallpaperDetail getDetail() {
        return mWallpaperDetail;
    }
}
