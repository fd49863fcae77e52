/*
 * Shows the user's gold and steel values in two id-less TextViews and forwards all top bar work to
 * the included white top bar. setUser stores the user and sets dirty bit 0x1, while invalidateAll
 * sets 0x2 and also invalidates topBar. executeBindings takes and clears the flags under the lock,
 * writes both texts when either bit is set, and then runs the top bar's bindings. The user is not
 * observed, so changed values appear only after another setUser or invalidateAll.
 */
package com.selrario.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;

public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout uses twenty slots. The root LinearLayout is slot 0, the two id-less TextViews
    // bound to the user are slots 1 and 2, the layout_nav_top_white binding is slot 3, and the
    // id-bearing views take slots 4 to 19.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(0, new String[] {"layout_nav_top_white"}, new int[] {3}, new int[] {com.zz.android.wallpaper.R.layout.layout_nav_top_white});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.selrario.main.R.id.tvBalance, 4);
    sViewsWithIds.put(com.selrario.main.R.id.llWithdrawType, 5);
    sViewsWithIds.put(com.selrario.main.R.id.llCoinIncome, 6);
    sViewsWithIds.put(com.selrario.main.R.id.cbJinBi, 7);
    sViewsWithIds.put(com.selrario.main.R.id.llGangBengIncome, 8);
    sViewsWithIds.put(com.selrario.main.R.id.cbGangBeng, 9);
    sViewsWithIds.put(com.selrario.main.R.id.tvWithdrawNum, 10);
    sViewsWithIds.put(com.selrario.main.R.id.tvAmountLabel, 11);
    sViewsWithIds.put(com.selrario.main.R.id.etAmount, 12);
    sViewsWithIds.put(com.selrario.main.R.id.tvAccountLabel, 13);
    sViewsWithIds.put(com.selrario.main.R.id.etAccount, 14);
    sViewsWithIds.put(com.selrario.main.R.id.tvNameLabel, 15);
    sViewsWithIds.put(com.selrario.main.R.id.etName, 16);
    sViewsWithIds.put(com.selrario.main.R.id.ctvWithdrawAll, 17);
    sViewsWithIds.put(com.selrario.main.R.id.rlWithdrawButton, 18);
    sViewsWithIds.put(com.selrario.main.R.id.tvWithdraw, 19);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public FragmentWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private FragmentWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 0 because nothing here is observed. The casts follow slot numbers; for
    // example, etAmount comes from slot 12 and the top bar binding from slot 3.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[7]
        , (android.widget.CheckBox) bindings[9]
        , (com.selrario.app.widget.ClickableTextView) bindings[17]
        , (android.widget.EditText) bindings[14]
        , (android.widget.EditText) bindings[16]
        , (android.widget.EditText) bindings[12]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[18]
        , (com.zz.android.wallpaper.databinding.LayoutNavTopWhiteBinding) bindings[3]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    // Makes topBar a child binding, so its rebind requests go through this binding.
    setContainedBinding(this.topBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidation bit. Together with the user bit 0x1 it forms the 0x3 mask checked
      // in executeBindings.
      mDirtyFlags = 0x2L;
    }
    topBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The binding is pending if it has dirty bits of its own or if the included top bar still has
    // bindings it has not applied.
    return topBar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.user is accepted. Any other id returns false and leaves the stored user unchanged.
    if (BR.user == variableId) {
      setUser((app.data.User) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable app.data.User user) {
    this.mWithdrawViewModel = user;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.user);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The top bar gets the same owner, so any LiveData it binds is observed on the same lifecycle.
    topBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.data.User user = mWithdrawViewModel;
    // Either a new user (0x1) or an invalidation (0x2) rewrites both values. With a null user,
    // both texts receive null.
    if ((dirtyFlags & 0x3L) != 0) {
      // read user.gold and user.steel
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, user == null ? null : user.getGold());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, user == null ? null : user.getSteel());
    }
    // Runs after this layout's own texts, so the top bar is refreshed in the same pass.
    executeBindingsOn(topBar);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
