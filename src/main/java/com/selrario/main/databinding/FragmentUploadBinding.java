/*
 * Declares typed handles for the views of the upload fragment layout, plus static entry points
 * that inflate or bind that layout. The constructor stores its twenty-five view arguments in
 * declaration order, so the subclass has to supply them in that same order. topBar is the binding
 * of the included black top bar, not a view. The inflate overloads without a component use
 * DataBindingUtil's default component and end in inflateInternal with R.layout.fragment_upload.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.app.widget.FlowLayout;
import com.selrario.app.widget.UploadingProgressView;
import com.selrario.main.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

public abstract class FragmentUploadBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etWallpaperName;

  @NonNull
  public final FlowLayout flowTag;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPaymentHelp;

  /**
   * The subclass fills this from the slot of view id llAgree, so the field name and the layout id
   * differ.
   */
  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final LinearLayout inputInfoLayout;

  @NonNull
  public final RadioButton rbFree;

  /**
   * Filled from the slot of view id rbPayment, and watchAdRadio likewise from rbWatchAd.
   */
  @NonNull
  public final RadioButton paymentRadio;

  @NonNull
  public final RadioButton watchAdRadio;

  /**
   * Filled from the slot of view id rgPaymentType, found at index 9 of the bindings array.
   */
  @NonNull
  public final RadioGroup paymentTypeGroup;

  @NonNull
  public final RelativeLayout rlClassify;

  @NonNull
  public final RelativeLayout rlContact;

  /**
   * Filled from the slot of view id rlIntegral, and paymentTypeLayout likewise from rlPaymentType.
   */
  @NonNull
  public final RelativeLayout integralLayout;

  @NonNull
  public final RelativeLayout paymentTypeLayout;

  @NonNull
  public final RelativeLayout rlTag;

  /**
   * Comes from slot 1, which has no id-table entry; it is the view the top bar is included into.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout wallpaperTagLayout;

  @NonNull
  public final LayoutNavTopBlackBinding topBar;

  @NonNull
  public final TextView tvClassify;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView integralText;

  @NonNull
  public final TextView tvSigningAgreement;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Custom widget from com.selrario.app.widget, cast directly from its bindings slot.
   */
  @NonNull
  public final UploadingProgressView upv;

  /**
   * Arguments map to fields by position, and several names differ from the field they fill:
   * freeRadio fills rbFree, classifyLayout fills rlClassify, tagLayout fills rlTag, and
   * uploadingProgressView fills upv. Reordering either side without the other assigns views to the
   * wrong handles.
   */
  public FragmentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeCheckBox, EditText wallpaperNameEdit, FlowLayout tagFlowLayout,
      ImageView coverImage, ImageView paymentHelpImage, LinearLayout agreeLayout,
      LinearLayout inputInfoLayout, RadioButton freeRadio, RadioButton paymentRadio,
      RadioButton watchAdRadio, RadioGroup paymentTypeGroup, RelativeLayout classifyLayout,
      RelativeLayout contactLayout, RelativeLayout integralLayout,
      RelativeLayout paymentTypeLayout, RelativeLayout tagLayout, RelativeLayout contentLayout,
      RelativeLayout wallpaperTagLayout, LayoutNavTopBlackBinding navTopBinding,
      TextView classifyText, TextView contactText, TextView integralText,
      TextView signingAgreementText, TextView submitText,
      UploadingProgressView uploadingProgressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = agreeCheckBox;
    this.etWallpaperName = wallpaperNameEdit;
    this.flowTag = tagFlowLayout;
    this.ivCover = coverImage;
    this.ivPaymentHelp = paymentHelpImage;
    this.agreeLayout = agreeLayout;
    this.inputInfoLayout = inputInfoLayout;
    this.rbFree = freeRadio;
    this.paymentRadio = paymentRadio;
    this.watchAdRadio = watchAdRadio;
    this.paymentTypeGroup = paymentTypeGroup;
    this.rlClassify = classifyLayout;
    this.rlContact = contactLayout;
    this.integralLayout = integralLayout;
    this.paymentTypeLayout = paymentTypeLayout;
    this.rlTag = tagLayout;
    this.contentLayout = contentLayout;
    this.wallpaperTagLayout = wallpaperTagLayout;
    this.topBar = navTopBinding;
    this.tvClassify = classifyText;
    this.tvContact = contactText;
    this.integralText = integralText;
    this.tvSigningAgreement = signingAgreementText;
    this.tvSubmit = submitText;
    this.upv = uploadingProgressView;
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot set to false, through the overload that takes a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentUploadBinding>inflateInternal(inflater, R.layout.fragment_upload, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentUploadBinding>inflateInternal(inflater, R.layout.fragment_upload, null, false, bindingComponent);
  }

  /**
   * Expects a view already inflated from fragment_upload; the lookup and the cast are keyed to
   * R.layout.fragment_upload.
   */
  public static FragmentUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentUploadBinding)bind(bindingComponent, view, R.layout.fragment_upload);
  }
}
