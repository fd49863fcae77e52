/*
 * Supplies a ViewPager with one clock widget preview per ClockBean, where the bean's type picks
 * both a layout and a ClockWidgetBinder method. Pages are tagged with their type, added to the
 * container and kept in itemViews by position until destroyItem removes them. getItemPosition
 * answers from itemViews. notifyDataSetChanged rebinds every live page from the current items
 * before ViewPager refreshes, so replacing items and then calling it updates the shown clocks in
 * place.
 */
package com.selrario.widgets.adapter

import android.app.Activity
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.weather.ClockWidgetBinder
import com.selrario.widgets.R
import app.model2.ClockBean

/**
 * The items and activity properties are public and may be reassigned; instantiateItem and
 * notifyDataSetChanged read their current values on each call.
 */
class ClockWidgetsTypeAdapter(mActivity: Activity, mList: List<ClockBean>) : PagerAdapter() {
    companion object {
        const val DEFAULT_SIZE = 40f
    }

    var items: List<ClockBean> = mList
    var activity: Activity = mActivity
    // 当前的此位置的View
    private var primaryView: View? = null
    /**
     * Maps a page position to its attached view; instantiateItem fills it and destroyItem clears
     * it.
     */
    private val itemViews = SparseArray<View>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Looks the page up by the type tag written in instantiateItem, not by the object
        // argument.
        container.removeView(container.findViewWithTag(items[position].type))
        itemViews.remove(position)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(`object`: Any): Int {
        val position = itemViews.indexOfValue(`object` as View)
        // A tracked view returns its stored position, keeping the page; for example, a view stored
        // under key 2 returns 2. An untracked object yields POSITION_NONE and is rebuilt.
        return if (position == -1) PagerAdapter.POSITION_NONE else itemViews.keyAt(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val bean = items[position]

        // Types fall into three size bands: 2 to 5 use small layouts, 7 to 11 middle ones and 13
        // to 17 large ones, while 1, 6, 12 and any other value fall to small_01. Matching slots
        // across bands share a binder; for example, 2, 8 and 14 all use bindHourMinuteDate, while
        // 7, 13 and the fallback use bindTimeAndDate.
        val view: View = when (bean.type) {
            2 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_small_02, container, false).also {
                    ClockWidgetBinder.bindHourMinuteDate(it, bean, activity)
                }
            }

            3 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_small_03, container, false).also {
                    ClockWidgetBinder.bindYearDateWeekTime(it, bean, activity)
                }
            }

            4 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_small_04, container, false).also {
                    ClockWidgetBinder.bindTimeDateAmPm(it, bean, activity)
                }
            }
            5 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_small_05, container, false).also {
                    ClockWidgetBinder.bindTimeSecondsDateAmPm(it, bean, activity)
                }
            }
            7 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_middle_01, container, false).also {
                    ClockWidgetBinder.bindTimeAndDate(it, bean, activity)
                }
            }
            8 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_middle_02, container, false).also {
                    ClockWidgetBinder.bindHourMinuteDate(it, bean, activity)
                }
            }

            9 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_middle_03, container, false).also {
                    ClockWidgetBinder.bindYearDateWeekTime(it, bean, activity)
                }
            }

            10 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_middle_04, container, false).also {
                    ClockWidgetBinder.bindTimeDateAmPm(it, bean, activity)
                }
            }
            11 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_middle_05, container, false).also {
                    ClockWidgetBinder.bindTimeSecondsDateAmPm(it, bean, activity)
                }
            }
            13 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_large_01, container, false).also {
                    ClockWidgetBinder.bindTimeAndDate(it, bean, activity)
                }
            }
            14 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_large_02, container, false).also {
                    ClockWidgetBinder.bindHourMinuteDate(it, bean, activity)
                }
            }
            15 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_large_03, container, false).also {
                    ClockWidgetBinder.bindYearDateWeekTime(it, bean, activity)
                }
            }
            16 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_large_04, container, false).also {
                    ClockWidgetBinder.bindTimeDateAmPm(it, bean, activity)
                }
            }
            17 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_large_05, container, false).also {
                    ClockWidgetBinder.bindTimeSecondsDateAmPm(it, bean, activity)
                }
            }
            else -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_clock_small_01, container, false).also {
                    ClockWidgetBinder.bindTimeAndDate(it, bean, activity)
                }
            }
        }

        // destroyItem relies on this tag to find the page again.
        view.tag = items[position].type
        container.addView(view)
        itemViews.put(position, view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Groups types by binder exactly as instantiateItem does; for example, type 10 goes to
     * bindTimeDateAmPm, and the else branch covers 1, 7, 13 and unknown types with
     * bindTimeAndDate. Views are rebound in place and not re-inflated, so each keeps its original
     * layout.
     */
    override fun notifyDataSetChanged() {
        val size = itemViews.size()
        for (i in 0 until size) {
            val view =  itemViews.valueAt(i)
            if (view != null) {
                val bean = items[itemViews.keyAt(i)]
                when {
                    bean.type == 2 || bean.type == 8 || bean.type == 14 -> {
                        ClockWidgetBinder.bindHourMinuteDate(view, bean, activity)
                    }
                    bean.type == 3 || bean.type == 9 || bean.type == 15 -> {
                        ClockWidgetBinder.bindYearDateWeekTime(view, bean, activity)
                    }
                    bean.type == 4 || bean.type == 10 || bean.type == 16 -> {
                        ClockWidgetBinder.bindTimeDateAmPm(view, bean, activity)
                    }
                    bean.type == 5 || bean.type == 11 || bean.type == 17 -> {
                        ClockWidgetBinder.bindTimeSecondsDateAmPm(view, bean, activity)
                    }
                    else -> {
                        ClockWidgetBinder.bindTimeAndDate(view, bean, activity)
                    }
                }
            }
        }
        // Runs only after all live pages are rebound, so ViewPager's follow-up getItemPosition
        // calls see the updated views.
        super.notifyDataSetChanged()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        primaryView = `object` as View
    }

}
