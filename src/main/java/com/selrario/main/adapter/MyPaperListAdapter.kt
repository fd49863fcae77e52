/*
 * Shows wallpapers in one list that mixes three row types, chosen by each Wallpaper's item type:
 * cover images (1), an empty placeholder (2) and an upload entry (3). Positioning the placeholder
 * and handling the upload tap are handed to the two constructor callbacks.
 */
package com.selrario.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.loadUrl
import com.selrario.main.R
import com.selrario.main.bean.Wallpaper

class MyPaperListAdapter(val changeEmptyViewTop: (llRoot: LinearLayout) -> Unit, val uploadPaper: () -> Unit) : BaseMultiItemQuickAdapter<Wallpaper, BaseViewHolder>() {

  init {
    addItemType(1, R.layout.item_list_my_paper)
    addItemType(2, R.layout.layout_empty)
    addItemType(3, R.layout.item_upload_paper)
  }

  override fun convert(holder: BaseViewHolder, item: Wallpaper) {
    // Type 1 rows land in the else branch and only load their cover, so their item data is the
    // only input used.
    when (holder.itemViewType) {
      2 -> {
        changeEmptyViewTop.invoke(holder.getView(R.id.llEmptyView))
      }

      3 -> {
        holder.getView<View>(R.id.llUpload).clickNoRepeat { uploadPaper.invoke() }
      }

      else -> holder.getView<ImageView>(R.id.ivCover).loadUrl(context, item.coverUrl)
    }
  }

}
