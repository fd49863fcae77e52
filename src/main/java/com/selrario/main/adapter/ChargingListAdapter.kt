/*
 * Binds each Charging item to its row: the item goes into the binding variable, the cover loads
 * from coverUrl, and the formatted upload count fills the text. A progress bar appears only for
 * the selected item.
 */
package com.selrario.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selrario.app.common.loadUrl
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.bean.Charging
import com.selrario.main.databinding.ItemListChargingBinding

class ChargingListAdapter : BaseQuickAdapter<Charging, BaseDataBindingHolder<ItemListChargingBinding>>(R.layout.item_list_charging) {

  override fun convert(holder: BaseDataBindingHolder<ItemListChargingBinding>, item: Charging) {
    holder.dataBinding?.run {
      this.charging = item
      ivCover.loadUrl(context, item.coverUrl)
      stvDownloadNum.text = Utils.formatCount(item.uploadNum)
      // GONE rather than INVISIBLE, so unselected rows keep no space for the bar.
      progressBar.visibility = if (item.selected) View.VISIBLE else View.GONE
      executePendingBindings()
    }
  }
}
