/*
 * Exposes the views of fragment_author_topic_sub as final fields and holds one bindable Author.
 * Those views are the avatar, follow icon, four layouts, author header, wallpaper list, refresh
 * layout and five texts. A subclass supplies the found views through the constructor and
 * implements setAuthor; getAuthor only reads mAuthor back. Static factories inflate the layout or
 * bind a view already inflated from it, using either the default binding component or one the
 * caller gives.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.selrario.main.R;
import com.selrario.main.bean.Author;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAuthorTopicSubBinding extends ViewDataBinding {
  @Bindable
  public Author mAuthor;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final RelativeLayout authorLayout;

  @NonNull
  public final RecyclerView rvWallpaperList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /**
   * Some parameter names differ from the fields they fill: backImage is stored as ivFollow,
   * recycler as rvWallpaperList and firstText as tvAuthorName. The argument order must match the
   * subclass's casts.
   */
  public FragmentAuthorTopicSubBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView avatarImage, ImageView backImage,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
      LinearLayout fourthLayout, RelativeLayout authorLayout, RecyclerView recycler,
      SmartRefreshLayout smartRefresh, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, TextView fifthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = avatarImage;
    this.ivFollow = backImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.authorLayout = authorLayout;
    this.rvWallpaperList = recycler;
    this.smartRefresh = smartRefresh;
    this.tvAuthorName = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  /**
   * Must accept null. getAuthor returns mAuthor, so the value shows there only if the
   * implementation assigns that field.
   */
  public abstract void setAuthor(@Nullable Author author);

  @Nullable
  public Author getAuthor() {
    return mAuthor;
  }

  /**
   * Binds a view already inflated from fragment_author_topic_sub, using the default component.
   */
  public static FragmentAuthorTopicSubBinding fromView(@NonNull View view) {
    return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthorTopicSubBinding fromViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind picks the binding class by this layout id, so the cast assumes the view came from
    // fragment_author_topic_sub.
    return (FragmentAuthorTopicSubBinding)bind(bindingComponent, view, R.layout.fragment_author_topic_sub);
  }

  /**
   * Passes no parent and no attach, so the root's layout params are not resolved against a
   * container.
   */
  @NonNull
  public static FragmentAuthorTopicSubBinding fromInflater(@NonNull LayoutInflater inflater) {
    return fromInflaterNoParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent, its layout params apply to the root, and attachToParent decides whether the
   * root is added to it at once.
   */
  @NonNull
  public static FragmentAuthorTopicSubBinding fromInflaterAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return fromInflaterWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthorTopicSubBinding fromInflaterWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The caller's component goes to inflateInternal unchanged.
    return (FragmentAuthorTopicSubBinding)inflateInternal(inflater, R.layout.fragment_author_topic_sub, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthorTopicSubBinding fromInflaterNoParent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Always uses a null parent and false. fromInflater relies on this case.
    return (FragmentAuthorTopicSubBinding)inflateInternal(inflater, R.layout.fragment_author_topic_sub, null, false, bindingComponent);
  }
}
