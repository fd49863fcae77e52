package com.selrario.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.main.R

class SearchHotTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.feeds_item_hot_tag) {

  override fun convert(holder: BaseViewHolder, item: String) {
    holder.setText(R.id.tvTag, item)
  }
}
