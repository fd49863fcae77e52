/*
 * Lists the lock-screen related permissions still missing and those already granted, and closes
 * once none are missing. Every onResume and every "lockScreenPermissionEvent" bus message runs
 * refreshPermissions, which checks each permission id and moves its PermissionRepair entry between
 * the need-open and opened adapters through paired update/remove helpers. initData must run first
 * so that initLocation creates the location client, which refreshPermissions starts once location
 * access is granted. Results arrive in onReceiveLocation and are only logged, and onDestroy stops
 * the client and unregisters the listener.
 */
package com.selrario.main.ui.main

import android.os.Build
import android.os.Bundle
import com.alvin.rom.FloatWindowManager
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseVmActivity
import com.selrario.app.utils.Utils
import com.selrario.app.widget.ToggleScrollLinearLayoutManager
import com.selrario.main.R
import com.selrario.main.adapter.PermissionRepairAdapter
import com.selrario.main.databinding.ActivityLockScreenPermissioniRepairBinding
import app.util.StatusBarHelper
import app.util.KeyValueStore
import app.util.PermissionChecker
import app.model.PermissionRepair
import log.Logger
import location.EventSubscriber
import location.LocationForwarder

/**
 * @Description:失效锁屏修复
 */
class LockScreenPermissionRepairActivity : BaseVmActivity<ActivityLockScreenPermissioniRepairBinding>(), EventSubscriber {

    private var wallpaperId: String? = null
    /**
     * Both adapters are first assigned in refreshPermissions, so the update/remove helpers must
     * not run before the first refresh.
     */
    private lateinit var needOpenAdapter: PermissionRepairAdapter
    private lateinit var openAdapter: PermissionRepairAdapter
    private var mLocationClient: LocationClient? = null
    /**
     * Assigned in initLocation, which initData calls, so the unregister in onDestroy relies on
     * initData having run.
     */
    private lateinit var myListener: LocationForwarder

    override fun getLayoutId(): Int {
        return R.layout.activity_lock_screen_permissioni_repair
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarHelper.setStatusBar(this, true, findViewById(R.id.statusBarView), R.color.color_000000_alpha100, 48, false)

        wallpaperId = intent.getStringExtra("wallpaperId")
        //返回
        mBinding.rlBack.setOnClickListener { finish() }

        initLocation()
    }

    override fun initListeners() {
        // Any value on this bus key, including null, reruns the full refresh, and the payload
        // itself is ignored.
        LiveEventBus.get<String?>("lockScreenPermissionEvent").observe(this) { o: String? -> refreshPermissions() }
    }

    override fun onDestroy() {
        // Clears the stored value under this key when the screen is destroyed.
        KeyValueStore.instance.removeValueForKey("sfAppBackgroundAction")
        //停止定位sdk
        mLocationClient?.stop()
        // 取消监听 SDK 位置反馈
        mLocationClient?.unRegisterLocationListener(myListener)
        super.onDestroy()
    }

