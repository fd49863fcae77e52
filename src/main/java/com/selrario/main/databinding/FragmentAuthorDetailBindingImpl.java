/*
 * Concrete binding for fragment_author_detail that fills six texts from the bound Author.
 * setAuthor and invalidateAll set bits in mDirtyFlags and request a rebind. The library later
 * calls executeBindings, which takes and clears the flags under the lock, reads the author's
 * nickname, signature and four counts, formats the counts with Utils.formatCount and writes all
 * six texts. The other views are found once by mapBindings and are only exposed, never bound.
 */
package com.selrario.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrario.app.utils.Utils;
import com.selrario.main.R;
import com.selrario.main.bean.Author;

import binding.BR;

public class FragmentAuthorDetailBindingImpl extends FragmentAuthorDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 are not listed, because those six bound text views are found through their
        // binding tags. The listed ids take slots 7 to 23, and slot 0 is the root, which gives 24
        // slots below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBlur, 7);
        sViewsWithIds.put(R.id.statusView, 8);
        sViewsWithIds.put(R.id.ivBack, 9);
        sViewsWithIds.put(R.id.rlAuthor, 10);
        sViewsWithIds.put(R.id.ivAvatar, 11);
        sViewsWithIds.put(R.id.ivFollow, 12);
        sViewsWithIds.put(R.id.llNums, 13);
        sViewsWithIds.put(R.id.llWallpaperNum, 14);
        sViewsWithIds.put(R.id.llZanNum, 15);
        sViewsWithIds.put(R.id.llFollowNum, 16);
        sViewsWithIds.put(R.id.llFansNum, 17);
        sViewsWithIds.put(R.id.rgTab, 18);
        sViewsWithIds.put(R.id.rbDynamicNum, 19);
        sViewsWithIds.put(R.id.rbQuiescentNum, 20);
        sViewsWithIds.put(R.id.rb3DNum, 21);
        sViewsWithIds.put(R.id.smartRefresh, 22);
        sViewsWithIds.put(R.id.recycler, 23);
    }
    // bit 0x1: author changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentAuthorDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 must cover slot 0 through slot 23, the highest in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentAuthorDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot numbers: slots 1 and 2 become the shadow texts, 6 becomes
        // firstText, 5 secondText, 3 thirdText and 4 fourthText.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[22]
            , (android.view.View) bindings[8]
            , (com.selrario.app.widget.ShadowTextView) bindings[1]
            , (com.selrario.app.widget.ShadowTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags on the six bound text views and on the root now that they are
        // resolved.
        this.firstShadowText.setTag(null);
        this.secondShadowText.setTag(null);
        this.firstText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        // Tags root with this binding, then schedules the first pass so the texts are filled even
        // if setAuthor is never called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. executeBindings tests mask 0x3, so this rewrites all six
                // texts just as an author change would.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1 before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the author variable. Any other id returns false, so the caller knows it was
        // not applied.
        if (BR.author == variableId) {
            setAuthor((Author) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthor(@Nullable Author author) {
        // The field is written before the flag. executeBindings reads mAuthor only after taking
        // the flags, so a pass triggered by this bit sees the new value.
        this.mAuthor = author;
        synchronized(this) {
            // The OR keeps any pending 0x2 bit from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Informs property observers first; requestRebind then schedules the view update rather
        // than running it here.
        notifyPropertyChanged(BR.author);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setAuthor arriving during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int authorBackCount = 0;
        com.selrario.app.utils.Utils UtilsInstance = null;
        java.lang.String utilsFormatCountUtilsInstanceAuthorAttentionCount = null;
        java.lang.String authorNickname = null;
        java.lang.String authorSignature = null;
        // Reads mAuthor once, so all six texts come from the same author even if it is replaced
        // mid-pass.
        com.selrario.main.bean.Author author = mAuthor;
        long authorAttentionCount = 0L;
        long authorFansCount = 0L;
        java.lang.String utilsFormatCountUtilsInstanceAuthorFansCount = null;
        java.lang.String utilsFormatCountUtilsInstanceAuthorBackCount = null;
        long authorZanCount = 0L;
        java.lang.String utilsFormatCountUtilsInstanceAuthorZanCount = null;

        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the block runs. Once a pass
        // has cleared the flags, a later pass with no new call finds 0 and recomputes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null author, the four counts stay 0 and the nickname and signature stay
                // null.
                if (author != null) {
                    // read author.attentionCount
                    authorAttentionCount = author.getAttentionCount();
                    // read author.signature
                    authorSignature = author.getSignature();
                    // read author.fansCount
                    authorFansCount = author.getFansCount();
                    // read author.zanCount
                    authorZanCount = author.getZanCount();
                    // read author.backCount
                    authorBackCount = author.getBackCount();
                    // read author.nickname
                    authorNickname = author.getNickname();
                }


                // formatCount runs even for a null author, so each count text gets formatCount(0).
                UtilsInstance = Utils.INSTANCE;
                // read UtilsInstance.formatCount(author.attentionCount)
                utilsFormatCountUtilsInstanceAuthorAttentionCount = UtilsInstance.formatCount(authorAttentionCount);
                // read UtilsInstance.formatCount(author.fansCount)
                utilsFormatCountUtilsInstanceAuthorFansCount = UtilsInstance.formatCount(authorFansCount);
                // read UtilsInstance.formatCount(author.zanCount)
                utilsFormatCountUtilsInstanceAuthorZanCount = UtilsInstance.formatCount(authorZanCount);
                // read UtilsInstance.formatCount(author.backCount)
                utilsFormatCountUtilsInstanceAuthorBackCount = UtilsInstance.formatCount(authorBackCount);
        }
        // Uses the same mask as above, so the texts are written exactly when their values were
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {

            // Nickname and signature go to the two shadow texts; the fans, attention, back and zan
            // counts go to first through fourth text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstShadowText, authorNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondShadowText, authorSignature);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, utilsFormatCountUtilsInstanceAuthorFansCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, utilsFormatCountUtilsInstanceAuthorAttentionCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, utilsFormatCountUtilsInstanceAuthorBackCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, utilsFormatCountUtilsInstanceAuthorZanCount);
        }
    }
}
