/*
 * Detail pager for type-3 wallpapers. On init it copies the stored gyro rate and rotate range into
 * the app. Outside the my-tag, author, search and topic modes it fills pages from the activity's
 * type-3 maps keyed by currentClassId, first from the cached list and then from page updates. Each
 * wallpaper becomes a child detail fragment, and a Unity message is sent when the fragment is
 * destroyed.
 */
package com.selrario.main.ui.detail.list

import android.os.Bundle
import androidx.core.os.bundleOf
import com.selrario.app.BaseApp
import com.selrario.app.common.smartDismiss
import com.selrario.main.bean.Wallpaper
import com.selrario.main.ui.ad.AdFragment
import com.selrario.main.ui.detail.item.D3WallpaperDetailFragment
import com.unity3d.player.UnityPlayer
import app.util.KeyValueStore

class D3DetailFragment : JingDong3DDetailFragment() {

    override val detailType: Int
        get() = 3

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        KeyValueStore.mmkv.run {
            decodeString("gyroRate")?.let {
                BaseApp.app?.setGyroRate(it.toFloat())
            }
            decodeString("rotateRange")?.let {
                it.toInt().run {
                    // Stored values of 50 or less map to 0.5f and larger ones are divided by 100,
                    // so "30" gives 0.5f and "80" gives 0.8f.
                    if (this <= 50)
                        BaseApp.app?.setRotateRange(0.5f)
                    else
                        BaseApp.app?.setRotateRange(
                            this / 100f)
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Observing happens only for the plain class list; the other modes get nothing from this
        // map.
        if (!isMyTag && !fromAuthor && !fromSearch && !fromTopic)
            mWallpaperVM.pageMapType3.observe(this) {
                val pageList = it[currentClassId]
                pageList?.let { page ->
                    mBinding.smartRefresh.smartDismiss(
                        page.current == page.pages || page.pages == 0
                    )
                    if (refresh) {
                        // A first-page result clears the existing children, so a refresh replaces
                        // the pager contents instead of adding to them.
                        if (page.current == 1) {
                            mAdapter.fragments.clear()
                        }
                        loadWallpapers(page.records)
                    }
                }
            }
    }

    override fun showCachedData() {
        super.showCachedData()
        if (!isMyTag && !fromAuthor && !fromSearch && !fromTopic) {
            // Shows whatever list is already held for currentClassId before any new page arrives,
            // again only for the plain class list.
            mWallpaperVM.listMapType3.value?.run {
                this[currentClassId]?.run {
                    loadWallpapers(this)
                }
            }
        }
    }

    override fun loadWallpapers(data: List<Wallpaper>) {
        for (element in data) {
            if (element.type == 6) {
                mAdapter.fragments.add(AdFragment()) //添加广告fragment
                continue
            }
            // wallpaperIndex is the adapter size when the child is added, so ad pages added
            // earlier also count toward the index.
            val f = D3WallpaperDetailFragment()
            f.arguments =
                bundleOf(
                    "wallpaperId" to element.id,
                    "wallpaperType" to 3,
                    "wallpaperIndex" to mAdapter.fragments.size,
                    "wallpaperCover" to element.smallPic,
                    "wallpaperClassId" to currentClassId,
                    "isMyTag" to isMyTag,
                    "fromAuthor" to fromAuthor,
                    "fromSearch" to fromSearch,
                    "pageType" to pageType,
                    "authorId" to authorId,
                    "parentTag" to instanceTag
                )
            mAdapter.fragments.add(f)
        }
        mAdapter.notifyDataSetChanged()
        // Advances the page once per batch, even when the batch is empty.
        page++
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base onDestroy has reset the popup map.
        UnityPlayer.UnitySendMessage("Setting", "LoadLocalResource1", "ZHENGZE")
    }
}
