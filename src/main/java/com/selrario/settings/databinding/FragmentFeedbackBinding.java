/*
 * Abstract binding for the feedback screen: it holds the text field, tip, submit button, container
 * and included top bar as public final fields set once by its constructor. Its static factories
 * inflate R.layout.fragment_feedback or bind an existing root through ViewDataBinding. The plain
 * forms use the default binding component and the deprecated forms take one explicitly.
 */
package com.selrario.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.settings.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopBlackBinding;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * A nested binding for the included top bar rather than a view.
   */
  @NonNull
  public final LayoutNavTopBlackBinding layoutNavTop;

  @NonNull
  public final TextView tvFeedbackTip;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The subclass passes 1 as _localFieldCount, for layoutNavTop; views are stored in the order
   * given.
   */
  public FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFeedback, RelativeLayout rlContainer, LayoutNavTopBlackBinding layoutNavTop,
      TextView tvFeedbackTip, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFeedback = etFeedback;
    this.rlContainer = rlContainer;
    this.layoutNavTop = layoutNavTop;
    this.tvFeedbackTip = tvFeedbackTip;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentFeedbackBinding inflateFragment(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null root and attachToRoot false.
    return inflateFragmentWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedbackBinding inflateFragmentIn(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only supplies layout parameters.
    return inflateFragmentWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFeedbackBinding bindView(@NonNull View view) {
    // The view must be a fragment_feedback root carrying its layout tag, or the mapper throws.
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackBinding inflateFragmentWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // The cast holds because the mapper builds FragmentFeedbackBindingImpl for this layout id.
    return (FragmentFeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackBinding inflateFragmentWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (FragmentFeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  public static FragmentFeedbackBinding bindViewWith(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (FragmentFeedbackBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_feedback);
  }
}
