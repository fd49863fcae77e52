/*
 * Declares the typed view holder for item_list_topic. It has three ShapeableImageView fields, each
 * set once by the constructor, and a bindable WallpaperTopic that a subclass stores through
 * setTopic and that getTopic reads back. Every static inflate and bind helper resolves to
 * ViewDataBinding.inflateInternal or bind with the item_list_topic id. The overloads that take no
 * component pass DataBindingUtil's default component, and the ones that take a component are
 * deprecated.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListTopicBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView sivTopic1;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView sivTopic2;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView sivTopic3;

  /**
   * Stays null until a subclass's setTopic stores a value into it.
   */
  @Bindable
  protected app.model.WallpaperTopic mTopic;

  protected ItemListTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.imageview.ShapeableImageView sivTopic1, com.google.android.material.imageview.ShapeableImageView sivTopic2, com.google.android.material.imageview.ShapeableImageView sivTopic3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sivTopic1 = sivTopic1;
    this.sivTopic2 = sivTopic2;
    this.sivTopic3 = sivTopic3;
  }

  /**
   * Implementations have to write into mTopic, because getTopic reads only that field.
   */
  public abstract void setTopic(@Nullable app.model.WallpaperTopic topic);

  @Nullable
  public app.model.WallpaperTopic getTopic() {
    return mTopic;
  }

  @NonNull
  public static ItemListTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListTopicBinding>inflateInternal(inflater, com.selrario.main.R.layout.item_list_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a container.
    return ViewDataBinding.<ItemListTopicBinding>inflateInternal(inflater, com.selrario.main.R.layout.item_list_topic, null, false, component);
  }

  public static ItemListTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that is already inflated, and that view must carry the item_list_topic
    // layout tag for the lookup to return this class.
    return (ItemListTopicBinding)bind(component, view, com.selrario.main.R.layout.item_list_topic);
  }
}
