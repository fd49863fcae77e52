/*
 * Exposes the activity_lock_screen_paper layout as typed fields: a VideoView, two ImageViews, a
 * RelativeLayout container, the root and a ViewStubProxy. The inflate overloads reach
 * inflateInternal with that layout id. They fill in the default component, or a null and
 * unattached parent when none is given. bind wraps a view already inflated from that layout. The
 * stub is held through a ViewStubProxy rather than as a raw ViewStub, so whatever it inflates
 * later can be reached through the proxy.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.selrario.main.R;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityLockScreenPaperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivQuiescent;

  @NonNull
  public final RelativeLayout rlUnityContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final VideoView videoView;

  /**
   * Wraps the layout's ViewStub. After inflation, the proxy's getBinding may return the inner
   * binding, which the subclass also runs during executeBindings.
   */
  @NonNull
  public final ViewStubProxy viewStubProxy;

  public ActivityLockScreenPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLight, ImageView ivQuiescent, RelativeLayout rootLayout,
      RelativeLayout rlUnityContainer, VideoView videoView, ViewStubProxy viewStubProxy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLight = ivLight;
    this.ivQuiescent = ivQuiescent;
    this.rootLayout = rootLayout;
    this.rlUnityContainer = rlUnityContainer;
    this.videoView = videoView;
    this.viewStubProxy = viewStubProxy;
  }

  @NonNull
  public static ActivityLockScreenPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLockScreenPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLockScreenPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityLockScreenPaperBinding>inflateInternal(inflater, R.layout.activity_lock_screen_paper, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLockScreenPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLockScreenPaperBinding>inflateInternal(inflater, R.layout.activity_lock_screen_paper, null, false, component);
  }

  public static ActivityLockScreenPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockScreenPaperBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLockScreenPaperBinding)bind(component, view, R.layout.activity_lock_screen_paper);
  }
}
