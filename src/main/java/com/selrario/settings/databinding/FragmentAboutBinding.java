/*
 * Abstract binding for the about screen: it holds that layout's views as public final fields set
 * once by its constructor. Its static factories inflate R.layout.fragment_about or bind an
 * existing root view through ViewDataBinding. The non-deprecated forms pass the default binding
 * component and the deprecated forms take one explicitly. FragmentAboutBindingImpl supplies the
 * actual views.
 */
package com.selrario.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.settings.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final RelativeLayout rlPrivacyAgreement;

  @NonNull
  public final RelativeLayout rlQQGroup;

  @NonNull
  public final RelativeLayout rlReleaseAccount;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * A nested binding for the included top bar rather than a view.
   */
  @NonNull
  public final LayoutNavTopBlackBinding layoutNavTop;

  @NonNull
  public final TextView tvAppLabel;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvQQGroup;

  /**
   * _localFieldCount is the number of observed local fields, which the subclass passes as 1 for
   * layoutNavTop; the views arrive in this parameter order and are stored unchanged.
   */
  public FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppLogo, RelativeLayout rlPrivacyAgreement, RelativeLayout rlQQGroup,
      RelativeLayout rlReleaseAccount, RelativeLayout rlContainer,
      LayoutNavTopBlackBinding layoutNavTop, TextView tvAppLabel, TextView tvAppVersion,
      TextView tvQQGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppLogo = ivAppLogo;
    this.rlPrivacyAgreement = rlPrivacyAgreement;
    this.rlQQGroup = rlQQGroup;
    this.rlReleaseAccount = rlReleaseAccount;
    this.rlContainer = rlContainer;
    this.layoutNavTop = layoutNavTop;
    this.tvAppLabel = tvAppLabel;
    this.tvAppVersion = tvAppVersion;
    this.tvQQGroup = tvQQGroup;
  }

  @NonNull
  public static FragmentAboutBinding inflateFragment(@NonNull LayoutInflater inflater) {
    // Inflates detached: null root and attachToRoot false.
    return inflateFragmentWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutBinding inflateFragmentIn(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false a non-null root only supplies layout parameters to the inflated
    // view.
    return inflateFragmentWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAboutBinding bindView(@NonNull View view) {
    // The view must be a fragment_about root carrying its layout tag, or the mapper throws instead
    // of binding.
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflateFragmentWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // The cast holds because the mapper builds FragmentAboutBindingImpl for
    // R.layout.fragment_about.
    return (FragmentAboutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflateFragmentWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (FragmentAboutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  public static FragmentAboutBinding bindViewWith(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (FragmentAboutBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_about);
  }
}
