/*
 * Shows authors' effect figures for a date range, as three highlighted slots and a list, each with
 * a follow toggle. onInit fetches the two activity-scoped view models, onReady sets the default
 * range, the adapter and the header behaviour, and initListeners binds LiveData to the views.
 * Every load goes through onLoadComplete, which asks AuthorViewModel for data using the current
 * user id, startDate and endDate; its LiveData then refills the slots and the adapter. Following,
 * unfollowing, pull to refresh and a new range from the event bus all end in that same reload.
 */
package com.selrario.main.ui.author

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.loadUrlCircle
import com.selrario.app.common.show
import com.selrario.app.common.smartDismiss
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.adapter.AuthorEffectAdapter
import com.selrario.main.databinding.FragmentEffectBinding
import com.selrario.main.util.DialogUtil
import com.selrario.main.vm.AuthorViewModel
import com.selrario.main.vm.WallpaperViewModel
import com.selrario.web.WebActivity
import com.rxlife.coroutine.RxLifeScope
import kotlinx.coroutines.launch
import log.Logger
import app.model.AuthorEffect
import app.util.CalendarUtils
import app.util.ResourceHelper
import kotlin.math.abs

class EffectFragment : BaseLazyVmFragment<FragmentEffectBinding>() {
    private lateinit var mAdapter: AuthorEffectAdapter
    private lateinit var mEffectVM: AuthorViewModel
    private lateinit var mWallpaperViewModel: WallpaperViewModel
    /**
     * Range bounds sent with every load; empty until onReady fills them from the first week range,
     * then replaced by each dateSelectEvent.
     */
    private var startDate = ""
    private var endDate = ""


    // Without a logged-in user (or without an author) the login screen is opened instead
    private fun followAuthor(authorEffect: AuthorEffect?) {
        // Needs both a user value and a non-null entry. The unfollow path waits for the dialog's
        // confirmation and passes 2, while the follow path runs at once and passes 1. After either
        // call succeeds the list is reloaded, so the follow icons come from fresh data; if the
        // call throws, the error is shown through show() and no reload happens.
        sharedViewModel.userLiveData.value?.let { user ->
            authorEffect?.let {


                if (authorEffect.followState) {
                    DialogUtil.showUnfollowDialog(mContext) {
                        RxLifeScope().launch({
                            mWallpaperViewModel.followAuthor(
                                2, authorEffect.authorId, user.uid, user.token
                            )
                            onLoadComplete()
                        }, {
                            it.show()
                        })
                    }
                } else {
                    RxLifeScope().launch({
                        mWallpaperViewModel.followAuthor(
                            1, authorEffect.authorId, user.uid, user.token
                        )
                        onLoadComplete()
                    }, {
                        it.show()
                    })
                }


            }
        } ?: navController.navigate(R.id.action_mainFragment_to_loginFragment)

    }

    override fun getLayoutId() = R.layout.fragment_effect


    override fun initListeners() {
        // Replaces the whole adapter content with the page's records instead of appending, so a
        // reload never duplicates rows. This relies on mAdapter having been created in onReady.
        mEffectVM.effectListData.observe(this) { page ->
            mBinding.smartRefresh.smartDismiss(true)
            mAdapter.data.clear()
            mAdapter.data.addAll(page.records)
            mAdapter.notifyDataSetChanged()
        }

        // A null slot hides its views with INVISIBLE, which keeps their layout space, and disables
        // the follow button so a tap cannot reach followAuthor with null. The second and third
        // slots below repeat this pattern.
        mEffectVM.firstEffect.observe(this) {
            if (it != null) {
                mBinding.ivCrownJin.visibility = View.VISIBLE
                mBinding.sivJinHeader.visibility = View.VISIBLE
                mBinding.tvJinAuthorName.visibility = View.VISIBLE
                mBinding.tvJinEffect.visibility = View.VISIBLE
                mBinding.ivFollowJin.visibility = View.VISIBLE
                mBinding.ivFollowJin.isEnabled = true
                mBinding.sivJinHeader.loadUrlCircle(mContext, it.avatar)
                mBinding.tvJinEffect.text = Utils.formatCount(it.effect)
                if (it.followState) {
                    mBinding.ivFollowJin.setImageResource(R.drawable.icon_followed)
                } else {
                    mBinding.ivFollowJin.setImageResource(R.drawable.icon_follow2)
                }
            } else {
                mBinding.ivCrownJin.visibility = View.INVISIBLE
                mBinding.sivJinHeader.visibility = View.INVISIBLE
                mBinding.tvJinAuthorName.visibility = View.INVISIBLE
                mBinding.tvJinEffect.visibility = View.INVISIBLE
                mBinding.ivFollowJin.visibility = View.INVISIBLE
                mBinding.ivFollowJin.isEnabled = false
            }
        }
        mEffectVM.secondEffect.observe(this) {
            if (it != null) {
                mBinding.ivCrownYin.visibility = View.VISIBLE
                mBinding.sivYinHeader.visibility = View.VISIBLE
                mBinding.tvYinAuthorName.visibility = View.VISIBLE
                mBinding.tvYinEffect.visibility = View.VISIBLE
                mBinding.ivFollowYin.visibility = View.VISIBLE
                mBinding.ivFollowYin.isEnabled = true
                mBinding.sivYinHeader.loadUrlCircle(mContext, it.avatar)
                mBinding.tvYinEffect.text = Utils.formatCount(it.effect)

                if (it.followState) {
                    mBinding.ivFollowYin.setImageResource(R.drawable.icon_followed)
                } else {
                    mBinding.ivFollowYin.setImageResource(R.drawable.icon_follow2)
                }
            } else {
                mBinding.ivCrownYin.visibility = View.INVISIBLE
                mBinding.sivYinHeader.visibility = View.INVISIBLE
                mBinding.tvYinAuthorName.visibility = View.INVISIBLE
                mBinding.tvYinEffect.visibility = View.INVISIBLE
                mBinding.ivFollowYin.visibility = View.INVISIBLE
                mBinding.ivFollowYin.isEnabled = false
            }
        }
        mEffectVM.thirdEffect.observe(this) {
            if (it != null) {
                mBinding.ivCrownTong.visibility = View.VISIBLE
                mBinding.sivTongHeader.visibility = View.VISIBLE
                mBinding.tvTongAuthorName.visibility = View.VISIBLE
                mBinding.tvTongEffect.visibility = View.VISIBLE
                mBinding.ivFollowTong.visibility = View.VISIBLE
                mBinding.ivFollowTong.isEnabled = true
                mBinding.sivTongHeader.loadUrlCircle(mContext, it.avatar)
                mBinding.tvTongEffect.text = Utils.formatCount(it.effect)

                if (it.followState) {
                    mBinding.ivFollowTong.setImageResource(R.drawable.icon_followed)
                } else {
                    mBinding.ivFollowTong.setImageResource(R.drawable.icon_follow2)
                }
            } else {
                mBinding.ivCrownTong.visibility = View.INVISIBLE
                mBinding.sivTongHeader.visibility = View.INVISIBLE
                mBinding.tvTongAuthorName.visibility = View.INVISIBLE
                mBinding.tvTongEffect.visibility = View.INVISIBLE
                mBinding.ivFollowTong.visibility = View.INVISIBLE
                mBinding.ivFollowTong.isEnabled = false
            }
        }

        // The event carries "startDate~endDate"
        LiveEventBus.get<String>("dateSelectEvent").observe(this) { dates ->
            Logger.tag("APS").log("date----$dates")
            // For "a~b", startDate becomes "a" and endDate becomes "b", and then the list reloads
            // for that range.
            val dateList = dates.split("~")
            if (dateList.isNotEmpty()) {
                startDate = dateList[0]
                endDate = dateList[1]
                onLoadComplete()
            }

        }

    }

