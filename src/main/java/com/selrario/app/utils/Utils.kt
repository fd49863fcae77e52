/*
 * Gathers stateless helpers for a wallpaper app: number and date formatting, text spans, bitmap
 * cropping and decoding, file lookup in download folders, permission checks, view animations,
 * weather icon lookup and intents that open other apps or system screens. Persistent flags (daily
 * notice check, preview wallpaper id, lock screen switches) live in the KeyValueStore key-value
 * store under fixed string keys, so readers and writers elsewhere must use the same keys. Most
 * intent helpers add FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start them, and they
 * catch launch failures instead of throwing. The show and hide animation helpers are meant to be
 * called in pairs on the same ImageView.
 */
package com.selrario.app.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.KeyguardManager
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat

import com.alvin.rom.FloatWindowManager
import com.baidu.mapapi.search.weather.LanguageType
import com.baidu.mapapi.search.weather.WeatherDataType
import com.baidu.mapapi.search.weather.WeatherSearchOption
import com.baidu.mapapi.search.weather.WeatherServerType
import com.github.promeg.pinyinhelper.Pinyin
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.selrario.app.BaseApp
import com.selrario.app.R
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.toast
import com.umeng.analytics.MobclickAgent

import app.util.BitmapFillet
import app.util.DeviceFeatures
import app.util.DownloadConfig
import app.util.KeyValueStore
import app.util.PermissionChecker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import storage.fileLength

import media.LocalMediaQuery

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileFilter
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.system.exitProcess

object Utils {

    /**
     * Exposes the object as a static field named instance, so Java callers can write
     * Utils.instance.
     */
    @JvmField
    val instance: Utils = this

    /**
     * Scales only the alpha channel and keeps the RGB values. For example, a colour with alpha 128
     * and fraction 0.5 gets alpha 64. A fraction within 0..1 keeps alpha in the valid 0..255
     * range.
     */
    fun adjustAlpha(color: Int, fraction: Float): Int {
        val alpha = (Color.alpha(color) * fraction).toInt()
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        return Color.argb(alpha, r, g, b)
    }

    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Runs on the IO dispatcher because compression can be slow. JPEG at quality 100 drops any
     * transparency in the bitmap.
     */
    suspend fun bitmapToByteArray(bitmap: Bitmap): ByteArray = withContext(Dispatchers.IO) {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        baos.toByteArray()
    }

    /**
     * Shortens amounts with a "w" suffix from 10,000 and with 亿 from 100,000,000. Two decimals are
     * kept unless both are zero. Examples: 5.0 gives "5", 20000 gives "2w" (2.00 loses ".00"),
     * 12345 gives "1.23w" and 15000 gives "1.50w", because only a trailing "00" is removed.
     */
    fun formatMoney(num: Double): String {
        val df = DecimalFormat("0.00")
        return if (num < 10000) {
            var value = df.format(num)
            // Strips the three characters ".00" only when the fraction is exactly two zeros. A
            // value like "1.50" is left unchanged.
            if (value.contains(".") && value.endsWith("00")) {
                value = value.substring(0, value.length - 3)
            }
            value
        } else if (num < 100000000) {
            var value = df.format(num / 10000f)
            if (value.contains(".") && value.endsWith("00")) {
                value = value.substring(0, value.length - 3)
            }
            "${value}w"
        } else {
            var value = df.format(num / 100000000f)
            if (value.contains(".") && value.endsWith("00")) {
                value = value.substring(0, value.length - 3)
            }
            "${value}亿"
        }
    }

