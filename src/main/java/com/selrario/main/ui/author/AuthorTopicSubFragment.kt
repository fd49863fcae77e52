/*
 * Shows one author's header (name, avatar and follow button) above a two-column, paged grid of
 * that author's wallpapers, inside a lazily loaded fragment. init reads the arguments and fetches
 * the author. loadData does nothing until that author is bound into mBinding, so the first page is
 * requested either from bindAuthor, when the fragment is resumed, or from onLazyLoad. Pages come
 * back through authorViewModel.wallpaperPages, a map read by authorId. Its observer replaces or
 * appends items and moves page forward. Follow and unfollow go through wallpaperViewModel and then
 * fetch the author again without reloading the list, and an event bus channel for this author also
 * rebinds the header.
 */
package com.selrario.main.ui.author

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.getErrorView
import com.selrario.app.common.loadUrlWithHolder
import com.selrario.app.common.show
import com.selrario.app.common.smartConfig
import com.selrario.app.common.smartDismiss
import com.selrario.main.R
import com.selrario.main.adapter.WallpaperListAdapter
import com.selrario.main.bean.Author
import com.selrario.main.databinding.FragmentAuthorTopicSubBinding
import com.selrario.main.util.DialogUtil
import com.selrario.main.vm.AuthorViewModel
import com.selrario.main.vm.WallpaperViewModel
import com.rxlife.coroutine.RxLifeScope
import kotlinx.coroutines.launch

class AuthorTopicSubFragment : BaseLazyVmFragment<FragmentAuthorTopicSubBinding>() {
    private lateinit var authorViewModel: AuthorViewModel
    private lateinit var wallpaperViewModel: WallpaperViewModel
    private lateinit var adapter: WallpaperListAdapter
    private lateinit var errorView: View
    private var authorName: String = ""
    private var authorId: String = ""
    private var fromSign: Boolean = false
    /**
     * Next page number to request. It starts at 1, goes back to 1 on refresh or reset, and rises
     * by one each time the observer applies a page.
     */
    private var page = 1
    override fun getLayoutId(): Int {
        return R.layout.fragment_author_topic_sub
    }

    override fun onInit() {
        authorViewModel = getActivityViewModel(AuthorViewModel::class.java)
        wallpaperViewModel = getActivityViewModel(WallpaperViewModel::class.java)
    }

