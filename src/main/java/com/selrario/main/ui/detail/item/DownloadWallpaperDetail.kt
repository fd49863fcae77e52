/*
 * Handles the download action by wallpaper type. For types 1, 2 and 3, a true isDownFree stores
 * the detail in the view model and opens it by route or by id. A false isDownFree downloads one
 * file, logs its local path and shows a success toast. Afterwards every type increments the bound
 * upload count.
 */
package com.selrario.main.ui.detail.item

import android.net.Uri
import com.selrario.app.common.toast
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.bean.WallpaperDetail
import logging.Logger
import app.util.DownloadConfig
import app.util.ResourceHelper

/**
 * 下载详情
 */
internal suspend fun BaseWallpaperDetailFragment.downloadWallpaperDetail(
    detail: WallpaperDetail,
    isDownFree: Boolean,
    isDownEnabled: Boolean
) {
    // 其他类型只更新下载数
    when (detail.type) {
        // Type 1 opens by route whenever isDownEnabled is true, without the supportsRoute check
        // that types 2 and 3 add.
        1 -> {
            refreshView()
            if (isDownFree) {
                detailViewModel.setWallpaper(detail)
                if (isDownEnabled) {
                    openByRoute(DownloadConfig.ROUTE_PREFIX + detail.id)
                } else {
                    openById(detail.id, detail.type)
                }
            } else {
                // The first file string is downloaded, so an empty fileStrList throws
                // IndexOutOfBoundsException here.
                val url: String = detail.fileStrList[0]
                val localPath: Uri = detailViewModel.downloadFile(url, requireContext())
                Logger.tag("APS").log("download--" + localPath.path)
                ResourceHelper.getString(mContext, R.string.download_success).toast()
            }
            dismissLoading()
        }
        2 -> {
            refreshView()
            // Only entries accepted by isVideoFile are kept. first() throws NoSuchElementException
            // when none pass, and it runs before isDownFree is checked.
            val videoList = detail.fileStrList.filter { Utils.isVideoFile(it) }
            val url: String = videoList.first()
            if (isDownFree) {
                detailViewModel.setWallpaper(detail)
                if (isDownEnabled && Utils.supportsRoute()) {
                    openByRoute(DownloadConfig.ROUTE_PREFIX + detail.id)
                } else {
                    openById(detail.id, detail.type)
                }
            } else {
                val localPath = detailViewModel.downloadFile(url, requireContext())
                Logger.tag("APS").log("download--" + localPath.path)
                ResourceHelper.getString(mContext, R.string.download_success).toast()
            }
            dismissLoading()
        }
        3 -> {
            refreshView()
            if (isDownFree) {
                detailViewModel.setWallpaper(detail)
                if (isDownEnabled && Utils.supportsRoute()) {
                    openByRoute(DownloadConfig.ROUTE_PREFIX + detail.id)
                } else {
                    openById(detail.id, detail.type)
                }
            } else {
                // Type 3 downloads the cover URL rather than an entry of fileStrList.
                val url = detail.coverUrl
                val localPath: Uri = detailViewModel.downloadFile(url, requireContext())
                Logger.tag("APS").log("download--" + localPath.path)
                ResourceHelper.getString(mContext, R.string.download_success).toast()
            }
            dismissLoading()
        }
    }
    // This runs for any type value, including ones that match no branch. The !! throws if the
    // binding holds no detail.
    mBinding.detail!!.uploadNum += 1L
    mBinding.stvDownloadNum.text = Utils.formatCount(mBinding.detail!!.uploadNum)
}
