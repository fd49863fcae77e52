/*
 * Supplies ViewPager pages that preview photo widgets, plus top-level helpers that draw widget
 * backgrounds and bind preview views. instantiateItem picks one of nine layouts by PhotoBean.type
 * and passes the inflated view to one of three binders. bindPhotoContent and bindPhotoWidget run a
 * photo flipper, or show a bundled image when there are no photos; loadPhotoImages shows the first
 * two photos. Each page is tagged with its type and stored in a SparseArray by position, which
 * getItemPosition and notifyDataSetChanged read to rebind pages in place or have ViewPager
 * recreate them. A widgetSize of 2 selects middle dimensions, 3 large, and any other value the
 * small square.
 */
package com.selrario.widgets.adapter

import android.app.Activity
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.model2.PhotoBean
import com.selrario.widgets.R
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import app.util.CalendarUtils
import app.util.DensityUtil
import flipper.PhotoFlipperAdapter
import com.bumptech.glide.Glide
import com.selrario.app.BaseApp
import com.selrario.app.common.glideRoundTransform
import com.selrario.app.utils.Utils
import com.selrario.app.widget.XAdapterViewFlipper
import com.selrario.widgets.utils.WidgetsUtil
import log.Logger

/**
 * Keeps the item list and the pages currently attached. After replacing items, call
 * notifyDataSetChanged so matching pages are rebound and the rest are recreated.
 */
class PhotoWidgetsTypeAdapter(mActivity: Activity, mList: List<PhotoBean>): PagerAdapter() {
    /**
     * MiddlePhotoListAdapter also reads DEFAULT_SIZE as its fillet radius, so changing it affects
     * both adapters.
     */
    companion object {
        /** 默认大小 */
        const val DEFAULT_SIZE = 40f

    }
    /**
     * Live pages keyed by adapter position. Entries are added in instantiateItem and removed in
     * destroyItem, so only attached pages are rebound or looked up.
     */
    private val views = SparseArray<View>()
    var activity: Activity = mActivity
    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getItems below, which returns the same list.
     */
    @get:JvmName("itemList")
    var items: List<PhotoBean> = mList
    fun getItems() = items
    private var primaryView: View? = null