    /**
     * Ids used below: 1 overlay window, 2 location, 3 background start (MIUI, or Flyme on API
     * 23+), 4 lock-screen display (Flyme, MIUI or ColorOS on API 23+). A missing permission is
     * listed as need-open, and a granted one is listed as opened.
     */
    private fun refreshPermissions() {
        val apiVersion = Build.VERSION.SDK_INT

        // New adapter instances replace the old ones on every refresh and are rebound to both
        // lists, so each pass rebuilds the lists instead of editing the previous ones.
        needOpenAdapter = PermissionRepairAdapter(this)
        openAdapter = PermissionRepairAdapter(this)

        mBinding.recyclerNeedOpen.adapter = needOpenAdapter
        val layoutNeedOpenManager = ToggleScrollLinearLayoutManager(this)
        // Scrolling inside each list is switched off.
        layoutNeedOpenManager.setScrollEnabled(false)
        mBinding.recyclerNeedOpen.layoutManager = layoutNeedOpenManager

        mBinding.recyclerOpened.adapter = openAdapter
        val layoutOpenManager = ToggleScrollLinearLayoutManager(this)
        layoutOpenManager.setScrollEnabled(false)
        mBinding.recyclerOpened.layoutManager = layoutOpenManager

        val floatWindowManager = FloatWindowManager.getInstance()

        //悬浮窗权限
        if (floatWindowManager.checkPermission(this)) {
            removeNeedOpen(1)
            updateOpened(1)
        } else {
            updateNeedOpen(1)
            removeOpened(1)
        }
        //定位权限
        val hasLocationPermission = Utils.hasLocationPermission(this)
        if (hasLocationPermission) {
            removeNeedOpen(2)
            updateOpened(2)
            // The client is started on every refresh where access is granted, including each
            // resume, and only if initLocation has already created it.
            mLocationClient?.start()
        } else {
            updateNeedOpen(2)
            removeOpened(2)
        }

        val permissionChecker = PermissionChecker
        // Id 3 is evaluated only on MIUI, or on Flyme at API 23 or higher; on other devices it is
        // not added to either list in this pass.
        if (permissionChecker.isMiui() || (permissionChecker.isFlyme() && apiVersion >= Build.VERSION_CODES.M)) {
            // MIUI is tested first, so a device that reports both MIUI and Flyme uses the MIUI
            // check.
            if (permissionChecker.isMiui()) {
                //MIUI 后台启动权限
                if (permissionChecker.hasMiuiPermission(this)) {
                    removeNeedOpen(3)
                    updateOpened(3)
                } else {
                    updateNeedOpen(3)
                    removeOpened(3)
                }
            } else if (permissionChecker.isFlyme()) {
                //魅族后台启动权限
                if (permissionChecker.hasFlymePermission(this)) {
                    removeNeedOpen(3)
                    updateOpened(3)
                } else {
                    updateNeedOpen(3)
                    removeOpened(3)
                }
            }
        }

        // The status of id 4 comes from the stored flag sfLockShowPermission rather than a system
        // query, so it changes only when that value is written.
        if ((permissionChecker.isFlyme() || permissionChecker.isMiui() || permissionChecker.isColorOs()) && apiVersion >= Build.VERSION_CODES.M) {
            val isAllow = KeyValueStore.instance.decodeBool("sfLockShowPermission")
            if (isAllow) {
                removeNeedOpen(4)
                updateOpened(4)
            } else {
                updateNeedOpen(4)
                removeOpened(4)
            }
        }

        // The repair count and the need-open count show the same number.
        mBinding.tvRepairNum.text = needOpenAdapter.data.size.toString()

        mBinding.tvNeedOpenNum.text = needOpenAdapter.data.size.toString()
        mBinding.tvOpenedNum.text = openAdapter.data.size.toString()

        // An empty need-open list closes the screen. Because refresh runs on each resume, coming
        // back after the last missing permission was granted dismisses it.
        if (needOpenAdapter.data.size == 0) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecking on every resume picks up permissions granted while this screen was in the
        // background.
        refreshPermissions()
    }

    /**
     * 初始化定位
     */
    private fun initLocation() {
        // 声明LocationClient类
        mLocationClient = LocationClient(applicationContext)
        // 注册监听函数
        myListener = LocationForwarder(this)
        mLocationClient?.registerLocationListener(myListener)
        // Requests an address, GPS use and a scan span of 0. The options are applied here, before
        // refreshPermissions calls start.
        val option = LocationClientOption()
        option.setIsNeedAddress(true)
        option.setNeedNewVersionRgc(true)
        option.setOpenGps(true)
        option.setScanSpan(0)
        option.setIgnoreKillProcess(true)
        mLocationClient?.setLocOption(option)
    }


