/*
 * Shows an author's profile header and a two-column, paged grid of that author's wallpapers,
 * filtered by the selected tab, with follow and unfollow. The header is first bound from the
 * "author" argument; loadData then refetches the author, and getAuthorPaperList asks authorVM for
 * page currentPage of the current wallpaperType. Pages come back through the
 * authorVM.wallpaperPages LiveData watched in createObserver, which replaces or appends adapter
 * data and moves currentPage forward. Refresh, load-more, tab changes and item clicks all read or
 * reset the shared currentPage and wallpaperType.
 */
package com.selrario.main.ui.author

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.getErrorView
import com.selrario.app.common.loadBlurTrans
import com.selrario.app.common.loadUrlWithHolder
import com.selrario.app.common.show
import com.selrario.app.common.smartConfig
import com.selrario.app.common.smartDismiss
import com.selrario.main.R
import com.selrario.main.adapter.WallpaperListAdapter
import com.selrario.main.bean.Author
import com.selrario.main.bean.Wallpaper
import com.selrario.main.databinding.FragmentAuthorDetailBinding
import com.selrario.main.util.DialogUtil
import com.selrario.main.vm.AuthorViewModel
import com.selrario.main.vm.WallpaperViewModel
import com.rxlife.coroutine.RxLifeScope
import java.util.Locale

class AuthorDetailFragment : BaseLazyVmFragment<FragmentAuthorDetailBinding>() {

    private lateinit var authorVM: AuthorViewModel
    private lateinit var wallpaperVM: WallpaperViewModel
    private lateinit var adapter: WallpaperListAdapter
    private var author: Author? = null
    private lateinit var errorView: View
    /**
     * Next page to request; the observer increments it after each page arrives, so it is 2 once
     * page 1 has loaded.
     */
    private var currentPage = 1
    private var wallpaperType = 2//1静态2动态3 3D

    override fun isStatusBarDark(): Boolean {
        return false
    }

    override fun getStatusBarView(): View {
        return mBinding.statusView
    }

    /**
     * The header is bound from the argument before any network reply, so it shows at once.
     */
    override fun onLazyLoad() {
        onReady()
        resetAndReload()
    }

