/*
 * Plays a wallpaper's video on a detail page. When the view model delivers a detail, the fragment
 * stores it and binds it, loads the cover as a placeholder and hands the video view proxied mp4 or
 * mov URLs. Player state changes hide the cover and switch the loading spinner on and off, while
 * resumeVideo, pauseVideo and releaseVideo drive playback from outside. resumeVideo also posts the
 * current id and cover on bus channels suffixed with parentTag, so only listeners using that tag
 * receive them. Nothing plays until a detail has arrived, because resumeVideo reads the stored
 * field.
 */
package com.selrario.main.ui.detail.item

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.util.VideoProxyCache
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.common.loadUrlWithHolder
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.bean.WallpaperDetail
import java.util.Locale
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class DTWallpaperDetailFragment : BaseWallpaperDetailFragment() {
    private var detail: WallpaperDetail? = null

    override fun initListeners() {
        super.initListeners()
        // Both binds run for each non-null value, and if the page is already resumed the video
        // starts at once, since an earlier resumeVideo found detail still null and did nothing.
        detailViewModel.wallpaperDetail.observe(this,
            Observer<WallpaperDetail?> { wallpaperDetail ->
                detail = wallpaperDetail
                if (detail != null) {
                    bindWallpaperDetail(detail!!)
                    bindWallpaperDetail()

                    //如果当前可见，则立即开始播放
                    if (lifecycle.currentState === Lifecycle.State.RESUMED) {
                        resumeVideo()
                    }
                }
            })
    }

    private fun bindWallpaperDetail() {
        detail?.let { detail ->
            //封面占位
            loadUrlWithHolder(binding.ivWallpaper, mContext, detail.coverUrl, R.color.color_000000)
            //只播放 mp4 / mov 视频
            val fileStrList: List<String> = detail.fileStrList.filter {
                // Lowercased with Locale.ROOT so that a name such as "CLIP.MOV" still matches,
                // whatever the device locale.
                val key = it.lowercase(Locale.ROOT);
                key.endsWith(".mp4") || key.endsWith(".mov")
            }.toList()
            // Each matching URL is passed to setUrl in turn, so the view keeps the last one; with
            // no match, setUrl is never called.
            for (url in fileStrList) {
                val proxyCache: String =
                    VideoProxyCache.getInstance(mContext).getProxyUrl(url)
                mVideoView.setUrl(proxyCache)
            }
            mVideoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
                override fun onPlayerStateChanged(playerState: Int) {}
                override fun onPlayStateChanged(playState: Int) {
                    //开始播放后隐藏封面
                    if (binding.ivWallpaper.visibility == View.VISIBLE && playState == VideoView.STATE_PLAYING) {
                        binding.ivWallpaper.visibility = View.GONE
                    }

                    if (playState == VideoView.STATE_PREPARING) {
                        Utils.showLoading(binding.ivProgress)
                    }
                    if (binding.ivProgress.visibility == View.VISIBLE && playState == VideoView.STATE_PLAYING) {
                        Utils.closeLoading(binding.ivProgress)
                    }
                }
            })
        }
    }

    override fun resumeVideo() {
        detail?.let { detail ->
            //开始播放
            mVideoView.start()
            //更新壁纸id
            LiveEventBus.get<Long>("wallpaperId$parentTag").post(detail.id)
            //更新封面
            LiveEventBus.get<String>("wallpaperCover$parentTag").post(detail.coverUrl)
        }
    }

    override fun pauseVideo() {
        //暂停
        mVideoView.pause()
        // Shows the cover again over the paused player; the next STATE_PLAYING hides it again.
        binding.ivWallpaper.visibility = View.VISIBLE
    }

    override fun releaseVideo() {
        mVideoView.release()
    }
}
