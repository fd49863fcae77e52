package com.selrario.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.app.common.loadUrl
import com.selrario.main.R

/**
 * Avatars of the users who charged energy to a wallpaper, in the energy dialog.
 */
class RechargeUserAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recharge_user) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.ivAvatar).loadUrl(context, item)
    }
}
