/*
 * create returns the same stateless Glide engine each time, and PictureSelector calls its methods
 * per image. Plain, folder and grid loads go straight into the ImageView. Folder covers are
 * decoded as 180 px squares and grid cells as 200 px squares, both centre-cropped, with the
 * library's placeholder. The preview load decodes a bitmap and chooses the view in setResource.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * The image loader handed to PictureSelector: every picture in the gallery, its folders and its
 * preview is loaded with Glide.
 */
object ImageEngineFactory {

    fun create(): ImageEngine = GlideImageEngine

    private object GlideImageEngine : ImageEngine {

        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * Preview: a very tall or wide picture goes to the zoomable long-image view, any other to
         * the plain ImageView.
         */
        override fun loadImage(
            context: Context,
            url: String,
            imageView: ImageView,
            longImageView: SubsamplingScaleImageView?,
            callback: OnImageCompleteCallback?
        ) {
            // Decoding as a bitmap gives setResource the pixel size needed for the long-image
            // test.
            Glide.with(context).asBitmap().load(url).into(object : ImageViewTarget<Bitmap>(imageView) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    // The callback drives the preview's loading indicator: shown on start, and
                    // hidden on failure or on a result.
                    callback?.onShowLoading()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback?.onHideLoading()
                }

                override fun setResource(resource: Bitmap?) {
                    callback?.onHideLoading()
                    // A null result leaves both views as they were, after hiding the loader.
                    if (resource == null) return
                    // Without a long-image view every picture counts as normal, so the plain
                    // ImageView is used.
                    val isLong = longImageView != null && MediaUtils.isLongImg(resource.width, resource.height)
                    // Exactly one of the two views is left visible.
                    longImageView?.visibility = if (isLong) View.VISIBLE else View.GONE
                    imageView.visibility = if (isLong) View.GONE else View.VISIBLE
                    if (isLong) {
                        // isLong is true only when longImageView is non-null, so the assertion
                        // holds here.
                        longImageView!!.setImage(ImageSource.cachedBitmap(resource))
                    } else {
                        imageView.setImageBitmap(resource)
                    }
                }
            })
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView)
        }
    }
}
