/*
 * Opens the VIP charge screen from the detail screen. Unlike UseWallpaperVipAction, no bundle is
 * passed.
 */
package com.selrario.main.ui.detail.item

import app.data.User
import com.selrario.main.R

/**
 * 使用充值
 */
internal class UseWallpaperChargeAction constructor(
    private val user: User,
    private val fragment: BaseWallpaperDetailFragment,
    private val isVip: Boolean, private val isLock: Boolean
) :
    () -> Unit {

    override fun invoke() {
        BaseWallpaperDetailFragment.getNavController(fragment).navigate(R.id.action_detailFragment_to_vipChargeFragment)
    }
}