    /**
     * Dropping the position from views keeps getItemPosition and notifyDataSetChanged from
     * touching a detached page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        views.remove(position)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // A known view whose item still has its type returns its stored position, so ViewPager
        // leaves it in place. An unknown one, or one whose item now has another type (another
        // layout) or is gone, returns POSITION_NONE, so ViewPager destroys and recreates it.
        val indexOfValue = views.indexOfValue(`object` as View?)
        // Example: a page stored at position 2 with tag 5, whose item at 2 is now type 8, gets
        // POSITION_NONE. If the list has shrunk to two items, getOrNull yields null, which also
        // differs from the tag.
        return if (indexOfValue == -1 || items.getOrNull(views.keyAt(indexOfValue))?.type != (`object` as View).tag) {
            POSITION_NONE
        } else {
            views.keyAt(indexOfValue)
        }
    }

    /**
     * Every branch inflates with a null parent. The view is then tagged, added to the container
     * and recorded in views.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // position must be below items.size, the count getCount reports, or this index throws.
        val photoBean = items[position] //获取实例

        // Types 2, 5 and 8 use bindPhotoWidget; 3, 6 and 9 use loadPhotoImages; 4, 7 and anything
        // else use bindPhotoContent. notifyDataSetChanged must keep the same grouping.
        val view = when(photoBean.type) {
            2 -> {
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
                // Any type not matched above gets the small photo-content layout.
                LayoutInflater.from(activity).inflate(
                    R.layout.layout_photo_small_01,
                    null
                ).apply {
                    bindPhotoContent(this, photoBean, activity)
                }
            }
        }
        //以类型作为标记，getItemPosition 据此判断布局是否仍然适用
        view.tag = items[position].type
        container.addView(view)
        // Overwrites any earlier entry for this position, so views holds at most one page per
        // position.
        views.put(position, view)
        return view
    }

    /**
     * The page object returned by instantiateItem is the View itself, so an identity-style
     * comparison is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Rebinds live pages before the base call. The base call makes ViewPager query
     * getItemPosition, which keeps pages whose tag still matches, and without this rebind those
     * kept pages would show old data.
     */
    override fun notifyDataSetChanged() {
        val size = views.size()
        // Walks the SparseArray by index; valueAt gives the page and keyAt its position.
        for (i in 0 until size) {
            // get the object, which is invalidated
            val updatedObject = views.valueAt(i)
            val position = views.keyAt(i)
            // update the view
            // A page whose item changed type keeps its old layout; getItemPosition has it
            // recreated instead.
            if (updatedObject != null && position < items.size && updatedObject.tag == items[position].type) {
                val photoBean = items[position]
                // This grouping mirrors instantiateItem, so each page is rebound by the binder
                // that matches the layout it was inflated with.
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
        // Called last so ViewPager sees the refreshed content when it checks positions.
        super.notifyDataSetChanged()
    }

    /**
     * Records the page ViewPager reports as current.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        primaryView = `object` as View
    }

}

// widgetSize：2 为中号，3 为大号，其余为小号
private val mSmallWidgetSize by lazy { BaseApp.helper.context.resources.getDimension(R.dimen.small_widget_size).toInt() }
/**
 * Each size resolves once through the context held by BaseApp.helper and then stays cached for the
 * process. getDimension gives pixels and toInt drops the fraction.
 */
private val mMiddleWidgetWidth by lazy { BaseApp.helper.context.resources.getDimension(R.dimen.middle_widget_width).toInt() }
private val mMiddleWidgetHeight by lazy { BaseApp.helper.context.resources.getDimension(R.dimen.middle_widget_height).toInt() }
private val mLargeWidgetWidth by lazy { BaseApp.helper.context.resources.getDimension(R.dimen.large_widget_width).toInt() }
private val mLargeWidgetHeight by lazy { BaseApp.helper.context.resources.getDimension(R.dimen.large_widget_height).toInt() }

/**
 * With an empty path, or a file that decodes to null, the view gets a rounded solid bitmap in
 * bgColor. Otherwise it gets the decoded file cropped to the widget size with a 20dp radius. For
 * example, widgetSize 0 or 1 both give small_widget_size by small_widget_size.
 */
fun applyPhotoBackground(
    ivBack: ImageView,
    @ColorInt bgColor: Int,
    widgetSize: Int,
    bgFilePath: String,
) {
    // An empty path skips file access entirely.
    if (bgFilePath.isEmpty()) {
        when (widgetSize) {
            2 -> {
                ivBack.setImageBitmap(
                    WidgetsUtil.instance.createFilletBitmap(
                        bgColor,
                        mMiddleWidgetWidth,
                        mMiddleWidgetHeight,
                    )
                )
            }

            3 -> {
                ivBack.setImageBitmap(
                    WidgetsUtil.instance.createFilletBitmap(
                        bgColor,
                        mLargeWidgetWidth,
                        mLargeWidgetHeight,
                    )
                )
            }

            else -> {
                ivBack.setImageBitmap(
                    WidgetsUtil.instance.createFilletBitmap(
                        bgColor,
                        mSmallWidgetSize,
                        mSmallWidgetSize,
                    )
                )
            }
        }
    } else {
        // When decodeBitmapFile returns null, the else branch below falls back to the same solid
        // bitmap as the empty-path case.
        val bgBitmap = Utils.instance.decodeBitmapFile(bgFilePath)
        if (bgBitmap != null) {
            ivBack.setImageBitmap(
                when (widgetSize) {
                    2 -> {
                        // All three sizes pass the same true flag and 20dp radius; only the target
                        // width and height differ.
                        Utils.instance.cropBitmap(
                            mMiddleWidgetWidth,
                            mMiddleWidgetHeight,
                            bgBitmap,
                            true,
                            radius = DensityUtil.dpToPx(20f).toFloat(),
                        )
                    }

                    3 -> {
                        Utils.instance.cropBitmap(
                            mLargeWidgetWidth,
                            mLargeWidgetHeight,
                            bgBitmap,
                            true,
                            radius = DensityUtil.dpToPx(20f).toFloat(),
                        )
                    }

                    else -> {
                        Utils.instance.cropBitmap(
                            mSmallWidgetSize,
                            mSmallWidgetSize,
                            bgBitmap,
                            true,
                            radius = DensityUtil.dpToPx(20f).toFloat(),
                        )
                    }
                }
            )
        } else {
            when (widgetSize) {
                2 -> {
                    ivBack.setImageBitmap(
                        WidgetsUtil.instance.createFilletBitmap(
                            bgColor,
                            mMiddleWidgetWidth,
                            mMiddleWidgetHeight,
                        )
                    )
                }

                3 -> {
                    ivBack.setImageBitmap(
                        WidgetsUtil.instance.createFilletBitmap(
                            bgColor,
                            mLargeWidgetWidth,
                            mLargeWidgetHeight,
                        )
                    )
                }

                else -> {
                    ivBack.setImageBitmap(
                        WidgetsUtil.instance.createFilletBitmap(
                            bgColor,
                            mSmallWidgetSize,
                            mSmallWidgetSize,
                        )
                    )
                }
            }
        }
    }
}

/**
 * Uses the same selection as applyPhotoBackground, but hands the bitmap to viewId through
 * RemoteViews.setImageViewBitmap. Keep the two functions in step when sizes or radius change.
 */
fun applyRemoteViewsBackground(
    remoteViews: RemoteViews,
    viewId: Int,
    @ColorInt bgColor: Int,
    widgetSize: Int,
    bgFilePath: String,
) {
    if (bgFilePath.isEmpty()) {
        when (widgetSize) {
            2 -> {
                remoteViews.setImageViewBitmap(
                    viewId, WidgetsUtil.instance.createFilletBitmap(
                        bgColor,
                        mMiddleWidgetWidth,
                        mMiddleWidgetHeight,
                    )
                )
            }

            3 -> {
                remoteViews.setImageViewBitmap(
                    viewId, WidgetsUtil.instance.createFilletBitmap(
                        bgColor,
                        mLargeWidgetWidth,
                        mLargeWidgetHeight,
                    )
                )
            }

            else -> {
                remoteViews.setImageViewBitmap(
                    viewId, WidgetsUtil.instance.createFilletBitmap(
                        bgColor,
                        mSmallWidgetSize,
                        mSmallWidgetSize,
                    )
                )
            }
        }
    } else {
        // A decoded file is cropped and rounded before it is stored in the RemoteViews, so the
        // bitmap carried there already has the widget's size.
        val bgBitmap = Utils.instance.decodeBitmapFile(bgFilePath)
        if (bgBitmap != null) {
            remoteViews.setImageViewBitmap(
                viewId, when (widgetSize) {
                    2 -> {
                        Utils.instance.cropBitmap(
                            mMiddleWidgetWidth,
                            mMiddleWidgetHeight,
                            bgBitmap,
                            true,
                            radius = DensityUtil.dpToPx(20f).toFloat(),
                        )
                    }

                    3 -> {
                        Utils.instance.cropBitmap(
                            mLargeWidgetWidth,
                            mLargeWidgetHeight,
                            bgBitmap,
                            true,
                            radius = DensityUtil.dpToPx(20f).toFloat(),
                        )
                    }

                    else -> {
                        Utils.instance.cropBitmap(
                            mSmallWidgetSize,
                            mSmallWidgetSize,
                            bgBitmap,
                            true,
                            radius = DensityUtil.dpToPx(20f).toFloat(),
                        )
                    }
                }
            )
        } else {
            when (widgetSize) {
                2 -> {
                    remoteViews.setImageViewBitmap(
                        viewId, WidgetsUtil.instance.createFilletBitmap(
                            bgColor,
                            mMiddleWidgetWidth,
                            mMiddleWidgetHeight,
                        )
                    )
                }

                3 -> {
                    remoteViews.setImageViewBitmap(
                        viewId, WidgetsUtil.instance.createFilletBitmap(
                            bgColor,
                            mLargeWidgetWidth,
                            mLargeWidgetHeight,
                        )
                    )
                }

                else -> {
                    remoteViews.setImageViewBitmap(
                        viewId, WidgetsUtil.instance.createFilletBitmap(
                            bgColor,
                            mSmallWidgetSize,
                            mSmallWidgetSize,
                        )
                    )
                }
            }
        }
    }
}

/**
 * 绑定带照片轮播和创建时间的照片小部件预览
 */
fun bindPhotoContent(contentView: View, photoBean: PhotoBean, activity: Activity) {
    // Every text color comes from photoBean.textColor. The layout must contain each ID looked up
    // here, or findViewById returns null and the following call throws.
    val tvDesc = contentView.findViewById<TextView>(R.id.tvPhotoDesc)
    tvDesc.setTextColor(photoBean.textColor)
    contentView.findViewById<TextView>(R.id.tvDay).setTextColor(photoBean.textColor)
    val tvCreateTime = contentView.findViewById<TextView>(R.id.tvPhotoCreateTime).apply {
        setTextColor(photoBean.textColor)
    }

    val tvCreateOffsetTime =
        contentView.findViewById<TextView>(R.id.tvPhotoCreateOffsetTime).apply {
            setTextColor(photoBean.textColor)
        }

    val ivPhoto = contentView.findViewById<ImageView>(R.id.ivPhoto)

    val photoFlipperContainer = contentView.findViewById<RelativeLayout>(R.id.photoFlipperContainer)

    // The container is cleared before the flipper is added, so repeated binds from
    // notifyDataSetChanged leave a single flipper in it.
    val flipper = WidgetsUtil.instance.createWidgetFlipper(activity)
    photoFlipperContainer.removeAllViews()
    photoFlipperContainer.addView(flipper)

    // On each flip, the listener shows the displayed file's last-modified date, plus element 0 of
    // splitDuration applied to now minus that time.
    flipper.setOnItemChangeListener(object : XAdapterViewFlipper.ItemChangeListener {
        override fun onItemChanged(displayedChild: Int) {
            Logger.tag("APS").debug("------onItemChanged------${displayedChild}---------")

            // picPaths is read at flip time, so this check skips any index at or beyond the list's
            // current size.
            if (photoBean.picPaths.isNotEmpty() && displayedChild < photoBean.picPaths.size) {
                val file = photoBean.picPaths[displayedChild]
                tvCreateTime.text = CalendarUtils.instance.formatMillis(
                    "yyyy-MM-dd", file.lastModified()
                )
                tvCreateOffsetTime.text = CalendarUtils.instance.splitDuration(
                    System.currentTimeMillis() - file.lastModified()
                )[0].toString()
            }
        }
    })

    // With no photos, the static image replaces the flipper, the date is today and the offset is
    // the literal 0.
    if (photoBean.picPaths.isEmpty()) {
        tvCreateTime.text = CalendarUtils.instance.formatMillis(
            "yyyy-MM-dd", System.currentTimeMillis()
        )
        tvCreateOffsetTime.text = "0"
        ivPhoto.isVisible = true
        photoFlipperContainer.isVisible = false
        flipper.stopFlipping()

        // A bundled image is decoded and cropped to the widget's pixel size with a 20dp radius: 3
        // is large, 2 is middle, anything else is small.
        val placeholderBitmap = when (photoBean.widgetSize) {
            3 -> {
                Utils.instance.cropBitmap(
                    mLargeWidgetWidth,
                    mLargeWidgetHeight,
                    BitmapFactory.decodeResource(activity.resources, R.drawable.bg_widget_photo_large),
                    true,
                    radius = DensityUtil.dpToPx(20f).toFloat(),
                )
            }

            2 -> {
                Utils.instance.cropBitmap(
                    mMiddleWidgetWidth,
                    mMiddleWidgetHeight,
                    BitmapFactory.decodeResource(activity.resources, R.drawable.bg_widget_photo_middle),
                    true,
                    radius = DensityUtil.dpToPx(20f).toFloat(),
                )
            }

            else -> {
                Utils.instance.cropBitmap(
                    mSmallWidgetSize,
                    mSmallWidgetSize,
                    BitmapFactory.decodeResource(activity.resources, R.drawable.bg_widget_photo_small_01),
                    true,
                    radius = DensityUtil.dpToPx(20f).toFloat(),
                )
            }
        }
        ivPhoto.setImageBitmap(placeholderBitmap)
    } else {
        // With photos, the flipper is stopped before its interval and auto-start are changed, then
        // started again at the end.
        ivPhoto.isVisible = false
        photoFlipperContainer.isVisible = true

        flipper.stopFlipping()
        flipper.flipInterval = photoBean.flipInterval
        flipper.setAutoStart(true)

        // The labels are set from the first file here; after that, the listener updates them as
        // the flipper moves.
        val firstFile = photoBean.picPaths[0]
        tvCreateTime.text = CalendarUtils.instance.formatMillis(
            "yyyy-MM-dd", firstFile.lastModified()
        )
        tvCreateOffsetTime.text = CalendarUtils.instance.splitDuration(
            System.currentTimeMillis() - firstFile.lastModified()
        )[0].toString()

        // An adapter already on the flipper must be a PhotoFlipperAdapter, or the cast throws
        // ClassCastException. It is notified instead of replaced.
        if (flipper.adapter != null) {
            (flipper.adapter as PhotoFlipperAdapter).notifyDataSetChanged()
        } else {
            // Apart from the fixed 40, only the target width and height differ between the three
            // branches, chosen by widgetSize as above.
            val flipperAdapter = when (photoBean.widgetSize) {
                3 -> {
                    PhotoFlipperAdapter(
                        activity,
                        photoBean.picPaths,
                        40,
                        mLargeWidgetWidth,
                        mLargeWidgetHeight,
                    )
                }

                2 -> {
                    PhotoFlipperAdapter(
                        activity,
                        photoBean.picPaths,
                        40,
                        mMiddleWidgetWidth,
                        mMiddleWidgetHeight,
                    )
                }

                else -> {
                    PhotoFlipperAdapter(
                        activity,
                        photoBean.picPaths,
                        40,
                        mSmallWidgetSize,
                        mSmallWidgetSize,
                    )
                }
            }
            flipper.setAdapter(flipperAdapter)
        }
        flipper.startFlipping()
    }
}

/**
 * 绑定带背景和照片轮播的照片小部件预览
 */
fun bindPhotoWidget(contentView: View, photoBean: PhotoBean, activity: Activity) {
    // Draws the background through applyPhotoBackground, from bgColor or bgFilePath. It then runs
    // the same flipper-or-image logic as bindPhotoContent, without tvDay and the offset label.
    val ivBg = contentView.findViewById<ImageView>(R.id.ivBg)
    applyPhotoBackground(ivBg, photoBean.bgColor, photoBean.widgetSize, photoBean.bgFilePath)

    val tvDesc = contentView.findViewById<TextView>(R.id.tvPhotoDesc)
    tvDesc.setTextColor(photoBean.textColor)
    val tvCreateTime = contentView.findViewById<TextView>(R.id.tvPhotoCreateTime).apply {
        setTextColor(photoBean.textColor)
    }

    val ivPhoto = contentView.findViewById<ImageView>(R.id.ivPhoto)
    val photoFlipperContainer = contentView.findViewById<RelativeLayout>(R.id.photoFlipperContainer)
    val flipper = WidgetsUtil.instance.createWidgetFlipper(activity)
    photoFlipperContainer.removeAllViews()
    photoFlipperContainer.addView(flipper)

    // Only the date label follows the flipper in this binder.
    flipper.setOnItemChangeListener(object : XAdapterViewFlipper.ItemChangeListener {
        override fun onItemChanged(displayedChild: Int) {
            Logger.tag("APS").debug("------onItemChanged------${displayedChild}---------")
            if (photoBean.picPaths.isNotEmpty() && displayedChild < photoBean.picPaths.size) {
                tvCreateTime.text = CalendarUtils.instance.formatMillis(
                    "yyyy-MM-dd", photoBean.picPaths[displayedChild].lastModified()
                )
            }
        }
    })

    // Without photos, Glide loads a bundled image with an 8dp rounded transform: the middle image
    // for 2, large_02 for 3, small_02 for anything else.
    if (photoBean.picPaths.isEmpty()) {
        tvCreateTime.text = CalendarUtils.instance.formatMillis(
            "yyyy-MM-dd", System.currentTimeMillis()
        )
        ivPhoto.isVisible = true
        photoFlipperContainer.isVisible = false
        flipper.stopFlipping()

        if (photoBean.widgetSize == 2) {
            Glide.with(activity).load(R.drawable.bg_widget_photo_middle)
                .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto)
        } else if (photoBean.widgetSize == 3) {
            Glide.with(activity).load(R.drawable.bg_widget_photo_large_02)
                .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto)
        } else {
            Glide.with(activity).load(R.drawable.bg_widget_photo_small_02)
                .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto)
        }
    } else {
        // The first file's date is shown before flipping begins.
        tvCreateTime.text = CalendarUtils.instance.formatMillis(
            "yyyy-MM-dd", photoBean.picPaths[0].lastModified()
        )
        ivPhoto.isVisible = false
        photoFlipperContainer.isVisible = true

        flipper.stopFlipping()
        flipper.flipInterval = photoBean.flipInterval
        flipper.setAutoStart(true)

        // Unlike bindPhotoContent, a new adapter here gets only an 8dp radius and no target size,
        // so its other parameters keep PhotoFlipperAdapter's defaults.
        if (flipper.adapter != null) {
            (flipper.adapter as PhotoFlipperAdapter).notifyDataSetChanged()
        } else {
            flipper.setAdapter(
                PhotoFlipperAdapter(
                    activity,
                    photoBean.picPaths,
                    radius = DensityUtil.dpToPx(8f)
                )
            )
        }
        flipper.startFlipping()
    }
}

