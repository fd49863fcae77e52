/*
 * Supplies a ViewPager with one calendar widget preview per CalendarBean, choosing both the layout
 * and the CalendarWidgetBinder method from the bean's type. Each page view is tagged with its
 * type, added to the container and recorded in itemViews under its position, and destroyItem
 * undoes both steps. getItemPosition and notifyDataSetChanged read itemViews; notifyDataSetChanged
 * rebinds every live page against the current items before letting ViewPager refresh.
 */
package com.selrario.widgets.adapter

import android.app.Activity
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.weather.CalendarWidgetBinder
import com.selrario.widgets.R
import app.model2.CalendarBean

class CalendarWidgetsTypeAdapter(mActivity: Activity, mList: List<CalendarBean>) : PagerAdapter() {
    companion object {
        const val DEFAULT_SIZE = 40f
    }

    var items: List<CalendarBean> = mList
    var activity: Activity = mActivity
    // 当前的此位置的View
    private var primaryView: View? = null
    /**
     * Maps a position to its attached page view and holds only pages between instantiateItem and
     * destroyItem.
     */
    private val itemViews = SparseArray<View>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Finds the page through the type tag set in instantiateItem rather than through the
        // passed object.
        container.removeView(container.findViewWithTag(items[position].type))
        itemViews.remove(position)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(`object`: Any): Int {
        val position = itemViews.indexOfValue(`object` as View)
        // A tracked page reports its stored position, so ViewPager keeps it; for example, a view
        // stored under key 3 returns 3. Untracked objects get POSITION_NONE and are destroyed and
        // recreated.
        return if (position == -1) PagerAdapter.POSITION_NONE else itemViews.keyAt(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val bean = items[position]

        // Type 2 uses small_02, 3 uses middle_01, 4 uses middle_02, 5 uses large_01, 6 uses
        // large_02, and any other value, such as 1 or 7, uses small_01. Type 5 and the fallback
        // share bindYearDayMonthLunar but use different layouts.
        val view: View = when (bean.type) {
            2 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_calendar_small_02, container, false).also {
                    CalendarWidgetBinder.bindMonthDayLunar(it, bean, activity)
                }
            }
            3 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_calendar_middle_01, container, false).also {
                    CalendarWidgetBinder.bindYearLunarDayMonthGrid(it, bean, activity)
                }
            }
            4 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_calendar_middle_02, container, false).also {
                    CalendarWidgetBinder.bindMonthDayLunarGrid(it, bean, activity)
                }
            }
            5 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_calendar_large_01, container, false).also {
                    CalendarWidgetBinder.bindYearDayMonthLunar(it, bean, activity)
                }
            }
            6 -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_calendar_large_02, container, false).also {
                    CalendarWidgetBinder.bindYearMonthDayGrid(it, bean, activity)
                }
            }
            else -> {
                LayoutInflater.from(activity).inflate(R.layout.layout_calendar_small_01, container, false).also {
                    CalendarWidgetBinder.bindYearDayMonthLunar(it, bean, activity)
                }
            }
        }

        // The tag is what destroyItem searches for when removing this page.
        view.tag = items[position].type
        container.addView(view)
        itemViews.put(position, view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Rebinds existing views in place without re-inflating, so each keeps the layout chosen when
     * it was created. Type 5 and unknown types go to the else branch, matching the binder
     * instantiateItem used.
     */
    override fun notifyDataSetChanged() {
        val size = itemViews.size()
        for (i in 0 until size) {
            val view =  itemViews.valueAt(i)
            if (view != null) {
                val bean = items[itemViews.keyAt(i)]
                when {
                    bean.type == 2 -> {
                        CalendarWidgetBinder.bindMonthDayLunar(view, bean, activity)
                    }
                    bean.type == 3 -> {
                        CalendarWidgetBinder.bindYearLunarDayMonthGrid(view, bean, activity)
                    }
                    bean.type == 4 -> {
                        CalendarWidgetBinder.bindMonthDayLunarGrid(view, bean, activity)
                    }
                    bean.type == 6 -> {
                        CalendarWidgetBinder.bindYearMonthDayGrid(view, bean, activity)
                    }
                    else -> {
                        CalendarWidgetBinder.bindYearDayMonthLunar(view, bean, activity)
                    }
                }
            }
        }
        // Called after rebinding, so ViewPager then queries getItemPosition for each page.
        super.notifyDataSetChanged()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        primaryView = `object` as View
    }
}
