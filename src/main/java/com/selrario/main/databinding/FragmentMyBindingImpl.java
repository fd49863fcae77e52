/*
 * Binds five text views in fragment_my to five ObservableField values on SharedViewModel, which it
 * re-reads only when they change. Three sources feed the mDirtyFlags bit set: setViewModel sets
 * 0x20, observed field changes set 0x1 through 0x10 via onFieldChange, and invalidateAll sets
 * 0x40. executeBindings takes and clears those bits under the instance lock. It then re-reads and
 * re-registers only the fields whose masks match and writes only the matching text views. All
 * reads and writes of the flags happen under that lock.
 */
package com.selrario.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.selrario.main.R;

import binding.BR;

public class FragmentMyBindingImpl extends FragmentMyBinding  {

    /**
     * This layout has no included layouts, so no included bindings are set up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id'd view to its slot in the bindings array. Slots 0 to 5 have no entry: they hold
     * the root and the five expression-bound text views, which mapBindings finds by tag instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusView, 6);
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.collapsingLayout, 8);
        sViewsWithIds.put(R.id.rlTopBar, 9);
        sViewsWithIds.put(R.id.ivSignIn, 10);
        sViewsWithIds.put(R.id.tvPending, 11);
        sViewsWithIds.put(R.id.ivMsg, 12);
        sViewsWithIds.put(R.id.tvMsgNum, 13);
        sViewsWithIds.put(R.id.ivSettings, 14);
        sViewsWithIds.put(R.id.rlUser, 15);
        sViewsWithIds.put(R.id.sivHeader, 16);
        sViewsWithIds.put(R.id.tvSignature, 17);
        sViewsWithIds.put(R.id.llFansNum, 18);
        sViewsWithIds.put(R.id.llFollowNum, 19);
        sViewsWithIds.put(R.id.rlOpenVip, 20);
        sViewsWithIds.put(R.id.tvVipDate, 21);
        sViewsWithIds.put(R.id.tvOpenVip, 22);
        sViewsWithIds.put(R.id.llBalance, 23);
        sViewsWithIds.put(R.id.rlCharge, 24);
        sViewsWithIds.put(R.id.rlWithdraw, 25);
        sViewsWithIds.put(R.id.rlTab, 26);
        sViewsWithIds.put(R.id.indicator, 27);
        sViewsWithIds.put(R.id.rgWallpaperType, 28);
        sViewsWithIds.put(R.id.rbDynamicNum, 29);
        sViewsWithIds.put(R.id.rbQuiescentNum, 30);
        sViewsWithIds.put(R.id.rb3DNum, 31);
        sViewsWithIds.put(R.id.vpPaper, 32);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * mapBindings walks the view tree once and fills 33 slots. Slot 0 is the root, slots 1 to 5
     * are the bound text views, and slots 6 to 32 are the views listed in sViewsWithIds.
     */
    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * This constructor is private so the bindings array can be computed once in the public
     * constructor and then consumed here.
     */
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 matches observer slots 0 to 4 used in executeBindings. The
        // casts follow the base constructor's parameter order, so bindings[1] becomes tvUserName,
        // [2] titleText, [3] subtitleText, [4] balanceText and [5] statusText.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[27]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioGroup) bindings[28]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[25]
            , (ShapeableImageView) bindings[16]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[32]
            );
        // The root is kept in its own field because the base class has no field for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views, so those views no longer
        // carry binding tags.
        this.rootLayout.setTag(null);
        this.balanceText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.tvUserName.setTag(null);
        this.statusText.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // At this point mDirtyFlags still holds all ones from its initializer. invalidateAll
        // replaces that value with 0x40 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment is enough here. 0x40 is part of every mask tested in executeBindings
        // (0x61, 0x62, 0x64, 0x68 and 0x70), so any bits it overwrites would have been covered
        // anyway.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the all-ones value that is present before the
     * first invalidation.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. The cast throws if the value is not a SharedViewModel. Any
     * other id returns false so the caller can tell that the variable does not belong to this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.selrario.app.vm.SharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selrario.app.vm.SharedViewModel ViewModel) {
        // The model is stored before the dirty bit is set, so a pass that sees the bit also reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every field mask. The next pass therefore re-reads all five
            // fields from the new model and moves each observer slot off the old fields. With a
            // null model, the four text fields are set to null and balanceText shows
            // formatCount(0).
            mDirtyFlags |= 0x20L;
        }
        // Tells anything observing this binding that its viewModel property changed. requestRebind
        // then schedules the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration. Returning true tells the
     * runtime to schedule a rebind. Slots outside 0 to 4 return false and cause no work.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAmountField((androidx.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeStatusField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLabelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSubtitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, which ObservableField.set raises, marks the field dirty. Any other property id
     * is ignored and returns false.
     */
    private boolean onChangeTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, registered from getPoints, maps to bit 0x2 and therefore to balanceText.
     */
    private boolean onChangeAmountField(androidx.databinding.ObservableField<java.lang.Long> ViewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, registered from getCoinText, maps to bit 0x4 and therefore to statusText.
     */
    private boolean onChangeStatusField(androidx.databinding.ObservableField<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, registered from getLoginText, maps to bit 0x8 and therefore to tvUserName.
     */
    private boolean onChangeLabelField(androidx.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, registered from getSteelText, maps to bit 0x10 and therefore to subtitleText.
     */
    private boolean onChangeSubtitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock. A change that arrives during the pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String firstCharge = null;
        androidx.databinding.ObservableField<java.lang.Long> viewModelAmount = null;
        java.lang.Long viewModelAmountGet = null;
        java.lang.String viewModelSubtitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        // Reads mViewModel once into a local, so the whole pass uses one model even if
        // setViewModel runs meanwhile.
        com.selrario.app.vm.SharedViewModel viewModel = mViewModel;
        java.lang.String viewModelLabelGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLabel = null;
        java.lang.String viewModelStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatus = null;

        // 0x7f is the union of all seven bits. With no bits set, nothing is read and the writes
        // below are skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines slot 0's bit 0x1 with the model bit 0x20 and the invalidate bit 0x40.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.title
                        viewModelTitle = viewModel.getGoldText();
                    }
                    // Points observer slot 0 at the current field and drops any earlier one. With
                    // a null observable, the slot is left empty.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read ViewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // Example: only the amount field changed, so dirtyFlags is 0x2. Then 0x2 & 0x61 is 0
            // and 0x2 & 0x62 is 0x2, so only this branch runs and only balanceText is written
            // below.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.amount
                        viewModelAmount = viewModel.getPoints();
                    }
                    // Re-registering on each pass keeps the slot attached to whichever field the
                    // current model returns from getPoints.
                    updateRegistration(1, viewModelAmount);


                    // When the field or its value is null, safeUnbox turns the Long into 0 before
                    // formatCount runs. The balance therefore always shows formatted text rather
                    // than being cleared.
                    if (viewModelAmount != null) {
                        // read ViewModel.amount.get()
                        viewModelAmountGet = viewModelAmount.get();
                    }


                    // read Utils.instance.formatCount(safeUnbox(ViewModel.amount.get()))
                    firstCharge = com.selrario.app.utils.Utils.instance.formatCount(androidx.databinding.ViewDataBinding.safeUnbox(viewModelAmountGet));
            }
            // 0x64 combines slot 2's bit 0x4 with 0x20 and 0x40.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.status
                        viewModelStatus = viewModel.getCoinText();
                    }
                    // Slot 2 follows the field from getCoinText, whose value is written to
                    // statusText.
                    updateRegistration(2, viewModelStatus);


                    if (viewModelStatus != null) {
                        // read ViewModel.status.get()
                        viewModelStatusGet = viewModelStatus.get();
                    }
            }
            // 0x68 combines slot 3's bit 0x8 with 0x20 and 0x40.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.label
                        viewModelLabel = viewModel.getLoginText();
                    }
                    // Slot 3 follows the field from getLoginText, whose value is written to
                    // tvUserName.
                    updateRegistration(3, viewModelLabel);


                    if (viewModelLabel != null) {
                        // read ViewModel.label.get()
                        viewModelLabelGet = viewModelLabel.get();
                    }
            }
            // 0x70 combines slot 4's bit 0x10 with 0x20 and 0x40.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.subtitle
                        viewModelSubtitle = viewModel.getSteelText();
                    }
                    // Slot 4 follows the field from getSteelText, whose value is written to
                    // subtitleText.
                    updateRegistration(4, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read ViewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
        }
        // The writes reuse the read masks, so a view is written only when its value was read in
        // this pass. Other locals keep their null defaults and are never applied.
        if ((dirtyFlags & 0x62L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, firstCharge);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The title text comes from the field registered in slot 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // subtitleText takes the value read from slot 4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // tvUserName receives the value read from slot 3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // statusText receives the value read from slot 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.amount
        flag 2 (0x4L): viewModel.status
        flag 3 (0x8L): viewModel.label
        flag 4 (0x10L): viewModel.subtitle
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
