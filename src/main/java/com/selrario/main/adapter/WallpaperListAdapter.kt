/*
 * Binds a mixed list of Wallpaper items to one of three row layouts, chosen by each item's type. A
 * row is either a wallpaper card, an empty-state view filled by the initEmptyView callback, or a
 * native ad rendered through MediationAdManager.
 */
package com.selrario.main.adapter

import ads.mediation.MediationAdManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.app.common.loadUrl
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.bean.Wallpaper

class WallpaperListAdapter(val initEmptyView: (ll: LinearLayout) -> Unit) :
    BaseMultiItemQuickAdapter<Wallpaper, BaseViewHolder>(null) {

    /**
     * Types 1, 2 and 4 are mapped to their layouts here, and convert switches on the same numbers.
     * A new type therefore needs both a layout here and a branch in convert.
     */
    init {
        addItemType(1, R.layout.item_list_wallpaper)
        addItemType(2, R.layout.layout_empty)
        addItemType(4, R.layout.list_item_native_ad)
    }

    override fun convert(holder: BaseViewHolder, item: Wallpaper) {
        when (holder.itemViewType) {
            4 -> {
                val adContainer = holder.getView<FrameLayout>(R.id.adContainer)
                // A type 4 item whose extra is not a GMNativeAd leaves the ad container
                // unrendered.
                if (item.extra is GMNativeAd) {
                     MediationAdManager.instance.renderNativeAd(context,
                        adContainer, item.extra as GMNativeAd)
                }
            }
            2 -> {
                val emptyView = holder.getView<LinearLayout>(R.id.llEmptyView)
                // 初始化空布局结点数据
                initEmptyView(emptyView)
            }
            else -> {
                val ivCover = holder.getView<ImageView>(R.id.ivCover)
                ivCover.loadUrl(context, item.coverUrl)
                holder.setText(R.id.stvLikeNum, Utils.formatCount(item.zanNum))
                holder.setText(R.id.stvDesc, item.name)
            }
        }
    }
}
