/*
 * Shows a list of ColorBean swatches, each painted in its own colour with a stroke and check icon
 * chosen to contrast with it. The check appears only on selected items, and selectItem resets
 * every item's flag and rebinds the whole list.
 */
package com.selrario.widgets.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.model2.ColorBean
import app.util.ResourceHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.selrario.widgets.R

class FontColorAdapter:
    BaseQuickAdapter<ColorBean, BaseViewHolder>(R.layout.item_choose_color) {
    override fun convert(holder: BaseViewHolder, item: ColorBean) {
        // Color.parseColor throws IllegalArgumentException when item.color is not a valid colour
        // string, so each bean must hold one, such as #RRGGBB.
        holder.setBackgroundColor(R.id.ivColor, Color.parseColor(item.color))
        // White gets a grey stroke and its own check icon so the swatch stays visible; the match
        // ignores case but needs the six-digit form, so #FFFFFF matches and #FFFFFFFF does not.
        if (item.color.lowercase() == "#ffffff") {
            holder.getView<ShapeableImageView>(R.id.ivColor).setStrokeColor(ColorStateList.valueOf(ResourceHelper.getColor(context, R.color.color_ECECEC)))
            holder.setImageResource(R.id.ivCheck, R.drawable.icon_color_white_check)
        } else {
            holder.getView<ShapeableImageView>(R.id.ivColor).setStrokeColor(ColorStateList.valueOf(ResourceHelper.getColor(context, R.color.color_000000_alpha100)))
            holder.setImageResource(R.id.ivCheck, R.drawable.icon_colorful_check)
        }

        if (item.isSelected) {
            holder.getView<ImageView>(R.id.ivCheck).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.ivCheck).visibility = View.INVISIBLE
        }
    }

    /**
     * A position outside 0 until itemCount leaves every item unselected.
     */
    fun selectItem(position: Int) {
        repeat(itemCount) {
            data[it].isSelected = it == position
        }
        notifyDataSetChanged()
    }
}
