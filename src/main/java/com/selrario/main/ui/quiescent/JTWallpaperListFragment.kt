/*
 * Lists type-1 wallpapers for one channel by adding, on top of the parent's listeners, an observer
 * of the view model's page map.
 */
package com.selrario.main.ui.quiescent

import androidx.lifecycle.Lifecycle
import com.selrario.app.common.smartDismiss
import com.selrario.main.ui.main.WallpaperListFragment

class JTWallpaperListFragment : WallpaperListFragment() {

    override fun initListeners() {
        super.initListeners()

        wallpaperVM.pageMapType1.observe(this) {
            hideLoading()
            // Updates arriving while not resumed only hide loading, so a tab in the background
            // leaves its list alone.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                //根据渠道id取出对应的页码信息
                val pageList = it[currentClassId]
                pageList?.let { pageable ->
                    //分页加载结束
                    binding.smartRefresh.smartDismiss(pageable.current == pageable.pages || pageable.pages == 0)
                    //重新刷新时，页码重置为1
                    if (pageable.current == 1) {
                        adapter.data.clear()
                        page = 1
                    }
                    page++
                    adapter.data.addAll(pageable.records)
                    // If even the first page is empty, a single placeholder item fills the list.
                    if (adapter.data.size == 0) {
                        adapter.data.add(wallpaperVM.createPlaceholderType4())
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getWallpaperType(): Int = 1
}
