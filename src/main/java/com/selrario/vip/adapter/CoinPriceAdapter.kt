/*
 * Shows coin price options as data-bound rows. convert styles each row from its select flag and
 * discount string, while selectItem rewrites every select flag and redraws all rows, so at most
 * one item is selected afterwards.
 */
package com.selrario.vip.adapter

import android.view.View
import app.billing.CoinPrice
import app.util.ResourceHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selrario.app.utils.Utils
import com.selrario.vip.R
import com.selrario.vip.databinding.ItemPriceCoinBinding

class CoinPriceAdapter : BaseQuickAdapter<CoinPrice, BaseDataBindingHolder<ItemPriceCoinBinding>>(R.layout.item_price_coin) {


    /**
     * Both branches set the same views because holders are recycled. A property that one branch
     * skipped would keep the previous row's look.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemPriceCoinBinding>, item: CoinPrice) {
        holder.dataBinding?.apply {
            this.item = item
            tvPrice.text = Utils.createMoneySpan(item.price.toDouble(), 0.52f)
            if (item.select) {
                tvCoin.setTextColor(ResourceHelper.getColor(context, R.color.color_573A26))
                tvPrice.setTextColor(ResourceHelper.getColor(context, R.color.color_573A26))

                coinIcon.setImageResource(R.drawable.icon_coin_charge_select)
                tvPrice.setBackgroundResource(R.drawable.bg_gradient_fde3c5_f8d2ac_round8)
                priceLayout.setBackgroundResource(R.drawable.bg_gradient_fde3c5_f8d2ac_round8)
                ivStroke.visibility = View.VISIBLE
            } else {
                tvCoin.setTextColor(ResourceHelper.getColor(context, R.color.color_F9D5AF))
                tvPrice.setTextColor(ResourceHelper.getColor(context, R.color.color_ffffff))

                coinIcon.setImageResource(R.drawable.icon_coin_charge_normal)
                tvPrice.setBackgroundResource(R.drawable.bg_gradient_40465b_323347_round8_2)
                priceLayout.setBackgroundResource(R.drawable.bg_gradient_40465b_323347_round8_2)
                ivStroke.visibility = View.INVISIBLE
            }
            // Only the exact string "0" hides the label. Any other value is shown with a fixed
            // suffix appended.
            if (item.discount == "0") {
                tvDiscount.visibility = View.INVISIBLE
            } else {
                tvDiscount.visibility = View.VISIBLE
                tvDiscount.text = item.discount + "折优惠"
            }
            // Applies the bound item now rather than on the next frame.
            executePendingBindings()
        }
    }

    /**
     * An index outside 0 until data.size leaves nothing selected. notifyDataSetChanged rebinds
     * every row because both the old and the new selection change.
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
