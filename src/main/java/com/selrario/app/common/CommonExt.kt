package com.selrario.app.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selrario.app.base.FragmentPagerAdapter
import com.zz.android.wallpaper.R
import toast.ToastHelper

private var lastClickTime = 0L

/** Runs [onClick] for a tap unless another tap on any such view came less than [interval] ms ago. */
fun View.clickNoRepeat(interval: Long = 500, onClick: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            onClick(it)
        }
    }
}

fun String.toast() {
    ToastHelper.showToast(this)
}

fun Context.toast(msg: String) {
    ToastHelper.showToast(msg)
}

/** The shared empty view (layout_empty); the caller sets it on a list adapter. */
fun Fragment.getEmptyView(): View =
    LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty, null)

/** The shared error view (layout_error); its retry button runs [retry]. */
fun Fragment.getErrorView(retry: () -> Unit): View {
    val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_error, null)
    view.findViewById<TextView>(R.id.tvRetry).clickNoRepeat { retry() }
    return view
}

/** A centred progress spinner, for a list that is still loading. */
fun Fragment.getLoadingView(): View = ProgressBar(requireContext())

/** Pull to refresh and load more both on; the next page loads only when the user pulls. */
fun SmartRefreshLayout.smartConfig() {
    setEnableRefresh(true)
    setEnableLoadMore(true)
    setEnableAutoLoadMore(false)
}

/** Ends a refresh or load; with [noMore] the footer says there is nothing more to load. */
fun SmartRefreshLayout.smartDismiss(noMore: Boolean) {
    finishRefresh()
    if (noMore) finishLoadMoreWithNoMoreData() else finishLoadMore()
    setNoMoreData(noMore)
}

/** Pages [fragments] on this pager, all kept loaded; returns the pager. */
fun ViewPager.initFragment(manager: FragmentManager, fragments: List<Fragment>): ViewPager {
    val pagerAdapter = FragmentPagerAdapter<Fragment>(manager)
    fragments.forEach { pagerAdapter.addFragment(it) }
    adapter = pagerAdapter
    return this
}

fun ViewPager.doSelected(selected: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            selected(position)
        }
    })
}

/** A grid of [spanCount] columns where [spanSize] gives each position's width in columns. */
fun Fragment.getSpanSizeGridLayoutManager(spanCount: Int, spanSize: (Int) -> Int): GridLayoutManager {
    val manager = GridLayoutManager(requireContext(), spanCount)
    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = spanSize(position)
    }
    return manager
}

fun Fragment.getResourceDrawable(id: Int): Drawable? = ContextCompat.getDrawable(requireContext(), id)

/** Puts [text] on the clipboard. */
fun Context.copy(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
}

fun EditText.afterTextChanged(changed: (Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = changed(s)
    })
}

/** [changed] gets the whole text after each edit. */
fun EditText.contentChange(changed: (String) -> Unit) {
    afterTextChanged { changed(it?.toString() ?: "") }
}

/** The keyboard's action key reads "search" and runs [search]. */
fun EditText.keyBoardSearch(search: () -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_SEARCH
    setOnEditorActionListener { _, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            search()
            true
        } else {
            false
        }
    }
}

/** The keyboard's action key reads "next" and runs [next]. */
fun EditText.keyBoardNext(next: () -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_NEXT
    setOnEditorActionListener { _, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_NEXT || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            next()
            true
        } else {
            false
        }
    }
}

fun Throwable.getErrorMsg(): String = errorMsg
