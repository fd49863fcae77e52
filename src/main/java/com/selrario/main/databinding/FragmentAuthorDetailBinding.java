/*
 * Exposes the views of fragment_author_detail and holds one bindable Author whose data drives the
 * header texts. A subclass supplies the found views through the constructor and implements
 * setAuthor. The shown implementation stores the value in mAuthor, which getAuthor reads back, and
 * then schedules a rebind. The static factories inflate the layout, or bind a view already
 * inflated from it, through the data binding library, with either the default binding component or
 * one the caller gives.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.selrario.app.widget.ShadowTextView;
import com.selrario.main.R;
import com.selrario.main.bean.Author;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAuthorDetailBinding extends ViewDataBinding {
  @Bindable
  public Author mAuthor;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout fansNumLayout;

  @NonNull
  public final LinearLayout followNumLayout;

  @NonNull
  public final LinearLayout numsLayout;

  @NonNull
  public final LinearLayout wallpaperNumLayout;

  @NonNull
  public final LinearLayout zanNumLayout;

  @NonNull
  public final RadioButton rb3DNum;

  @NonNull
  public final RadioButton rbDynamicNum;

  @NonNull
  public final RadioButton rbQuiescentNum;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final RelativeLayout authorLayout;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final View statusView;

  @NonNull
  public final ShadowTextView firstShadowText;

  @NonNull
  public final ShadowTextView secondShadowText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * The argument order is fixed and must match the casts in the subclass, which passes views by
   * slot number. Reordering a parameter here means reordering those casts too. The radio buttons
   * arrive in the order 3D, dynamic, quiescent.
   */
  public FragmentAuthorDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatarImage, ImageView backImage, ImageView blurImage,
      ImageView followImage, LinearLayout fansNumLayout, LinearLayout followNumLayout,
      LinearLayout numsLayout, LinearLayout wallpaperNumLayout, LinearLayout zanNumLayout,
      RadioButton num3DRadio, RadioButton dynamicNumRadio, RadioButton quiescentNumRadio,
      RecyclerView recycler, RadioGroup tabGroup, RelativeLayout authorLayout,
      SmartRefreshLayout smartRefresh, View statusView, ShadowTextView firstShadowText,
      ShadowTextView secondShadowText, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = avatarImage;
    this.ivBack = backImage;
    this.ivBlur = blurImage;
    this.ivFollow = followImage;
    this.fansNumLayout = fansNumLayout;
    this.followNumLayout = followNumLayout;
    this.numsLayout = numsLayout;
    this.wallpaperNumLayout = wallpaperNumLayout;
    this.zanNumLayout = zanNumLayout;
    this.rb3DNum = num3DRadio;
    this.rbDynamicNum = dynamicNumRadio;
    this.rbQuiescentNum = quiescentNumRadio;
    this.recycler = recycler;
    this.tabGroup = tabGroup;
    this.authorLayout = authorLayout;
    this.smartRefresh = smartRefresh;
    this.statusView = statusView;
    this.firstShadowText = firstShadowText;
    this.secondShadowText = secondShadowText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  /**
   * Implementations must accept null. In the shown one, a null author gives null nickname and
   * signature texts and formatted zero counts.
   */
  public abstract void setAuthor(@Nullable Author author);

  @Nullable
  public Author getAuthor() {
    return mAuthor;
  }

  /**
   * Binds a view that was already inflated from fragment_author_detail, using the default
   * component.
   */
  public static FragmentAuthorDetailBinding fromView(@NonNull View view) {
    return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthorDetailBinding fromViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind picks the binding class by this layout id, so the cast assumes the view came from
    // fragment_author_detail.
    return (FragmentAuthorDetailBinding)bind(bindingComponent, view, R.layout.fragment_author_detail);
  }

  @NonNull
  public static FragmentAuthorDetailBinding fromInflater(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout params are not resolved against a
    // container.
    return fromInflaterNoParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAuthorDetailBinding fromInflaterAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, its layout params apply to the root, and attachToParent decides whether the
    // root is added to it right away.
    return fromInflaterWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthorDetailBinding fromInflaterWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The caller-supplied component is handed to inflateInternal unchanged.
    return (FragmentAuthorDetailBinding)inflateInternal(inflater, R.layout.fragment_author_detail, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthorDetailBinding fromInflaterNoParent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Always uses a null parent and false. fromInflater relies on this case.
    return (FragmentAuthorDetailBinding)inflateInternal(inflater, R.layout.fragment_author_detail, null, false, bindingComponent);
  }
}
