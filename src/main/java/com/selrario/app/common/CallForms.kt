package com.selrario.app.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout

// The same helpers in the other call forms the app uses (receiver passed as the first argument, or
// the other way round). Kept in their own file, where their JVM names do not clash.

fun toast(msg: String) = msg.toast()

fun getEmptyView(fragment: Fragment): View = fragment.getEmptyView()

fun getErrorView(fragment: Fragment, retry: () -> Unit): View = fragment.getErrorView(retry)

fun smartConfig(layout: SmartRefreshLayout) = layout.smartConfig()

fun smartDismiss(layout: SmartRefreshLayout, noMore: Boolean) = layout.smartDismiss(noMore)

fun initFragment(pager: ViewPager, manager: FragmentManager, fragments: List<Fragment>): ViewPager =
    pager.initFragment(manager, fragments)

fun getSpanSizeGridLayoutManager(
    fragment: Fragment,
    spanCount: Int,
    spanSize: (Int) -> Int
): GridLayoutManager = fragment.getSpanSizeGridLayoutManager(spanCount, spanSize)

fun getErrorMsg(throwable: Throwable): String = throwable.errorMsg

fun show(throwable: Throwable) = throwable.show()

fun Context.showKeyBoard(etInput: EditText) = showKeyBoard(this, etInput)

fun Activity.hideSystemKeyBoard() = hideSystemKeyBoard(this)

fun loadUrlWithHolder(imageView: ImageView, context: Context, url: String, holderResId: Int) =
    imageView.loadUrlWithHolder(context, url, holderResId)
