/*
 * Binds the author names of three effect slots to LiveData exposed by AuthorViewModel. mDirtyFlags
 * records what changed: bits 0 to 2 stand for the first, second and third effect LiveData, 0x8 for
 * a new view model and 0x10 for a full invalidation. Setters and observer callbacks set these bits
 * and request a rebind. executeBindings then takes and clears the bits under the instance lock
 * before it writes the views.
 */
package com.selrario.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;

public class FragmentEffectBindingImpl extends FragmentEffectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array that mapBindings fills. Slot 0 is the
    // root RelativeLayout, which needs no id, so the table has 21 slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.selrario.main.R.id.smartRefresh, 1);
    sViewsWithIds.put(com.selrario.main.R.id.appBar, 2);
    sViewsWithIds.put(com.selrario.main.R.id.ivCrownJin, 3);
    sViewsWithIds.put(com.selrario.main.R.id.sivJinHeader, 4);
    sViewsWithIds.put(com.selrario.main.R.id.tvJinAuthorName, 5);
    sViewsWithIds.put(com.selrario.main.R.id.tvJinEffect, 6);
    sViewsWithIds.put(com.selrario.main.R.id.ivFollowJin, 7);
    sViewsWithIds.put(com.selrario.main.R.id.ivCrownYin, 8);
    sViewsWithIds.put(com.selrario.main.R.id.sivYinHeader, 9);
    sViewsWithIds.put(com.selrario.main.R.id.tvYinAuthorName, 10);
    sViewsWithIds.put(com.selrario.main.R.id.tvYinEffect, 11);
    sViewsWithIds.put(com.selrario.main.R.id.ivFollowYin, 12);
    sViewsWithIds.put(com.selrario.main.R.id.ivCrownTong, 13);
    sViewsWithIds.put(com.selrario.main.R.id.sivTongHeader, 14);
    sViewsWithIds.put(com.selrario.main.R.id.tvTongAuthorName, 15);
    sViewsWithIds.put(com.selrario.main.R.id.tvTongEffect, 16);
    sViewsWithIds.put(com.selrario.main.R.id.ivFollowTong, 17);
    sViewsWithIds.put(com.selrario.main.R.id.toolbar, 18);
    sViewsWithIds.put(com.selrario.main.R.id.tvRules, 19);
    sViewsWithIds.put(com.selrario.main.R.id.rvEffect, 20);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentEffectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private FragmentEffectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable local fields, one for each LiveData registration in
    // executeBindings. The casts pick views by slot number, not by argument order; for example,
    // ivCrownTong comes from slot 13 and ivCrownYin from slot 8.
    super(bindingComponent, root, 3
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[18]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to locate the root. setRootTag then stores this binding
    // on the root so it can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 lies inside the 0x1f mask tested in executeBindings, so the next pass rebinds all
      // three names.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.selrario.main.vm.AuthorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.selrario.main.vm.AuthorViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x8 marks a changed model. The rebind that follows registers the three LiveData of the new
      // model in place of the old ones.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only ids 0 to 2, the three LiveData registrations, are tracked. For example, id 2 (the third
    // effect) sets 1L << 2 = 0x4. Returning true makes the runtime schedule a rebind.
    if (localFieldId < 3) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes the snapshot and resets it under the lock. A change that arrives during this pass
      // then sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.selrario.main.vm.AuthorViewModel viewModel = mViewModel;
    app.model.AuthorEffect first = null;
    app.model.AuthorEffect second = null;
    app.model.AuthorEffect third = null;
    if ((dirtyFlags & 0x1fL) != 0) {
      if (viewModel != null) {
        // Each slot ties one LiveData to the field id that onFieldChange turns into a dirty bit.
        // Registering a different LiveData in the same slot replaces the previous observer.
        updateLiveDataRegistration(0, viewModel.getFirstEffect());
        updateLiveDataRegistration(1, viewModel.getSecondEffect());
        updateLiveDataRegistration(2, viewModel.getThirdEffect());
        first = viewModel.getFirstEffect().getValue();
        second = viewModel.getSecondEffect().getValue();
        third = viewModel.getThirdEffect().getValue();
      }
      // first goes to Jin, second to Yin and third to Tong. A null model or a null effect value
      // passes null as that name.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJinAuthorName, first == null ? null : first.getName());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvYinAuthorName, second == null ? null : second.getName());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTongAuthorName, third == null ? null : third.getName());
    }
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x10.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
