/*
 * Lists permissions to be repaired, each row showing the permission text and an action label
 * coloured by its state. Rows in state 0 or 2 get a clickable action. Every click stores
 * sfAppBackgroundAction as true, then routes by item.permission: 1 requests the floating window, 2
 * requests location, 3 opens the floating-window request or app settings, and any other value
 * opens a confirm dialog. Rows in other states are disabled.
 */
package com.selrario.main.adapter

import androidx.fragment.app.FragmentActivity
import com.alvin.rom.FloatWindowManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.common.showConfirmDialog
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.databinding.ItemPermissionRepairBinding
import app.model.PermissionRepair
import app.util.KeyValueStore
import app.util.PermissionChecker
import app.util.ResourceHelper
import java.util.concurrent.TimeUnit

class PermissionRepairAdapter(val activity: FragmentActivity) :
    BaseQuickAdapter<PermissionRepair, BaseDataBindingHolder<ItemPermissionRepairBinding>>(R.layout.item_permission_repair) {

  override fun convert(holder: BaseDataBindingHolder<ItemPermissionRepairBinding>, item: PermissionRepair) {
    holder.dataBinding?.run {
      // 0 未授权   1 已授权
      when (item.state) {
        0 -> {
          tvAction.setTextColor(ResourceHelper.getColor(activity, R.color.color_FF8E0F))
          tvAction.text = activity.getString(R.string.go_open)
        }

        1 -> {
          tvAction.setTextColor(ResourceHelper.getColor(activity, R.color.color_13B48C))
          tvAction.text = activity.getString(R.string.opened)
        }

        else -> {
          tvAction.setTextColor(ResourceHelper.getColor(activity, R.color.color_999999))
          tvAction.text = activity.getString(R.string.go_check)
        }
      }
      tvPermission.text = item.permissionStr

      // Only states 0 and 2 are actionable; a state such as 3 shows go_check but takes the
      // disabled branch.
      if (item.state == 0 || item.state == 2) {
        llAction.isEnabled = true
        llAction.setBackgroundResource(R.drawable.bg_click)
        llAction.setOnClickListener {
          KeyValueStore.instance().encode("sfAppBackgroundAction", true)
          if (item.permission == 1) {
            FloatWindowManager.getInstance().applyPermission(activity)
          } else if (item.permission == 2) {
            Utils.requestLocationPermission(activity)
          } else if (item.permission == 3) {
            // Both this case and the dialog's confirm button check PermissionChecker.isGranted().
            // When it returns true, the floating-window request is made; otherwise the app
            // settings screen opens.
            if (PermissionChecker.isGranted()) {
              FloatWindowManager.getInstance().applyPermission(activity)
            } else {
              Utils.openAppSettings(activity)
            }
          } else {
            // Both dialog buttons end by setting sfLockShowPermission and posting
            // lockScreenPermissionEvent. The confirm button does so only 200 ms after launching
            // the settings or permission screen, posted through tvPermission.
            context.showConfirmDialog("", activity.getString(R.string.comfirm_lock_permission_tips), activity.getString(R.string.go_to_settings), activity.getString(R.string.setted),
              sure = {
                if (PermissionChecker.isGranted()) {
                  FloatWindowManager.getInstance().applyPermission(activity)
                } else {
                  Utils.openAppSettings(activity)
                }
                tvPermission.postDelayed({
                  KeyValueStore.instance().encode("sfLockShowPermission", true)
                  LiveEventBus.get<String>("lockScreenPermissionEvent").post("")
                }, TimeUnit.MILLISECONDS.toMillis(200))
              },
              cancel = object : () -> Unit {
                override fun invoke() {
                  KeyValueStore.instance().encode("sfLockShowPermission", true)
                  LiveEventBus.get<String>("lockScreenPermissionEvent").post("")
                }
              })
          }
        }
      } else {
        // Setting the listener to null matters because holders are recycled; a row that was once
        // actionable would otherwise keep its old click handler.
        llAction.isEnabled = false
        llAction.setBackgroundResource(R.color.color_000000_alpha100)
        llAction.setOnClickListener(null)
      }
    }
  }

}
