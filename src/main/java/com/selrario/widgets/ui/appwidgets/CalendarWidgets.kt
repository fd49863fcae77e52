/*
 * Builds the editing screen for a calendar widget. It shows a ViewPager of calendar style beans,
 * lists of font and background colors, an image picker, and save and delete buttons. Every edit
 * changes the bean on the currently shown page and then redraws the adapter. On save, that bean is
 * serialized to JSON and written to a WidgetEntity row through AppDatabase on the IO dispatcher.
 * An event keyed by layoutSize is posted on LiveEventBus, and the activity finishes. Which
 * database path runs depends on whether appWidgetId or dbId is zero.
 */
package com.selrario.widgets.ui.appwidgets

import page.WidgetPage
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.model2.CalendarBean
import app.model2.ColorBean
import app.util.DensityUtil
import app.util.ImageEngineFactory
import app.util.ResourceHelper
import app.util.ScreenUtil
import app.widget.config.saveWidget
import app.data.WidgetEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.toast
import com.selrario.app.db.AppDatabase
import com.selrario.app.utils.Utils
import com.selrario.app.widget.SpacesItemDecoration
import com.selrario.widgets.R
import com.selrario.widgets.adapter.CalendarWidgetsTypeAdapter
import com.selrario.widgets.adapter.FontColorAdapter
import com.selrario.widgets.utils.WidgetsUtil
import com.rxlife.coroutine.RxLifeScope
import com.zhpan.indicator.IndicatorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger

/**
日历widget
 */
