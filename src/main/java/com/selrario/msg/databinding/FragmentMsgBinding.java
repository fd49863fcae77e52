/*
 * Abstract binding for the fragment_msg layout. It holds a final reference to each view with an id
 * in that layout, plus the binding of the included top navigation bar. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.fragment_msg. The bind overloads go through
 * ViewDataBinding.bind, so the module's mapper and the view's tag decide which concrete binding is
 * built.
 */
package com.selrario.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.msg.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

/**
 * Every field is assigned once in the constructor, in the same order as its parameters, so the
 * subclass has to pass the views in exactly that order.
 */
public abstract class FragmentMsgBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlDealMsg;

  @NonNull
  public final RelativeLayout rlDownloadMsg;

  @NonNull
  public final RelativeLayout rlFansMsg;

  @NonNull
  public final RelativeLayout rlHuDongMsg;

  @NonNull
  public final RelativeLayout rlSystemMsg;

  @NonNull
  public final RelativeLayout rlMsgRoot;

  /**
   * The included layout is exposed as its own binding instead of as a view, so its views are
   * reached through this object.
   */
  @NonNull
  public final LayoutNavTopBlackBinding layoutNavTopBlack;

  @NonNull
  public final TextView tvDealMsgCount;

  @NonNull
  public final TextView tvDealMsgDesc;

  @NonNull
  public final TextView tvDownloadContent;

  @NonNull
  public final TextView tvDownloadNum;

  @NonNull
  public final TextView tvFansContent;

  @NonNull
  public final TextView tvFansMsgNum;

  @NonNull
  public final TextView tvHuDongContent;

  @NonNull
  public final TextView tvHuDongMsgNum;

  @NonNull
  public final TextView tvSystemContent;

  @NonNull
  public final TextView tvSystemNum;

  /**
   * _localFieldCount is the number of observed slots that the base class allocates; the concrete
   * subclass passes 1, for the included navigation bar binding.
   */
  public FragmentMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlDealMsg, RelativeLayout rlDownloadMsg, RelativeLayout rlFansMsg,
      RelativeLayout rlHuDongMsg, RelativeLayout rlSystemMsg, RelativeLayout rlMsgRoot,
      LayoutNavTopBlackBinding layoutNavTopBlack, TextView tvDealMsgCount, TextView tvDealMsgDesc,
      TextView tvDownloadContent, TextView tvDownloadNum, TextView tvFansContent,
      TextView tvFansMsgNum, TextView tvHuDongContent, TextView tvHuDongMsgNum,
      TextView tvSystemContent, TextView tvSystemNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDealMsg = rlDealMsg;
    this.rlDownloadMsg = rlDownloadMsg;
    this.rlFansMsg = rlFansMsg;
    this.rlHuDongMsg = rlHuDongMsg;
    this.rlSystemMsg = rlSystemMsg;
    this.rlMsgRoot = rlMsgRoot;
    this.layoutNavTopBlack = layoutNavTopBlack;
    this.tvDealMsgCount = tvDealMsgCount;
    this.tvDealMsgDesc = tvDealMsgDesc;
    this.tvDownloadContent = tvDownloadContent;
    this.tvDownloadNum = tvDownloadNum;
    this.tvFansContent = tvFansContent;
    this.tvFansMsgNum = tvFansMsgNum;
    this.tvHuDongContent = tvHuDongContent;
    this.tvHuDongMsgNum = tvHuDongMsgNum;
    this.tvSystemContent = tvSystemContent;
    this.tvSystemNum = tvSystemNum;
  }

  /**
   * Uses the default component set in DataBindingUtil; the deprecated overload below accepts an
   * explicit component.
   */
  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; root may be null only if
    // attachToRoot is false.
    return ViewDataBinding.<FragmentMsgBinding>inflateInternal(inflater, R.layout.fragment_msg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout parameters from a parent are not
    // applied.
    return ViewDataBinding.<FragmentMsgBinding>inflateInternal(inflater, R.layout.fragment_msg, null, false, component);
  }

  public static FragmentMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the mapper returning FragmentMsgBindingImpl for this layout id; a view
    // with the wrong tag throws in the mapper before the cast.
    return (FragmentMsgBinding)bind(component, view, R.layout.fragment_msg);
  }
}
