/*
 * Shows VIP membership price options as data-bound rows, reading CoinPrice.coinNum as a count of
 * months. convert derives the title and the per-month price from coinNum and price. selectItem
 * clears every select flag except the chosen one, so at most one row is selected.
 */
package com.selrario.vip.adapter

import android.view.View
import app.billing.CoinPrice
import app.util.ResourceHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selrario.app.utils.Utils
import com.selrario.vip.R
import com.selrario.vip.databinding.ItemPriceVipBinding

class VipPriceAdapter : BaseQuickAdapter<CoinPrice, BaseDataBindingHolder<ItemPriceVipBinding>>(R.layout.item_price_vip) {


    override fun convert(holder: BaseDataBindingHolder<ItemPriceVipBinding>, item: CoinPrice) {
        holder.dataBinding?.apply {
            this.item = item
            tvPrice.text = Utils.createMoneySpan(item.price.toDouble(), 0.52f)
            // Rows are recycled, so both branches set the same three text colors and the
            // background.
            if (item.select) {
                tvPriceTitle.setTextColor(ResourceHelper.getColor(context, R.color.color_573A26))
                tvPrice.setTextColor(ResourceHelper.getColor(context, R.color.color_573A26))
                tvPriceMonth.setTextColor(ResourceHelper.getColor(context, R.color.color_573A26_alpha30))

                priceLayout.setBackgroundResource(R.drawable.bg_stroke_gradient_fde3c5_f8d2ac_round8)
            } else {
                tvPriceTitle.setTextColor(ResourceHelper.getColor(context, R.color.color_F9D5AF))
                tvPrice.setTextColor(ResourceHelper.getColor(context, R.color.color_F9D5AF))
                tvPriceMonth.setTextColor(ResourceHelper.getColor(context, R.color.color_ffffff_alpha30))

                priceLayout.setBackgroundResource(R.drawable.bg_gradient_40465b_323347_round8_2)
            }
            // Counts of 12 or more are shown in whole years by integer division, so 24 gives 2.
            // Smaller counts are shown in months, so 3 stays 3.
            if (item.coinNum >= 12) {
                tvPriceTitle.text = "${item.coinNum / 12}年超值"
            } else {
                tvPriceTitle.text = "${item.coinNum}个月超值"
            }
            // The per-month price is price divided by coinNum, so price "120" with coinNum 12
            // gives 10.0 before formatMoney.
            tvPriceMonth.text = "仅${Utils.formatMoney(item.price.toDouble() / item.coinNum)}元/月"
            if (item.discount == "0") {
                tvDiscount.visibility = View.INVISIBLE
            } else {
                tvDiscount.visibility = View.VISIBLE
                tvDiscount.text = item.discount + "折优惠"
            }
            executePendingBindings()
        }
    }

    /**
     * Sets select to true only at selectPoi and to false everywhere else, then redraws every row.
     */
    fun selectItem(selectPoi: Int) {
        var index = 0
        while (index <  data.size){
            data[index].select = index == selectPoi
            index++
        }
        notifyDataSetChanged()
    }
}
