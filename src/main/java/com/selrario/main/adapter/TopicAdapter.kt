/*
 * Binds one topic row, putting the topic into the row's data binding. Up to three of its entries
 * show their coverUrl in three fixed image slots, filled in list order. The entry count decides
 * which slots are visible, and the binding is flushed so the recycled row shows this item at once.
 */
package com.selrario.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selrario.app.common.loadUrl
import com.selrario.main.R
import com.selrario.main.databinding.ItemListTopicBinding
import app.model.WallpaperTopic

class TopicAdapter :
    BaseQuickAdapter<WallpaperTopic, BaseDataBindingHolder<ItemListTopicBinding>>(R.layout.item_list_topic) {

    override fun convert(holder: BaseDataBindingHolder<ItemListTopicBinding>, item: WallpaperTopic) {
        holder.dataBinding?.apply {
            this.topic = item
            val list = item.list
            // Unused slots are set INVISIBLE, not GONE, so they keep their space and the row
            // layout stays the same. For example, two entries fill slots 1 and 2 and leave slot 3
            // blank.
            when (list.size) {

                1 -> {
                    sivTopic1.visibility = View.VISIBLE
                    sivTopic2.visibility = View.INVISIBLE
                    sivTopic3.visibility = View.INVISIBLE
                    sivTopic1.loadUrl(context, list[0].coverUrl)

                }
                2 -> {
                    sivTopic1.visibility = View.VISIBLE
                    sivTopic2.visibility = View.VISIBLE
                    sivTopic3.visibility = View.INVISIBLE
                    sivTopic1.loadUrl(context, list[0].coverUrl)
                    sivTopic2.loadUrl(context, list[1].coverUrl)
                }
                3 -> {
                    sivTopic1.visibility = View.VISIBLE
                    sivTopic2.visibility = View.VISIBLE
                    sivTopic3.visibility = View.VISIBLE
                    sivTopic1.loadUrl(context, list[0].coverUrl)
                    sivTopic2.loadUrl(context, list[1].coverUrl)
                    sivTopic3.loadUrl(context, list[2].coverUrl)
                }
                else -> {
                    sivTopic1.visibility = View.INVISIBLE
                    sivTopic2.visibility = View.INVISIBLE
                    sivTopic3.visibility = View.INVISIBLE
                }

            }
            // Applies the new topic now instead of on the next frame, so the reused row never
            // draws the previous item.
            executePendingBindings()
        }
    }
}
