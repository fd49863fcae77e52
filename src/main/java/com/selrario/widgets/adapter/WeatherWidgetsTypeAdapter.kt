/*
 * Builds one ViewPager page per WeatherBean, picking a layout and a WeatherViewBinder method from
 * the item's style number. Each page view is tagged with the style it was inflated for, and is
 * cached by position in viewCache while the pager holds it. After items is replaced,
 * notifyDataSetChanged rebinds in place the cached pages whose style still matches. It then lets
 * the pager ask getItemPosition, which sends mismatched or out-of-range pages to be destroyed and
 * rebuilt through instantiateItem.
 */
package com.selrario.widgets.adapter

import android.app.Activity
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.model2.WeatherBean
import app.weather.WeatherViewBinder
import com.selrario.widgets.R

class WeatherWidgetsTypeAdapter(mActivity: Activity, mList: List<WeatherBean>) : PagerAdapter() {

    var activity: Activity
    /**
     * Public and mutable: callers swap the list and then call notifyDataSetChanged, and getCount
     * reads its size on every call.
     */
    var items: List<WeatherBean>

    private var primaryView: View? = null

    /**
     * Maps a page position to the live view for it. instantiateItem adds or overwrites an entry
     * and destroyItem removes it, so it only holds views currently in the container.
     */
    private val viewCache = SparseArray<View>()

    init {
        this.activity = mActivity
        this.items = mList
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The page to remove is the view object the pager passes in.
        container.removeView(`object` as View)
        viewCache.remove(position)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // A view missing from the cache returns POSITION_NONE, so the pager drops and recreates
        // that page. A cached view returns the page position it is cached under, unless that
        // position is gone or its item's style no longer matches the view.
        val view = `object` as View
        // indexOfValue scans the values linearly and matches by reference, so only the exact view
        // instance created by instantiateItem is found.
        val index = viewCache.indexOfValue(view)
        if (index == -1) return POSITION_NONE
        val key = viewCache.keyAt(index)
        // For example, a view cached at position 3 with tag 5 stays at 3 while items has more than
        // three entries and items[3].style is 5. If the list shrinks to three items, the method
        // returns POSITION_NONE.
        return if (key < items.size && view.tag == items[key].style) key else POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val infi: View
        val item = items[position]
        // Styles 2 to 4 use small layouts, 5 to 8 middle ones and 9 to 12 large ones, and any
        // other value falls to layout_weather_small_01. Several styles share a binder: 5, 9 and
        // the default all use bindWeatherMaxMinTemperature.
        when (item.style) {
            2 -> {
                // Inflated with attachToRoot false, so the layout params come from container but
                // the view is only attached later by addView.
                infi = LayoutInflater.from(activity).inflate(R.layout.layout_weather_small_02, container, false)
                WeatherViewBinder.bindWeatherShortDate(infi, item, activity)
            }
            3 -> {
                infi = LayoutInflater.from(activity).inflate(R.layout.layout_weather_small_03, container, false)
                WeatherViewBinder.bindWeatherBasic(infi, item, activity)
            }
            4 -> {
                infi = LayoutInflater.from(activity).inflate(R.layout.layout_weather_small_04, container, false)
                WeatherViewBinder.bindWeatherWithThreeDays(infi, item, activity)
            }
            5 -> {
                infi = LayoutInflater.from(activity).inflate(R.layout.layout_weather_middle_01, container, false)
                WeatherViewBinder.bindWeatherMaxMinTemperature(infi, item, activity)
            }
            6 -> {
                infi = LayoutInflater.from(activity).inflate(R.layout.layout_weather_middle_02, container, false)
                WeatherViewBinder.bindWeatherWithFiveDays(infi, item, activity)
            }
            7 -> {
                infi = LayoutInflater.from(activity).inflate(R.layout.layout_weather_middle_03, container, false)
                WeatherViewBinder.bindWeatherCurrentWithHumidity(infi, item, activity)
            }
            8 -> {
                infi = LayoutInflater.from(activity).inflate(R.layout.layout_weather_middle_04, container, false)
                WeatherViewBinder.bindWeatherCurrentCompact(infi, item, activity)
            }
            9 -> {
                infi = LayoutInflater.from(activity).inflate(R.layout.layout_weather_large_01, container, false)
                WeatherViewBinder.bindWeatherMaxMinTemperature(infi, item, activity)
            }
            10 -> {
                infi = LayoutInflater.from(activity).inflate(R.layout.layout_weather_large_02, container, false)
                WeatherViewBinder.bindWeatherShortDate(infi, item, activity)
            }
            11 -> {
                infi = LayoutInflater.from(activity).inflate(R.layout.layout_weather_large_03, container, false)
                WeatherViewBinder.bindWeatherBasic(infi, item, activity)
            }
            12 -> {
                infi = LayoutInflater.from(activity).inflate(R.layout.layout_weather_large_04, container, false)
                WeatherViewBinder.bindWeatherWithFiveDaysAndDate(infi, item, activity)
            }
            else -> {
                infi = LayoutInflater.from(activity).inflate(R.layout.layout_weather_small_01, container, false)
                WeatherViewBinder.bindWeatherMaxMinTemperature(infi, item, activity)
            }
        }

        // The tag holds the style the view was inflated with; getItemPosition compares it with the
        // item's current style.
        infi.tag = items.get(position).style
        container.addView(infi)

        viewCache.put(position, infi)

        return infi
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages are the views themselves, so the object returned by instantiateItem is matched by
        // equality with the child view.
        return view == `object`
    }

    override fun notifyDataSetChanged() {
        // Only cached views whose tag still equals the current item's style are rebound in place.
        // The chain mirrors the binder choice of instantiateItem, with 5, 9 and unlisted styles
        // falling to bindWeatherMaxMinTemperature. Other cached views are left for getItemPosition
        // to report as POSITION_NONE.
        for (i in 0 until viewCache.size()) {
            val view = viewCache.valueAt(i)
            val key = viewCache.keyAt(i)
            if (view != null && key < items.size && view.tag == items[key].style) {
                //renderer view
                val item = items[key]

                if (item.style == 2 || item.style == 10) {
                    WeatherViewBinder.bindWeatherShortDate(view, item, activity)
                } else if (item.style == 3 || item.style == 11) {
                    WeatherViewBinder.bindWeatherBasic(view, item, activity)
                } else if (item.style == 4) {
                    WeatherViewBinder.bindWeatherWithThreeDays(view, item, activity)
                } else if (item.style == 6) {
                    WeatherViewBinder.bindWeatherWithFiveDays(view, item, activity)
                } else if (item.style == 7) {
                    WeatherViewBinder.bindWeatherCurrentWithHumidity(view, item, activity)
                } else if (item.style == 8) {
                    WeatherViewBinder.bindWeatherCurrentCompact(view, item, activity)
                } else if (item.style == 12) {
                    WeatherViewBinder.bindWeatherWithFiveDaysAndDate(view, item, activity)
                } else {
                    WeatherViewBinder.bindWeatherMaxMinTemperature(view, item, activity)
                }
            }
        }
        // Called after rebinding, so kept pages already show the new data when the base class
        // makes the pager re-query getItemPosition for its pages.
        super.notifyDataSetChanged()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        primaryView = `object` as View
    }

}
