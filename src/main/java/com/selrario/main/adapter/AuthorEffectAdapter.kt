/*
 * Binds each AuthorEffect to one list row. The item goes into the layout's binding variable, and
 * the avatar loads as a circle. The follow button and the formatted influence count are set in
 * code before pending bindings are flushed.
 */
package com.selrario.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selrario.app.common.loadUrlCircle
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.databinding.ItemListEffectBinding
import app.model.AuthorEffect
import app.util.ResourceHelper

class AuthorEffectAdapter : BaseQuickAdapter<AuthorEffect, BaseDataBindingHolder<ItemListEffectBinding>>(R.layout.item_list_effect) {

  override fun convert(holder: BaseDataBindingHolder<ItemListEffectBinding>, item: AuthorEffect) {
    holder.dataBinding?.run {
      this.effect = item
      ivHeader.loadUrlCircle(context, item.avatar)
      // followState picks the label and the background together, so a recycled row never mixes the
      // look of the two states.
      if (item.followState) {
        tvFollow.text = ResourceHelper.getString(context, R.string.followed)
        tvFollow.setBackgroundResource(R.drawable.bg_round15_color_cccccc)
      } else {
        tvFollow.text = ResourceHelper.getString(context, R.string.follow)
        tvFollow.setBackgroundResource(R.drawable.bg_round15_color_444b60)
      }
      tvEffectNum.text = String.format("影响力：%s", Utils.formatCount(item.effect))
      // Running the bindings now keeps a recycled view from briefly showing the previous item's
      // values.
      executePendingBindings()
    }
  }
}
