package com.selrario.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.main.R

/**
 * The detail page's row of search tags.
 */
class WallpaperTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_wallpaper_tag) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvTag, "#$item")
    }
}
