/*
 * Binds the item_list_msg_detail layout to a MsgListItem. The static inflate and bind methods
 * build a binding through ViewDataBinding using this layout's resource id.
 * ItemListMsgDetailBindingImpl supplies setItem and copies the item's three strings into the
 * TextViews when it rebinds.
 */
package com.selrario.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrario.msg.R;

import message.MsgListItem;

/**
 * Binding for item_list_msg_detail. The three TextViews are set once in the constructor. mItem
 * holds the MsgListItem last passed to setItem, or null.
 */
public abstract class ItemListMsgDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @Bindable
  public MsgListItem mItem;

  /**
   * The subclass finds the three TextViews in the inflated tree and passes them in here, so the
   * final fields are set before any binding code runs.
   */
  public ItemListMsgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind. Text views change
   * only when executeBindings later runs.
   */
  public abstract void setItem(@Nullable MsgListItem item);

  @Nullable
  public MsgListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemListMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers don't have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_list_msg_detail under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemListMsgDetailBinding>inflateInternal(inflater, R.layout.item_list_msg_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the view is inflated without a parent and is not
    // attached anywhere.
    return ViewDataBinding.<ItemListMsgDetailBinding>inflateInternal(inflater, R.layout.item_list_msg_detail, null, false, component);
  }

  public static ItemListMsgDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListMsgDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding static bind looks up a binding for this layout id on an existing view,
    // and the result is cast to this type.
    return (ItemListMsgDetailBinding)bind(component, view, R.layout.item_list_msg_detail);
  }
}
