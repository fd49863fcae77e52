/*
 * Binds an Author to a layout of fifteen view slots: the constructor maps the slots into the
 * base-class fields, setAuthor stores the Author and marks it dirty, and executeBindings later
 * copies four formatted counts from it into four text views. All dirty state lives in one bit mask
 * guarded by synchronized(this). Setters and invalidateAll set bits and call requestRebind, and
 * executeBindings reads and clears the mask before touching any view, so a bit set during a pass
 * is kept for the next pass.
 */
package com.selrario.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrario.main.R;

import binding.BR;

public class FragmentAuthorTopicSubBindingImpl extends FragmentAuthorTopicSubBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root. Slots 1 to 4
        // have no id entry here; they are the four text views that receive bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartRefresh, 5);
        sViewsWithIds.put(R.id.rlAuthor, 6);
        sViewsWithIds.put(R.id.ivAvatar, 7);
        sViewsWithIds.put(R.id.tvAuthorName, 8);
        sViewsWithIds.put(R.id.ivFollow, 9);
        sViewsWithIds.put(R.id.llWallpaperNum, 10);
        sViewsWithIds.put(R.id.llZanNum, 11);
        sViewsWithIds.put(R.id.llFollowNum, 12);
        sViewsWithIds.put(R.id.llFansNum, 13);
        sViewsWithIds.put(R.id.rvWallpaperList, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentAuthorTopicSubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot used, which is 14 for rvWallpaperList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAuthorTopicSubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and cast from their slots, so their order must match the
        // superclass constructor. The 0 means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the root and on the four bound text views after mapping, then tags
        // the root with this binding.
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        setRootTag(root);
        // Sets the initial dirty bit and schedules the first bind. The four texts are therefore
        // filled even before any Author is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) means rebind everything. Plain assignment, not OR, also drops the
                // all-ones starting value of the field.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.author is recognised. Any other id leaves the state untouched and returns false,
        // so the caller knows the value was not taken.
        if (BR.author == variableId) {
            setAuthor((com.selrario.main.bean.Author) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthor(@Nullable com.selrario.main.bean.Author Author) {
        this.mAuthor = Author;
        synchronized(this) {
            // Bit 0 (0x1) alone is enough for executeBindings, because its test masks with 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that the author property changed, then schedules a rebind.
        notifyPropertyChanged(BR.author);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock, then works on the copy. A setter called
            // during the pass sets fresh bits that survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrario.main.bean.Author author = this.mAuthor;
        long fansCount = 0;
        java.lang.String suddenTv = null;
        long backCount = 0;
        long eatCount = 0;
        int eatCountInt = 0;
        int fansCountInt = 0;
        int backCountInt = 0;
        java.lang.String eatTv = null;
        long downloadCount = 0;
        int downloadCountInt = 0;
        java.lang.String fansTv = null;
        java.lang.String downloadTv = null;
        java.lang.String backTv = null;
        // Mask 0x3 covers both the author bit and the rebind-all bit. For example, 0x1 after
        // setAuthor gives 0x1, and 0x2 after invalidateAll gives 0x2; both are non-zero.
        long countUse = ((dirtyFlags) & (0x3L));

        if ((countUse) != (0)) {



                // With a null author every count stays 0, so the views still receive
                // formatCount(0) instead of keeping old text. attentionCount feeds suddenTv,
                // fansCount feeds fansTv, zanCount feeds eatTv and getBackCount feeds backTv.
                if (author != null) {
                    // read author.attentionCount
                    backCount = author.getAttentionCount();
                    // read author.fansCount
                    fansCount = author.getFansCount();
                    // read author.zanCount
                    eatCount = author.getZanCount();
                    // read author.backCount
                    backCountInt = author.getBackCount();
                }


                // read Utils.instance.formatCount(author.attentionCount)
                suddenTv = com.selrario.app.utils.Utils.instance.formatCount(backCount);
                // read Utils.instance.formatCount(author.fansCount)
                fansTv = com.selrario.app.utils.Utils.instance.formatCount(fansCount);
                // read Utils.instance.formatCount(author.zanCount)
                eatTv = com.selrario.app.utils.Utils.instance.formatCount(eatCount);
                // read Utils.instance.formatCount(author.backCount)
                backTv = com.selrario.app.utils.Utils.instance.formatCount(backCountInt);
        }
        if ((countUse) != (0)) {

            // secondText shows fans, thirdText attention, fourthText the back count and fifthText
            // the zan count. TextViewBindingAdapter.setText skips the update when the text has not
            // changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, fansTv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, suddenTv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, backTv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthText, eatTv);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): author
        flag 1 (0x2L): null
    flag mapping end*/
}
