/*
 * Extension functions on ImageView that start Glide loads, each using one color or drawable as
 * both the placeholder and the error image. The URL loaders test the string with
 * Utils.instance.isWebpFile. When it is true, they add an optionalTransform so that WebpDrawable
 * results get a CenterCrop; otherwise they build the same chain without it. The variants differ in
 * the shape transform (blur, circle, rounded radius or none), in whether a 0.2 thumbnail is
 * requested, and in the crossfade. Each one ends with into(this), so the request is bound to the
 * view, and any earlier Glide request on that view is replaced.
 */
package com.selrario.app.common

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import androidx.annotation.DrawableRes

import jp.wasabeef.glide.transformations.BlurTransformation

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.selrario.app.R
import com.selrario.app.utils.Utils

// 通用图片加载 Glide
/**
 * 加载本地图片
 * @param uri Uri
 */
fun ImageView.loadBlurTrans(
    context: Context, uri: Uri
) {
    // The thumbnail at 0.2 first shows a copy at 20% of full size. RESOURCE caches only the
    // transformed result on disk, so changing the blur or the crop needs a fresh decode. The crossfade
    // lasts 400 ms.
    Glide.with(context).load(uri).centerCrop()
        .placeholder(R.color.color_f8f8f8).thumbnail(0.2f).skipMemoryCache(false)
        .error(R.color.color_f8f8f8).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .apply(RequestOptions.bitmapTransform(BlurTransformation())).transition(
            DrawableTransitionOptions.withCrossFade(400)
        ).into(this)
}

/**
 * 加载本地图片
 * @param uri Uri
 */
fun ImageView.loadCircle(
    context: Context, uri: Uri
) {
    // Placeholder and error use the same flat color, so a failed load looks like one still
    // pending; no thumbnail or crossfade is requested here.
    Glide.with(context).load(uri).centerCrop().placeholder(R.color.color_f8f8f8)
        .error(R.color.color_f8f8f8).apply(
            RequestOptions.bitmapTransform(CircleCrop())
        ).into(this)
}

/**
 * Radius defaults to 20 and is passed unchanged to GlideRoundTransform; the two branches differ
 * only in the extra optionalTransform that gives WebpDrawable results a CenterCrop.
 */
fun ImageView.loadRadius(
    context: Context,
    url: String,
    radius: Int = 20
) {
    val builder = if (Utils.instance.isWebpFile(url)) {
        //是否是Webp
        Glide.with(context).load(url).centerCrop()
            .placeholder(R.color.color_f8f8f8).thumbnail(0.2f)
            .error(R.color.color_f8f8f8).transition(DrawableTransitionOptions.withCrossFade())
            .transform(GlideRoundTransform(context, radius))
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
    } else {
        Glide.with(context).load(url).centerCrop()
            .placeholder(R.color.color_f8f8f8).thumbnail(0.2f)
            .error(R.color.color_f8f8f8).transition(DrawableTransitionOptions.withCrossFade())
            .transform(GlideRoundTransform(context, radius))
    }
    // Both branches produce the same request builder type, so one into call serves either of them.
    builder.into(this)
}

/**
 * Loads a Uri with no WebP check and no thumbnail, using the default crossfade duration.
 */
fun ImageView.loadUri(context: Context, uri: Uri) {
    Glide.with(context).load(uri).centerCrop().placeholder(R.color.color_f8f8f8)
        .error(R.color.color_f8f8f8).transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * Like loadRadius, but without the corner transform and without the 0.2 thumbnail.
 */
fun ImageView.loadUrl(context: Context, url: String) {
    val builder = if (Utils.instance.isWebpFile(url)) {
        //是否是Webp
        Glide.with(context).load(url).centerCrop()
            .placeholder(R.color.color_f8f8f8)
            .error(R.color.color_f8f8f8).transition(DrawableTransitionOptions.withCrossFade())
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
    } else {
        Glide.with(context).load(url).centerCrop()
            .placeholder(R.color.color_f8f8f8).error(R.color.color_f8f8f8)
            .transition(DrawableTransitionOptions.withCrossFade())
    }
    builder.into(this)
}

/**
 * circleCrop takes the place of centerCrop here, and the placeholder_circle drawable stands in
 * while loading and on error.
 */
fun ImageView.loadUrlCircle(context: Context, url: String) {
    val builder = if (Utils.instance.isWebpFile(url)) {
        //是否是Webp
        Glide.with(context).load(url).circleCrop()
            .placeholder(R.drawable.placeholder_circle).thumbnail(0.2f)
            .error(R.drawable.placeholder_circle).transition(DrawableTransitionOptions.withCrossFade())
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
    } else {
        Glide.with(context).load(url).circleCrop()
            .placeholder(R.drawable.placeholder_circle).thumbnail(0.2f)
            .error(R.drawable.placeholder_circle).transition(DrawableTransitionOptions.withCrossFade())
    }
    builder.into(this)
}

/**
 * The caller picks one drawable for both placeholder and error; skipMemoryCache(false) keeps the
 * memory cache in use, as Glide does by default.
 */
fun ImageView.loadUrlWithHolder(context: Context, url: String, @DrawableRes holderResId: Int) {
    val builder = if (Utils.instance.isWebpFile(url)) {
        //是否是Webp
        Glide.with(context).load(url).centerCrop().placeholder(holderResId).thumbnail(0.2f)
            .skipMemoryCache(false).error(holderResId)
            .transition(DrawableTransitionOptions.withCrossFade())
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
    } else {
        Glide.with(context).load(url).centerCrop().placeholder(holderResId).thumbnail(0.2f)
            .skipMemoryCache(false).error(holderResId)
            .transition(DrawableTransitionOptions.withCrossFade())
    }
    builder.into(this)
}
