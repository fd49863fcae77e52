/*
 * Function object that, when invoked, navigates the given fragment's nav controller along the
 * detail-to-VIP-charge action.
 */
package com.selrario.main.ui.detail.item

import app.data.User
import com.selrario.main.R

class BaseWallpaperDetailFragmentUseWallpaperLambda4(private val user: User,
    private val fragment: BaseWallpaperDetailFragment, private val unlocked: Boolean,
    private val charged: Boolean) : () -> Unit {
    override fun invoke() {
        fragment.navController.navigate(R.id.action_detailFragment_to_vipChargeFragment)
    }
}
