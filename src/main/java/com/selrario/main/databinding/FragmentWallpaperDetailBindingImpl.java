/*
 * Implements the wallpaper detail binding: it locates the layout's views once, then copies the
 * WallpaperDetail name and three counts into four ShadowTextViews whenever the binding is dirty.
 * Setting the detail raises dirty bit 0x1 and invalidateAll raises 0x2. requestRebind schedules
 * executeBindings, which reads and clears the flags under the object lock and then writes the
 * views outside it. Counts pass through Utils.INSTANCE.formatCount before they are shown. No
 * observable fields are watched, so changes inside a WallpaperDetail that is already set appear
 * only after the setter or invalidateAll is called again.
 */
package com.selrario.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.selrario.app.utils.Utils;
import com.selrario.app.widget.ClickableTextView;
import com.selrario.app.widget.ShadowTextView;
import com.selrario.main.R;
import com.selrario.main.bean.WallpaperDetail;

import binding.BR;

import xyz.doikki.videoplayer.player.VideoView;

public class FragmentWallpaperDetailBindingImpl extends FragmentWallpaperDetailBinding  {

    /**
     * There are no included layouts, so this stays null and mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 5 to 27 are reached by id. Slot 0
        // (the root) and slots 1 to 4 (the four text views written by executeBindings) have no
        // entry here and are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flUnityContainer, 5);
        sViewsWithIds.put(R.id.videoView, 6);
        sViewsWithIds.put(R.id.ivWallpaper, 7);
        sViewsWithIds.put(R.id.ivLight, 8);
        sViewsWithIds.put(R.id.ivProgress, 9);
        sViewsWithIds.put(R.id.touchView, 10);
        sViewsWithIds.put(R.id.llOptions, 11);
        sViewsWithIds.put(R.id.flHeader, 12);
        sViewsWithIds.put(R.id.sivHeader, 13);
        sViewsWithIds.put(R.id.ivFollow, 14);
        sViewsWithIds.put(R.id.ivLike, 15);
        sViewsWithIds.put(R.id.ivShare, 16);
        sViewsWithIds.put(R.id.ivDownload, 17);
        sViewsWithIds.put(R.id.rlWallpaperDesc, 18);
        sViewsWithIds.put(R.id.stvAuthorName, 19);
        sViewsWithIds.put(R.id.llWallpaperTitle, 20);
        sViewsWithIds.put(R.id.tvWallpaperPrice, 21);
        sViewsWithIds.put(R.id.flowTag, 22);
        sViewsWithIds.put(R.id.llSetWallpaper, 23);
        sViewsWithIds.put(R.id.tvSetAsWallpaper, 24);
        sViewsWithIds.put(R.id.tvSetAsLock, 25);
        sViewsWithIds.put(R.id.tvLockTips, 26);
        sViewsWithIds.put(R.id.ivCharge, 27);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Collects 28 views into an array, one per slot from 0 to 27, and hands it to the private
     * constructor.
     */
    public FragmentWallpaperDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type that the base constructor expects, in that constructor's
     * parameter order; a slot index changed in sViewsWithIds must change here too. Passing 0 as
     * the local field count means no observable field is registered.
     */
    private FragmentWallpaperDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[5]
            , (RecyclerView) bindings[22]
            , (ImageView) bindings[27]
            , (ImageView) bindings[17]
            , (ImageView) bindings[14]
            , (ImageView) bindings[8]
            , (ImageView) bindings[15]
            , (ImageView) bindings[9]
            , (ImageView) bindings[16]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[20]
            , (RelativeLayout) bindings[18]
            , (ShapeableImageView) bindings[13]
            , (ShadowTextView) bindings[19]
            , (ShadowTextView) bindings[3]
            , (ShadowTextView) bindings[1]
            , (ShadowTextView) bindings[2]
            , (ShadowTextView) bindings[4]
            , (View) bindings[10]
            , (ClickableTextView) bindings[26]
            , (TextView) bindings[25]
            , (TextView) bindings[24]
            , (TextView) bindings[21]
            , (VideoView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find the root and the four views
        // written by executeBindings; views found by id carry no such tag.
        this.mboundView0.setTag(null);
        this.stvLikeNum.setTag(null);
        this.stvDownloadNum.setTag(null);
        this.stvViews.setTag(null);
        this.stvDescription.setTag(null);
        // Stores this binding on the root view so that it can be looked up again from that view.
        setRootTag(root);
        // Marks the binding dirty so that the first pass writes the current detail, or the
        // null-detail defaults if none has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single invalidate bit, which the
                // 0x3 mask in executeBindings still matches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the wallpaperDetail id is handled. Passing an object of another type under that id
        // throws ClassCastException, and any other id returns false so the caller knows nothing
        // was set.
        if (BR.wallpaperDetail == variableId) {
            setWallpaperDetail((WallpaperDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWallpaperDetail(@Nullable WallpaperDetail wallpaperDetail) {
        // The field is written before the flag is raised, so an executeBindings that sees bit 0x1
        // also sees the new detail through the shared lock.
        this.mWallpaperDetail = wallpaperDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before the view update is scheduled.
        notifyPropertyChanged(BR.wallpaperDetail);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so there is never a change to
        // act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a setter call made while views are being
        // written raises new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String uploadNumText = null;
        String shareNumText = null;
        String zanNumText = null;
        long mWallpaperDetailUploadNumLong = 0L;
        long mWallpaperDetailShareNumLong = 0L;
        long mWallpaperDetailZanNumLong = 0L;
        WallpaperDetail wallpaperDetail = this.mWallpaperDetail;
        String mWallpaperDetailName = null;

        // Either bit triggers a full recompute. With a null detail, the counts stay 0L and the
        // name stays null. For example, flags of 0x2 from invalidateAll give 0x2 & 0x3 = 0x2,
        // which is non-zero, so the values are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
                if (wallpaperDetail != null) {
                    // read WallpaperDetail.uploadNum
                    mWallpaperDetailUploadNumLong = wallpaperDetail.getUploadNum();
                    // read WallpaperDetail.shareNum
                    mWallpaperDetailShareNumLong = wallpaperDetail.getShareNum();
                    // read WallpaperDetail.zanNum
                    mWallpaperDetailZanNumLong = wallpaperDetail.getZanNum();
                    // read WallpaperDetail.name
                    mWallpaperDetailName = wallpaperDetail.getName();
                }

                // format the counts for display
                uploadNumText = Utils.INSTANCE.formatCount(mWallpaperDetailUploadNumLong);
                shareNumText = Utils.INSTANCE.formatCount(mWallpaperDetailShareNumLong);
                zanNumText = Utils.INSTANCE.formatCount(mWallpaperDetailZanNumLong);
        }
        // Uses the same mask as above, so views are written only in a pass that just computed
        // their values. stvDownloadNum shows uploadNum, stvLikeNum shows zanNum, and stvViews
        // shows shareNum.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.stvDescription, mWallpaperDetailName);
            TextViewBindingAdapter.setText(this.stvDownloadNum, uploadNumText);
            TextViewBindingAdapter.setText(this.stvLikeNum, zanNumText);
            TextViewBindingAdapter.setText(this.stvViews, shareNumText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wallpaperDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
