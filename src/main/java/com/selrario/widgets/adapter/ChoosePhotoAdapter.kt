/*
 * Lists chosen image files as center-cropped Glide thumbnails, each with a delete button that
 * removes that file from the adapter's data, broadcasts an empty "photoSelectEvent" and redraws
 * the list.
 */
package com.selrario.widgets.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.common.clickNoRepeat
import com.selrario.widgets.R
import java.io.File

class ChoosePhotoAdapter : BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_choose_img) {

    override fun convert(holder: BaseViewHolder, item: File) {
        Glide.with(context).load(item.absolutePath)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.ivImg))
        holder.getView<View>(R.id.ivDeleteImg).clickNoRepeat { removeItem(item) }
    }

    // 删除选中的图片并通知图片选择变化
    private fun removeItem(item: File) {
        // Removes only the first entry equal to the file, then stops; the event carries an empty
        // string, so it signals only that the selection changed.
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (item == next) {
                iterator.remove()
                break
            }
        }
        LiveEventBus.get<String>("photoSelectEvent").post("")
        notifyDataSetChanged()
    }

}
