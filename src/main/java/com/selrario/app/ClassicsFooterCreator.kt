/*
 * Supplies the default footer for SmartRefreshLayout, which BaseApp registers at construction.
 * Each call builds a new ClassicsFooter with its title text size set to 13 in unit 2.
 */
package com.selrario.app

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator

object ClassicsFooterCreator :
    DefaultRefreshFooterCreator {
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        return ClassicsFooter(context).apply {
            setTextSizeTitle(2, 13f)
        }
    }
}
