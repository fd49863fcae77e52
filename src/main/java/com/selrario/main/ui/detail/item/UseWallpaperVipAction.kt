/*
 * Applies the wallpaper when the user's integral covers the detail's integral, and otherwise opens
 * the VIP charge screen.
 */
package com.selrario.main.ui.detail.item

import android.os.Bundle
import app.data.User
import com.selrario.main.R
import com.selrario.main.bean.WallpaperDetail

/**
 * 使用VIP（能量）
 */
internal class UseWallpaperVipAction constructor(
    private val detail: WallpaperDetail, private val user: User,
    private val fragment: BaseWallpaperDetailFragment,
    private val isVip: Boolean, private val isLock: Boolean
) : () -> Unit {

    override fun invoke() {
        // Equal values count as enough, so 50 against 50 applies the wallpaper.
        if (user.integral >= detail.integral) {
            BaseWallpaperDetailFragment.applyDetail(fragment, detail, user, isVip, isLock, true)
        } else {
            val bundle = Bundle()
            // Unlike UseWallpaperChargeAction, this navigation passes a pageIndex of 1.
            bundle.putInt("pageIndex", 1)
            BaseWallpaperDetailFragment.getNavController(fragment).navigate(R.id.action_detailFragment_to_vipChargeFragment, bundle)
        }
    }
}
