/*
 * Builds the configuration screen for a clock home-screen widget and saves or deletes the chosen
 * style. The screen has a ViewPager of clock style presets, two color strips, a color-picker
 * dialog and a gallery picker. Every edit changes the bean of the page now shown
 * (pagerAdapter.items[viewPager.currentItem]) in place and then redraws the adapter. Saving turns
 * that same bean into Gson JSON, writes it to the widget table and posts an update event. The init
 * calls must run in their listed order: initView creates containerView and viewPager, setupPager
 * creates pagerAdapter for the click handlers, and initFontColor fills clockBeans before
 * initBackground reads it.
 */
package com.selrario.widgets.ui.appwidgets

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.toast
import com.selrario.app.db.AppDatabase
import com.selrario.app.utils.Utils
import com.selrario.app.widget.SpacesItemDecoration
import com.selrario.widgets.R
import com.selrario.widgets.adapter.ClockWidgetsTypeAdapter
import com.selrario.widgets.adapter.FontColorAdapter
import com.selrario.widgets.utils.WidgetsUtil
import com.rxlife.coroutine.RxLifeScope
import com.zhpan.indicator.IndicatorView
import app.widget.config.saveWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.model2.ClockBean
import app.model2.ColorBean
import page.WidgetPage
import app.data.WidgetEntity
import app.util.DensityUtil
import app.util.ImageEngineFactory
import app.util.ResourceHelper
import app.util.ScreenUtil

/**
 * A nonzero appWidgetId means the screen is bound to a placed widget. A zero appWidgetId with a
 * nonzero dbId means an existing database row is being edited. Save and delete pick their path
 * from these two values.
 */
