package com.selrario.widgets.adapter

import android.app.Activity
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.model2.PhotoBean
import com.selrario.widgets.R

/**
 * ViewPager adapter with one page per PhotoBean. Types 1–3 are small, 4–6 medium and 7–9 large,
 * and anything else falls back to small_01. Types 2, 5, 8 use bindPhotoWidget. Types 3, 6, 9 use
 * loadPhotoImages. The rest use bindPhotoContent.
 */
class PhotoWidgetsTypeAdapter(mActivity: Activity, mList: List<PhotoBean>): PagerAdapter() {
    companion object {
        /** 默认大小 */
        const val DEFAULT_SIZE = 40f

    }
    /**
     * Maps each live page's position to its view. getItemPosition and notifyDataSetChanged look
     * pages up here.
     */
    private val views = SparseArray<View>()
    var activity: Activity = mActivity
    var items: List<PhotoBean> = mList
    private var primaryView: View? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The page is located by its type tag, not by the object passed in.
        val findViewWithTag = container.findViewWithTag<View>(items[position].type)
        container.removeView(findViewWithTag)
        views.remove(position)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // A known view returns its stored position, so ViewPager leaves it in place. An unknown
        // one returns POSITION_NONE, so ViewPager destroys and recreates it.
        val indexOfValue = views.indexOfValue(`object` as View?)
        return if (indexOfValue == -1) {
            POSITION_NONE
        } else {
            views.keyAt(indexOfValue)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoBean = items[position] //获取实例

        val view = when(photoBean.type) {
            2 -> {
                // Inflating with a null parent drops the root's layout_* attributes, so ViewPager
                // applies its own layout params.
                LayoutInflater.from(activity).inflate(
                    R.layout.layout_photo_small_02,
                    null
                ).apply {
                    bindPhotoWidget(this, photoBean, activity)
                }
            }
            3 -> {
                LayoutInflater.from(activity).inflate(
                    R.layout.layout_photo_small_03,
                    null
                ).apply {
                    loadPhotoImages(this, photoBean, activity)
                }
            }
            4 -> {
                LayoutInflater.from(activity).inflate(
                    R.layout.layout_photo_middle_01,
                    null
                ).apply {
                    bindPhotoContent(this, photoBean, activity)
                }
            }
            5 -> {
                LayoutInflater.from(activity).inflate(
                    R.layout.layout_photo_middle_02,
                    null
                ).apply {
                    bindPhotoWidget(this, photoBean, activity)
                }
            }
            6 -> {
                LayoutInflater.from(activity).inflate(
                    R.layout.layout_photo_middle_03,
                    null
                ).apply {
                    loadPhotoImages(this, photoBean, activity)
                }
            }
            7 -> {
                LayoutInflater.from(activity).inflate(
                    R.layout.layout_photo_large_01,
                    null
                ).apply {
                    bindPhotoContent(this, photoBean, activity)
                }
            }
            8 -> {
                LayoutInflater.from(activity).inflate(
                    R.layout.layout_photo_large_02,
                    null
                ).apply {
                    bindPhotoWidget(this, photoBean, activity)
                }
            }
            9 -> {
                LayoutInflater.from(activity).inflate(
                    R.layout.layout_photo_large_03,
                    null
                ).apply {
                    loadPhotoImages(this, photoBean, activity)
                }
            }
            else -> {
                LayoutInflater.from(activity).inflate(
                    R.layout.layout_photo_small_01,
                    null
                ).apply {
                    bindPhotoContent(this, photoBean, activity)
                }
            }
        }
        //以类型作为标记，destroyItem 据此查找视图
        view.tag = items[position].type
        // The tag must be set before the page is added, because destroyItem finds the page by that
        // tag.
        container.addView(view)
        views.put(position, view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Live pages are rebound in place before super runs. Their views then show the new items
     * without being recreated. This type-to-helper grouping must match instantiateItem.
     */
    override fun notifyDataSetChanged() {
        val size = views.size()
        for (i in 0 until size) {
            // get the object, which is invalidated
            val updatedObject = views.valueAt(i)
            val position = views.keyAt(i)
            // update the view
            if (updatedObject != null && position < items.size) {
                val photoBean = items[position]
                if (
                    photoBean.type == 2
                    || photoBean.type == 5
                    || photoBean.type == 8) {
                    bindPhotoWidget(updatedObject, photoBean,  activity)
                } else if (
                    photoBean.type == 3
                    || photoBean.type == 6
                    || photoBean.type == 9) {
                    loadPhotoImages(updatedObject, photoBean,  activity)
                } else {
                    bindPhotoContent(updatedObject, photoBean,  activity)
                }
            }
        }
        super.notifyDataSetChanged()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // Records the page ViewPager currently treats as primary.
        primaryView = `object` as View
    }

}