/**
 * 加载前两张照片，缺少时使用占位图
 */
fun loadPhotoImages(contentView: View, photoBean: PhotoBean, activity: Activity) {
    // Fills two image slots over a background, using the first two files in picPaths when present
    // and bundled images otherwise.
    val ivPhoto = contentView.findViewById<ImageView>(R.id.ivPhoto)
    val ivPhoto2 = contentView.findViewById<ImageView>(R.id.ivPhoto2)
    val ivBack = contentView.findViewById<ImageView>(R.id.ivBack)
    // ivBack gets the color or file background before the photos are loaded.
    applyPhotoBackground(ivBack, photoBean.bgColor, photoBean.widgetSize, photoBean.bgFilePath)

    // With no photos, both slots get the bundled pair for the widget size: 2 is middle, 3 is
    // large, anything else is small.
    if (photoBean.picPaths.isEmpty()) {
        if (photoBean.widgetSize == 2) {
            Glide.with(activity).load(R.drawable.bg_widget_photo_middle_03_1)
                .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto)
            Glide.with(activity).load(R.drawable.bg_widget_photo_middle_03_2)
                .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto2)
        } else if (photoBean.widgetSize == 3) {
            Glide.with(activity).load(R.drawable.bg_widget_photo_large_03_1)
                .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto)
            Glide.with(activity).load(R.drawable.bg_widget_photo_large_03_2)
                .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto2)
        } else {
            Glide.with(activity).load(R.drawable.bg_widget_photo_small_03_1)
                .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto)
            Glide.with(activity).load(R.drawable.bg_widget_photo_small_03_2)
                .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto2)
        }
    } else {
        // Glide loads each file by its absolute path string, with an 8dp rounded-corner transform.
        Glide.with(activity).load(photoBean.picPaths[0].absolutePath)
            .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto)
        // Example: with one photo, ivPhoto shows that file and ivPhoto2 the second bundled image
        // for the size. With two or more, index 1 fills ivPhoto2 and any further files are
        // ignored.
        if (photoBean.picPaths.size == 1) {
            if (photoBean.widgetSize == 2) {
                Glide.with(activity).load(R.drawable.bg_widget_photo_middle_03_2)
                    .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto2)
            } else if (photoBean.widgetSize == 3) {
                Glide.with(activity).load(R.drawable.bg_widget_photo_large_03_2)
                    .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto2)
            } else {
                Glide.with(activity).load(R.drawable.bg_widget_photo_small_03_2)
                    .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto2)
            }
        } else {
            Glide.with(activity).load(photoBean.picPaths[1].absolutePath)
                .apply(glideRoundTransform(roundCorner = DensityUtil.dpToPx(8f))).into(ivPhoto2)
        }
    }
}
