/*
 * Abstract binding for the fragment_msg_detail layout, with final references to the container, the
 * list view, its pull-to-refresh wrapper and the included top navigation bar binding. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.fragment_msg_detail. The bind
 * overloads go through ViewDataBinding.bind, where the module's mapper uses the view's tag to pick
 * the concrete class.
 */
package com.selrario.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrario.msg.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

public abstract class FragmentMsgDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final LayoutNavTopBlackBinding layoutNavTopBlack;

  /**
   * Fields are assigned in parameter order, which is the order the concrete subclass passes its
   * mapped views in.
   */
  public FragmentMsgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlContainer, RecyclerView rvMsg, SmartRefreshLayout smartRefresh,
      LayoutNavTopBlackBinding layoutNavTopBlack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContainer = rlContainer;
    this.rvMsg = rvMsg;
    this.smartRefresh = smartRefresh;
    this.layoutNavTopBlack = layoutNavTopBlack;
  }

  @NonNull
  public static FragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters, or nothing if it is null.
    return ViewDataBinding.<FragmentMsgDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentMsgDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_detail, null, false, component);
  }

  public static FragmentMsgDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the mapper returning FragmentMsgDetailBindingImpl for this layout id; a
    // mismatched tag throws there first.
    return (FragmentMsgDetailBinding)bind(component, view, R.layout.fragment_msg_detail);
  }
}
