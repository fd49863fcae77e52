/*
 * Hosts a two-page pager, with the effect page at position 0 and the author-topic page at position
 * 1, under hand-built tab headers. Page changes recolour the tab texts, switch the indicators, and
 * swap the date selector (page 0) for the help icon (page 1). initViews builds a week-range picker
 * from CalendarUtils. Choosing a range updates the label and posts the text on the
 * "dateSelectEvent" LiveEventBus channel for subscribers. The pager and click handlers are wired
 * in onReady, which is reached through onLazyLoad, after initViews has created the picker.
 */
package com.selrario.main.ui.author

import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.doSelected
import com.selrario.app.common.initFragment
import com.selrario.main.R
import com.selrario.main.databinding.FragmentAuthorBinding
import com.selrario.web.WebActivity
import app.util.CalendarUtils
import app.util.ResourceHelper
import androidx.fragment.app.Fragment

class AuthorFragment : BaseLazyVmFragment<FragmentAuthorBinding>() {

    private val fragments = ArrayList<Fragment>()

    private val effectFragment: EffectFragment by lazy { EffectFragment() }

    private val authorTopicFragment: AuthorTopicFragment by lazy { AuthorTopicFragment() }

    private lateinit var mEffectDatePicker: OptionsPickerView<String>

    /**
     * The order of insertion fixes the pager positions that the tab clicks (0 and 1) and the
     * selection handler rely on. Reading the lazy properties here creates both child fragments at
     * construction.
     */
    init {
        fragments.add(effectFragment)
        fragments.add(authorTopicFragment)
    }

    override fun getStatusBarView(): View = binding.statusView

    override fun getLayoutId(): Int = R.layout.fragment_author

    override fun initViews(savedInstanceState: Bundle?) {
        initPickerView()
    }

    override fun onLazyLoad() {
        onReady()
    }

    override fun onReady() {
        // Position 0 selects the effect styling, and any other position falls to the author
        // styling.
        binding.vpAuthor.doSelected { position ->
            if (position == 0) {
                binding.tabEffectText.setTextColor(ResourceHelper.getColor(mContext, R.color.color_ffffff))
                binding.ivEffectIndicator.visibility = View.VISIBLE

                binding.tabAuthorText.setTextColor(ResourceHelper.getColor(mContext, R.color.color_ffffff_alpha60))
                binding.ivAuthorIndicator.visibility = View.INVISIBLE


                binding.llSelectAuthorDate.visibility = View.VISIBLE
                binding.ivQaq.visibility = View.GONE
            } else {
                binding.tabEffectText.setTextColor(ResourceHelper.getColor(mContext, R.color.color_000000_alpha60))
                binding.ivEffectIndicator.visibility = View.INVISIBLE

                binding.tabAuthorText.setTextColor(ResourceHelper.getColor(mContext, R.color.color_000000))
                binding.ivAuthorIndicator.visibility = View.VISIBLE


                binding.llSelectAuthorDate.visibility = View.GONE
                binding.ivQaq.visibility = View.VISIBLE
            }
        }
        // A limit equal to the page count (2) keeps both child pages retained instead of
        // rebuilding them on each switch.
        binding.vpAuthor.initFragment(childFragmentManager, fragments).setOffscreenPageLimit(fragments.size)

        binding.rlTabEffect.clickNoRepeat {
            binding.vpAuthor.currentItem = 0
        }

        binding.rlTabAuthor.clickNoRepeat {
            binding.vpAuthor.currentItem = 1
        }

        binding.llSelectAuthorDate.clickNoRepeat {
            // mEffectDatePicker is lateinit and assigned in initPickerView, so this click depends
            // on initViews having run first.
            mEffectDatePicker.show()
        }

        binding.ivQaq.clickNoRepeat {
            navigateToWithBundle(WebActivity::class.java, Bundle().apply {
                putString("webLink", "https://wallpaper.example/author/authorTopic")
            })
        }
    }

    private fun initPickerView() {
        //获取日期选项列表
        val rangeList = CalendarUtils.getWeekRanges()
        //默认显示第一个选项
        binding.tvSelectDate.text = rangeList[0]

        mEffectDatePicker = OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, option2, option3, _ ->
            val dateText = rangeList[options1]
            binding.tvSelectDate.text = dateText
            LiveEventBus.get<String>("dateSelectEvent").post(dateText)
        })
            .setLayoutRes(R.layout.pickerview_effect_options, object : CustomListener {
                override fun customLayout(v: View) {
                    // The custom layout's finish button calls returnData, which fires the select
                    // listener with the current choice, and then closes the picker.
                    v.findViewById<View>(R.id.tvFinish).clickNoRepeat {
                        mEffectDatePicker.returnData()
                        mEffectDatePicker.dismiss()
                    }
                }
            })
            .setDividerColor(ResourceHelper.getColor(mContext, R.color.color_000000_alpha100))
            .setOutSideCancelable(true)
            .build()
        // A single-column picker with one list, so option2 and option3 carry no meaning.
        mEffectDatePicker.setPicker(rangeList)
    }
}
