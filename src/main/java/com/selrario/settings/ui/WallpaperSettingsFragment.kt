/*
 * Builds the wallpaper settings screen. loadSettings first fills the controls from KeyValueStore,
 * then initViews attaches listeners that write each change back under gyroRate, rotateRange,
 * sfChargingAnimState and sfUseLockScreen. Other rows restore the system wallpaper after
 * confirmation, show a help toast or open a lock-screen tip dialog.
 */
package com.selrario.settings.ui

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.os.Bundle
import android.view.View
import app.util.KeyValueStore
import app.util.ResourceHelper
import com.selrario.app.base.BaseVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.showConfirmDialog
import com.selrario.app.common.toast
import com.selrario.app.utils.Utils
import com.selrario.settings.R
import com.selrario.settings.databinding.FragmentWallpaperSettingsBinding
import dialog.DialogHelper

/**
 * 壁纸设置
 */
class WallpaperSettingsFragment : BaseVmFragment<FragmentWallpaperSettingsBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_wallpaper_settings

    override fun getStatusBarView(): View = mBinding.topBar.statusView

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.topBar.tvTitle.text = ResourceHelper.getString(mContext, R.string.wallpaper_settings)

        mBinding.topBar.ivBack.clickNoRepeat { goBack() }

        // This call must stay before the listeners below. Setting isChecked or progress after them
        // would store the values again and could open the charging confirm dialog.
        loadSettings()

        mBinding.cbBattery.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Battery mode stores "15.0" and otherwise "30.0". loadSettings ticks the box only
                // when the value parses to 15.
                KeyValueStore.store().encode("gyroRate", 15f.toString())
            } else {
                KeyValueStore.store().encode("gyroRate", 30f.toString())
            }
        }

        mBinding.sbEffectStrength.setOnSeekBarChangeListener(RotateRangeListener())
        //拦截touch
        mBinding.rlSeekBarContainer.setOnTouchListener { v, event ->
            Utils.handleSeekBarTouch(mBinding.sbEffectStrength, event)
        }

        // Turning this on saves at once. Turning it off waits for the dialog, whose first callback
        // re-ticks the box and keeps true, while the second stores false.
        mBinding.cbChargingAnimState.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                KeyValueStore.store().encode("sfChargingAnimState", true)
            } else {
                DialogHelper.showChargingConfirm(mContext, {
                    mBinding.cbChargingAnimState.isChecked = true
                    KeyValueStore.store().encode("sfChargingAnimState", true)
                }, {
                    KeyValueStore.store().encode("sfChargingAnimState", false)
                })
            }
        }

        mBinding.rlRestoreSystemPaper.clickNoRepeat {
            // Only the sure callback acts; cancel does nothing.
            mContext.showConfirmDialog(
                "",
                ResourceHelper.getString(mContext, R.string.restore_sys_paper_tip),
                "",
                "",
                sure = {
                    val wallpaperManager = WallpaperManager.getInstance(mContext)
                    try {
                        // clear() can throw, for example SecurityException without the wallpaper
                        // permission. Failures are only printed.
                        wallpaperManager.clear()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                cancel = {

                }
            )
        }

        mBinding.rlHelp.clickNoRepeat {
            toast("壁纸帮助页面")
        }

        mBinding.tvSuperLockTip.clickNoRepeat {
            DialogHelper.showSuperLockTip(mContext)
        }

        // This is saved directly, with no confirmation, unlike the charging animation toggle.
        mBinding.cbLockScreen.setOnCheckedChangeListener { _, isChecked ->
            KeyValueStore.store().encode("sfUseLockScreen", isChecked)
        }

    }

    private fun loadSettings() {
        mBinding.cbChargingAnimState.isChecked = Utils.isChargingAnimEnabled()
        mBinding.cbLockScreen.isChecked = Utils.isLockScreenEnabled()
        val gyroRate = KeyValueStore.store().decodeString("gyroRate")
        // A missing gyroRate leaves the box at its layout state, and an empty one unticks it. For
        // example, "15.0" ticks the box and "30.0" unticks it.
        gyroRate?.let {
            if (it.isNotEmpty()) {
                mBinding.cbBattery.isChecked = it.toFloat() == 15f
            } else {
                mBinding.cbBattery.isChecked = false
            }
        }
        val rotateRange = KeyValueStore.store().decodeString("rotateRange")
        // A missing or empty rotateRange falls back to 200. A stored "120" sets progress 120, and
        // SeekBar clamps values outside its range.
        rotateRange?.let {
            if (it.isNotEmpty()) {
                mBinding.sbEffectStrength.progress = it.toInt()
            } else {
                mBinding.sbEffectStrength.progress = 200
            }
        } ?: let {
            mBinding.sbEffectStrength.progress = 200
        }
    }
}