    override fun getLayoutId() = R.layout.fragment_author_detail

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        mBinding.rbDynamicNum.text = "动态壁纸(0)"
        mBinding.rbQuiescentNum.text = "静态壁纸(0)"
        mBinding.rb3DNum.text = "3D壁纸(0)"
        adapter = WallpaperListAdapter {

        }
        adapter.isUseEmpty = true
        errorView = getErrorView {
            resetAndReload()
        }
        val layoutManager = GridLayoutManager(mActivity, 2)
        // Items of view type 2 span the whole row (both columns); every other item takes one of
        // the two columns.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == 2) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }
        mBinding.recycler.itemAnimator = null
        mBinding.recycler.layoutManager = layoutManager
        mBinding.recycler.adapter = adapter
        mBinding.smartRefresh.smartConfig()
        mBinding.smartRefresh.setOnRefreshListener {
            // Refresh restarts at page 1, so the observer clears the list; load-more below keeps
            // currentPage, which the observer has already advanced.
            currentPage = 1
            getAuthorPaperList()
        }
        mBinding.smartRefresh.setOnLoadMoreListener {
            getAuthorPaperList()
        }
        // With no "author" argument this stays null, and loadData, bindAuthorInfo and
        // getAuthorPaperList then do nothing.
        author = arguments?.getSerializable("author") as Author?
        mBinding.ivBack.clickNoRepeat {
            goBack()
        }
        mBinding.tabGroup.setOnCheckedChangeListener { _, checkedId ->
            wallpaperType = when (checkedId) {
                R.id.rbQuiescentNum -> 1
                R.id.rbDynamicNum -> 2
                R.id.rb3DNum -> 3
                else -> 2
            }
            // Switching type restarts at page 1, so the new type's list replaces the old one
            // rather than being appended.
            currentPage = 1
            showLoading()
            getAuthorPaperList()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val itemViewType = adapter.getItemViewType(position)
            // View type 2 rows are not opened. The page passed is currentPage - 1, the last page
            // loaded: after pages 1 and 2 it is 3 - 1 = 2.
            if (itemViewType != 2) {
                val bundle = Bundle()
                bundle.putInt("page", currentPage - 1)
                bundle.putInt("wallpaperIndexLocate", position)
                bundle.putString("wallpaperCover", adapter.getItem(position).smallPic)
                bundle.putBoolean("enableRefresh", false)
                bundle.putBoolean("fromAuthor", true)
                bundle.putString("authorId", author?.id)
                // wallpaperType is only ever set to 1, 2 or 3, so one of these destinations is
                // always chosen.
                when (wallpaperType) {
                    1 -> navController.navigate(
                        R.id.action_authorDetailFragment_to_jtDetailFragment,
                        bundle
                    )
                    2 -> navController.navigate(
                        R.id.action_authorDetailFragment_to_dtDetailFragment,
                        bundle
                    )
                    3 -> navController.navigate(
                        R.id.action_authorDetailFragment_to_3dDetailFragment,
                        bundle
                    )
                }
            }
        }
        mBinding.ivFollow.clickNoRepeat {
            // Without a logged-in user (or without an author) the login page is opened
            sharedViewModel.userLiveData.value?.let { user ->
                author?.let { authorInfo ->
                    if (authorInfo.isAttention) {
                        // Unfollow asks for confirmation first; follow below runs at once, with 1
                        // for follow and 2 for unfollow.
                        DialogUtil.showUnfollowDialog(mContext) {
                            RxLifeScope().launch({
                                wallpaperVM.followAuthor(2, authorInfo.id, user.uid, user.token)
                                // The author is refetched so that isAttention and the counts match
                                // the server, and rebinding posts the updated author on the event
                                // bus.
                                author = authorVM.getAuthorInfo(authorInfo.id, sharedViewModel.userLiveData.value?.uid)
                                bindAuthorInfo()
                            }, { exception ->
                                show(exception)
                            })
                        }
                    } else {
                        RxLifeScope().launch({
                            wallpaperVM.followAuthor(1, authorInfo.id, user.uid, user.token)
                            author = authorVM.getAuthorInfo(authorInfo.id, sharedViewModel.userLiveData.value?.uid)
                            bindAuthorInfo()
                        }, { exception ->
                            show(exception)
                        })
                    }
                }
            } ?: navController.navigate(R.id.action_authorDetailFragment_to_loginFragment)
        }
    }

    override fun onInit() {
        authorVM = getActivityViewModel(AuthorViewModel::class.java)
        wallpaperVM = getFragmentViewModel(WallpaperViewModel::class.java)
    }

    override fun createObserver() {
        // Only the map entry keyed by this author's id is used. Loading is ended as finished when
        // current equals pages or pages is 0, for example current 3 of pages 3.
        authorVM.wallpaperPages.observe(this, Observer {
            hideLoading()
            author?.let { authorInfo ->
                it[authorInfo.id]?.let { pageList ->
                    mBinding.smartRefresh.smartDismiss(pageList.current == pageList.pages || pageList.pages == 0)
                    // A first page resets the list and the counter, so after the increment below
                    // currentPage is 2.
                    if (pageList.current == 1) {
                        adapter.data.clear()
                        currentPage = 1
                    }
                    currentPage++
                    adapter.data.addAll(pageList.records)
                    // An empty result still leaves one entry, a Wallpaper whose type is 4.
                    if (adapter.data.size == 0) {
                        adapter.data.add(Wallpaper().apply { type = 4 })
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
        // The error view's retry calls resetAndReload, which reloads the author and page 1.
        authorVM.errorMsg.observe(this, Observer {
            hideLoading()
            mBinding.smartRefresh.smartDismiss(false)
            adapter.setEmptyView(errorView)
            adapter.notifyDataSetChanged()
        })
    }

    override fun onReady() {
        bindAuthorInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun bindAuthorInfo() {
        author?.let {
            mBinding.author = it
            mBinding.ivBlur.loadBlurTrans(mContext, Uri.parse(it.avatar))
            mBinding.ivAvatar.loadUrlWithHolder(
                mContext,
                it.avatar,
                R.drawable.icon_header_default
            )
            // The follow button is hidden only when the logged-in user is this author; it is shown
            // when nobody is logged in.
            val user = sharedViewModel.userLiveData.value
            if (user != null) {
                if (user.uid == it.id) {
                    mBinding.ivFollow.visibility = View.GONE
                } else {
                    mBinding.ivFollow.visibility = View.VISIBLE
                }
            } else {
                mBinding.ivFollow.visibility = View.VISIBLE
            }
            mBinding.ivFollow.setImageResource(
                if (it.isAttention) {
                    R.drawable.bg_followed_author2
                } else {
                    R.drawable.bg_follow_author2
                }
            )
            // Posts on every bind: at start, after loadData and after each follow change.
            LiveEventBus.get<Author>("followEvent").post(it)
            // Locale.ROOT keeps the digits of the counts ASCII whatever the device locale.
            mBinding.rbDynamicNum.text = String.format(Locale.ROOT, "动态壁纸(%d)", it.dongNum)
            mBinding.rbQuiescentNum.text = String.format(Locale.ROOT, "静态壁纸(%d)", it.jingNum)
            mBinding.rb3DNum.text = String.format(Locale.ROOT, "3D壁纸(%d)", it.d3Num)
            LiveEventBus.get<Author>("authorInfo_${it.id}").post(it)
        }
    }

    override fun loadData() {
        // The fetched author replaces the field, and failures go to show instead of reaching the
        // UI.
        RxLifeScope().launch({
            author?.let {
                author = authorVM.getAuthorInfo(it.id, sharedViewModel.userLiveData.value?.uid)
                bindAuthorInfo()
            }
        }, { exception ->
            show(exception)
        })
    }

    /**
     * Used by the lazy load and the error view's retry; it reloads both the author and page 1 of
     * the list.
     */
    private fun resetAndReload() {
        currentPage = 1
        showLoading()
        loadData()
        getAuthorPaperList()
    }

    /**
     * The result is not returned here but arrives through authorVM.wallpaperPages, and the
     * observer then advances currentPage.
     */
    private fun getAuthorPaperList() {
        RxLifeScope().launch({
            author?.let {
                authorVM.loadAuthorPaperList(currentPage, wallpaperType, it.id)
            }
        }, { exception ->
            show(exception)
        })
    }
}
