/*
 * Binds each Effect to a list row showing its description, a selection frame and a background
 * picture, and moves the selection with selectItem, which rewrites every item's select flag and
 * rebinds the whole list.
 */
package com.selrario.opengl.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.selrario.opengl.R
import effect.Effect

class EffectAdapter : BaseQuickAdapter<Effect, BaseViewHolder>(R.layout.item_effect) {
    override fun convert(holder: BaseViewHolder, item: Effect) {
        holder.setText(R.id.tvEffect, item.effectDesc)

        holder.getView<View>(R.id.frameView).visibility = if (item.select) View.VISIBLE else View.GONE
        val ivBg = holder.getView<ShapeableImageView>(R.id.ivBg)
        // Type 0 shows the shared no-effect picture whole and centered; any other type crops its
        // own image to fill the tile.
        if (item.effectType == 0) {
            ivBg.scaleType = ImageView.ScaleType.CENTER_INSIDE
            ivBg.setImageResource(R.drawable.bg_no_effect)
        } else {
            ivBg.scaleType = ImageView.ScaleType.CENTER_CROP
            ivBg.setImageResource(item.effectSrcId)
        }
    }

    /**
     * Every item except position is cleared, so a position outside the list, such as -1, leaves
     * nothing selected.
     */
    fun selectItem(position: Int) {
        for (i in data.indices) {
            data[i].select = position == i
        }
        notifyDataSetChanged()
    }
}