    /**
     * The first lazy load uses the default range that onReady set.
     */
    override fun onLazyLoad() {
        onLoadComplete()
    }


    override fun onResume() {
        super.onResume()
        Logger.tag("APS").log("---effect---onResume---")
    }


    override fun initViews(savedInstanceState: Bundle?) {
        // onReady runs first, creating mAdapter and setting the default range before any listener
        // can trigger a load.
        onReady()
        mBinding.ivFollowJin.clickNoRepeat {
            // Reads the slot's LiveData value at tap time, so the click acts on the most recently
            // loaded entry for that slot.
            followAuthor(mEffectVM.firstEffect.value)
        }
        mBinding.ivFollowYin.clickNoRepeat {
            followAuthor(mEffectVM.secondEffect.value)
        }
        mBinding.ivFollowTong.clickNoRepeat {
            followAuthor(mEffectVM.thirdEffect.value)
        }

        // Pull to refresh reloads with the current range, and onLoadComplete ends the refresh
        // animation once the load call returns.
        mBinding.smartRefresh.setOnRefreshListener {
            onLoadComplete()
        }
    }

    override fun isStatusBarDark(): Boolean {
        return false
    }


    override fun onInit() {
        // Activity-scoped, so these instances are shared with other fragments of the same
        // activity. They must be assigned before onReady binds mEffectVM, or the lateinit access
        // throws.
        mEffectVM = getActivityViewModel(AuthorViewModel::class.java)
        mWallpaperViewModel = getActivityViewModel(WallpaperViewModel::class.java)
    }

    override fun onReady() {
        mBinding.setViewModel(mEffectVM)
        // Takes the first entry of getWeekRanges and splits it on "~" into the default start and
        // end.
        val timeList = CalendarUtils.getWeekRanges()[0].split("~")
        startDate = timeList[0]
        endDate = timeList[1]

        mAdapter = AuthorEffectAdapter()
        mBinding.rvEffect.adapter = mAdapter
        mBinding.rvEffect.layoutManager = LinearLayoutManager(mContext)

        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        mBinding.toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)

        // verticalOffset runs from 0 down to minus totalScrollRange as the bar collapses, so the
        // toolbar colour's alpha rises from 0 to 1. With a range of 300 and an offset of -150, the
        // alpha is 0.5.
        mBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            mBinding.toolbar.setBackgroundColor(
                Utils.adjustAlpha(
                    ResourceHelper.getColor(mContext, R.color.color_FF8142),
                    abs(verticalOffset * 1f) / appBarLayout.totalScrollRange
                )
            )

        })

        mBinding.tvRules.clickNoRepeat {
            navigateToWithBundle(WebActivity::class.java, Bundle().apply {
                putString(
                    "webLink", "https://app.example/author/authorRank"
                )
            })
        }

        // Tapping anywhere on a row and tapping its tvFollow child both toggle follow for that
        // row's entry.
        mAdapter.setOnItemClickListener { _, _, position ->
            followAuthor(mAdapter.getItem(position))
        }
        // Child clicks are delivered only for ids registered here.
        mAdapter.addChildClickViewIds(R.id.tvFollow)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            followAuthor(mAdapter.getItem(position))
        }


    }

    override fun onLoadComplete() {
        lifecycleScope.launch {
            // The uid is null when no user is logged in and is passed on as is. finishRefresh runs
            // after the call returns, and lifecycleScope cancels the coroutine if the fragment is
            // destroyed first.
            mEffectVM.loadAuthorEffectList(sharedViewModel.userLiveData.value?.uid, startDate, endDate)
            mBinding.smartRefresh.finishRefresh()
        }
    }

}
