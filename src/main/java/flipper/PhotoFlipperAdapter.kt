/*
 * getView reuses a recycled ImageView when it is given one; otherwise it creates one with the
 * fixed size and crop. Glide then loads the file at that position into the view on every call.
 */
package flipper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.selrario.app.common.glideRoundTransform
import java.io.File

/**
 * Pages of an AdapterViewFlipper: one rounded, centre-cropped photo per file. Without a width
 * or height the photo fills the flipper.
 */
class PhotoFlipperAdapter(
    private val context: Context,
    private val picPaths: List<File>,
    private val radius: Int,
    private val width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    private val height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
) : BaseAdapter() {
    override fun getCount(): Int = picPaths.size

    override fun getItem(position: Int): File = picPaths[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view keeps the layout params and scale type it was created with, so width and
        // height only affect newly created views.
        val imageView = (convertView as? ImageView) ?: ImageView(context).apply {
            layoutParams = AbsListView.LayoutParams(width, height)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // Loading into a reused view replaces whatever Glide was loading into that view before.
        Glide.with(context).load(picPaths[position]).apply(glideRoundTransform(radius)).into(imageView)
        return imageView
    }
}
