package com.selrario.main.ui.my

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.doSelected
import com.selrario.app.common.getResourceDrawable
import com.selrario.app.common.initFragment
import com.selrario.app.common.loadUrl
import com.selrario.app.utils.MagicIndicatorUtils
import com.selrario.main.R
import com.selrario.main.adapter.UserTabIndicatorAdapter
import com.selrario.main.databinding.FragmentMyBinding
import com.selrario.main.vm.WallpaperViewModel
import com.selrario.msg.vm.MsgViewModel
import app.data.User
import app.model.PaperNum
import app.util.ResourceHelper
import logging.Logger
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import java.util.Locale

/**
 * Profile tab with four wallpaper lists. Each tab remembers its own wallpaper type filter in
 * pageTypeMap.
 */
class MyFragment : BaseLazyVmFragment<FragmentMyBinding>() {

    private lateinit var mMsgVM: MsgViewModel

    // page type -> selected wallpaper type of that tab
    private val pageTypeMap = linkedMapOf(1 to 2,2 to 2,3 to 2,4 to 2)
    /**
     * Defaults to 1, which matches tab 0 being selected first.
     */
    private var pageType = 1

    private lateinit var mWallpaperVM: WallpaperViewModel
    private fun getPageTypeNum(){
        sharedViewModel.userLiveData.value?.run {
            lifecycleScope.launch {
                // Only runs when a user is signed in. With no user, nothing is fetched and the
                // counts keep their last values.
                mWallpaperVM.fetchPageTypeNum(pageType,uid,token)
            }
        }

    }

    private fun updatePageType() {

        // tab index -> page type
        pageType = when (mBinding.vpPaper.currentItem) {
            1 -> 2
            2 -> 3
            3 -> 4
            else -> 1
        }

        getPageTypeNum()

    }

    private fun setMsgNumView(num: Int) {
        if (num > 0) {
            mBinding.tvMsgNum.visibility = View.VISIBLE
            // Any count above 99 shows as "99+" so the badge width stays bounded.
            if (num > 99) {
                mBinding.tvMsgNum.text = "99+"
            } else {
                mBinding.tvMsgNum.text = num.toString()
            }
        } else {
            mBinding.tvMsgNum.visibility = View.GONE
            // The text is reset to "0" while hidden, so a later count never shows a stale value.
            mBinding.tvMsgNum.text = "0"
        }
    }

    private fun createIndicatorAdapter(tabList: List<String>): CommonNavigatorAdapter {
        return UserTabIndicatorAdapter(tabList) {
            mBinding.vpPaper.currentItem = it
        }
    }

