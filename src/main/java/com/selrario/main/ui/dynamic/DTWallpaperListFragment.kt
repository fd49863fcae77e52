/*
 * Fills a type-2 wallpaper list from the view model's map of pages keyed by class id: page 1
 * replaces the list, later pages are appended, and an empty result shows a placeholder.
 */
package com.selrario.main.ui.dynamic

import androidx.lifecycle.Lifecycle
import com.selrario.app.common.smartDismiss
import com.selrario.main.ui.main.WallpaperListFragment

class DTWallpaperListFragment() : WallpaperListFragment() {

    override fun getWallpaperType(): Int = 2

    override fun initListeners() {
        super.initListeners()

        wallpaperVM.pageMapType2.observe(this) {
            hideLoading()
            // Updates that arrive while the fragment is not resumed only hide the loading view.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {

                it[currentClassId]?.let { pageInfo ->
                    // 停止刷新
                    mBinding.smartRefresh.smartDismiss(pageInfo.current == pageInfo.pages || pageInfo.pages == 0)
                    // 先判断是否刷新
                    if (pageInfo.current == 1) {
                        adapter.data.clear()
                        // The page counter is set to 1 here and then raised by the increment
                        // below, so it reads 2 after a first page.
                        page = 1
                    }
                    // 再在原数据集后塞入新加载的数据
                    page++
                    adapter.data.addAll(pageInfo.records)
                    // 没有数据时放入占位项
                    if (adapter.data.size == 0) {
                        adapter.data.add(wallpaperVM.createPlaceholderType4())
                    }
                    adapter.notifyDataSetChanged()
                }

            }
        }
    }

}
