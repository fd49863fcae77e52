/*
 * Plays a reward ad before a wallpaper is applied. On success it stores a per-wallpaper flag in
 * MMKV and applies the detail, and on failure it shows a toast.
 */
package com.selrario.main.ui.detail.item

import app.data.User
import app.util.KeyValueStore
import app.util.ResourceHelper
import com.selrario.app.common.toast
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.main.R
import com.selrario.main.bean.WallpaperDetail

/**
 * 使用广告
 */
internal class UseWallpaperAdAction constructor(
    private val detail: WallpaperDetail,
    private val user: User,
    private val fragment: BaseWallpaperDetailFragment,
    private val isVip: Boolean, private val isLock: Boolean
) :
    () -> Unit {

    override fun invoke() {
        BaseWallpaperDetailFragment.refreshView(fragment)
        AppThirdParty.getInstance().showRewardAd(fragment.mActivity) {
            BaseWallpaperDetailFragment.dismissLoading(fragment)
            if (it) {
                if (isLock) {
                    // Lock-screen and regular use keep separate keys; for detail id 42 the key is
                    // "sfLockWatchedAd42".
                    KeyValueStore.instance.mmkv().encode("sfLockWatchedAd" + detail.id, true)
                } else {
                    KeyValueStore.instance.mmkv().encode("sfPaperWatchedAd" + detail.id, true)
                }
                // The last argument is false here, while UseWallpaperVipAction passes true.
                BaseWallpaperDetailFragment.applyDetail(fragment, detail, user, isVip, isLock, false)
            } else {
                toast(ResourceHelper.instance.getString(fragment.context2, R.string.adRewardFail))
            }
        }
    }

}
