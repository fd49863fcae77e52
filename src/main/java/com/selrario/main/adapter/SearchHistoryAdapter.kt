package com.selrario.main.adapter

import app.data.SearchHistory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.main.R

class SearchHistoryAdapter : BaseQuickAdapter<SearchHistory, BaseViewHolder>(R.layout.feeds_item_search_history) {

  override fun convert(holder: BaseViewHolder, item: SearchHistory) {
    holder.setText(R.id.tvSearchText, item.searchText)
  }
}
