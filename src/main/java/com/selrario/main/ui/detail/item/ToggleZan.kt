/*
 * Toggles a wallpaper's like: it sends status 2 when the wallpaper is currently liked and 1
 * otherwise, then moves the bound detail's like count by one, swaps the icon and flips the liked
 * flag.
 */
package com.selrario.main.ui.detail.item

import app.data.User
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.bean.WallpaperDetail

internal suspend fun toggleZan(user: User,
    detail: WallpaperDetail, fragment: BaseWallpaperDetailFragment) {
    val zanStatus = if (detail.isLikeWallpaper) {
        2
    } else {
        1
    }
    // The count, icon and flag change only after this call returns; if it throws, none of them
    // change.
    fragment.detailViewModel.updateWallpaperStatus(user.uid, detail.id.toString(), zanStatus, user.token)
    if (zanStatus == 2) {
        // For example, a liked wallpaper showing 10 likes shows 9 after the toggle, with the
        // unliked icon.
        fragment.mBinding.detail!!.zanNum--
        fragment.mBinding.stvLikeNum.text = Utils.instance.formatCount(fragment.mBinding.detail!!.zanNum)
        fragment.mBinding.ivLike.setImageResource(R.drawable.icon_like2)
    } else {
        fragment.mBinding.detail!!.zanNum++
        fragment.mBinding.stvLikeNum.text = Utils.instance.formatCount(fragment.mBinding.detail!!.zanNum)
        fragment.mBinding.ivLike.setImageResource(R.drawable.icon_like3)
    }
    fragment.mBinding.detail!!.isLikeWallpaper = !fragment.mBinding.detail!!.isLikeWallpaper
}
