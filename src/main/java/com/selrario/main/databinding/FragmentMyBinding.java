/*
 * Declares the view holder for the fragment_my layout. It has one final field for each view the
 * layout gives an id or binds, plus a bindable SharedViewModel slot. Every static inflate and
 * bindView overload ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_my, so
 * callers get a binding from the data binding runtime instead of calling a constructor. Subclasses
 * supply setViewModel, which is expected to store the model in mViewModel; getViewModel reads it
 * back.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.selrario.app.vm.SharedViewModel;
import com.selrario.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The view fields are final and assigned once in the constructor, so each reference stays fixed
 * for the life of the binding even if the view model changes.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSignIn;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llFansNum;

  @NonNull
  public final LinearLayout llFollowNum;

  @NonNull
  public final RadioButton rb3DNum;

  @NonNull
  public final RadioButton rbDynamicNum;

  @NonNull
  public final RadioButton rbQuiescentNum;

  @NonNull
  public final RadioGroup rgWallpaperType;

  @NonNull
  public final RelativeLayout rlCharge;

  @NonNull
  public final RelativeLayout rlOpenVip;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RelativeLayout rlWithdraw;

  @NonNull
  public final ShapeableImageView sivHeader;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView pendingText;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipDate;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ViewPager vpPaper;

  /**
   * The field is public, so code that writes it directly skips whatever notification the
   * subclass's setViewModel raises for BR.viewModel.
   */
  @Bindable
  public SharedViewModel mViewModel;

  /**
   * Views arrive by position. Several parameter names differ from the fields they fill:
   * msgCountText goes to tvMsgNum, openVipText to tvOpenVip, signatureText to tvSignature,
   * labelText to tvUserName and vipDateText to tvVipDate. A caller must therefore order its
   * arguments by this signature, not by field names. Swapping two arguments of the same type
   * compiles and silently wires the wrong view.
   */
  public FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout,
      MagicIndicator indicator, ImageView ivMsg, ImageView ivSettings, ImageView ivSignIn,
      LinearLayout llBalance, LinearLayout llFansNum, LinearLayout llFollowNum,
      RadioButton rb3DNum, RadioButton rbDynamicNum, RadioButton rbQuiescentNum,
      RadioGroup rgWallpaperType, RelativeLayout rlCharge, RelativeLayout rlOpenVip,
      RelativeLayout rlTab, RelativeLayout rlTopBar, RelativeLayout rlUser, RelativeLayout rlWithdraw,
      ShapeableImageView sivHeader, View statusView, TextView balanceText, TextView titleText,
      TextView subtitleText, TextView msgCountText, TextView openVipText, TextView pendingText,
      TextView signatureText, TextView labelText, TextView vipDateText, TextView statusText,
      ViewPager vpPaper) {
    // The super call must come first. It records the root and sizes _localFieldCount observer
    // slots, which later updateRegistration calls index into.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingLayout = collapsingToolbarLayout;
    this.indicator = indicator;
    this.ivMsg = ivMsg;
    this.ivSettings = ivSettings;
    this.ivSignIn = ivSignIn;
    this.llBalance = llBalance;
    this.llFansNum = llFansNum;
    this.llFollowNum = llFollowNum;
    this.rb3DNum = rb3DNum;
    this.rbDynamicNum = rbDynamicNum;
    this.rbQuiescentNum = rbQuiescentNum;
    this.rgWallpaperType = rgWallpaperType;
    this.rlCharge = rlCharge;
    this.rlOpenVip = rlOpenVip;
    this.rlTab = rlTab;
    this.rlTopBar = rlTopBar;
    this.rlUser = rlUser;
    this.rlWithdraw = rlWithdraw;
    this.sivHeader = sivHeader;
    this.statusView = statusView;
    this.balanceText = balanceText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tvMsgNum = msgCountText;
    this.tvOpenVip = openVipText;
    this.pendingText = pendingText;
    this.tvSignature = signatureText;
    this.tvUserName = labelText;
    this.tvVipDate = vipDateText;
    this.statusText = statusText;
    this.vpPaper = vpPaper;
  }

  /**
   * Implementations decide whether storing a model also schedules a rebind. The subclasses for
   * different layouts do not all behave the same.
   */
  public abstract void setViewModel(@Nullable SharedViewModel viewModel);

  /**
   * Returns null until a model has been stored. It returns the stored reference itself.
   */
  @Nullable
  public SharedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component and goes through the component overload. That
   * overload inflates with a null parent and attachToRoot false, so the returned root has no
   * parent.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards to the four-argument overload with the default component. When attachToRoot is true,
   * the inflated layout is added to root.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_my and builds the binding for it, passing
    // component through to it.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so no parent layout params are applied to
    // the inflated root.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating one, using the default component.
   */
  public static FragmentMyBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bindView(@NonNull View view, @Nullable Object component) {
    // bind builds the binding for view and the fragment_my layout id. The cast narrows the result
    // to this type.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
