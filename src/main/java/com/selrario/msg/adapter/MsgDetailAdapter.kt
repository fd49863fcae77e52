/*
 * Adapter that binds each MsgListItem to the item_list_msg_detail layout through data binding.
 */
package com.selrario.msg.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selrario.msg.R
import com.selrario.msg.databinding.ItemListMsgDetailBinding
import message.MsgListItem

class MsgDetailAdapter :
    BaseQuickAdapter<MsgListItem, BaseDataBindingHolder<ItemListMsgDetailBinding>>(R.layout.item_list_msg_detail) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemListMsgDetailBinding>,
        item: MsgListItem
    ) {
        holder.dataBinding?.apply {
            // If dataBinding is null, apply skips this block and the row stays unbound.
            setItem(item)
            // Applies the new item right away, so a recycled row does not briefly show the
            // previous item.
            executePendingBindings()
        }

    }

}
