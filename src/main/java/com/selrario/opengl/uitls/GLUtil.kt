package com.selrario.opengl.uitls

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.Matrix
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import graphics.Geometry
import app.util.KeyValueStore
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.opengl.R
import java.util.concurrent.TimeUnit

object GLUtil {
    val instance get() = this

    /**
     * Transform a vector from clip-space to world space, by doing a perspective divide where
     * we divide the vector by its own w component. This gives us back 3D coordinates. In the
     * process, we lose the w component of the vector; it won't be needed beyond this point.
     */
    private fun perspectiveDivide(vector: FloatArray) {
        // vector[3] is never overwritten, so all three divisions use the same w; a w of 0 yields
        // infinite or NaN coordinates.
        vector[0] /= vector[3]
        vector[1] /= vector[3]
        vector[2] /= vector[3]
    }

    /**
     * Center-crop the bitmap to the aspect ratio of outWidth x outHeight.
     */
    fun cropBitmapToAspect(outWidth: Int, outHeight: Int, bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        // Compares height/width ratios. Example: a 1000x500 bitmap for a 100x200 target gives 2.0
        // - 0.5 > 0, so the sides are cropped.
        if (outHeight.toFloat() / outWidth - h.toFloat() / w > 0) {
            // Target is taller than the bitmap: keep the full height, crop the sides.
            val w1 = outWidth * h / outHeight
            return Bitmap.createBitmap(bitmap, (w - w1) / 2, 0, w1, h)
        }
        // Target is wider than the bitmap: keep the full width, crop top and bottom.
        val h1 = outHeight * w / outWidth
        return Bitmap.createBitmap(bitmap, 0, (h - h1) / 2, w, h1)
    }

    /**
     * Convert touch coordinates to a ray in world space. The returned ray starts at the
     * near point and points toward the far point.
     */
    fun unprojectToRay(normalizedX: Float, normalizedY: Float, invertedViewProjectionMatrix: FloatArray): Geometry.Ray {
        // We'll transform the (x, y) normalized screen coordinate to two
        // points in clip-space (also called homogeneous clip coordinates).
        val nearPoint = floatArrayOf(normalizedX, normalizedY, -1f, 1f)
        // z = -1 and z = 1 are the near and far planes in normalized device coordinates, so the
        // ray spans the whole view frustum.
        val farPoint = floatArrayOf(normalizedX, normalizedY, 1f, 1f)
        val nearPointResult = FloatArray(4)
        val farPointResult = FloatArray(4)

        // Transform our four-dimensional clip-space points into world space.
        Matrix.multiplyMV(nearPointResult, 0, invertedViewProjectionMatrix, 0, nearPoint, 0)
        Matrix.multiplyMV(farPointResult, 0, invertedViewProjectionMatrix, 0, farPoint, 0)

        // Transform vectors from homogeneous clip coordinates to 3D world coordinates by dividing
        // by the w component. Skipping this step will result in incorrect rays.
        perspectiveDivide(nearPointResult)
        perspectiveDivide(farPointResult)
        val nearPointWorld = Geometry.Point3(nearPointResult[0], nearPointResult[1], nearPointResult[2])
        val farPointWorld = Geometry.Point3(farPointResult[0], farPointResult[1], farPointResult[2])
        // The direction runs from the near point to the far point, so positive steps along the ray
        // move away from the viewer.
        return Geometry.Ray(nearPointWorld, Geometry.direction(nearPointWorld, farPointWorld))
    }

    fun loadAssetBitmap(context: Context, filename: String): Bitmap? {
        val options = BitmapFactory.Options()
        options.inSampleSize = 1
        options.inScaled = false

        return context.assets.open(filename).use { BitmapFactory.decodeStream(it) }.also {
            if (it == null) {
                val message = "bitmap decode fail, path = $filename"
            }
        }
    }

    /**
     * 主题更换功能是否可用
     */
    fun isBgChangeEnabled(): Boolean = KeyValueStore.getInstance().decodeBool("sfKeyChangeBg", false)

    /**
     * Check if the system supports OpenGL ES 2.0.
     */
    fun supportsGlEs20(context: Context): Boolean {
        // Check if the system supports OpenGL ES 2.0.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val configurationInfo = activityManager.deviceConfigurationInfo
        // reqGlEsVersion packs the major version in the high 16 bits, so 0x20000 means 2.0. Builds
        // matching the emulator fingerprints or models pass regardless of that value.
        val supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
        return supportsEs2
    }

    /**
     * Check if the system supports OpenGL ES 3.0.
     */
    fun supportsGlEs30(context: Context): Boolean {
        // Check if the system supports OpenGL ES 3.0.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val configurationInfo = activityManager.deviceConfigurationInfo
        // 0x30000 means 3.0. The same emulator matches pass here too.
        val supportsEs3 = configurationInfo.reqGlEsVersion >= 0x30000
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
        return supportsEs3
    }

    fun getWallpaperBitmap(context: Context): Bitmap? {
        val wallpaperManager = WallpaperManager.getInstance(context)
        val drawable = wallpaperManager.drawable
        return drawable?.toBitmap()
    }

    fun showSetSuccessDialog(activity: Activity, tip: String) {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val view = LayoutInflater.from(activity).inflate(R.layout.native_dialog_ad_layout, null)
        val flAdContainer = view.findViewById<FrameLayout>(R.id.flAdContainer)
        val rlClose = view.findViewById<RelativeLayout>(R.id.rlClose)
        val tvSetTip = view.findViewById<TextView>(R.id.tvSetTip)
        tvSetTip.text = tip
        // The close control is made visible 1500 ms after this call.
        rlClose.postDelayed(object : Runnable {
            override fun run() {
                rlClose.visibility = View.VISIBLE
            }
        }, TimeUnit.MILLISECONDS.toMillis(1500))
        rlClose.clickNoRepeat {
            dialog.dismiss()
        }
        // The ad is requested only once the dialog is showing, into the container from the
        // inflated view.
        dialog.setOnShowListener {
            val party = AppThirdParty.getInstance()
            party.showAd(activity, flAdContainer)
        }
        dialog.show()
        // Back presses and outside touches don't dismiss the dialog, so rlClose is the only
        // dismiss path set here.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // This runs after show(), so the inflated view replaces the dialog's default content and
        // the window fills the screen.
        dialog.setContentView(view)
        val window: Window? = dialog.getWindow()
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
