/*
 * Declares the binding type for the second-channel item layout, which holds a single text view and
 * offers static ways to obtain an instance. Every bind and inflate call ends in ViewDataBinding
 * with the item_second_channel layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSecondChannelBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSecondChannel;
    /**
     * The subclass supplies the text view it has already located, and the count of observed local
     * fields goes to the parent unchanged.
     */
    public ItemSecondChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvSecondChannel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSecondChannel = tvSecondChannel;
    }

    @Deprecated
    public static ItemSecondChannelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSecondChannelBinding)ViewDataBinding.<ItemSecondChannelBinding>bind(component, view, com.selrario.main.R.layout.item_second_channel);
    }
    @Deprecated
    @NonNull
    public static ItemSecondChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is null and attachToRoot is false, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<ItemSecondChannelBinding>inflateInternal(inflater, com.selrario.main.R.layout.item_second_channel, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ItemSecondChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated tree is added to root. Root
        // also supplies the layout params.
        return ViewDataBinding.<ItemSecondChannelBinding>inflateInternal(inflater, com.selrario.main.R.layout.item_second_channel, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSecondChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component, which is null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSecondChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSecondChannelBinding bind(@NonNull View view) {
        // Takes the default component, like the inflate overloads above.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
