/*
 * Refreshes the detail view, reports a download-share count for the wallpaper id with the user's
 * token and uid, hides loading, and then applies the wallpaper.
 */
package com.selrario.main.ui.detail.item

import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.main.bean.WallpaperDetail
import com.selrario.main.util.DialogUtil
import app.data.User

/**
 * 检查壁纸下载权限
 */
internal suspend fun BaseWallpaperDetailFragment.checkDownload(
    detail: WallpaperDetail,
    userInfo: User,
    isDownFree: Boolean,
    isDownEnabled: Boolean,
    setLockScreen: Boolean
) {
    refreshView()
    val paperId = detail.id.toString()
    // 分享下载数增加
    detailViewModel.addDownShareNum(1, paperId, userInfo.token, userInfo.uid)
    dismissLoading()
    if (isDownFree) {
        // 发送购买事件，确认后再继续
        LiveEventBus.get<String>("clickBuyEvent").post("")
        // When isDownFree is true, a buy event is posted and the wallpaper is applied only when
        // this dialog runs its callback.
        DialogUtil.buySuccessDialog(mContext) {
            applyWallpaperDetail(detail, isDownEnabled, setLockScreen)
        }
    } else {
        applyWallpaperDetail(detail, isDownEnabled, setLockScreen)
    }
}