    override fun onLazyLoad() {
        resetAndLoad()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun init(savedInstanceState: Bundle?) {

        authorName = arguments?.getString("authorName")?:""
        // Falls back to "0" when the argument is absent. The same value is the key read from
        // wallpaperPages and part of the event bus channel name.
        authorId = arguments?.getString("authorId")?:"0"
        fromSign = arguments?.getBoolean("fromSign")?:false

        mBinding.tvAuthorName.text = authorName
        adapter = WallpaperListAdapter {

        }
        initView()
        // true lets the first page load as soon as the author arrives, but only if the fragment is
        // resumed at that moment.
        loadAuthor(true)
    }

    private fun resetAndLoad(){
        page = 1
        loadData()
    }

    private fun bindAuthor(author: Author, canLoadData: Boolean){
        mBinding.author = author
        mBinding.tvAuthorName.text = author.nickname
        loadUrlWithHolder(mBinding.ivAvatar, mContext, author.avatar, R.drawable.icon_header_default)
        //关注
        val user = sharedViewModel.userLiveData.value
        // The follow button is hidden only when the logged-in user is this author. With no user it
        // stays visible, and a tap then opens login.
        if(user != null){
            if(user.uid == author.id){
                mBinding.ivFollow.visibility = View.GONE
            }else{
                mBinding.ivFollow.visibility = View.VISIBLE
            }
        }else{
            mBinding.ivFollow.visibility = View.VISIBLE
        }

        mBinding.ivFollow.setImageResource(if(author.isAttention) R.drawable.icon_followed else R.drawable.icon_follow2)
        // Loading only while resumed stops a background fetch from starting the list. Until the
        // author is bound, loadData skips its request.
        if(lifecycle.currentState == Lifecycle.State.RESUMED){
            if(canLoadData){
                loadData()
            }
        }
    }

    private fun loadAuthor(canLoadData: Boolean){
        lifecycleScope.launch {
            val author = authorViewModel.getAuthorInfo(authorId, sharedViewModel.userLiveData.value?.uid)
            bindAuthor(author, canLoadData)
        }
    }

    override fun initView() {
        adapter.isUseEmpty = true
        errorView = getErrorView(this){
            showLoading()
            resetAndLoad()
        }
        mBinding.rvWallpaperList.layoutManager = GridLayoutManager(activity, 2)
        mBinding.rvWallpaperList.itemAnimator = null
        mBinding.rvWallpaperList.adapter = adapter
        mBinding.smartRefresh.smartConfig()
        mBinding.smartRefresh.setOnRefreshListener {
            page = 1
            loadData()
        }
        mBinding.smartRefresh.setOnLoadMoreListener {
            loadData()
        }

        mBinding.ivFollow.clickNoRepeat {
            val user = sharedViewModel.userLiveData.value
            if(user != null){
                val author = mBinding.author

                if(author != null){
                    if(author.isAttention){
                        // Already-followed authors are confirmed in a dialog first and sent with
                        // 2, others with 1. Afterwards loadAuthor(false) refreshes the header and
                        // icon without reloading the wallpapers, and any failure is shown through
                        // it.show().
                        DialogUtil.showUnfollowDialog(mContext) {
                            // 在协程中执行异步操作
                            RxLifeScope().launch({
                                wallpaperViewModel.followAuthor(2, author.id, user.uid, user.token)
                                loadAuthor(false)
                            }, {
                                it.show()
                            })
                        }
                    }else{
                        RxLifeScope().launch({
                            wallpaperViewModel.followAuthor(1, author.id, user.uid, user.token)
                            loadAuthor(false)
                        }, {
                            it.show()
                        })
                    }

                    return@clickNoRepeat
                }
            }
            // 用户未登录或数据加载失败
            navController.navigate(R.id.action_mainFragment_to_loginFragment)

        }

        mBinding.ivAvatar.clickNoRepeat {
            val author = mBinding.author
            if(author != null){
                val bundle = Bundle()
                bundle.putSerializable("author", author)
                navController.navigate(R.id.action_mainFragment_to_authorDetailFragment, bundle)
            }
        }

        adapter.setOnItemClickListener { _, _, pos ->
            if (adapter.getItemViewType(pos) != 2) {
                val bundle = Bundle()
                // page has already moved past the last applied page, so this passes that page. For
                // example, after two pages page is 3 and detail receives 2.
                bundle.putInt("page", page - 1)
                bundle.putInt("wallpaperIndexLocate", pos)
                bundle.putString("wallpaperCover", adapter.getItem(pos).smallPic)
                bundle.putBoolean("enableRefresh", false)
                bundle.putBoolean("fromAuthor", true)
                bundle.putString("authorId", authorId)
                if(fromSign){
                    navController.navigate(R.id.action_authorTopicSubFragment_to_dtDetailFragment, bundle)
                }else{
                    navController.navigate(R.id.action_mainFragment_to_dtDetailFragment, bundle)
                }
            }
        }
    }

    override fun loadData() {
        lifecycleScope.launch {
            val author = mBinding.author
            if(author != null){
                // Requests page number page for the bound author's id. If no author is bound yet,
                // nothing is requested and no page arrives.
                authorViewModel.loadAuthorPaperList(page, 2, author.id)
            }
        }

    }

    override fun initListeners() {
        authorViewModel.wallpaperPages.observe(this) {
            hideLoading()
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                // Only the entry under this fragment's authorId is used, so pages stored for other
                // authors are ignored.
                val data = it[authorId]
                if(data != null){
                    // Passes true when the last page has been reached. For example, current 3 of
                    // pages 3 counts, and so does pages 0 when there are no results.
                    mBinding.smartRefresh.smartDismiss(data.current == data.pages || data.pages == 0)
                    // A first page replaces the list and resets page, so the increment below makes
                    // it 2.
                    if (data.current == 1) {
                        adapter.data.clear()
                        page = 1
                    }
                    page++
                    adapter.data.addAll(data.records)
                    // An empty result gets one placeholder item so the grid is not blank.
                    if(adapter.data.size == 0){
                        adapter.data.add(wallpaperViewModel.createPlaceholderType4())
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Any error shows errorView as the empty view. Its retry shows loading and restarts from
        // page 1.
        authorViewModel.errorMsg.observe(this) {
            hideLoading()
            mBinding.smartRefresh.smartDismiss(false)
            adapter.setEmptyView(errorView)
            adapter.notifyDataSetChanged()
        }
        // Header updates posted for this author id rebind only the header. false keeps the list
        // from reloading.
        LiveEventBus.get<Author>("authorInfo_" + authorId).observe(this) {
            bindAuthor(it, false)
        }

    }
}
