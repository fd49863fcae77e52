/*
 * Asks the view model to follow the author with the user's uid and token, then shows the followed
 * icon, disables it and sets isAttention.
 */
package com.selrario.main.ui.detail.item

import com.selrario.main.R
import com.selrario.main.bean.WallpaperDetail
import app.data.User

/**
 * 关注作者
 */
internal suspend fun BaseWallpaperDetailFragment.followAuthorDetail(
    userInfo: User,
    detail: WallpaperDetail
) {
    wallpaperViewModel.followAuthor(
        1,
        detail.authorId,
        userInfo.uid,
        userInfo.token
    )
    mBinding.ivFollow.setImageResource(R.drawable.bg_followed_author)
    mBinding.ivFollow.setEnabled(false)
    mBinding.detail!!.isAttention = true
}
