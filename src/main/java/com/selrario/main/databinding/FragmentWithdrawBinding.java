/*
 * Gives typed access to the withdraw layout: two CheckBoxes, a ClickableTextView, three EditTexts,
 * several TextViews, three LinearLayouts, a RelativeLayout and a nested LayoutNavTopWhiteBinding.
 * The static inflate and bind helpers load or attach R.layout.fragment_withdraw through
 * ViewDataBinding, which constructs the concrete subclass that fills these fields through the
 * constructor. A User is passed in through the abstract setUser. getWithdrawViewModel returns the
 * mWithdrawViewModel field.
 */
package com.selrario.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.data.User;

import com.selrario.app.widget.ClickableTextView;
import com.selrario.main.R;
import com.zz.android.wallpaper.databinding.LayoutNavTopWhiteBinding;

public abstract class FragmentWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbJinBi;

    @NonNull
    public final CheckBox cbGangBeng;

    @NonNull
    public final ClickableTextView ctvWithdrawAll;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final LinearLayout llCoinIncome;

    @NonNull
    public final LinearLayout llGangBengIncome;

    @NonNull
    public final LinearLayout llWithdrawType;

    @NonNull
    public final RelativeLayout rlWithdrawButton;

    /**
     * Typed as LayoutNavTopWhiteBinding rather than a View class, unlike every other field here.
     */
    @NonNull
    public final LayoutNavTopWhiteBinding topBar;

    @NonNull
    public final TextView tvAccountLabel;

    @NonNull
    public final TextView tvNameLabel;

    @NonNull
    public final TextView tvAmountLabel;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvWithdraw;

    @NonNull
    public final TextView tvWithdrawNum;

    /**
     * Holds a User and is returned by getWithdrawViewModel. No code in this class writes it.
     */
    @Bindable
    public User mWithdrawViewModel;

    /**
     * Parameter names differ from the fields they fill; each parameter is stored in the field at
     * the same position. So cbAgree goes to cbJinBi, cbSaveAccount to cbGangBeng, llAccountInfo to
     * llCoinIncome, llBankInfo to llGangBengIncome, layoutNavTop to topBar, tvSubmit to
     * tvWithdraw, and tvTip to tvWithdrawNum. Callers must pass views in parameter order.
     */
    public FragmentWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAgree, CheckBox cbSaveAccount, ClickableTextView ctvWithdrawAll, EditText etAccount, EditText etName, EditText etAmount, LinearLayout llAccountInfo, LinearLayout llBankInfo, LinearLayout llWithdrawType, RelativeLayout rlWithdrawButton, LayoutNavTopWhiteBinding layoutNavTop, TextView tvAccountLabel, TextView tvNameLabel, TextView tvAmountLabel, TextView tvBalance, TextView tvSubmit, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbJinBi = cbAgree;
        this.cbGangBeng = cbSaveAccount;
        this.ctvWithdrawAll = ctvWithdrawAll;
        this.etAccount = etAccount;
        this.etName = etName;
        this.etAmount = etAmount;
        this.llCoinIncome = llAccountInfo;
        this.llGangBengIncome = llBankInfo;
        this.llWithdrawType = llWithdrawType;
        this.rlWithdrawButton = rlWithdrawButton;
        this.topBar = layoutNavTop;
        this.tvAccountLabel = tvAccountLabel;
        this.tvNameLabel = tvNameLabel;
        this.tvAmountLabel = tvAmountLabel;
        this.tvBalance = tvBalance;
        this.tvWithdraw = tvSubmit;
        this.tvWithdrawNum = tvTip;
    }

    /**
     * Inflates with an explicit component. root supplies layout parameters, and attachToRoot
     * decides whether the new view is also added to root.
     */
    @Deprecated
    @NonNull
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned view has no container layout parameters.
     */
    @Deprecated
    @NonNull
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, null, false, component);
    }

    /**
     * Delegates with whatever default component was registered on DataBindingUtil.
     */
    @NonNull
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static FragmentWithdrawBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so that the data binding mapper picks the matching implementation.
        return (FragmentWithdrawBinding)bind(component, view, R.layout.fragment_withdraw);
    }

    /**
     * Abstract; nothing in this class stores its argument, so getWithdrawViewModel returns only
     * what an implementation writes into mWithdrawViewModel.
     */
    public abstract void setUser(@Nullable User withdrawViewModel);

    @Nullable
    public User getWithdrawViewModel() {
        return mWithdrawViewModel;
    }
}