@SuppressLint("InflateParams")
class ClockWidgets(
    var activity: Activity, var layoutType: Int, var appWidgetId: Int,
    var layoutSize: Int, var widgetConfig: String?, var dbId: Long
) :
    WidgetPage {

    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: ClockWidgetsTypeAdapter
    private lateinit var containerView: View
    /**
     * Color entries parsed from the fontColor string resource; the same objects feed both the font
     * and the background color strips.
     */
    private val clockBeans = ArrayList<ColorBean>()
    /**
     * The gap between adjacent pager pages: 20dp converted to pixels for the current density.
     */
    private val pageMargin = DensityUtil.dp2px(20f)
    private lateinit var onPageChangeListener: ViewPager.OnPageChangeListener

    /**
     * The order matters, since each later step reads views or adapters that an earlier step
     * creates.
     */
    init {
        initView()
        setupPager()
        initExtra()
        initFontColor()
        initBackground()
    }

    override fun getContainer(): View {
        return containerView
    }

    /**
     * 选择背景图
     */
    private fun pickBackgroundImage() {
        // Opens the gallery for one still image with cropping on and the camera off; the crop file
        // is named from the current time in milliseconds.
        val pickBuilder = PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageEngineFactory.create())
            .isPreviewImage(true)
            .isCamera(false)
            .selectionMode(PictureConfig.SINGLE)
            .rotateEnabled(false)
            .isEnableCrop(true)
            .renameCropFileName("${(System.currentTimeMillis())}.png")
            .showCropGrid(false)
        // A medium widget (layoutSize 2) crops to 16:9; every other size, including 3, crops to a
        // square.
        if (layoutSize == 2) {
            pickBuilder.withAspectRatio(16, 9)
        } else {
            pickBuilder.withAspectRatio(1, 1)
        }
        pickBuilder.forResult(object : OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: MutableList<LocalMedia?>?) {
                if (result != null) {
                    // A null or empty result does nothing, and only the first item is used since
                    // the mode is single selection.
                    val selectList = if (result.isNotEmpty()) result else null
                    if (selectList != null) {
                        val ites = selectList[0]
                        val cut: String? = ites!!.cutPath // 裁剪路径
                        val realPath: String? = ites.realPath // 真实路径
                        val androidQToPath: String? = ites.androidQToPath // Android Q privated 目录下路径
                        val path: String? = ites.path // 外部存储路径

                        // Takes the first non-empty path in this order: cropped, real, Android Q
                        // copy, raw path. For example, if the crop path is empty and realPath is
                        // set, realPath is used.
                        val selectImagePath = when {
                            !cut.isNullOrEmpty() -> {
                                ites.cutPath
                            }
                            !realPath.isNullOrEmpty() -> {
                                ites.realPath
                            }
                            !androidQToPath.isNullOrEmpty() -> {
                                ites.androidQToPath
                            }
                            !path.isNullOrEmpty() -> {
                                ites.path
                            }
                            else -> {
                                null
                            }
                        }
                        // The image goes only to the style page now shown, and redrawing the
                        // adapter shows it. If no path was found, only a log line is written.
                        if (selectImagePath != null) {
                            pagerAdapter.items[viewPager.currentItem].bgImage = selectImagePath
                            pagerAdapter.notifyDataSetChanged()
                        } else {
                            Logger.tag("APS")
                                .d("--------read path error-----")
                        }
                    }
                }
            }

            // Cancelling the picker leaves the current style unchanged.
            override fun onCancel() {

            }
        })
    }

    /**
     * 保存或更新时钟小部件
     */
    override fun saveOrUpdateWidget() {
        // Only the page now shown is saved; edits made on other pages are not written.
        val clockBean = pagerAdapter.items[viewPager.currentItem]
        // updated below when the entry gets this widget's id
        var config: String = Gson().toJson(clockBean)
        RxLifeScope().launch {
            withContext(Dispatchers.IO) {
                var widgetEntity: WidgetEntity? = null
                // There are three branches. If appWidgetId is nonzero, the row with that widget id
                // is updated, or a new row of type 2 is inserted. If both ids are zero, a new row
                // is inserted with the config built before widgetId was set. Otherwise the row
                // with dbId is updated, and nothing is written if that row is missing.
                if (appWidgetId != 0) {
                    widgetEntity = AppDatabase.getInstance().widgetDao.findWidgetById(appWidgetId)
                    if (widgetEntity != null) {
                        clockBean.widgetId = appWidgetId
                        config = Gson().toJson(clockBean)
                        widgetEntity.createTime = System.currentTimeMillis()
                        widgetEntity.widgetId = appWidgetId
                        widgetEntity.config = config
                        AppDatabase.getInstance().widgetDao.update(widgetEntity)
                    } else {
                        widgetEntity = WidgetEntity()
                        widgetEntity.createTime = System.currentTimeMillis()
                        widgetEntity.widgetType = 2
                        widgetEntity.widgetSize = layoutSize
                        clockBean.widgetId = appWidgetId
                        config = Gson().toJson(clockBean)
                        widgetEntity.config = config
                        widgetEntity.widgetId = appWidgetId
                        AppDatabase.getInstance().widgetDao.insertWidgets(widgetEntity)
                    }
                } else if (dbId == 0L) {
                    widgetEntity = WidgetEntity()
                    widgetEntity.createTime = System.currentTimeMillis()
                    widgetEntity.widgetType = 2
                    widgetEntity.widgetSize = layoutSize
                    widgetEntity.config = config
                    widgetEntity.widgetId = appWidgetId
                    AppDatabase.getInstance().widgetDao.insertWidgets(widgetEntity)
                } else {
                    widgetEntity = AppDatabase.getInstance().widgetDao.findWidgetByNumber(dbId)
                    if (widgetEntity != null) {
                        clockBean.widgetId = appWidgetId
                        config = Gson().toJson(clockBean)
                        widgetEntity.createTime = System.currentTimeMillis()
                        widgetEntity.widgetId = appWidgetId
                        widgetEntity.config = config
                        AppDatabase.getInstance().widgetDao.update(widgetEntity)
                    }
                }
                // Listeners receive the event on a key built from the size; for example, size 2
                // posts to "localWidgetUpdateEvent_2". No event is sent when the dbId lookup found
                // nothing.
                if (null != widgetEntity) {
                    LiveEventBus
                        .get<WidgetEntity>("localWidgetUpdateEvent_" + layoutSize)
                        .post(widgetEntity)
                }
            }
            // This runs after the IO block returns. A bound widget also gets its config stored
            // through saveWidget with type 2, and the app then returns to the home screen. The
            // activity finishes in both cases.
            if (appWidgetId != 0) {
                saveWidget(
                    activity, appWidgetId, 2, layoutSize, config
                )
                ResourceHelper.getString(activity, R.string.setSuccess).toast()
                Utils.goHome(activity)
            } else {
                ResourceHelper.getString(activity, R.string.saveSuccess).toast()
            }
            activity.finish()
        }
    }


    /**
     * 设置小部件样式数据
     */
    override fun setupPager() {
        // The presets come from WidgetsUtil for this size. A saved config replaces the preset at
        // the index for its clockType, because sizes share one pattern every six types. For
        // example, clockType 8 goes to index 1 and 17 goes to index 4. Any other type leaves all
        // presets as they are. This needs dataList to hold at least five items.
        val dataList = WidgetsUtil.createClockBeans(layoutSize)
        val config = widgetConfig
        if (null != config && config.isNotEmpty()) {
            val clockBean = Gson().fromJson(config, ClockBean::class.java)
            when (clockBean.clockType) {
                1, 7, 13 -> {
                    dataList[0] = clockBean
                }
                2, 8, 14 -> {
                    dataList[1] = clockBean
                }
                3, 9, 15 -> {
                    dataList[2] = clockBean
                }
                4, 10, 16 -> {
                    dataList[3] = clockBean
                }
                5, 11, 17 -> {
                    dataList[4] = clockBean
                }
            }
        }
        pagerAdapter = ClockWidgetsTypeAdapter(activity, dataList)
        val indicatorView = containerView.findViewById<IndicatorView>(R.id.indicatorView)
        indicatorView.setSliderWidth(DensityUtil.dp2px(10f))
        indicatorView.setSliderGap(DensityUtil.dp2px(5f))
        indicatorView.setPageSize(pagerAdapter.items.size)
        indicatorView.showIndicatorWhenOneItem(true)
        indicatorView.setupWithViewPager(viewPager)
        // Keeps up to five pages on each side alive, so the preset pages stay built while swiping.
        viewPager.offscreenPageLimit = 5
        viewPager.pageMargin = pageMargin
        viewPager.adapter = pagerAdapter

        onPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps layoutType equal to the clockType of the selected page.
            override fun onPageSelected(position: Int) {
                layoutType = pagerAdapter.items[position].clockType
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        viewPager.addOnPageChangeListener(onPageChangeListener)
        // 默认设置第一个，直接取出保存的配置
        val positionType = when (layoutType) {
            2, 8, 14 -> 1
            3, 9, 15 -> 2
            4, 10, 16 -> 3
            5, 11, 17 -> 4
            else -> {
                0
            }
        }
        viewPager.setCurrentItem(positionType, false)
        // Called directly so that layoutType is set even when page 0 stays selected and ViewPager
        // reports no change.
        onPageChangeListener.onPageSelected(positionType)
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        // Inflating with no parent is why the class suppresses the InflateParams lint warning.
        containerView =
            LayoutInflater.from(activity).inflate(R.layout.layout_clock_widget, null)
        viewPager = containerView.findViewById(R.id.viewPagerClock)
        val layoutParams: ViewGroup.LayoutParams = viewPager.layoutParams
        val widgetWidth: Int
        // Size 2 uses the middle dimensions and size 3 uses the large ones; any other size is a
        // square of small_widget_size.
        if (layoutSize == 2) {
            layoutParams.height = activity.resources.getDimension(R.dimen.middle_widget_height)
                .toInt()
            widgetWidth = activity.resources.getDimension(R.dimen.middle_widget_width).toInt()
        } else if (layoutSize == 3) {
            layoutParams.height = activity.resources.getDimension(R.dimen.large_widget_height)
                .toInt()
            widgetWidth = activity.resources.getDimension(R.dimen.large_widget_width).toInt()
        } else {
            widgetWidth = activity.resources.getDimension(R.dimen.small_widget_size).toInt()
            layoutParams.height = widgetWidth
        }
        // Equal side padding centers one page on screen. For example, a 1080px screen and a 700px
        // widget give 190px on each side.
        val padding = (ScreenUtil.getScreenWidth() - widgetWidth) / 2
        viewPager.setPadding(padding, 0, padding, 0)

        // tvSave runs saveOrUpdateWidget and tvDelete runs deleteWidget through clickNoRepeat.
        containerView.findViewById<View>(R.id.tvSave).clickNoRepeat {
            saveOrUpdateWidget()
        }
        containerView.findViewById<View>(R.id.tvDelete).clickNoRepeat {
            deleteWidget()
        }
    }

    /**
     * 删除
     */
    override fun deleteWidget() {
        RxLifeScope().launch {
            // If unbound and dbId is nonzero, the row is looked up by dbId. If found, it is
            // deleted, the event is posted, the activity finishes and a success toast shows. If
            // missing, the activity finishes with no toast.
            if (appWidgetId == 0) {
                if (dbId != 0L) {
                    val deleted = withContext(Dispatchers.IO) {
                        val widgetEntity =
                            AppDatabase.getInstance().widgetDao.findWidgetByNumber(dbId)
                        if (widgetEntity == null) {
                            activity.finish()
                            return@withContext false
                        }
                        AppDatabase.getInstance().widgetDao.delete(widgetEntity)
                        LiveEventBus
                            .get<WidgetEntity>("localWidgetUpdateEvent_" + layoutSize)
                            .post(widgetEntity)
                        activity.finish()
                        true
                    }
                    if (deleted) {
                        ResourceHelper.getString(activity, R.string.deleteSuccess).toast()
                    }
                } else {
                    // With no widget id and no database id there is no row to remove, so a failure
                    // toast shows and the screen stays open.
                    ResourceHelper.getString(activity, R.string.deleteFail).toast()
                }
            } else {
                // A bound widget's row is deleted if present. The event is posted with the lookup
                // result even when no row was found. A success toast then shows and the activity
                // finishes.
                withContext(Dispatchers.IO) {
                    val widgetEntity =
                        AppDatabase.getInstance().widgetDao.findWidgetById(appWidgetId)
                    if (widgetEntity != null) {
                        AppDatabase.getInstance().widgetDao.delete(widgetEntity)
                    }
                    LiveEventBus
                        .get<WidgetEntity>("localWidgetUpdateEvent_" + layoutSize)
                        .post(widgetEntity)
                }
                ResourceHelper.getString(activity, R.string.deleteSuccess).toast()
                activity.finish()
            }
        }
    }

    /**
     * 初始化背景
     */
    override fun initBackground() {
        // Reuses clockBeans from initFontColor; if that ran later, this strip would be empty.
        val bgColorList = containerView.findViewById<RecyclerView>(R.id.rvBgColor)
        bgColorList.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val colorAdapter = FontColorAdapter()
        colorAdapter.data.addAll(clockBeans)
        bgColorList.adapter = colorAdapter
        bgColorList.addItemDecoration(
            SpacesItemDecoration(
                0,
                false,
                DensityUtil.dp2px(10f),
                0,
                DensityUtil.dp2px(10f),
                0
            )
        )
        // Choosing a background color clears bgImage so the color takes effect. Color.parseColor
        // throws IllegalArgumentException on an entry it cannot parse, such as text with stray
        // spaces.
        colorAdapter.setOnItemClickListener { adapter, itemView, i ->
            colorAdapter.selectItem(i)
            val color = clockBeans[i].color
            val mColor = Color.parseColor(color)
            val clockBean = pagerAdapter.items[viewPager.currentItem]
            clockBean.bgImage = ""
            clockBean.bgColor = mColor
            pagerAdapter.notifyDataSetChanged()
        }

        containerView.findViewById<View>(R.id.ivBgMoreColor)
            .clickNoRepeat {
                // The picker returns a ready color int, so no parsing is done here, and it also
                // clears any background image.
                WidgetsUtil.showColorPickerDialog(activity) {
                    val clockBean = pagerAdapter.items[viewPager.currentItem]
                    clockBean.bgImage = ""
                    clockBean.bgColor = it
                    pagerAdapter.notifyDataSetChanged()
                }
            }
        containerView.findViewById<View>(R.id.ivChooseBackground)
            .clickNoRepeat {
                // A picked image sets bgImage but keeps bgColor.
                pickBackgroundImage()
            }
    }

    /**
     * 初始化字体颜色
     */
    override fun initFontColor() {
        // Each comma-separated entry becomes one unselected ColorBean. For example,
        // "#000000,#FFFFFF" gives two entries.
        val fontColorArray =
            ResourceHelper.getString(
                activity,
                R.string.fontColor
            )
                .split(",")
        for (i in fontColorArray) {
            clockBeans.add(ColorBean(i, false))
        }

        containerView.findViewById<View>(R.id.ivMoreColor)
            .clickNoRepeat {
                WidgetsUtil.showColorPickerDialog(activity) {
                    val clockBean = pagerAdapter.items[viewPager.currentItem]
                    clockBean.fontColor = it
                    pagerAdapter.notifyDataSetChanged()
                }
            }
        val fontColorList = containerView.findViewById<RecyclerView>(R.id.rvFontColor)
        fontColorList.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val colorAdapter = FontColorAdapter()
        colorAdapter.data.addAll(clockBeans)
        fontColorList.adapter = colorAdapter
        fontColorList.addItemDecoration(
            SpacesItemDecoration(
                0,
                false,
                DensityUtil.dp2px(10f),
                0,
                DensityUtil.dp2px(10f),
                0
            )
        )
        // A font color click changes only fontColor and leaves the background as it is.
        colorAdapter.setOnItemClickListener { adapter, itemView, i ->
            colorAdapter.selectItem(i)
            val color = clockBeans[i].color
            val mColor = Color.parseColor(color)
            val clockBean = pagerAdapter.items[viewPager.currentItem]
            clockBean.fontColor = mColor
            pagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * No extra setup is needed for clock widgets; the empty body satisfies WidgetPage.
     */
    override fun initExtra() {
    }
}
