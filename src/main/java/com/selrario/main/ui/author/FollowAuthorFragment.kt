/*
 * Hosts the followed-authors tab list under a top bar with a back button and a title. On first
 * lazy load it adds an AuthorTopicFragment created with fromSign set to true into flHolder. That
 * flag then reaches every per-author page.
 */
package com.selrario.main.ui.author

import android.os.Bundle
import android.view.View
import app.util.ResourceHelper
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.main.R
import com.selrario.main.databinding.FragmentFollowAuthorBinding

/**
 * 关注作者
 */
class FollowAuthorFragment : BaseLazyVmFragment<FragmentFollowAuthorBinding>() {

    /**
     * Built on first access and reused afterwards, so each later use gets the same instance with
     * fromSign true.
     */
    private val mAuthorTopicFragment: AuthorTopicFragment by lazy {
        AuthorTopicFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean("fromSign", true)
            arguments = bundle
        }
    }

    override fun getStatusBarView(): View
        = mBinding.topBar.statusView

    override fun onLazyLoad() {
        // The child is added only when this screen first loads lazily, not in init.
        childFragmentManager.beginTransaction().apply {
            add(
                R.id.flHolder,
                mAuthorTopicFragment
            )
        }.commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_follow_author
    }

    override fun init(savedInstanceState: Bundle?) {
        mBinding.topBar.ivBack.clickNoRepeat {
            goBack()
        }
        mBinding.topBar.tvTitle.text = ResourceHelper.getString(mContext, R.string.author_topic)
    }
}
