/*
 * Binds small photo widget previews for three item types. Each branch sets the cell to the small
 * widget width and loads bundled drawables into the photo views through Glide. Types 2 and 3 also
 * draw a rounded solid background from the item's color. The texts use today's date, and the only
 * item fields read are type and color.
 */
package com.selrario.widgets.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.app.common.glideRoundTransform
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil
import app.util.BitmapFillet
import app.util.CalendarUtils
import app.util.DensityUtil
import app.model2.PhotoBean

class SmallPhotoListAdapter : BaseMultiItemQuickAdapter<PhotoBean, BaseViewHolder>() {

    /**
     * Pixels from the dimension resource, truncated to Int and read lazily on first bind.
     */
    private val mSmallWidgetSize by lazy { context.resources.getDimension(R.dimen.small_widget_size).toInt() }

    init {
        addItemType(1, R.layout.layout_photo_small_01)
        addItemType(2, R.layout.layout_photo_small_02)
        addItemType(3, R.layout.layout_photo_small_03)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoBean) {
        when (item.type) {
            1 -> {
                holder.setText(
                    R.id.tvPhotoCreateTime,
                    CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())
                )
                // Shows the first element that splitDuration returns for a zero duration, so this
                // value depends on neither the item nor the clock.
                holder.setText(
                    R.id.tvPhotoCreateOffsetTime,
                    CalendarUtils.splitDuration(0L)[0].toString()
                )
                holder.itemView.layoutParams.width = mSmallWidgetSize
                // Loaded without a rounding transform, unlike types 2 and 3.
                Glide.with(context).load(R.drawable.bg_widget_photo_small_01)
                    .into(holder.getView<ImageView>(R.id.ivPhoto))
            }
            2 -> {
                // The corner radius here is a fixed 40 pixels rather than a dp conversion as in
                // the other small adapters, so its visible size varies with screen density.
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.createSolidBitmap(item.color, mSmallWidgetSize, mSmallWidgetSize),
                    40, BitmapFillet.CORNER_ALL
                )
                holder.itemView.layoutParams.width = mSmallWidgetSize
                holder.getView<ImageView>(R.id.ivBg).setImageBitmap(bitmap)
                holder.setText(
                    R.id.tvPhotoCreateTime,
                    CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())
                )
                // Rounded by 8dp through the shared Glide option before being placed in ivPhoto.
                Glide.with(context).load(R.drawable.bg_widget_photo_small_02)
                    .apply(glideRoundTransform(DensityUtil.dp2px(8f))).into(holder.getView<ImageView>(R.id.ivPhoto))
            }
            else -> {
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.createSolidBitmap(item.color, mSmallWidgetSize, mSmallWidgetSize),
                    40, BitmapFillet.CORNER_ALL
                )

                holder.itemView.layoutParams.width = mSmallWidgetSize
                // This layout names its background view ivBack, where type 2 uses ivBg.
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(bitmap)
                Glide.with(context).load(R.drawable.bg_widget_photo_small_03_1)
                    .apply(glideRoundTransform(DensityUtil.dp2px(8f))).into(holder.getView<ImageView>(R.id.ivPhoto))
                Glide.with(context).load(R.drawable.bg_widget_photo_small_03_2)
                    .apply(glideRoundTransform(DensityUtil.dp2px(8f))).into(holder.getView<ImageView>(R.id.ivPhoto2))
            }
        }

    }
}