    override fun initListeners() {
        sharedViewModel.userLiveData.observe(this, {
            if (it != null) {
                mBinding.sivHeader.loadUrl(mContext, it.avatar)
                // Signed in, the name has no arrow. Signed out, the arrow marks it as a login
                // link, matching the tvUserName click that only navigates when no user is set.
                mBinding.tvUserName.setCompoundDrawables(null, null, null, null)
                if (it.isVip) {
                    mBinding.tvOpenVip.text =
                        ResourceHelper.getString(mContext, R.string.renew_now)
                    mBinding.tvVipDate.text =
                        it.vipEndTime.toString() + " " + ResourceHelper.getString(mContext, R.string.vipEnd)
                } else {
                    mBinding.tvOpenVip.text =
                        ResourceHelper.getString(mContext, R.string.go_open_vip)
                    mBinding.tvVipDate.text =
                        ResourceHelper.getString(mContext, R.string.not_vip_tip)
                }

                mBinding.tvSignature.text = it.signature

            } else {

                mBinding.sivHeader.setImageResource(R.drawable.icon_header_default)
                mBinding.tvUserName.setCompoundDrawables(
                    null, null,
                    getResourceDrawable(
                        R.drawable.icon_arrow_right_black
                    ), null
                )
                mBinding.tvSignature.text = ResourceHelper.getString(mContext, R.string.hi_tip)
                mBinding.tvOpenVip.text =
                    ResourceHelper.getString(mContext, R.string.go_open_vip)
                mBinding.tvVipDate.text =
                    ResourceHelper.getString(mContext, R.string.not_vip_tip)
            }
        })
        mWallpaperVM.pageTypeNum.observe(this@MyFragment) {
            // Locale.ROOT keeps the counts in ASCII digits whatever the device locale is.
            mBinding.rbDynamicNum.text = String.format(Locale.ROOT,"动态壁纸(%d)",it.dongNum)
            mBinding.rbQuiescentNum.text = String.format(Locale.ROOT,"静态壁纸(%d)",it.jingNum)
            mBinding.rb3DNum.text = String.format(Locale.ROOT,"3D壁纸(%d)",it.d3Num)
        }


        LiveEventBus
            .get("updateUserInfoEvent", User::class.java)
            .observe(this@MyFragment)
            { user->
                user?.run {
                    // A user update refetches the counts for the tab that is currently shown.
                    updatePageType()
                }
            }
        LiveEventBus
            .get<String>("refreshUserInfoEvent")
            .observe(this@MyFragment)
            {
                onLoadComplete()
            }

        LiveEventBus
            .get("loginEvent", User::class.java)
            .observe(this@MyFragment)
            {
                it?.run {
                    updatePageType()
                }?: kotlin.run{
                    // Null on loginEvent means signed out, so the counts drop to zero, the lists
                    // reset and the message badge hides.
                    mWallpaperVM.pageTypeNum.value = PaperNum(0,0,0)
                    mWallpaperVM.resetPages()
                    mBinding.tvMsgNum.visibility = View.GONE
                    mBinding.tvMsgNum.text = "0"
                }

            }

        LiveEventBus
            .get<Int>("msgNumEvent")
            .observe(this@MyFragment)
            {
                setMsgNumView(it)
            }
        LiveEventBus
            .get<String>("reloadMsgCountEvent")
            .observe(this@MyFragment)
            {
              sharedViewModel.userLiveData.value?.run {
                  lifecycleScope.launch {
                      mMsgVM.loadMsgNum(uid,token)
                  }
              }
            }
        LiveEventBus
            .get<String>("updateSignatureEvent")
            .observe(this@MyFragment)
            { signature ->
                mBinding.tvSignature.text = signature
            }
    }

    override fun getStatusBarView(): View {
        return mBinding.statusView
    }

    override fun onLazyLoad() {
        onReady()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my
    }

    override fun onResume() {
        super.onResume()
        Logger.tag("APS").log("---my---onResume---")
        // Refreshes user info on every resume, so changes made on other screens show up on return.
        onLoadComplete()
    }

    override fun onInit() {
        // The wallpaper ViewModel is scoped to the activity and shared beyond this fragment. The
        // message ViewModel belongs to this fragment alone.
        mWallpaperVM = getActivityViewModel(WallpaperViewModel::class.java)
        mMsgVM = getFragmentViewModel(MsgViewModel::class.java)

    }

