/*
 * Runs a preview screen where the user picks an OpenGL effect and one or more background images,
 * shows them on a MyGLSurfaceView, and then starts the live wallpaper flow. initData creates the
 * surface before the effect list, because the list reads the surface's effectTypes. Lifecycle
 * callbacks forward pause and resume to the surface only when ES 3.0 was found. Picker results
 * fill wallpaperPath and selectedPaths, which resume, effect clicks and picker cancels all reuse
 * to reload the preview. On confirm, the background and render type go into the key-value store
 * before the wallpaper intent is launched through a registered result launcher.
 */
package com.selrario.opengl

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.selrario.app.base.BaseVmActivity
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.utils.Utils
import com.selrario.app.widget.SpacesItemDecoration
import com.selrario.opengl.adapter.EffectAdapter
import com.selrario.opengl.databinding.ActivityGLEffectBinding
import com.selrario.opengl.service.MGLWallpaperService
import com.selrario.opengl.uitls.GLUtil
import com.selrario.opengl.vm.GLViewModel
import com.xiaojinzi.component.anno.RouterAnno
import app.util.DensityUtil
import app.util.ImageEngineFactory
import app.util.KeyValueStore
import app.util.ResourceHelper
import app.util.StatusBarHelper
import effect.Effect
import log.Logger
import java.util.concurrent.TimeUnit

@RouterAnno(host = "appHost", path = "appWallpaperEffect")
class GLEffectActivity : BaseVmActivity<ActivityGLEffectBinding>() {

    private lateinit var glSurfaceView: MyGLSurfaceView
    /**
     * True only after initGLView found ES 3.0 support and attached the surface. On other devices
     * the surface is still constructed but never gets onPause, onResume or resetRender.
     */
    private var glSupported = false
    private lateinit var effectAdapter: EffectAdapter
    private lateinit var setWallpaperLauncher: ActivityResultLauncher<Intent>

    /**
     * Copied from the surface in initGLView and indexed by list position, so effect list position
     * i maps to effectTypes[i]. It must be set before initEffectList reads it.
     */
    private lateinit var effectTypes: IntArray
    /**
     * The value 5 switches the screen into multi-image mode: the picker allows up to six images,
     * the preview uses setImagePaths, and the stored path becomes a JSON list.
     */
    private var renderType = 0
    private lateinit var glViewModel: GLViewModel
    private val effectItems = arrayListOf<Effect>()
    /**
     * Empty means no background has been picked yet. In multi-image mode it holds the first
     * readable path of the last pick.
     */
    private var wallpaperPath: String = ""
    /**
     * Holds the last successful selection. It is replaced only by a pick with at least one
     * readable path, so a cancelled or unreadable pick keeps the previous images.
     */
    private var selectedPaths = mutableListOf<String>()

    override fun getLayoutId() = R.layout.activity_g_l_effect

