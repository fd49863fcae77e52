/*
 * Shows a static wallpaper. The observer stores each detail from the view model and binds it, and
 * when the page is resumed resumeNormal loads the cover image and posts the id and cover on bus
 * channels suffixed with parentTag.
 */
package com.selrario.main.ui.detail.item

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.common.loadUrlWithHolder
import com.selrario.main.R
import com.selrario.main.bean.WallpaperDetail

class JTWallpaperDetailFragment : BaseWallpaperDetailFragment() {
    private var detail: WallpaperDetail? = null

    override fun initListeners() {
        super.initListeners()
        detailViewModel.wallpaperDetail.observe(this,
            Observer<WallpaperDetail?> { wallpaperDetail ->
                detail = wallpaperDetail
                if (detail != null) {
                    bindWallpaperDetail(detail!!)
                }

                //如果当前可见，则立即展示
                if (lifecycle.currentState === Lifecycle.State.RESUMED) {
                    resumeNormal()
                }
            })
    }

    override fun resumeNormal() {
        detail?.let { detail ->
            //普通壁纸背景
            loadUrlWithHolder(binding.ivWallpaper, mContext, detail.coverUrl, R.color.color_000000)
            //更新壁纸id
            LiveEventBus.get<Long>("wallpaperId$parentTag").post(detail.id)
            //更新封面
            LiveEventBus.get<String>("wallpaperCover$parentTag").post(detail.coverUrl)
        }
    }
}
