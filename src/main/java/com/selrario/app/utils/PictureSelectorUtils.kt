package com.selrario.app.utils

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.util.ImageEngineFactory
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

/**
 * Opens the PictureSelector gallery for one image or one video and reads its result back.
 */
object PictureSelectorUtils {

    fun openImageGallery(activity: Activity, requestCode: Int) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageEngineFactory.create())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(false)
            .forResult(requestCode)
    }

    fun openVideoGallery(activity: Activity) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofVideo())
            .imageEngine(ImageEngineFactory.create())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(false)
            .forResult(102)
    }

    /**
     * Hands the picked image's path on: the cropped file when [crop] and the picker cropped it.
     */
    fun dealImgResult(list: List<LocalMedia>?, crop: Boolean, result: (String) -> Unit) {
        val media = list?.firstOrNull() ?: return
        val path = if (crop && media.isCut) media.cutPath else localPath(media)
        result(path)
    }

    /**
     * Hands the picked video's path on together with its first frame.
     */
    fun dealVideoResult(list: List<LocalMedia>?, result: (String, Bitmap?) -> Unit) {
        val media = list?.firstOrNull() ?: return
        val path = localPath(media)
        result(path, getVideoFile(path).getFrameBitmap())
    }

    fun getVideoFile(path: String): VideoFile = VideoFile(path)

    private fun localPath(media: LocalMedia): String =
        media.realPath ?: media.androidQToPath ?: media.path

    class VideoFile(private val path: String) {
        /**
         * The frame at the start of the video, or null when it can't be read.
         */
        fun getFrameBitmap(): Bitmap? {
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(path)
                retriever.getFrameAtTime(0)
            } catch (e: Exception) {
                null
            } finally {
                retriever.release()
            }
        }
    }
}