    /**
     * Order matters. initGLView must run before initEffectList, which needs effectTypes and
     * glSurfaceView. registerWallpaperResult uses the Activity Result API, which requires
     * registration before the activity is started.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initClickListeners()
        initGLView()
        registerWallpaperResult()
        initTopAction()
        initEffectList()
    }

    override fun initView() {
        glViewModel = getViewModel(GLViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (glSupported) {
            glSurfaceView.resetRender()
        }
    }

    override fun onPause() {
        super.onPause()
        if (glSupported) {
            glSurfaceView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (glSupported) {
            // After GLSurfaceView.onResume restarts rendering, the render type and image(s) are
            // pushed again. The preview then matches the current selection on return from the
            // picker or the wallpaper flow.
            glSurfaceView.onResume()
            glSurfaceView.renderType = renderType
            if (renderType != 5) {
                if (wallpaperPath.isNotEmpty()) {
                    glSurfaceView.loadImage(wallpaperPath)
                }
            } else if (selectedPaths.isNotEmpty()) {
                glSurfaceView.setImagePaths(selectedPaths)
            }
        }
    }

    override fun initListeners() {
        // Expects the map's visibility entry to hold an integer, because toString().toInt() throws
        // otherwise. The number is then compared with View.GONE in animateControls.
        glViewModel.stateLiveData.observe(this) {
            val visibility = it["visibility"].toString().toInt()
            animateControls(visibility)
        }
    }

    /**
     * Passing View.GONE fades the three control groups in over 50 ms. Any other value fades them
     * out and sets them GONE when the animation ends. The top bar and the cancel button swap, so
     * once a toggle finishes exactly one of them is visible.
     */
    private fun animateControls(visibility: Int) {
        binding.rlTopBar.run {
            clearAnimation()

            if (visibility == View.GONE) {
                binding.stvCancel.visibility = View.GONE
                this.visibility = View.VISIBLE
                // Clearing the update listener matters. ViewPropertyAnimator keeps it between
                // animations, so a leftover fade-out listener would set the view GONE when this
                // fade-in reached fraction 1.
                this.animate().alpha(1.0f).setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                    .setUpdateListener(null)
            } else {
                this.animate().alpha(0.0f).setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                    .setUpdateListener {
                        // Hiding waits for the last frame, at fraction 1.0, so the view stays laid
                        // out while it fades.
                        if (it.animatedFraction == 1.0f) {
                            this.clearAnimation()
                            this.visibility = View.GONE
                            binding.stvCancel.visibility = View.VISIBLE
                        }
                    }
            }
        }
        binding.stvChangeBg.run {
            clearAnimation()
            if (visibility == View.GONE) {
                this.visibility = View.VISIBLE
                this.animate().alpha(1.0f).setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                    .setUpdateListener(null)
            } else {
                this.animate().alpha(0.0f).setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                    .setUpdateListener {
                        if (it.animatedFraction == 1.0f) {
                            this.clearAnimation()
                            this.visibility = View.GONE
                        }
                    }
            }
        }
        binding.rlEffect.run {
            clearAnimation()
            if (visibility == View.GONE) {
                this.visibility = View.VISIBLE
                this.animate().alpha(1.0f).setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                    .setUpdateListener(null)
            } else {
                this.animate().alpha(0.0f).setDuration(TimeUnit.MILLISECONDS.toMillis(50))
                    .setUpdateListener {
                        if (it.animatedFraction == 1.0f) {
                            this.clearAnimation()
                            this.visibility = View.GONE
                        }
                    }
            }
        }
    }