    override fun onReady() {
        mBinding.viewModel = sharedViewModel
        // Shows zero counts until the first fetch for the current tab returns.
        mBinding.rbDynamicNum.text = String.format(Locale.ROOT,"动态壁纸(%d)",0)
        mBinding.rbQuiescentNum.text = String.format(Locale.ROOT,"静态壁纸(%d)",0)
        mBinding.rb3DNum.text = String.format(Locale.ROOT,"3D壁纸(%d)",0)

        sharedViewModel.userLiveData.value?.run {
            mBinding.sivHeader.loadUrl(mContext, avatar)
        }


        val titles = resources.getStringArray(R.array.userTab)
        val fragments = mutableListOf<Fragment>().apply {
            add(MyPaperFragment().apply {
                arguments = Bundle().apply { putInt("pageType", 1) }
            })
            add(MyPaperFragment().apply {
                arguments = Bundle().apply { putInt("pageType", 2) }
            })
            add(MyPaperFragment().apply {
                arguments = Bundle().apply { putInt("pageType", 3) }
            })
            add(MyPaperFragment().apply {
                arguments = Bundle().apply { putInt("pageType", 4) }
            })
        }
        mBinding.vpPaper.initFragment(childFragmentManager, fragments).apply {
            // Keeps all four pages alive, so switching tabs never recreates a list or drops its
            // state.
            offscreenPageLimit = fragments.size
        }

        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.adapter =
            createIndicatorAdapter(titles.toMutableList())
        commonNavigator.setReselectWhenLayout(false)
        // Pre-selects tab 0 in the indicator so it matches the pager's first page.
        commonNavigator.onPageSelected(0)
        commonNavigator.setAdjustMode(true)
        mBinding.indicator.navigator = commonNavigator
        MagicIndicatorUtils.bindForViewPager(mBinding.vpPaper, mBinding.indicator)
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            Logger.tag("APS")
                .log("----collapsingLayout--height--" + mBinding.collapsingLayout.height)
            // Posts every app bar offset, including repeats while the bar is still, so listeners
            // get each scroll step.
            LiveEventBus.get<Int>(
                "offsetEvent"
            )
                .post(verticalOffset)
        })

        mBinding.rgWallpaperType.setOnCheckedChangeListener { _, checkedId ->
            val type = when (checkedId) {
                R.id.rbQuiescentNum -> 1//静态壁纸
                R.id.rb3DNum -> 3//3D壁纸
                else -> 2//动态壁纸
            }
            // Tab index i maps to page type i + 1, the same mapping used in updatePageType and
            // doSelected. Any change to the tab order must update all three places and the event
            // keys.
            val eventKey = when (mBinding.vpPaper.currentItem) {
                1 -> {
                    pageTypeMap[2] = type
                    "usedTabEvent"
                }
                2 -> {
                    pageTypeMap[3] = type
                    "buyTabEvent"
                }
                3 -> {
                    pageTypeMap[4] = type
                    "myPaperTabEvent"
                }
                else -> {
                    pageTypeMap[1] = type
                    "zanTabEvent"
                }
            }
            LiveEventBus.get<Int>(eventKey).post(type)
        }

        mBinding.vpPaper.doSelected {
            // Set before the radio button is checked and before the count fetch, so both use the
            // newly selected tab.
            pageType = when(it) {
                1 -> { 2 }
                2 -> { 3 }
                3 -> { 4 }
                else -> { 1 }
            }

            // The non-null assertion holds because pageType is always 1 to 4 and pageTypeMap has
            // all four keys. Checking a button fires the radio group listener when the check
            // actually changes, which writes the same type back and posts it to that tab's event.
            when(pageTypeMap[pageType]!!){
                1->mBinding.rbQuiescentNum.isChecked = true
                3->mBinding.rb3DNum.isChecked = true
                else->mBinding.rbDynamicNum.isChecked = true
            }

            getPageTypeNum()
        }

        mBinding.ivSettings.clickNoRepeat {
            navController.navigate(R.id.action_mainFragment_to_settingsFragment)
        }
        mBinding.tvUserName.clickNoRepeat {
            if (sharedViewModel.userLiveData.value == null)
                navController.navigate(R.id.action_myFragment_to_loginFragment)
        }
        mBinding.ivSignIn.clickNoRepeat {
            if (sharedViewModel.userLiveData.value != null) {
                navController.navigate(R.id.action_myFragment_to_signInFragment)
            } else {
                navController.navigate(R.id.action_myFragment_to_loginFragment)
            }
        }
        mBinding.ivMsg.clickNoRepeat {
            navController.navigate(R.id.action_mainFragment_to_msgFragment)
        }

        mBinding.tvOpenVip.clickNoRepeat {
            navController.navigate(R.id.action_mainFragment_to_vipChargeFragment)
        }

        mBinding.rlWithdraw.clickNoRepeat {
            if (sharedViewModel.userLiveData.value != null) {
                navController.navigate(R.id.action_mainFragment_to_withdrawFragment)
            } else {
                navController.navigate(R.id.action_myFragment_to_loginFragment)
            }
        }

        mBinding.rlCharge.clickNoRepeat {
            navController.navigate(R.id.action_mainFragment_to_vipChargeFragment, Bundle().apply { putInt("pageIndex", 1) })
        }

    }

    override fun onLoadComplete() {
        lifecycleScope.launch {
            sharedViewModel.refreshUserInfo()
        }

    }


}
