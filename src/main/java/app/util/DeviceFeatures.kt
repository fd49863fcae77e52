package app.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.selrario.app.BaseApp

/** What the device offers to the app's optional parts. */
object DeviceFeatures {

    @JvmField
    val instance: DeviceFeatures = this

    /** The Unity player renders with OpenGL ES 3.0, so it is supported only where that is. */
    fun isSupported(): Boolean {
        val am = BaseApp.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.deviceConfigurationInfo.reqGlEsVersion >= 0x30000
    }

    /** The ad mediation and remote config need Android 5.0 or later. */
    fun isFeatureEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /** ActivityManager.getRunningServices still lists the app's own services. */
    @JvmStatic
    fun canQueryServices(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
