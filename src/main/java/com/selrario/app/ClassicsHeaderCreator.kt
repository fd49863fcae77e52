/*
 * Supplies the default SmartRefreshLayout header that BaseApp registers at construction. Each call
 * returns a new ClassicsHeader with library defaults, unlike the footer, whose title is resized.
 */
package com.selrario.app

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

object ClassicsHeaderCreator :
    DefaultRefreshHeaderCreator {
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        return ClassicsHeader(context)
    }
}
