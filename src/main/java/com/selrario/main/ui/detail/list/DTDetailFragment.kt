/*
 * Fills a pager adapter with detail pages for type-2 wallpapers of the current class, using data
 * held in wallpaperVM. initListeners observes pageMapType2, and while a refresh is under way it
 * passes the records for currentClassId to loadWallpapers. showCachedData feeds the list already
 * stored in listMapType2 through the same method. Both skip this work when the screen comes from a
 * tag, author, search or topic. loadWallpapers turns each record into a page, notifies the adapter
 * once and then advances page.
 */
package com.selrario.main.ui.detail.list

import android.os.Bundle
import com.selrario.app.common.smartDismiss
import com.selrario.main.bean.Wallpaper
import com.selrario.main.ui.ad.AdFragment
import com.selrario.main.ui.detail.item.DTWallpaperDetailFragment

class DTDetailFragment : JingDong3DDetailFragment() {

    override val detailType: Int
        get() = 2

    override fun initListeners() {
        super.initListeners()
        if (isMyTag || isFromAuthor || isFromSearch || isFromTopic) {
            return
        }
        wallpaperVM.pageMapType2.observe(this) {
            val pageList = it[currentClassId]
            if (pageList != null) {
                // The second argument is true on the last page or when there are no pages, e.g.
                // current 3 of pages 3.
                smartDismiss(binding.smartRefresh, pageList.current == pageList.pages || pageList.pages == 0)
                if (isRefresh) {
                    // Page 1 starts a fresh list, so existing pages are dropped rather than
                    // appended to.
                    if (pageList.current == 1) {
                        adapter.fragments().clear()
                    }
                    loadWallpapers(pageList.records)
                }
            }
        }
    }

    override fun showCachedData() {
        super.showCachedData()
        if (isMyTag || isFromAuthor || isFromSearch || isFromTopic) {
            return
        }
        val value = wallpaperVM.listMapType2.value
        if (value != null) {
            val list = value[currentClassId]
            if (list != null) {
                loadWallpapers(list)
            }
        }
    }

    override fun loadWallpapers(list: List<Wallpaper>) {
        list.forEach {
            // Records of type 6 become argument-less ad pages, but they still take a slot and
            // shift later indexes.
            if (it.type == 6) {
                //广告
                adapter.fragments().add(AdFragment())
            } else {
                adapter.fragments().add(DTWallpaperDetailFragment().apply {
                    arguments = Bundle().apply {
                        putLong("wallpaperId", it.id)
                        putInt("wallpaperType", 2)
                        // The size is read before add runs, so this is the page's zero-based
                        // position, e.g. 3 pages already present gives index 3.
                        putInt("wallpaperIndex", adapter.fragments().size)
                        putString("wallpaperCover", it.smallPic)
                        putString("wallpaperClassId", currentClassId)
                        putBoolean("isMyTag", isMyTag)
                        putBoolean("fromAuthor", isFromAuthor)
                        putBoolean("fromSearch", isFromSearch)
                        putInt("pageType", pageType)
                        putString("authorId", authorId)
                        putString("parentTag", instanceTag)
                    }
                })
            }
        }
        adapter.notifyDataSetChanged()
        page++
    }
}
