/*
 * Shows previews of three large photo widget designs, types 7 to 9, with convert choosing a branch
 * by item.type. Type 8, type 9 and any other type draw a rounded solid bitmap of item.color behind
 * bundled sample photos, which Glide loads with 8dp rounded corners. Type 7 shows only a sample
 * photo, today's date and a fixed offset text. Each branch sets the row to the large widget width
 * itself, and the lazy width and height are read once on first use.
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

class LargePhotoListAdapter :
    BaseMultiItemQuickAdapter<PhotoBean, BaseViewHolder>(null) {

      private val width : Int by lazy {
          context.resources.getDimension(R.dimen.large_widget_width).toInt()
      }

          private val height : Int by lazy {
              context.resources.getDimension(R.dimen.large_widget_height).toInt()
          }

    init {
        addItemType(7, R.layout.layout_photo_large_01)
        addItemType(8, R.layout.layout_photo_large_02)
        addItemType(9, R.layout.layout_photo_large_03)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoBean) {

        when (item.type) {
            8 -> {
                // This corner radius is 40 raw pixels, not passed through dpToPx like the photo
                // corners, so its size on screen depends on density.
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.instance.createSolidBitmap(
                        item.color,
                        width, height
                    ), 40, BitmapFillet.CORNER_ALL
                )
                holder.itemView.layoutParams.width = width
                holder.getView<ImageView>(R.id.ivBg).setImageBitmap(bitmap)

                // The date comes from the clock at bind time, not from the bean.
                holder.setText(
                    R.id.tvPhotoCreateTime,
                    CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())
                )
                Glide.with(context).load(R.drawable.bg_widget_photo_large_02)
                    .apply(glideRoundTransform(DensityUtil.dpToPx(8f)))
                    .into(holder.getView<ImageView>(R.id.ivPhoto))
            }

            7 -> {
                holder.setText(
                    R.id.tvPhotoCreateTime,
                    CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())
                )
                // splitDuration always gets 0 here, so this text is the same for every item and
                // every bind.
                holder.setText(
                    R.id.tvPhotoCreateOffsetTime,
                    "${CalendarUtils.splitDuration(0)[0]}"
                )
                holder.itemView.layoutParams.width = width
                Glide.with(context).load(R.drawable.bg_widget_photo_large).into(holder.getView<ImageView>(R.id.ivPhoto))
            }

            else -> {
                // This branch covers type 9 and any other value; its layout must hold ivBack,
                // ivPhoto and ivPhoto2.
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.instance.createSolidBitmap(
                        item.color,
                        width, height
                    ), 40, BitmapFillet.CORNER_ALL
                )
                holder.itemView.layoutParams.width = width
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(bitmap)
                Glide.with(context).load(R.drawable.bg_widget_photo_large_03_1)
                    .apply(glideRoundTransform(DensityUtil.dpToPx(8f)))
                    .into(holder.getView<ImageView>(R.id.ivPhoto))

                // The second sample photo gets the same 8dp rounding as the first, so both frames
                // match.
                Glide.with(context).load(R.drawable.bg_widget_photo_large_03_2)
                    .apply(glideRoundTransform(DensityUtil.dpToPx(8f)))
                    .into(holder.getView<ImageView>(R.id.ivPhoto2))
            }
        }

    }
}
