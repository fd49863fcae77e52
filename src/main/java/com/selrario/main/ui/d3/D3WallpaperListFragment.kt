/*
 * Shows one channel page of type-3 wallpapers, fed by the view model's pageMapType3, a map keyed
 * by class id. It takes only the entry for its own currentClassId, and only while resumed. A first
 * page replaces the list, and later pages append to it.
 */
package com.selrario.main.ui.d3

import androidx.lifecycle.Lifecycle
import com.selrario.app.common.smartDismiss
import com.selrario.main.ui.main.WallpaperListFragment

class D3WallpaperListFragment : WallpaperListFragment() {

    override fun getWallpaperType(): Int = 3


    override fun initListeners() {
        super.initListeners()
        wallpaperVM.pageMapType3.observe(this) { map ->
            hideLoading()
            // The same map update reaches every page, but only the visible, resumed one applies
            // it.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                map[currentClassId]?.apply {
                    // Loading more stops on the last page (current 3 of pages 3) or when there are
                    // no pages (pages 0).
                    mBinding.smartRefresh.smartDismiss(current == pages || pages == 0)
                    if (current == 1) {
                        adapter.data.clear()
                        // Page is reset to 1 and then raised to 2, so the next load-more asks for
                        // page 2.
                        page = 1
                    }
                    page = page + 1
                    adapter.data.addAll(records)


                    if (adapter.data.size == 0) {
                        // An empty result shows a single placeholder item instead of a blank list.
                        adapter.data.add(wallpaperVM.createPlaceholderType4())
                    }

                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
