/*
 * Shows a 3D wallpaper detail by observing the view model's wallpaper detail and its map of
 * resource paths, and asking the view model to prepare the 3D resource for the current detail.
 * Once a path exists for that detail's id, resumeUnity moves the shared Unity player into this
 * fragment's container and loads the resource. The cover image stays visible until the player
 * reports that loading has finished, then fades out. pauseUnity detaches the player, clears its
 * resource and restores the cover. Both observers start the player only while the fragment is at
 * least RESUMED.
 */
package com.selrario.main.ui.detail.item

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.BaseApp
import com.selrario.app.utils.Utils
import com.selrario.main.bean.WallpaperDetail
import com.rxlife.coroutine.RxLifeScope
import com.unity3d.player.U3dPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * 3D壁纸
 */
class D3WallpaperDetailFragment : BaseWallpaperDetailFragment() {

    /**
     * Latest detail from the view model; its id selects this fragment's entry in the resource path
     * map.
     */
    private var detail: WallpaperDetail? = null

    /**
     * Local path of the prepared 3D resource; while it is null, resumeUnity only posts the id and
     * cover events.
     */
    private var resourcePath: String? = null

    private fun prepareThumb() {
        if (detail != null) {
            RxLifeScope().launch {
                detail?.let { detailViewModel.prepare3DResource(it) }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        detailViewModel.wallpaperDetail.observe(this) {
            detail = it
            detail?.let { detail ->
                bindWallpaperDetail(detail)
                prepareThumb()
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@let
                Utils.instance.showLight(mBinding.ivLight)
                resumeUnity()
            }
        }
        detailViewModel.resourcePaths.observe(this) { paths ->
            val path = detail?.run { paths[id] }
            if (path == null) return@observe
            resourcePath = path
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@observe
            resumeUnity()
        }
    }

    override fun resumeUnity() {
        detail?.let {
            LiveEventBus.get<Long>("wallpaperId${parentTag}").post(it.id)
            LiveEventBus.get<String>("wallpaperCover${parentTag}").post(it.smallPic)
        }
        if (resourcePath != null) {
            mBinding.flUnityContainer.removeAllViews()
            val unityPlayer = BaseApp.helper.unityPlayer
            unityPlayer?.run {
                // The Unity player is one shared view, so it is taken out of any previous parent
                // first, because a view cannot be added to a second parent.
                if (parent != null) (parent as ViewGroup).removeAllViews()
                mBinding.flUnityContainer.addView(this)
                Utils.instance.showLight(mBinding.ivLight)
                // The listener is set before loadLocalResourse is called, so it is already in
                // place when loading finishes.
                U3dPlayer.setLoadFinishedListener {
                    // 资源加载完成后淡出封面图
                    val hideCover: suspend (Any?) -> Unit = {
                        Utils.instance.hideLight(mBinding.ivLight)
                        mBinding.ivWallpaper.run {
                            if (visibility != View.VISIBLE) return@run
                            clearAnimation()
                            // Fades the cover to alpha 0 over 50 ms, and AlphaEndUpdateListener
                            // then sets it to GONE.
                            animate()
                                .alpha(0f)
                                .setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                                .setUpdateListener(AlphaEndUpdateListener(this@run))
                        }
                    }
                    // Runs the fade on the main dispatcher, because it changes views.
                    lifecycleScope.launch(Dispatchers.Main) { hideCover(null) }
                }
                loadLocalResourse(resourcePath)
            }
        }
    }


    override fun pauseUnity() {
        // Clearing the listener first stops a late load-finished callback from fading the cover
        // after the pause.
        U3dPlayer.setLoadFinishedListener(null)
        mBinding.flUnityContainer.removeAllViews()
        BaseApp.helper.unityPlayer?.loadLocalResourse(null)
        mBinding.ivWallpaper.run {
            clearAnimation()
            animate().alpha(1f).setUpdateListener(null)
            // Restores the alpha and visibility that the fade in resumeUnity changed.
            visibility = View.VISIBLE
        }
    }
}