    /**
     * Uses the same banding and trimming as formatMoney but takes a whole count. The division here
     * is in Float, so very large counts are rounded to float precision before formatting.
     */
    fun formatCount(num: Long): String {
        val df = DecimalFormat("0.00")
        return if (num < 10000) {
            var value = df.format(num)
            if (value.contains(".") && value.endsWith("00")) {
                value = value.substring(0, value.length - 3)
            }
            value
        } else if (num < 100000000) {
            var value = df.format(num / 10000f)
            if (value.contains(".") && value.endsWith("00")) {
                value = value.substring(0, value.length - 3)
            }
            "${value}w"
        } else {
            var value = df.format(num / 100000000f)
            if (value.contains(".") && value.endsWith("00")) {
                value = value.substring(0, value.length - 3)
            }
            "${value}亿"
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(parseString: String, milliseconds: Long): String {
        return SimpleDateFormat(parseString).format(Date(milliseconds))
    }

    /**
     * Center-crops the source to fill outWidth by outHeight, keeping its aspect ratio. It scales
     * by whichever side needs the larger factor and centres the overflow. Example: a 200x100
     * source into 100x100 gives scale 1 and left = (100 - 200) * 0.5 = -50, so 50 px are cut from
     * each side.
     */
    fun cropBitmap(
        outWidth: Int,
        outHeight: Int,
        source: Bitmap,
        round: Boolean,
        radius: Float = 10f
    ): Bitmap {
        val paint = Paint()
        paint.isAntiAlias = true
        val output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val matrix = Matrix()
        val widthScale: Float
        val heightScale: Float
        var left = 0f
        var top = 0f
        val bWidth = source.width
        val bHeight = source.height
        // Cross-multiplies instead of dividing, to compare aspect ratios without float division.
        // True means the source is relatively wider than the output, so height decides the scale.
        if (bWidth * outHeight > outWidth * bHeight) {
            widthScale = outHeight.toFloat() / bHeight
            heightScale = widthScale
            left = (outWidth - bWidth * widthScale) * 0.5f
        } else {
            widthScale = outWidth.toFloat() / bWidth
            heightScale = widthScale
            top = (outHeight - bHeight * heightScale) * 0.5f
        }
        matrix.setScale(widthScale, heightScale)
        matrix.postTranslate(Math.round(left).toFloat(), Math.round(top).toFloat())
        canvas.drawBitmap(source, matrix, paint)
        // The source is recycled here, so callers must not draw or read it after this call.
        source.recycle()
        return if (round) BitmapFillet.fillet(output, radius.toInt(), BitmapFillet.CORNER_ALL) else output
    }

    /**
     * Returns false on the first call of each calendar day and true on every later call that day.
     * The stored date string and a boolean flag in the key-value store provide this.
     */
    fun checkNoticeDaily(): Boolean {
        val date = formatDate("yyyy-MM-dd", System.currentTimeMillis())
        val dateKv = KeyValueStore
        val nowDate = dateKv.mmkv().decodeString("sfDateCheck")
        // A missing or different stored date means a new day, so the day's flag is reset before it
        // is read below.
        if (nowDate == null || nowDate != date) {
            dateKv.mmkv().encode("sfDateCheck", date)
            dateKv.mmkv().encode("sfNoticeCheck", false)
        }
        val sfNoticeCheck = dateKv.mmkv().decodeBool("sfNoticeCheck")
        if (!sfNoticeCheck) {
            // Marks the notice as seen right away, so a second call on the same day returns true.
            dateKv.mmkv().encode("sfNoticeCheck", true)
            return false
        }
        return true
    }

    /**
     * Undoes showLoading: it stops the repeating animation and hides the view. It does nothing if
     * the view is already not visible.
     */
    fun closeLoading(ivProgress: ImageView) {
        ivProgress.let {
            if (it.visibility == View.VISIBLE) {
                it.clearAnimation()
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Colours only the first occurrence of formatStr. If formatStr is absent, the text is returned
     * with no span. An empty formatStr matches at index 0 and produces a zero-length span.
     */
    fun createHighlightSpan(baseStr: String, formatStr: String, formatColor: Int): SpannableString {
        val spannableString = SpannableString(baseStr)
        val index = baseStr.indexOf(formatStr)
        if (index >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(formatColor),
                index,
                index + formatStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Prefixes the currency sign to the formatMoney text and resizes only that first character by
     * charProportion. For example, 0.6 draws the sign at 60% of the digits' size.
     */
    fun createMoneySpan(money: Double, charProportion: Float): SpannableString {
        val content = "¥" + formatMoney(money)
        val sp = SpannableString(content)
        sp.setSpan(
            RelativeSizeSpan(charProportion),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sp
    }

    /**
     * The caller must keep start and end within text, with start <= end, or setSpan throws.
     */
    fun createColorSpan(
        text: String,
        start: Int,
        end: Int,
        fontColor: Int
    ): SpannableString {
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            ForegroundColorSpan(fontColor),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Inflates a tag chip with a null parent, so the layout params of the XML root are not applied
     * until the view is added to a container. Clicking the text passes the whole chip view to
     * deleteItem, so the caller can remove it from its parent.
     */
    fun addTagView(
        context: Context,
        tagContent: String,
        deleteItem: (View) -> Unit
    ): View {
        val tagView = LayoutInflater.from(context).inflate(R.layout.item_flow_tag, null)
        val tvTag = tagView.findViewById<TextView>(R.id.tvTag)
        tvTag.text = tagContent
        tvTag.clickNoRepeat {
            deleteItem(tagView)
        }
        return tagView
    }

    fun createGson(): Gson {
        // Lets Gson write NaN and Infinity values instead of throwing when it meets them during
        // serialisation.
        return Gson().newBuilder().serializeSpecialFloatingPointValues().create()
    }

    /**
     * Maps the lowercased device brand to a preinstalled app store package by prefix. Any brand
     * starting with "mi" takes the first branch, while "le" must match exactly. Unknown brands
     * yield an empty string, which openMarketApp turns into a failure toast.
     */
    fun getMarketPackage(): String {
        val brand = Build.BRAND.lowercase(Locale.getDefault())
        return when {
            brand.startsWith("mi") -> "com.xiaomi.market"
            brand.startsWith("meizu") -> "com.meizu.mstore"
            brand.startsWith("oppo") -> "com.oppo.market"
            brand.startsWith("vivo") -> "com.bbk.appstore"
            brand.startsWith("huawei") -> "com.huawei.appmarket"
            brand.startsWith("htc") -> "com.htcmarket"
            brand.startsWith("zte") -> "zte.com.market"
            brand.startsWith("coolpad") -> "com.yulong.android.coolmart"
            brand.startsWith("lenovo") -> "com.lenovo.leos.appstore"
            brand.startsWith("samsung") -> "com.sec.android.app.samsungapps"
            brand == "le" -> "com.letv.tvos.appstore"
            else -> ""
        }
    }

    /**
     * Reports whether any running service belongs to one of five fixed process names. It returns
     * false when DeviceFeatures says services cannot be queried, or when the list is null.
     */
    fun isWallpaperServiceRunning(application: Application): Boolean {
        if (DeviceFeatures.canQueryServices()) {
            val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mList: List<ActivityManager.RunningServiceInfo>? = activityManager.getRunningServices(Int.MAX_VALUE)
            if (mList != null) {
                for (mInfo in mList) {
                    val processName = mInfo.process
                    if ("com.zz.android.wallpaper:wallpaper" == processName
                        || "com.zz.android.wallpaper:video" == processName
                        || "com.zz.android.wallpaper:quiescent" == processName
                        || "com.zz.android.wallpaper:camera" == processName
                        || "com.zz.android.wallpaper:gl" == processName) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * An empty package name returns false without a lookup. The lookup is serialised on the shared
     * application context, so only one thread checks at a time, and a NameNotFoundException means
     * not installed.
     */
    fun isPackageInstalled(mContext: Context, packageName: String): Boolean {
        if ("" == packageName) {
            return false
        }
        var installed = false
        synchronized(BaseApp.helper.context) {
            try {
                mContext.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
                installed = true
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        return installed
    }

    /**
     * The path is CACHE_PATH with the id appended directly, so any separator must already be part
     * of CACHE_PATH. A zero-length file counts as not cached.
     */
    fun isCachedWallpaper(paperId: Long): Boolean {
        val cacheFile = DownloadConfig.CACHE_PATH + paperId
        val file = File(cacheFile)
        return file.exists() && file.length() > 0
    }

    /**
     * Works like isCachedWallpaper but looks under LOCAL_PATH, the local folder.
     */
    fun hasLocalWallpaperFile(paperId: Long): Boolean {
        val cacheFile = DownloadConfig.LOCAL_PATH + paperId
        val file = File(cacheFile)
        return file.exists() && file.length() > 0
    }

    /**
     * Returns the cache path only when isCachedWallpaper finds a non-empty file there, otherwise
     * null.
     */
    fun getCachedPath(paperId: Long): String? {
        return if (isCachedWallpaper(paperId)) {
            DownloadConfig.CACHE_PATH + paperId
        } else {
            null
        }
    }

    /**
     * Builds the live wallpaper chooser intent and, as a side effect, saves the id under
     * "previewWallpaperId". The save happens even if the caller never starts the intent. No
     * component is set on the intent.
     */
    fun getLiveWallpaperIntent(paperId: Long): Intent {
        return Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
            savePreviewWallpaperId(paperId.toString())
        }
    }

    private fun savePreviewWallpaperId(wallpaperId: String) {
        KeyValueStore.mmkv().encode("previewWallpaperId", wallpaperId)
    }

    /**
     * Reads ANDROID_ID through Settings.System as written, and returns whatever the resolver gives
     * for that key.
     */
    fun getAndroidId(context: Context): String {
        return Settings.System.getString(context.contentResolver, Settings.System.ANDROID_ID)
    }

    /**
     * Returns the lowercased last path segment. Thumbnail names are collapsed to their part before
     * the first underscore plus the extension. Example: "a/b/Pic_12_thum.JPG" becomes
     * "pic_12_thum.jpg", then "pic.jpg". A string with no "/" gives "".
     */
    fun getBaseFileName(fileUrl: String): String {
        val index = fileUrl.lastIndexOf("/")
        if (index != -1) {
            val fileName = fileUrl.substring(index + 1, fileUrl.length)
            var baseName = fileName.lowercase()
            if (baseName.endsWith("_thum.jpg") || baseName.endsWith("_thum.png")
                || baseName.endsWith("_thum.webp")) {
                // Only the first piece of the split is kept, so every underscore-separated part
                // after the first is dropped, not just the thumbnail suffix.
                val equalIndex = baseName.split("_")
                val typeIndex = baseName.lastIndexOf(".")
                val type = baseName.substring(typeIndex)
                baseName = "${equalIndex[0]}$type"
            }
            return baseName
        }
        return ""
    }

    /**
     * A non-directory path is returned as is, without any existence check. For a directory, a
     * single entry is returned even if it is a thumbnail. Otherwise the first non-thumbnail entry
     * is returned, in the unspecified order that listFiles gives. A null or empty listing yields
     * null.
     */
    fun findWallpaperFile(dirPath: String): File? {
        if (TextUtils.isEmpty(dirPath)) return null
        val pathFile = File(dirPath)
        return if (pathFile.isDirectory) {
            val filter = NotThumbFileFilter()
            var fileArray = File(dirPath).listFiles()
            return if (fileArray != null) {
                if (fileArray.size == 1) {
                    return fileArray[0]
                } else {
                    fileArray = File(dirPath).listFiles(filter)
                    if (fileArray != null && fileArray.isNotEmpty()) {
                        fileArray[0]
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        } else {
            pathFile
        }
    }

    /**
     * Accepts any file whose name isThumbFile rejects. findWallpaperFile uses it to skip
     * thumbnails when a folder holds several files.
     */
    private class NotThumbFileFilter : FileFilter {
        override fun accept(file: File): Boolean {
            val fileName = file.name
            return isThumbFile(fileName).not()
        }
    }

    /**
     * For a directory, returns the first .mp4 or .mov entry in listing order, or null. For a plain
     * path, returns it only if its name has a video extension. An empty path returns null.
     */
    fun findVideoFile(dirPath: String): File? {
        if (TextUtils.isEmpty(dirPath)) return null
        val filter = VideoFileFilter()
        val pathFile = File(dirPath)
        return if (pathFile.isDirectory) {
            val fileArray = File(dirPath).listFiles(filter)
            return if (fileArray != null && fileArray.isNotEmpty()) {
                fileArray[0]
            } else {
                null
            }
        } else {
            val fileName = pathFile.name
            if (isVideoFile(fileName)) {
                pathFile
            } else {
                null
            }
        }
    }

    /**
     * Wraps isVideoFile for use with listFiles.
     */
    private class VideoFileFilter : FileFilter {
        override fun accept(file: File): Boolean {
            val fileName = file.name
            return isVideoFile(fileName)
        }
    }

    /**
     * Ignores the grant result, so callers must check hasLocationPermission again afterwards to
     * learn the outcome.
     */
    class PermissionRequestCallback : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
        }
    }

    /**
     * Asks for fine, coarse and background location in one request. Results reach only the
     * PermissionRequestCallback, which does nothing with them.
     */
    fun requestLocationPermission(activity: Activity?) {
        XXPermissions.with(activity)
            .permission(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            )
            .request(PermissionRequestCallback())
    }

    /**
     * Any one granted location permission is enough. From Android Q, background location also
     * counts.
     */
    fun hasLocationPermission(context: Context?): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            XXPermissions.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    || XXPermissions.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    || XXPermissions.isGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            XXPermissions.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    || XXPermissions.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    // True while location, a device-specific lock screen permission or the overlay permission is still missing
    fun lacksOverlayPermission(activity: Activity): Boolean {
        val SDK_INT = Build.VERSION.SDK_INT
        // Missing location permission skips all other checks and falls through to return true.
        if (hasLocationPermission(activity)) {
            val mPermission = PermissionChecker
            // The stored "sfLockShowPermission" flag overrides each of the three device checks
            // below. When it is true, only the floating window check at the end decides the
            // result.
            if (mPermission.needsLockShowCheck() && !mPermission.hasLockShowPermission(activity) && !isLockShowPermission()) {
                return true
            }
            if (mPermission.needsBackgroundStartCheck() && SDK_INT >= Build.VERSION_CODES.O && !mPermission.hasBackgroundStartPermission(activity) && !isLockShowPermission()) {
                return true
            }
            if (mPermission.needsManualPermissionCheck() && SDK_INT >= Build.VERSION_CODES.O && !isLockShowPermission()) {
                return true
            }
            // When all device-specific checks pass or are overridden, the result depends only on
            // whether the overlay permission is missing.
            return !FloatWindowManager.getInstance().checkPermission(activity)
        }
        return true
    }

    private fun isLockShowPermission(): Boolean {
        return KeyValueStore.mmkv().decodeBool("sfLockShowPermission")
    }

    /**
     * Defaults to enabled when nothing has been stored yet.
     */
    fun isChargingAnimEnabled(): Boolean {
        return KeyValueStore.mmkv().decodeBool("sfChargingAnimState", true)
    }

    /**
     * Defaults to disabled when nothing has been stored yet.
     */
    fun isLockScreenEnabled(): Boolean {
        return KeyValueStore.mmkv().decodeBool("sfUseLockScreen", false)
    }

    /**
     * All these extension checks lowercase with Locale.ROOT, so the result does not depend on the
     * device language. For example, ".JSON" matches.
     */
    fun isJsonFile(path: String): Boolean {
        return path.lowercase(Locale.ROOT).endsWith(".json")
    }

    fun isMp3File(path: String): Boolean {
        return path.lowercase(Locale.ROOT).endsWith(".mp3")
    }

    /**
     * Recognises only the .mp4 and .mov extensions. findVideoFile and VideoFileFilter depend on
     * this list.
     */
    fun isVideoFile(path: String): Boolean {
        return path.lowercase(Locale.ROOT).let {
            it.endsWith(".mp4") || it.endsWith(".mov")
        }
    }

    fun isWebpFile(url: String): Boolean {
        return url.lowercase(Locale.ROOT).endsWith(".webp")
    }

    /**
     * The suffix is matched without an underscore, so names like "xthum.png" also count. It also
     * accepts .jpeg, which getBaseFileName does not collapse.
     */
    fun isThumbFile(path: String): Boolean {
        return path.lowercase(Locale.ROOT).let {
            it.endsWith("thum.jpg")
                    || it.endsWith("thum.png")
                    || it.endsWith("thum.webp")
                    || it.endsWith("thum.jpeg")
        }
    }

    /**
     * Scales from 1 to toScale around the view centre for 500 ms each way, then reverses,
     * repeating until cleared, which gives a pulse.
     */
    fun createPulseAnimation(toScale: Float): ScaleAnimation {
        val mAnimation = ScaleAnimation(1.0f, toScale,
            1.0f, toScale,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 500
            repeatCount = -1
            repeatMode = Animation.REVERSE
        }
        return mAnimation
    }

    /**
     * Starts a repeating 500 ms effect: a fade-in combined with a horizontal stretch from 0 to
     * twice the width about the centre. The height stays fixed. closeLoading stops it.
     */
    fun showLoading(ivProgress: ImageView) {
        ivProgress.apply {
            val mAlphaAnimation = AlphaAnimation(0.0f, 1.0f)
            mAlphaAnimation.duration = TimeUnit.MILLISECONDS.toMillis(500)
            mAlphaAnimation.repeatCount = -1
            val mScaleAnimation = ScaleAnimation(
                0.0f, 2.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            mScaleAnimation.duration = TimeUnit.MILLISECONDS.toMillis(500)
            mScaleAnimation.repeatCount = -1
            // Passing true makes the fade and the scale share one interpolator.
            val mAnimationSet = AnimationSet(true)
            mAnimationSet.addAnimation(mAlphaAnimation)
            mAnimationSet.addAnimation(mScaleAnimation)
            startAnimation(mAnimationSet)
            visibility = View.VISIBLE
        }
    }

    /**
     * Runs a repeating 800 ms sweep. The view fades from half to full opacity, doubles in size and
     * moves diagonally from -0.5 to 1.0 of the parent's size. hideLight stops it.
     */
    fun showLight(ivLight: ImageView) {
        val mAlphaAnimation = AlphaAnimation(0.5f, 1.0f)
        mAlphaAnimation.duration = TimeUnit.MILLISECONDS.toMillis(800)
        mAlphaAnimation.repeatCount = -1
        val mScaleAnimation = ScaleAnimation(
            1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        mScaleAnimation.duration = TimeUnit.MILLISECONDS.toMillis(800)
        mScaleAnimation.repeatCount = -1
        val mTranslateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, -0.5f, Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, -0.5f, Animation.RELATIVE_TO_PARENT, 1.0f
        )
        mTranslateAnimation.duration = 800
        mTranslateAnimation.repeatCount = -1
        val mAnimationSet = AnimationSet(true)
        mAnimationSet.addAnimation(mAlphaAnimation)
        mAnimationSet.addAnimation(mScaleAnimation)
        mAnimationSet.addAnimation(mTranslateAnimation)
        ivLight.startAnimation(mAnimationSet)
        ivLight.visibility = View.VISIBLE
    }

    /**
     * Does nothing unless the view is visible. Otherwise it clears the animation and hides the
     * view.
     */
    fun hideLight(ivLight: ImageView) {
        if (ivLight.visibility == View.VISIBLE) {
            ivLight.clearAnimation()
            ivLight.visibility = View.GONE
        }
    }

    /**
     * Requests all weather data types for the district, with Chinese text and the default server.
     */
    fun createWeatherSearchOption(districtID: String): WeatherSearchOption {
        val option = WeatherSearchOption().weatherDataType(
            WeatherDataType.WEATHER_DATA_TYPE_ALL)
            .districtID(districtID)
            .languageType(LanguageType.LanguageTypeChinese)
            .serverType(WeatherServerType.WEATHER_SERVER_TYPE_DEFAULT)
        return option
    }

    /**
     * Converts the description to joined pinyin and picks an icon from the first matching
     * fragment. Null input or any exception falls back to the cloudy icon. The branch order
     * matters: "mai" is tested before the exact "wu", so "wumai" maps to the haze icon. "wu" needs
     * an exact match so that it does not catch other words.
     */
    fun getWeatherIcon(weatherString: String?): Int {
        var resId = R.drawable.duoyun
        try {
            if (null != weatherString) {
                // Both branches of this condition call the same conversion.
                val pinyin = if (containsChinese(weatherString)) {
                    Pinyin.toPinyin(weatherString, "").lowercase(Locale.getDefault())
                } else {
                    Pinyin.toPinyin(weatherString, "").lowercase(Locale.getDefault())
                }
                resId = when {
                    pinyin.contains("baoxue") -> R.drawable.baoxue
                    pinyin.contains("daxue") -> R.drawable.daxue
                    pinyin.contains("xiaoxue") -> R.drawable.xiaoxue
                    pinyin.contains("yujiaxue") -> R.drawable.yujiaxue
                    // Tested before the rain and snow branches that follow it, so any description
                    // whose pinyin contains "qing" maps to the sunny icon.
                    pinyin.contains("qing") -> R.drawable.qingtian
                    pinyin.contains("xiaoyu") -> R.drawable.xiaoyu
                    pinyin.contains("zhongyu") -> R.drawable.zhongyu
                    pinyin.contains("dayu") -> R.drawable.dayu
                    pinyin.contains("baoyu") -> R.drawable.baoyu
                    pinyin.contains("bingbao") -> R.drawable.bingbao
                    pinyin.contains("mai") -> R.drawable.wumai
                    pinyin.contains("chen") -> R.drawable.fuchen
                    pinyin.contains("dafeng") -> R.drawable.dafeng
                    pinyin == ("wu") -> R.drawable.wu
                    pinyin.contains("zhenyu") -> R.drawable.leizhenyu
                    pinyin.contains("yintian") -> R.drawable.yintian
                    else -> R.drawable.duoyun
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resId
    }

    /**
     * Uses the same matching order as getWeatherIcon, but returns the small drawable variants and
     * falls back to the small cloudy icon.
     */
    fun getWeatherIconSmall(weatherString: String?): Int {
        var resId = R.drawable.duoyun_small
        try {
            if (null != weatherString) {
                val pinyin = if (containsChinese(weatherString)) {
                    Pinyin.toPinyin(weatherString, "").lowercase(Locale.getDefault())
                } else {
                    Pinyin.toPinyin(weatherString, "").lowercase(Locale.getDefault())
                }
                resId = when {
                    pinyin.contains("baoxue") -> R.drawable.baoxue_small
                    pinyin.contains("daxue") -> R.drawable.daxue_small
                    pinyin.contains("xiaoxue") -> R.drawable.xiaoxue_small
                    pinyin.contains("yujiaxue") -> R.drawable.yujiaxue_small
                    pinyin.contains("qing") -> R.drawable.qingtian_small
                    pinyin.contains("xiaoyu") -> R.drawable.xiaoyu_small
                    pinyin.contains("zhongyu") -> R.drawable.zhongyu_small
                    pinyin.contains("dayu") -> R.drawable.dayu_small
                    pinyin.contains("baoyu") -> R.drawable.baoyu_small
                    pinyin.contains("bingbao") -> R.drawable.bingbao_small
                    pinyin.contains("mai") -> R.drawable.wumai_small
                    pinyin.contains("chen") -> R.drawable.fuchen_small
                    pinyin.contains("dafeng") -> R.drawable.dafeng_small
                    pinyin == ("wu") -> R.drawable.wu_small
                    pinyin.contains("zhenyu") -> R.drawable.leizhenyu_small
                    pinyin.contains("yintian") -> R.drawable.yintian_small
                    else -> R.drawable.duoyun_small
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resId
    }

    /**
     * True if any character is one that the Pinyin library treats as Chinese.
     */
    private fun containsChinese(weatherString: String): Boolean {
        return weatherString.any { Pinyin.isChinese(it) }
    }

    /**
     * An unknown brand or a store that is not installed gives a null launch intent. The null fails
     * at !!, and the catch shows the failure toast.
     */
    fun openMarketApp(context: Context) {
        try {
            context.packageManager.getLaunchIntentForPackage(getMarketPackage())!!.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            toast(context.getString(R.string.open_app_fail))
        }
    }

    /**
     * Grants read access on the Uri so the installer can open a content Uri. Any launch failure is
     * only printed.
     */
    fun installApk(context: Context, apkPath: Uri) {
        try {
            Intent(Intent.ACTION_VIEW).apply {
                action = Intent.ACTION_VIEW
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addCategory(Intent.CATEGORY_DEFAULT)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(apkPath, "application/vnd.android.package-archive")
                context.startActivity(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the named file in a background coroutine on GlobalScope, not tied to any lifecycle,
     * and deletes it when it exists and is non-empty. From Android Q the delete goes through the
     * content resolver. On older versions the file is removed by its path in the public Downloads
     * folder.
     */
    fun queryLocalFile(context: Context, fileName: String) {
        val deleteQuery = LocalMediaQuery(context, fileName)
        GlobalScope.launch(Dispatchers.IO) {
            val fileUri = deleteQuery.query()
            try {
                if (fileUri != null && fileUri.fileLength(context) > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        context.contentResolver.delete(fileUri, null, null)
                    } else {
                        File("${Environment.getExternalStorageDirectory()}/${Environment.DIRECTORY_DOWNLOADS}/$fileName").delete()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens the launcher home screen. Assigning flags replaces any flags set earlier.
     */
    fun goHome(context: Context) {
        Intent().apply {
            action = Intent.ACTION_MAIN
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addCategory(Intent.CATEGORY_HOME)
            context.startActivity(this)
        }
    }

    /**
     * A null package name or a missing launch intent throws at !!. The catch then shows the
     * install hint toast.
     */
    fun launchApp(context: Context, packageName: String?) {
        try {
            context.packageManager.getLaunchIntentForPackage(packageName!!)!!.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            toast(context.getString(R.string.install_app_tip))
        }
    }

    /**
     * Opens this app's details page in system settings. Failures are only printed.
     */
    fun openAppSettings(context: Context) {
        try {
            Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:${context.packageName}")).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the dialer screen and does not place a call.
     */
    fun openDialer(context: Context) {
        try {
            Intent("android.intent.action.CALL_BUTTON").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the still camera in its secure mode, which can run over the lock screen.
     */
    fun openCamera(context: Context) {
        try {
            Intent().apply {
                action = MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These two helpers start a launcher entry by app category, not by a fixed package. A device
     * with no matching app lands in the catch.
     */
    fun openAppGallery(context: Context) {
        try {
            Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_APP_GALLERY)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openMessaging(context: Context) {
        try {
            Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_APP_MESSAGING)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tries the app notification settings screen first. It sets both the platform extras and the
     * "app_package"/"app_uid" pair, so screens that read either one find the app. If that fails,
     * it reuses the same intent to open the app details page.
     */
    fun openNotificationSettings(context: Context) {
        val intent = Intent()
        try {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            intent.putExtra("android.provider.extra.CHANNEL_ID", context.applicationInfo.uid)
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.putExtra("package", context.packageName)
            intent.data = Uri.parse("package:${context.packageName}")
            context.startActivity(intent)
        }
    }

    /**
     * The explicit component limits delivery to AppReceiver inside this package.
     */
    fun sendAppBroadcast(context: Context) {
        val intent = Intent("com.selrario.android.wallpaper.APP_RECEIVER")
        intent.component = ComponentName(context.packageName, "com.selrario.app.broadcast.AppReceiver")
        context.sendBroadcast(intent)
    }

    /**
     * Returns the integer version code as text, or "0" if the package lookup fails.
     */
    fun getVersionCode(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        } catch (ex: PackageManager.NameNotFoundException) {
            "0"
        }
    }

    /**
     * Returns an empty string if the package lookup fails.
     */
    fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (ex: PackageManager.NameNotFoundException) {
        }
        return versionName
    }

    /**
     * Returns null for directories and missing paths. RGB_565 uses 2 bytes per pixel instead of 4
     * but drops transparency. decodeFile itself may still return null for files that are not
     * images.
     */
    fun decodeBitmapFile(path: String): Bitmap? {
        val file = File(path)
        if (file.isDirectory || !file.exists()) {
            return null
        }
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inPurgeable = true
        options.inInputShareable = true
        val mBitmap = BitmapFactory.decodeFile(path, options)
        return mBitmap
    }

    /**
     * True whenever the keyguard is showing, whether or not it is secured.
     */
    fun isKeyguardLocked2(context: Context): Boolean {
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return km.isKeyguardLocked
    }

    /**
     * Lets touches near a SeekBar drive it. An event more than 500 px above or below its hit rect
     * is rejected. Otherwise x is clamped into the bar's width and y is moved to the bar's
     * vertical centre, and a copy of the event is forwarded. Example: left 100, width 600 and x
     * 800 give 700, which is clamped to 600.
     */
    fun handleSeekBarTouch(seekBar: SeekBar, event: MotionEvent): Boolean {
        val seekBarRect = Rect()
        seekBar.getHitRect(seekBarRect)
        val limit = 500
        if (event.y < (seekBarRect.top - limit)
            || event.y > (seekBarRect.bottom + limit)) {
            return false
        }
        val y = seekBarRect.top.toFloat() + seekBarRect.height() / 2f
        var x = event.x - seekBarRect.left
        if (x < 0) {
            x = 0f
        } else if (x > seekBarRect.width()) {
            x = seekBarRect.width().toFloat()
        }
        val touchEvent = MotionEvent.obtain(event.downTime,
            event.eventTime, event.action, x, y, event.metaState)
        val handled = seekBar.onTouchEvent(touchEvent)
        // The obtained event comes from a shared pool and must be recycled once it has been used.
        touchEvent.recycle()
        return handled
    }

    /**
     * Reports to analytics first, because nothing runs after the process is killed. exitProcess is
     * a second way out if the process keeps running after killProcess.
     */
    fun killProcess() {
        reportKillProcess()
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    private fun reportKillProcess() {
        MobclickAgent.onKillProcess(BaseApp.helper.context)
    }

}
