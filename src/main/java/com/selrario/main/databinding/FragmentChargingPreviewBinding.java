/*
 * Declares public handles for a layout with a VideoView, an ImageView, two LinearLayouts, two
 * TextViews and an included white top bar binding, plus static factories for
 * R.layout.fragment_charging_preview. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps an existing view. The
 * subclass builds the views and passes them to the constructor in a fixed order.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.main.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopWhiteBinding;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class FragmentChargingPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView chargingImage;
    @NonNull
    public final LinearLayout llDisplay;
    @NonNull
    public final LinearLayout llSetCharging;
    @NonNull
    public final LayoutNavTopWhiteBinding topBar;
    @NonNull
    public final TextView batteryValue;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final VideoView videoView;

    /**
     * Parameters are positional, and several names differ from their fields: displayLayout goes to
     * llDisplay, setChargingLayout to llSetCharging, layoutNavTop to topBar and label to tvLabel.
     * The two LinearLayouts share a type, as do the two TextViews, so a swapped argument would
     * still cast.
     */
    public FragmentChargingPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView chargingImage
        , LinearLayout displayLayout
        , LinearLayout setChargingLayout
        , LayoutNavTopWhiteBinding layoutNavTop
        , TextView batteryValue
        , TextView label
        , VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chargingImage = chargingImage;
        this.llDisplay = displayLayout;
        this.llSetCharging = setChargingLayout;
        this.topBar = layoutNavTop;
        this.batteryValue = batteryValue;
        this.tvLabel = label;
        this.videoView = videoView;
    }

    @NonNull
    public static FragmentChargingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static FragmentChargingPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false; the caller must attach the returned
        // root.
        return (FragmentChargingPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_charging_preview, null, false, component);
    }


    @NonNull
    public static FragmentChargingPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to the given parent. With false, the
        // parent only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentChargingPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentChargingPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_charging_preview, root, attachToRoot, component);
    }

    public static FragmentChargingPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChargingPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout.
        return (FragmentChargingPreviewBinding) ViewDataBinding.bind(component, view, R.layout.fragment_charging_preview);
    }
}
