/*
 * Binds each SignDay into one of two card layouts for the sign-in grid. Ordinary days show a day
 * number and points, while the final day shows only its day number. Signed days get an orange
 * background with white text and icons. Unsigned days get a pale background with darker text.
 */
package com.selrario.signin.adapter

import sign.SignDay
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.signin.R
import java.util.Locale

class SignDayAdapter : BaseMultiItemQuickAdapter<SignDay, BaseViewHolder>() {
    init {
        // The view type each SignDay reports picks the layout: 1 for an ordinary day, 2 for the
        // final day.
        addItemType(1, R.layout.item_sign_day)
        addItemType(2, R.layout.item_sign_final_day)
    }

    override fun convert(holder: BaseViewHolder, item: SignDay) {
        when {
            // Any view type other than 2 takes this ordinary branch, not only type 1.
            holder.itemViewType != 2 -> {
                if (item.isSigned()) {
                    holder.setBackgroundResource(R.id.rlItemSignDay, R.drawable.bg_round8_color_ff9831)
                    holder.setTextColorRes(R.id.tvDay, R.color.color_ffffff)
                    holder.setTextColorRes(R.id.tvCoin, R.color.color_ffffff)
                    holder.setImageResource(R.id.ivCoin, R.drawable.icon_coin_white)
                } else {
                    holder.setBackgroundResource(R.id.rlItemSignDay, R.drawable.bg_round8_color_ffefdf)
                    holder.setTextColorRes(R.id.tvDay, R.color.color_333333)
                    holder.setTextColorRes(R.id.tvCoin, R.color.color_FF9831)
                    holder.setImageResource(R.id.ivCoin, R.drawable.icon_coin_gold)
                }
                // index is zero-based, so index 0 shows as day 1. Locale.ROOT keeps the number
                // formatting independent of the device locale.
                holder.setText(R.id.tvDay, String.format(Locale.ROOT, "第%d天", item.index + 1))
                holder.setText(R.id.tvCoin, String.format(Locale.ROOT, "%d积分", item.points))
            }
            else -> {
                if (item.isSigned()) {
                    holder.setBackgroundResource(R.id.rlItemFinalSignDay, R.drawable.bg_round8_color_ff9831)
                    holder.setTextColorRes(R.id.tvDay, R.color.color_ffffff)
                    holder.setTextColorRes(R.id.tvMystery, R.color.color_ffffff_alpha80)
                    holder.setImageResource(R.id.ivLiBao, R.drawable.icon_libao_white)
                } else {
                    holder.setBackgroundResource(R.id.rlItemFinalSignDay, R.drawable.bg_round8_color_ffefdf)
                    holder.setTextColorRes(R.id.tvDay, R.color.color_333333)
                    holder.setTextColorRes(R.id.tvMystery, R.color.color_999999)
                    holder.setImageResource(R.id.ivLiBao, R.drawable.icon_libao)
                }
                // The final-day layout has no points text to fill, so only the day label is set.
                holder.setText(R.id.tvDay, String.format(Locale.ROOT, "第%d天", item.index + 1))
            }
        }
    }
}
