/*
 * Binds a horizontal list of middle-sized photo widget previews, choosing a layout by each
 * PhotoBean's type: 4, 5, or any other value. Every row is forced to the middle-widget width.
 * Types other than 4 draw a solid bitmap in the item's color, round it with BitmapFillet using
 * DEFAULT_SIZE as radius, and load bundled drawables through Glide. Type 4 shows only today's
 * date, a zero-duration offset and a bundled image.
 */
package com.selrario.widgets.adapter

import android.widget.ImageView
import app.model2.PhotoBean
import app.util.BitmapFillet
import app.util.CalendarUtils
import app.util.DensityUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.app.common.glideRoundTransform
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil

class MiddlePhotoListAdapter : BaseMultiItemQuickAdapter<PhotoBean, BaseViewHolder>() {

    /**
     * Registers the three layouts. convert's else branch reads views of layout_photo_middle_03
     * (ivBack, ivPhoto2), so any newly registered type needs its own branch in convert.
     */
    init {
        addItemType(4, R.layout.layout_photo_middle_01)
        addItemType(5, R.layout.layout_photo_middle_02)
        addItemType(6, R.layout.layout_photo_middle_03)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoBean) {
        when (item.type) {
            4 -> {
                // The date is always the current day formatted as yyyy-MM-dd, never a value taken
                // from the item.
                holder.setText(
                    R.id.tvPhotoCreateTime,
                    CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())
                )
                // Shows element 0 of splitDuration for a zero duration, so this text does not
                // depend on the item.
                holder.setText(
                    R.id.tvPhotoCreateOffsetTime,
                    CalendarUtils.splitDuration(0L)[0].toString()
                )
                // Overrides the width from the inflated layout so every row matches the middle
                // widget. It requires the item view to already carry layoutParams.
                holder.itemView.layoutParams.width = middleWidth
                Glide.with(context).load(R.drawable.bg_widget_photo_middle).into(holder.getView<ImageView>(R.id.ivPhoto))
            }
            5 -> {
                // A new bitmap is made on every bind, sized to the full middle-widget pixel
                // dimensions and filled with item.color.
                val bitmap1 = WidgetsUtil.createSolidBitmap(
                    item.color, middleWidth, middleHeight
                )
                // Rounds all four corners. The radius is PhotoWidgetsTypeAdapter.DEFAULT_SIZE,
                // 40f, passed as the int 40.
                val bitmap2 = BitmapFillet.fillet(
                    bitmap1,
                    PhotoWidgetsTypeAdapter.DEFAULT_SIZE.toInt(),
                    BitmapFillet.CORNER_ALL
                )
                holder.itemView.layoutParams.width = middleWidth
                holder.getView<ImageView>(R.id.ivBg).setImageBitmap(bitmap2)
                holder.setText(
                    R.id.tvPhotoCreateTime,
                    CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())
                )
                // The photo slot gets a bundled image, rounded by 8dp converted to pixels.
                Glide.with(context).load(R.drawable.bg_widget_photo_middle).apply(
                    glideRoundTransform(DensityUtil.dp2px(8.0f))
                ).into(holder.getView<ImageView>(R.id.ivPhoto))
            }
            else -> {
                // Every type other than 4 and 5 lands here and uses the two-image views ivBack,
                // ivPhoto and ivPhoto2.
                val bitmap1 = WidgetsUtil.createSolidBitmap(
                    item.color, middleWidth, middleHeight
                )
                val bitmap2 = BitmapFillet.fillet(
                    bitmap1,
                    PhotoWidgetsTypeAdapter.DEFAULT_SIZE.toInt(),
                    BitmapFillet.CORNER_ALL
                )
                holder.itemView.layoutParams.width = middleWidth
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(bitmap2)
                Glide.with(context).load(R.drawable.bg_widget_photo_middle_03_1).apply(
                    glideRoundTransform(DensityUtil.dp2px(8.0f))
                ).into(holder.getView<ImageView>(R.id.ivPhoto))
                Glide.with(context).load(R.drawable.bg_widget_photo_middle_03_2).apply(
                    glideRoundTransform(DensityUtil.dp2px(8.0f))
                ).into(holder.getView<ImageView>(R.id.ivPhoto2))
            }
        }
    }


    /**
     * Resolved on the first convert and then cached for the adapter's lifetime. getDimension
     * returns pixels as a float and toInt drops the fraction, so 329.5 becomes 329.
     */
    private val middleWidth: Int by lazy {
        this.context.resources.getDimension(
            R.dimen.middle_widget_width
        ).toInt()
    }
    /**
     * Height used only for the background bitmap; the row height comes from the layout itself.
     */
    private val middleHeight: Int by lazy {
        this.context.resources.getDimension(
            R.dimen.middle_widget_height
        ).toInt()
    }
}