class CalendarWidgets(
    activity: Activity, layoutType: Int, appWidgetId: Int, layoutSize: Int, widgetConfig: String?, dbId: Long
) : WidgetPage {

    var activity = activity
    var layoutType = layoutType      //布局样式
    /**
     * Non-zero selects the home-screen paths in save and delete, which find the row by widget id;
     * zero selects the local paths, which use dbId.
     */
    var appWidgetId = appWidgetId
    var layoutSize = layoutSize
    var widgetConfig = widgetConfig
    /**
     * Row number of a locally stored widget; it is only read when appWidgetId is 0, and 0 here
     * means nothing has been saved yet.
     */
    var dbId = dbId
    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: CalendarWidgetsTypeAdapter
    private lateinit var container: View
    private lateinit var pageChangeListener: ViewPager.OnPageChangeListener
    /**
     * Despite its name, this holds the palette ColorBeans parsed in initFontColors; both color
     * lists read it, so it must be filled before initBackgroundColors runs.
     */
    private val calendarBeans: MutableList<ColorBean> = ArrayList()
    private val pageMargin = DensityUtil.dp2px(20f)//页面之间的距离

    /**
     * The order matters: initView creates the lateinit container and viewPager that every later
     * step reads, and initFontColors fills calendarBeans before initBackgroundColors copies it.
     */
    init {
        initView()
        initIndicatorAndPager()
        setupExtra()
        initFontColors()
        initBackgroundColors()
    }

    /**
     * 图库选择图片
     */
    private fun pickImage() {
        // Allows a single gallery image without camera or rotation, cropped, and saved under the
        // current millisecond time plus ".png".
        val imagePickModel = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageEngineFactory.create()).isPreviewImage(true).isCamera(false).selectionMode(1)
            .rotateEnabled(false).isEnableCrop(true) //是否裁切
            .renameCropFileName(System.currentTimeMillis().toString() + ".png").showCropGrid(false)
        // Size 2 uses the wide middle widget dimensions in initView, so its crop is 16:9; every
        // other size is square.
        if (layoutSize == 2) {
            imagePickModel.withAspectRatio(16, 9)
        } else {
            imagePickModel.withAspectRatio(1, 1)
        }
        imagePickModel.forResult(object : OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: List<LocalMedia?>?) {
                // A null or empty result does nothing, and only the first item is used.
                val selectMedia = result?.takeIf { it.isNotEmpty() }
                selectMedia?.let {
                    val localMedia = selectMedia[0]
                    var path: String? = null
                    // The first non-empty path wins, in the order cropped, real, Android Q copy,
                    // then raw path; if all are empty, path stays null.
                    path = if (!localMedia!!.cutPath.isNullOrEmpty()) {
                        localMedia.cutPath
                    } else if (!localMedia.realPath.isNullOrEmpty()) {
                        localMedia.realPath
                    } else if (!localMedia.androidQToPath.isNullOrEmpty()) {
                        localMedia.androidQToPath
                    } else if (!localMedia.path.isNullOrEmpty()) {
                        localMedia.path
                    } else {
                        null
                    }
                    if (null != path) {
                        // The image goes to the bean of the page shown when the picker returns,
                        // and notifyDataSetChanged redraws the preview.
                        val calendarBean = pagerAdapter.items[viewPager.currentItem]
                        calendarBean.imagePath = path
                        pagerAdapter.notifyDataSetChanged()
                    } else {
                        Logger.tag("APS").d("--------read path error-----")
                    }
                }
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * 初始化指示器和ViewPager
     */
    override fun initIndicatorAndPager() {
        // Starts from the default beans for this size. A saved config replaces index 0 when its
        // layoutType is 1, 3 or 5, and index 1 when it is 2, 4 or 6. For example, layoutType 4
        // replaces beans[1]; any other value leaves the defaults.
        val beans = WidgetsUtil.createCalendarBeans(layoutSize)
        if (widgetConfig?.isNotEmpty() == true) {
            val calendarBean = Gson().fromJson(widgetConfig, CalendarBean::class.java)
            if (calendarBean.layoutType == 1 || calendarBean.layoutType == 3 || calendarBean.layoutType == 5) {
                beans[0] = calendarBean
            } else if (calendarBean.layoutType == 2 || calendarBean.layoutType == 4 || calendarBean.layoutType == 6) {
                beans[1] = calendarBean
            }
        }
        pagerAdapter = CalendarWidgetsTypeAdapter(activity, beans)
        val indicatorView = container.findViewById<IndicatorView>(R.id.indicatorView)
        indicatorView.setSliderWidth(DensityUtil.dp2px(10f))
        indicatorView.setSliderGap(DensityUtil.dp2px(5f))
        // The indicator gets one dot per adapter item and still shows when there is only one.
        indicatorView.setPageSize(pagerAdapter.items.size)
        indicatorView.showIndicatorWhenOneItem(true)
        indicatorView.setupWithViewPager(viewPager)
        // Keeps up to two pages on each side alive, so neighbouring previews are not rebuilt while
        // swiping.
        viewPager.offscreenPageLimit = 2
        viewPager.pageMargin = pageMargin
        viewPager.adapter = pagerAdapter
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Keeps the layoutType field in step with the bean on the page the user has swiped to.
            override fun onPageSelected(position: Int) {
                layoutType = pagerAdapter.items[position].layoutType
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        viewPager.addOnPageChangeListener(pageChangeListener)
        // Even layout types open on page 1 and odd ones on page 0. ViewPager does not fire
        // onPageSelected when the target is already current (page 0 at start), so the listener is
        // called by hand to set layoutType from the bean in both cases.
        if (layoutType == 2 || layoutType == 4 || layoutType == 6) {
            viewPager.setCurrentItem(1, false)
            pageChangeListener.onPageSelected(1)
        } else {
            viewPager.setCurrentItem(0, false)
            pageChangeListener.onPageSelected(0)
        }

    }


    /**
     * 绑定视图
     */
    override fun initView() {
        // Inflated without a parent; the hosting page gets this root back through
        // getContainerView.
        container = LayoutInflater.from(activity).inflate(R.layout.layout_calendar_widget, null)
        viewPager = container.findViewById(R.id.viewPagerCalendar)
        val layoutParams = viewPager.layoutParams
        var widgetWidth = 0 //widget宽度
        // Size 2 uses the middle dimensions, 3 the large ones, and anything else the small square
        // size for both width and height.
        when (layoutSize) {
            2 -> {
                widgetWidth = activity.resources.getDimension(R.dimen.middle_widget_width)
                    .toInt()
                layoutParams.height = activity.resources.getDimension(R.dimen.middle_widget_height).toInt()
            }
            3 -> {
                widgetWidth = activity.resources.getDimension(R.dimen.large_widget_width).toInt()
                layoutParams.height = activity.resources.getDimension(R.dimen.large_widget_height).toInt()
            }
            else -> {
                widgetWidth = activity.resources.getDimension(R.dimen.small_widget_size).toInt()
                layoutParams.height = activity.resources.getDimension(R.dimen.small_widget_size).toInt()
            }
        }
        // The side padding centres one widget-wide page so that neighbouring pages peek in. For
        // example, a 1080 px screen and a 600 px widget give 240 px on each side.
        val padding = (ScreenUtil.getScreenWidth() - widgetWidth) / 2
        viewPager.setPadding(padding, 0, padding, 0)

        val tvSave = container.findViewById<View>(R.id.tvSave)
        tvSave.clickNoRepeat {
            saveOrUpdateWidget()
        }
        val tvDelete = container.findViewById<View>(R.id.tvDelete)
        tvDelete.clickNoRepeat {
            deleteWidget()
        }

    }

    /**
     * 删除widget
     */
    override fun deleteWidget() {
        // Runs on a new RxLifeScope, so the database work below leaves the main thread only inside
        // withContext(Dispatchers.IO).
        RxLifeScope().launch {
            // A local widget is found by dbId. When dbId is 0, nothing was stored, so a failure
            // toast is shown and the screen stays open.
            if (appWidgetId == 0) {
                if (dbId != 0L) {
                    // Finds and deletes the row on IO, posts the update event only when a row was
                    // found, and returns whether it was.
                    val deleted = withContext(Dispatchers.IO) {
                        val byId = AppDatabase.getInstance().widgetDao.findWidgetByNumber(dbId)
                        byId?.let {
                            AppDatabase.getInstance().widgetDao.delete(byId)
                            //发送事件--删除widget之后通知更新界面
                            LiveEventBus.get<WidgetEntity>("localWidgetUpdateEvent_" + layoutSize).post(byId)
                        }
                        byId != null
                    }
                    if (deleted) {
                        toast(ResourceHelper.getString(activity, R.string.deleteSuccess))
                    }
                    // The activity closes whether or not a row was found; only the toast depends
                    // on it.
                    activity.finish() //删除成功后关闭当前页
                } else {
                    toast(ResourceHelper.getString(activity, R.string.deleteFail))
                }
            } else {
                // For a home-screen widget, the row is looked up by widget id and deleted if
                // present, and the lookup result is posted to listeners for this size either way.
                withContext(Dispatchers.IO) {
                    val byId = AppDatabase.getInstance().widgetDao.findWidgetById(appWidgetId)
                    byId?.let {
                        //从数据库删除
                        AppDatabase.getInstance().widgetDao.delete(byId)
                    }
                    //发送事件--删除widget之后通知更新界面
                    LiveEventBus.get<WidgetEntity>("localWidgetUpdateEvent_" + layoutSize).post(byId)
                }
                // The success toast and finish follow every run of this branch.
                toast(ResourceHelper.getString(activity, R.string.deleteSuccess))
                activity.finish()
            }
        }

    }

    /**
     * 背景颜色
     */
    override fun initBackgroundColors() {
        // Shows the same palette as the font list, since both copy calendarBeans.
        val recyclerViewBackgroundColors = container.findViewById<RecyclerView>(R.id.rvBgColor)
        recyclerViewBackgroundColors.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val colorAdapter = FontColorAdapter()
        colorAdapter.data.addAll(calendarBeans)
        recyclerViewBackgroundColors.adapter = colorAdapter
        recyclerViewBackgroundColors.addItemDecoration(
            SpacesItemDecoration(0, false, DensityUtil.dp2px(10f), 0, DensityUtil.dp2px(10f), 0)
        )
        colorAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                colorAdapter.selectItem(position)
                // The palette strings go through Color.parseColor, which throws
                // IllegalArgumentException for any entry it cannot parse.
                val color = Color.parseColor(calendarBeans[position].color)
                val localBean = pagerAdapter.items[viewPager.currentItem]
                // Choosing a solid color clears imagePath on the current bean, so the bean no
                // longer carries a picked image.
                localBean.imagePath = ""
                localBean.backgroundColor = color
                pagerAdapter.notifyDataSetChanged()
            }
        })
        val ivBgMoreColor = container.findViewById<View>(R.id.ivBgMoreColor)
        ivBgMoreColor.clickNoRepeat {
            //更多颜色--打开颜色取色器
            WidgetsUtil.showColorPickerDialog(activity) {
                // The picker callback receives an int color and applies it to the bean on the page
                // shown at that moment.
                val localBean = pagerAdapter.items[viewPager.currentItem]
                localBean.imagePath = ""
                localBean.backgroundColor = it
                pagerAdapter.notifyDataSetChanged()
            }
        }
        val ivChooseBackground = container.findViewById<View>(R.id.ivChooseBackground)
        ivChooseBackground.clickNoRepeat {
            // The image chosen by pickImage is also stored on the current page's bean, in
            // imagePath.
            pickImage()
        }
    }


    /**
     * 字体颜色
     */
    override fun initFontColors() {
        // Splits the comma-separated resource string, and each piece becomes an unselected
        // ColorBean. For example, three entries give three palette items in both lists.
        val colorArray = ResourceHelper.getString(activity, R.string.fontColor).split(",")
        colorArray.forEach {
            calendarBeans.add(ColorBean(it, false))
        }
        val ivMoreColor = container.findViewById<View>(R.id.ivMoreColor)
        ivMoreColor.clickNoRepeat {
            //更多颜色--打开颜色取色器
            WidgetsUtil.showColorPickerDialog(activity) {
                // Only the current page's bean changes; the other pages keep their own font
                // colors.
                val localBean = pagerAdapter.items[viewPager.currentItem]
                localBean.fontColor = it
                pagerAdapter.notifyDataSetChanged()
            }
        }
        val recyclerViewFontColors = container.findViewById<RecyclerView>(R.id.rvFontColor)
        recyclerViewFontColors.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val colorAdapter = FontColorAdapter()
        colorAdapter.data.addAll(calendarBeans)
        recyclerViewFontColors.adapter = colorAdapter
        recyclerViewFontColors.addItemDecoration(
            SpacesItemDecoration(0, false, DensityUtil.dp2px(10f), 0, DensityUtil.dp2px(10f), 0)
        )
        colorAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                colorAdapter.selectItem(position)
                // The palette index from the click reads calendarBeans directly, so the adapter's
                // copy and this list must stay in the same order.
                val color = Color.parseColor(calendarBeans[position].color)
                val localBean = pagerAdapter.items[viewPager.currentItem]
                localBean.fontColor = color
                pagerAdapter.notifyDataSetChanged()
            }
        })
    }


    /**
     * UI上的保存以及更新
     */
    override fun saveOrUpdateWidget() {
        // Takes the bean shown when save is tapped. The JSON made here is used as-is for a new
        // local row; the other paths serialize again after setting the id.
        val currentCalenderBean = pagerAdapter.items[viewPager.currentItem]
        var calendarGson = Gson().toJson(currentCalenderBean) //构建widget之后，生成的json串
        RxLifeScope().launch {
            var localWidgetEntity: WidgetEntity? = null
            // There are three cases: a home-screen widget updates or inserts the row for
            // appWidgetId; dbId 0 inserts a new local row; otherwise the local row with number
            // dbId is updated.
            if (appWidgetId != 0) {
                //创建widget
                var byId = withContext(Dispatchers.IO) {
                    var tempEntity: WidgetEntity?
                    val localEntity = AppDatabase.getInstance().widgetDao.findWidgetById(appWidgetId)
                    if (localEntity != null) {
                        // The id is set before serializing again, so the stored config and the
                        // later saveWidget call both carry the widget id.
                        currentCalenderBean.id = appWidgetId
                        calendarGson = Gson().toJson(currentCalenderBean) //构建widget之后，生成的json串
                        //更新数据库数据
                        localEntity.apply {
                            // Updating a row also resets createTime to now.
                            createTime = System.currentTimeMillis()
                            widgetId = appWidgetId
                            config = calendarGson
                            AppDatabase.getInstance().widgetDao.update(localEntity)
                        }
                        tempEntity = localEntity
                    } else {
                        currentCalenderBean.id = appWidgetId
                        calendarGson = Gson().toJson(currentCalenderBean) //构建widget之后，生成的json串
                        tempEntity = WidgetEntity().apply {
                            createTime = System.currentTimeMillis()
                            // widgetType 4 is the same value passed to saveWidget below for this
                            // widget kind.
                            widgetType = 4
                            widgetSize = layoutSize
                            config = calendarGson
                            widgetId = appWidgetId
                        }
                        AppDatabase.getInstance().widgetDao.insertWidgets(tempEntity)
                    }
                    return@withContext tempEntity
                }
                localWidgetEntity = byId
            } else if (dbId == 0L) {
                //新建本地widget，先存储到数据库中
                var byId = withContext(Dispatchers.IO) {
                    //写入一条新数据
                    val entity = WidgetEntity().apply {
                        // appWidgetId is 0 on this path, so the new local row stores widgetId 0
                        // and is told apart by its database number.
                        createTime = System.currentTimeMillis()
                        widgetType = 4
                        widgetSize = layoutSize
                        config = calendarGson
                        widgetId = appWidgetId
                    }
                    AppDatabase.getInstance().widgetDao.insertWidgets(entity)
                    return@withContext entity
                }
                localWidgetEntity = byId
            } else {
                //编辑本地widget--先更新数据库，在更新ui
                var byId = withContext(Dispatchers.IO) {
                    var tempEntity: WidgetEntity?
                    val localEntity = AppDatabase.getInstance().widgetDao.findWidgetByNumber(dbId)
                    if (localEntity != null) {
                        currentCalenderBean.id = appWidgetId
                        calendarGson = Gson().toJson(currentCalenderBean) //构建widget之后，生成的json串
                        //更新数据库数据
                        localEntity.apply {
                            createTime = System.currentTimeMillis()
                            widgetId = appWidgetId
                            config = calendarGson
                            AppDatabase.getInstance().widgetDao.update(localEntity)
                        }
                        tempEntity = localEntity
                    } else {
                        // If no row has this dbId, the result is null: no event is posted, but the
                        // save toast still shows.
                        tempEntity = null
                    }
                    return@withContext tempEntity
                }
                localWidgetEntity = byId
            }
            //发送事件
            if (localWidgetEntity != null) {
                // Listeners are keyed by widget size, so only screens for this layoutSize receive
                // the saved entity.
                LiveEventBus.get<WidgetEntity>("localWidgetUpdateEvent_" + layoutSize).post(localWidgetEntity)
            }

            // Only home-screen widgets push the config (with its text color and calendar size)
            // through saveWidget before returning home. Local widgets just show a toast.
            if (appWidgetId != 0) {
                saveWidget(context = activity, widgetId = appWidgetId, widgetType = 4, widgetSize = layoutSize, config = calendarGson)
                toast(ResourceHelper.getString(activity, R.string.setSuccess)) //设置成功
                // After a home-screen save, the user is sent to the home screen; finish below then
                // closes this screen on every path.
                Utils.goHome(activity)
            } else {
                toast(ResourceHelper.getString(activity, R.string.saveSuccess))
            }
            activity.finish()
        }

    }

    /**
     * Returns the root inflated in initView, so it is only valid after init has run.
     */
    override fun getContainerView() = container

    override fun setupExtra() {

    }

}
