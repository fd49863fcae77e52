/*
 * Binds each ChannelItem's name to a single text view and styles it by item.selected. A selected
 * item gets a rounded light background with orange bold text; any other item gets no background
 * and grey normal text.
 */
package com.selrario.main.adapter

import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selrario.main.R
import com.selrario.main.databinding.ItemSecondChannelBinding
import app.model.ChannelItem
import app.util.ResourceHelper

class SecondChannelAdapter : BaseQuickAdapter<ChannelItem, BaseDataBindingHolder<ItemSecondChannelBinding>>(R.layout.item_second_channel) {

  override fun convert(holder: BaseDataBindingHolder<ItemSecondChannelBinding>, item: ChannelItem) {
    holder.dataBinding?.run {
      tvSecondChannel.text = item.name
      if (item.selected) {
        tvSecondChannel.setBackgroundResource(R.drawable.bg_round12_color_ffefdf)
        tvSecondChannel.setTextColor(ResourceHelper.getColor(context, R.color.color_FF9831))
        tvSecondChannel.typeface = Typeface.DEFAULT_BOLD
      }else {
        // Resource id 0 clears the background, so a recycled view that last showed a selected item
        // does not keep the rounded highlight.
        tvSecondChannel.setBackgroundResource(0)
        tvSecondChannel.setTextColor(ResourceHelper.getColor(context, R.color.color_999999))
        tvSecondChannel.typeface = Typeface.DEFAULT
      }
    }
  }
}