    /**
     * 百度定位回调
     * 接收异步返回的定位结果，参数是BDLocation类型参数。
     */
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        // Null results are dropped. City and address are logged only for GPS, offline and network
        // fix types, and any other type logs just its code.
        if (bdLocation != null) {

            Logger.forTag("APS")
                .info("location.locType---" + bdLocation.locType.toString())

            if (bdLocation.locType == BDLocation.TypeGpsLocation
                || bdLocation.locType == BDLocation.TypeOffLineLocation
                || bdLocation.locType == BDLocation.TypeNetWorkLocation
            ) {
                Logger.forTag("APS")
                    .info("location.info---" + bdLocation.city + bdLocation.addrStr)
            }
        }
    }

    /**
     * Marks an id as still missing: an existing entry with that id gets state 0, otherwise a new
     * entry with the matching tip text is appended. New entries get state 0 except id 4, which
     * gets 2, and an id outside 1 to 4 adds nothing. For example, updateNeedOpen(4) on an empty
     * list yields the single entry (4, lock_show_allowed, 2).
     */
    private fun updateNeedOpen(permission: Int) {
        var hasData = false
        run {
            val iterator = needOpenAdapter.data.iterator()
            while (iterator.hasNext()) {
                val permissionRepair = iterator.next()
                // There is no break here, so every entry with a matching id is reset, unlike in
                // the remove helpers.
                if (permissionRepair.permission == permission) {
                    hasData = true
                    permissionRepair.state = 0
                }
            }
        }
        if (!hasData) {
            if (permission == 1) {
                val string = getString(R.string.overflow_permission_tip)
                needOpenAdapter.data.add(
                    PermissionRepair(
                        permission,
                        string, 0
                    )
                )
            } else if (permission == 2) {
                val string = getString(R.string.location_permission_tip)
                needOpenAdapter.data.add(
                    PermissionRepair(
                        permission,
                        string, 0
                    )
                )
            } else if (permission == 3) {
                val string = getString(R.string.background_start_allowed)
                needOpenAdapter.data.add(
                    PermissionRepair(
                        permission,
                        string, 0
                    )
                )
            } else if (permission == 4) {
                val string = getString(R.string.lock_show_allowed)
                needOpenAdapter.data.add(PermissionRepair(permission, string, 2))
            }
        }
        // The list is redrawn even when nothing changed.
        needOpenAdapter.notifyDataSetChanged()
    }

    /**
     * Removes only the first entry with this id and then stops. A missing id leaves the list
     * unchanged but still triggers a redraw.
     */
    private fun removeNeedOpen(permission: Int) {
        val iterator = needOpenAdapter.data.iterator()
        while (iterator.hasNext()) {
            val permissionRepair = iterator.next()
            if (permissionRepair.permission == permission) {
                iterator.remove()
                break;
            }
        }
        needOpenAdapter.notifyDataSetChanged()
    }

    /**
     * Mirrors updateNeedOpen for the opened list: matching entries are set to state 1, and a new
     * entry for ids 1 to 4 is added with state 1, id 4 included.
     */
    private fun updateOpened(permission: Int) {
        var hasData = false
        run {
            val iterator = openAdapter.data.iterator()
            while (iterator.hasNext()) {
                val permissionRepair = iterator.next()
                if (permissionRepair.permission == permission) {
                    hasData = true
                    permissionRepair.state = 1
                }
            }
        }
        if (!hasData) {
            if (permission == 1) {
                val string = getString(R.string.overflow_permission_tip)
                openAdapter.data
                    .add(
                        PermissionRepair(
                            permission,
                            string, 1
                        )
                    )
            } else if (permission == 2) {
                val string = getString(R.string.location_permission_tip)
                openAdapter.data
                    .add(
                        PermissionRepair(
                            permission,
                            string, 1
                        )
                    )
            } else if (permission == 3) {
                val string = getString(R.string.background_start_allowed)
                openAdapter.data
                    .add(
                        PermissionRepair(
                            permission,
                            string, 1
                        )
                    )
            } else if (permission == 4) {
                val string = getString(R.string.lock_show_allowed)
                openAdapter.data
                    .add(
                        PermissionRepair(
                            permission,
                            string, 1
                        )
                    )
            }
        }
        openAdapter.notifyDataSetChanged()
    }

    /**
     * Removes the first opened entry with this id, following the same rules as removeNeedOpen.
     */
    private fun removeOpened(permission: Int) {
        val iterator = openAdapter.data.iterator()
        while (iterator.hasNext()) {
            val permissionRepair = iterator.next()
            if (permissionRepair.permission == permission) {
                iterator.remove()
                break;
            }
        }
        openAdapter.notifyDataSetChanged()
    }

}
