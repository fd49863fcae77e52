/*
 * Declares the typed view holder for the item_list_effect layout. It has three public view fields,
 * each set once by the constructor, and a bindable AuthorEffect that a subclass stores through
 * setEffect. The static inflate and bind helpers all end in ViewDataBinding.inflateInternal or
 * bind with that layout id, so callers get the layout's binding typed as this class. The overloads
 * that take no component pass DataBindingUtil's default component.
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

public abstract class ItemListEffectBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivHeader;

  @NonNull
  public final android.widget.TextView tvEffectNum;

  @NonNull
  public final android.widget.TextView tvFollow;

  /**
   * Holds whatever the last setEffect call stored, and getEffect returns exactly this field, so it
   * reads null until that call.
   */
  @Bindable
  protected app.model.AuthorEffect mEffect;

  protected ItemListEffectBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.imageview.ShapeableImageView ivHeader, android.widget.TextView tvEffectNum, android.widget.TextView tvFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.tvEffectNum = tvEffectNum;
    this.tvFollow = tvFollow;
  }

  public abstract void setEffect(@Nullable app.model.AuthorEffect effect);

  @Nullable
  public app.model.AuthorEffect getEffect() {
    return mEffect;
  }

  @NonNull
  public static ItemListEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListEffectBinding>inflateInternal(inflater, com.selrario.main.R.layout.item_list_effect, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller receives a detached root and
    // must add it to a container itself.
    return ViewDataBinding.<ItemListEffectBinding>inflateInternal(inflater, com.selrario.main.R.layout.item_list_effect, null, false, component);
  }

  public static ItemListEffectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListEffectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_list_effect, because the layout tag on its root decides which
    // binding class the lookup returns for this cast.
    return (ItemListEffectBinding)bind(component, view, com.selrario.main.R.layout.item_list_effect);
  }
}
