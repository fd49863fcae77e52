package app.util

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.provider.Settings

/**
 * The ROM-specific permissions a lock screen over the keyguard needs: MIUI's "show on lock screen"
 * and background start, Flyme's background pop-ups, and ColorOS's, which no API reports.
 */
object PermissionChecker {

    /** MIUI's app-ops codes for background start and for showing on the lock screen. */
    private const val OP_MIUI_BACKGROUND_START = 10021
    private const val OP_MIUI_SHOW_WHEN_LOCKED = 10020

    fun isMiui(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

    fun isFlyme(): Boolean =
        Build.DISPLAY.contains("flyme", ignoreCase = true) ||
            Build.MANUFACTURER.equals("Meizu", ignoreCase = true)

    fun isColorOs(): Boolean = Build.MANUFACTURER.equals("OPPO", ignoreCase = true)

    /** True where the ROM has its own permission editor for the app (MIUI, Flyme). */
    fun isGranted(): Boolean = isMiui() || isFlyme()

    fun hasMiuiPermission(context: Context): Boolean = checkOp(context, OP_MIUI_BACKGROUND_START)

    /** Flyme lets background pop-ups through with the overlay permission. */
    fun hasFlymePermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    fun needsLockShowCheck(): Boolean = isMiui()

    fun hasLockShowPermission(context: Context): Boolean = checkOp(context, OP_MIUI_SHOW_WHEN_LOCKED)

    fun needsBackgroundStartCheck(): Boolean = isMiui() || isFlyme()

    fun hasBackgroundStartPermission(context: Context): Boolean =
        if (isMiui()) hasMiuiPermission(context) else hasFlymePermission(context)

    /** ColorOS offers no query, so the user confirms by hand. */
    fun needsManualPermissionCheck(): Boolean = isColorOs()

    private fun checkOp(context: Context, op: Int): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return try {
            val method = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            method.invoke(ops, op, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            false
        }
    }
}