    /**
     * Each result is turned into a file path by trying realPath, then androidQToPath, then path,
     * and taking the first non-empty one. A result with none of these is skipped.
     */
    private fun openImagePicker() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageEngineFactory.create())
            .isPreviewImage(true)
            .isCamera(false)
            .run {
                // Render type 5 takes up to six images, the others a single one
                if (renderType != 5) {
                    selectionMode(PictureConfig.SINGLE)
                } else {
                    selectionMode(PictureConfig.MULTIPLE)
                    isWeChatStyle(true)
                    maxSelectNum(6)
                }
            }.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    if (result != null && result.isNotEmpty()) {
                        if (renderType == 5) {
                            // This flag is set as soon as any result arrives in multi mode, even
                            // if no path turns out to be readable.
                            KeyValueStore.mmkv().encode("sfKeyChangeBg", true)
                            val pathList = arrayListOf<String>()
                            result.forEach {
                                val path = it.run {
                                    when {
                                        !realPath.isNullOrEmpty() -> realPath
                                        !androidQToPath.isNullOrEmpty() -> androidQToPath
                                        !this.path.isNullOrEmpty() -> this.path
                                        else -> null
                                    }
                                }
                                if (path != null) {
                                    wallpaperPath = path
                                    pathList.add(path)
                                }
                            }
                            // For example, three picks where the second has no usable path give
                            // pathList [a, c] and wallpaperPath a. A pick with no readable paths
                            // only logs and leaves the preview untouched.
                            if (pathList.isNotEmpty()) {
                                wallpaperPath = pathList[0]
                                glSurfaceView.setImagePaths(pathList)
                            } else {
                                Logger.tag("APS").debug("--------read path error-----")
                            }
                            // The list is only replaced when at least one path was readable.
                            if (pathList.isNotEmpty()) {
                                selectedPaths.run {
                                    clear()
                                    addAll(pathList)
                                }
                            }
                        } else {
                            // Only the first result is used because the picker ran in SINGLE mode.
                            // The flag is set only when its path resolves.
                            val path = result[0].run {
                                when {
                                    !realPath.isNullOrEmpty() -> realPath
                                    !androidQToPath.isNullOrEmpty() -> androidQToPath
                                    !this.path.isNullOrEmpty() -> this.path
                                    else -> null
                                }
                            }
                            if (path != null) {
                                KeyValueStore.mmkv().encode("sfKeyChangeBg", true)
                                wallpaperPath = path
                                glSurfaceView.loadImage(path)
                                selectedPaths.run {
                                    clear()
                                    add(path)
                                }
                            }
                        }
                    }
                }

                // On cancel, the preview is restored from the last good selection. When there is
                // none, the change-background flag is removed, so the flag is kept only after a
                // completed pick.
                override fun onCancel() {
                    if (renderType != 5) {
                        if (wallpaperPath.isNotEmpty()) {
                            glSurfaceView.loadImage(wallpaperPath)
                        } else {
                            KeyValueStore.mmkv().removeValueForKey("sfKeyChangeBg")
                        }
                    } else {
                        if (selectedPaths.isNotEmpty()) {
                            glSurfaceView.setImagePaths(selectedPaths)
                        } else {
                            KeyValueStore.mmkv().removeValueForKey("sfKeyChangeBg")
                        }
                    }
                }
            })
    }

    private fun initClickListeners() {
        // Cleared each time this activity initialises, so the flag only records picks made in this
        // instance.
        KeyValueStore.mmkv().removeValueForKey("sfKeyChangeBg")
        // Both the cancel button and a tap on the preview hand the current visibility of
        // stvChangeBg to the view model. initListeners reacts to its stateLiveData.
        binding.stvCancel.clickNoRepeat { glViewModel.setVisibility(binding.stvChangeBg.visibility) }
        binding.ivPreview.clickNoRepeat { glViewModel.setVisibility(binding.stvChangeBg.visibility) }
    }

    private fun initEffectList() {
        // Names, effectTypes and thumbList are matched by index. The string array must not be
        // longer than either of the others, or the lookups throw.
        val names = resources.getStringArray(R.array.gl_effect)
        binding.rvEffect.run {
            layoutManager = LinearLayoutManager(this@GLEffectActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacesItemDecoration(0, true, DensityUtil.dp2px(5f), 0, DensityUtil.dp2px(5f), 0))
            effectAdapter = EffectAdapter()
            val thumbList = listOf(
                R.drawable.bg_no_effect,
                R.drawable.eff_colorful,
                R.drawable.eff_fireworks,
                R.drawable.eff_timely_snow,
                R.drawable.eff_rain,
                R.drawable.eff_album,
                R.drawable.eff_bubble,
                R.drawable.eff_succulent_plants
            )
            names.forEachIndexed { index, s ->
                effectItems.add(Effect(s, false, effectTypes[index], thumbList[index]))
            }
            // The second item starts selected and its effect type becomes the initial renderType.
            effectItems[1].run {
                renderType = effectType
                select = true
            }
            effectAdapter.data.addAll(effectItems)
            adapter = effectAdapter
            effectAdapter.setOnItemClickListener { _, _, position ->
                effectAdapter.selectItem(position)
                renderType = effectTypes[position]
                // Position 0 uses the no-effect thumbnail. Choosing it disables the
                // set-as-wallpaper button and swaps its background. Any other position enables the
                // button again.
                if (position == 0) {
                    binding.tvSetAsWallpaper.isEnabled = false
                    binding.tvSetAsWallpaper.setBackgroundResource(R.drawable.bg_round23_cccccc)
                } else {
                    binding.tvSetAsWallpaper.isEnabled = true
                    binding.tvSetAsWallpaper.setBackgroundResource(R.drawable.bg_click_round23_ff9831)
                }
                glSurfaceView.renderType = effectTypes[position]
                // Same reload rule as onResume: single-image effects reload wallpaperPath and type
                // 5 reloads selectedPaths. When nothing has been picked, nothing is loaded.
                if (renderType != 5) {
                    if (wallpaperPath.isNotEmpty()) {
                        glSurfaceView.loadImage(wallpaperPath)
                    }
                } else if (selectedPaths.isNotEmpty()) {
                    glSurfaceView.setImagePaths(selectedPaths)
                }
            }
        }
    }

    private fun initGLView() {
        glSurfaceView = MyGLSurfaceView(this)
        effectTypes = glSurfaceView.effectTypes
        // Without ES 3.0 the surface is never added to the container, and glSupported stays false.
        if (GLUtil.supportsGlEs30(this)) {
            glSurfaceView.run {
                // GLSurfaceView requires the client version to be set before setRenderer.
                setEGLContextClientVersion(3)
                setRenderer(glSurfaceView.render)
                renderType = 1
            }
            binding.flSurfaceContainer.addView(glSurfaceView)
            glSupported = true
        } else {
            Logger.tag("APS").debug("-----device not support OpenGL ES 3.0")
        }
    }

    private fun registerWallpaperResult() {
        // Launched from triggerSetWallpaper. The callback runs when the launched activity returns,
        // whether or not the user confirmed.
        setWallpaperLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                Logger.tag("APS").info("---成功设置动态壁纸---")
            } else {
                Logger.tag("APS").info("---取消设置动态壁纸---")
            }
            // The tip dialog depends only on Utils.isWallpaperServiceRunning, not on the result code
            // above.
            if (Utils.isWallpaperServiceRunning(application)) {
                GLUtil.showSetSuccessDialog(this, ResourceHelper.getString(this, R.string.set_success_paper_tip))
            }
        }
    }

    private fun initTopAction() {
        StatusBarHelper.setStatusBar(this, false, binding.statusView, R.color.color_000000_alpha100, Gravity.TOP, false)
        binding.ivBack.clickNoRepeat { finish() }
        binding.stvChangeBg.clickNoRepeat { openImagePicker() }
        binding.tvSetAsWallpaper.clickNoRepeat { triggerSetWallpaper() }
    }

    /**
     * Stores the background and render type in the key-value store, then launches the intent from
     * Utils.getLiveWallpaperIntent. EXTRA_LIVE_WALLPAPER_COMPONENT names MGLWallpaperService.
     */
    private fun triggerSetWallpaper() {
        val intent = Utils.getLiveWallpaperIntent(System.currentTimeMillis())
        if (wallpaperPath.isEmpty()) {
            // No picked background: the stored wallpaper path is cleared
            val kv = KeyValueStore
            kv.mmkv().encode("sfAppBackgroundAction", true)
            kv.mmkv().removeValueForKey("sfGLWallpaperPath")
            // The surface's render type is stored, not the activity's renderType field. Effect
            // clicks keep both in step.
            kv.mmkv().encode("sfKeyRendererFilterType", glSurfaceView.renderType)
            kv.mmkv().removeValueForKey("sfKeyChangeBg")
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(this@GLEffectActivity, MGLWallpaperService::class.java)
            )
            setWallpaperLauncher.launch(intent)
        } else {
            // When Utils.findWallpaperFile returns null, nothing is stored and no intent is
            // launched.
            val filePath = Utils.findWallpaperFile(wallpaperPath)
            if (filePath != null) {
                val kv = KeyValueStore
                kv.mmkv().encode("sfAppBackgroundAction", true)
                if (renderType == 5) {
                    // Type 5 stores selectedPaths as a JSON array, e.g. ["/a.jpg","/b.jpg"]. Other
                    // types store the single path as a plain string.
                    kv.mmkv().encode("sfGLWallpaperPath", Gson().toJson(selectedPaths))
                } else {
                    kv.mmkv().encode("sfGLWallpaperPath", wallpaperPath)
                }
                kv.mmkv().encode("sfKeyRendererFilterType", glSurfaceView.renderType)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(this@GLEffectActivity, MGLWallpaperService::class.java)
                )
                setWallpaperLauncher.launch(intent)
            }
        }
    }

}
