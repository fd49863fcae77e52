/*
 * Builds the setup screen for a weather widget and saves or deletes its configuration in the local
 * database. The screen has a ViewPager of style previews, a three-level region picker, font and
 * background colour swatches and a gallery image picker. The constructor runs the init steps in a
 * fixed order: views and the weather search first, then the preview pager (which may restore a
 * saved config and request its weather), then area data, colours and background. Every edit and
 * every weather result is written into the bean on the ViewPager's current page. Saving and
 * deleting branch on whether a home-screen widget id or a local database id was passed in.
 */
package com.selrario.widgets.ui.appwidgets

import page.WidgetPage
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.data.WidgetEntity
import app.model2.ColorBean
import app.model2.RegionItem
import app.model2.WeatherBean
import app.util.DensityUtil
import app.util.ImageEngineFactory
import app.util.ResourceHelper
import app.util.ScreenUtil
import app.widget.config.saveWidget
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.weather.OnGetWeatherResultListener
import com.baidu.mapapi.search.weather.WeatherResult
import com.baidu.mapapi.search.weather.WeatherSearch
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
import com.selrario.widgets.adapter.FontColorAdapter
import com.selrario.widgets.adapter.WeatherWidgetsTypeAdapter
import com.selrario.widgets.utils.WidgetsUtil
import com.rxlife.coroutine.RxLifeScope
import com.zhpan.indicator.IndicatorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * mAppWidgetId is 0 when the page is not editing a home-screen widget, and mDbId is 0 when there
 * is no existing local row. mLayoutSize selects the preview dimensions in initView: 2 uses the
 * middle widget dimens, 3 the large ones, and any other value a square small size. mWidgetConfig,
 * when non-empty, is a WeatherBean JSON that is restored into the pager.
 */
class WeatherWidgets(var mActivity: Activity, var mLayoutType: Int, var mAppWidgetId: Int, var mLayoutSize: Int, var mWidgetConfig: String?, var mDbId: Long) : WidgetPage, OnGetWeatherResultListener {
    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: WeatherWidgetsTypeAdapter
    private lateinit var container: View
    private lateinit var pageChangeListener: ViewPager.OnPageChangeListener
    /**
     * Assigned inside the coroutine in initAreaPicker, after the asset is parsed, so it stays
     * uninitialised until that finishes.
     */
    private lateinit var areaPicker: OptionsPickerView<RegionItem>
    /**
     * Created in initView and must exist before initPager, which may call request on it for a
     * restored config.
     */
    private lateinit var weatherSearch: WeatherSearch
    /**
     * Colour swatches filled by initFontColor and copied by both the font and background adapters,
     * so initFontColor has to run before initBackground.
     */
    private val weatherList = ArrayList<ColorBean>()
    private lateinit var tvArea: TextView
    private val pageMargin = DensityUtil.dp2px(20F)

    /**
     * Parses area.json off the main thread into three parallel lists for a province/city/district
     * picker. The click handler on the area row is installed only after the picker is built.
     */
    private fun initAreaPicker() {
        RxLifeScope().launch {
            try {
                val list = withContext(Dispatchers.IO) {
                    val json = WidgetsUtil.readAssetText("area.json", mActivity.resources)
                    val gson = Gson()
                    val list: List<RegionItem> = gson.fromJson(json, object : TypeToken<List<RegionItem>>() {}.type)

                    // cities[i] holds the children of province i, and districts[i][j] holds the
                    // children of city j in province i. For example, the picker indices 0, 1, 2
                    // select list[0].children[1].children[2].
                    val cities = ArrayList<List<RegionItem>>()
                    val districts = ArrayList<List<List<RegionItem>>>()
                    for (i in list.indices) {
                        val cityList = list[i].children
                        cities.add(cityList)
                        val count = cityList.size
                        val temp = ArrayList<List<RegionItem>>()
                        for (j in 0 until count) {
                            temp.add(cityList[j].children)
                        }
                        districts.add(temp)
                    }

                    // withContext returns a single value, so the three lists travel together in
                    // one list and are cast back to their types just below.
                    listOf(list, cities, districts)
                }

                val provinces = list[0] as MutableList<RegionItem>
                val cities = list[1] as MutableList<MutableList<RegionItem>>
                val districts = list[2] as MutableList<MutableList<MutableList<RegionItem>>>

                // A pick updates the area label, stores the district name and code in the current
                // page's bean, and requests that district's weather. The answer arrives in
                // onGetWeatherResultListener.
                areaPicker = OptionsPickerBuilder(mActivity, OnOptionsSelectListener { p1, p2, p3, _ ->
                    val district = districts[p1][p2][p3]
                    tvArea.text = district.name
                    val districtCode = district.code
                    Logger.tag("APS").info("---area--districtID--$districtCode--name--${district.name}")
                    val bean = pagerAdapter.items[viewPager.currentItem]
                    bean.cityName = district.name
                    bean.districtID = districtCode
                    weatherSearch.request(Utils.createWeatherSearchOption(districtCode))
                }).isRestoreItem(true).build()

                areaPicker.setPicker(provinces, cities, districts)

                // The listener is attached only here, after areaPicker is assigned, so show()
                // never runs on an uninitialised lateinit.
                val llArea = container.findViewById<LinearLayout>(R.id.llArea)
                llArea.clickNoRepeat {
                    areaPicker.show()
                }
            } catch (e: Exception) {
                // Any failure while reading or parsing the asset is only printed. In that case the
                // area row never gets a click handler.
                e.printStackTrace()
            }
        }
    }

    /**
     * Order matters. initView creates container, viewPager, tvArea and weatherSearch, which every
     * later step reads. initPager creates pagerAdapter, which the click handlers use.
     * initFontColor fills weatherList before initBackground copies it.
     */
    init {
        initView()
        initPager()
        initData()
        initFontColor()
        initBackground()
    }

    /**
     * Opens the gallery for a single image with cropping enabled and the camera disabled. The crop
     * file name is made unique with the current time.
     */
    private fun openImagePicker() {
        // 开启相册
        val model = PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineFactory.create())
                .isPreviewImage(true)
                .isCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .rotateEnabled(false)
                .isEnableCrop(true)
                .renameCropFileName(System.currentTimeMillis().toString() + ".png")
                .showCropGrid(false)

        // Layout size 2 crops to 16:9 and every other size crops to 1:1, matching the preview
        // shapes set in initView.
        if (mLayoutSize == 2) {//中组件
            model.withAspectRatio(16, 9)
        } else {
            model.withAspectRatio(1, 1)
        }
        //其他小组件默认1:1

        model.forResult(object : OnResultCallbackListener<LocalMedia> {
            // The first non-empty path wins, in this order: cropped file, real path, the Android Q
            // copy, then the raw path. If all four are empty, only a debug log is written.
            override fun onResult(result: MutableList<LocalMedia>?) {
                if (result.isNullOrEmpty()) return

                val localMedia = result[0]
                val imagePath: String? = when {
                    !localMedia.cutPath.isNullOrEmpty() -> localMedia.cutPath
                    !localMedia.realPath.isNullOrEmpty() -> localMedia.realPath
                    !localMedia.androidQToPath.isNullOrEmpty() -> localMedia.androidQToPath
                    !localMedia.path.isNullOrEmpty() -> localMedia.path
                    else -> null
                }

                // The image goes only to the bean on the current page. A later colour choice in
                // initBackground clears bgImage again.
                if (imagePath != null) {
                    val bean = pagerAdapter.items[viewPager.currentItem]
                    bean.bgImage = imagePath
                    pagerAdapter.notifyDataSetChanged()
                } else {
                    Logger.tag("APS").debug("--------read path error-----")
                }
            }

            override fun onCancel() = Unit
        })
    }

    /**
     * Releases the WeatherSearch created in initView. Once this has run, the search should not be
     * asked for weather again.
     */
    fun destroyWeatherSearch() {
        weatherSearch.destroy()
    }

    override fun getView(): View {
        return container
    }

    /**
     * Persists only the bean on the current page, so edits made on other pages are not saved. With
     * a widget id, the row found by that id is updated, or a new row is inserted. With only mDbId,
     * the row found by that number is updated. With neither, a new local row is inserted. The
     * saved entity is then broadcast on a bus channel.
     */
    override fun saveOrUpdateWidget() {
        val list = pagerAdapter.items
        val bean = list[viewPager.currentItem]
        // This first JSON has no appWidgetId set. The branches for a home-screen widget and the
        // update branches re-serialise after setting it, before saveWidget reads content below.
        var content = Utils.createGson().toJson(bean)
        // content is captured by the coroutine and may be reassigned inside the IO block. It is
        // read only after withContext returns, so saveWidget sees the final JSON.
        RxLifeScope().launch {
            withContext(Dispatchers.IO) {
                val widgetEntity = if (mAppWidgetId != 0) {
                    val findWidget = AppDatabase.getInstance().widgetDao.findWidgetById(mAppWidgetId)
                    if (findWidget != null) {
                        //更新操作
                        bean.appWidgetId = mAppWidgetId
                        content = Utils.createGson().toJson(bean)
                        findWidget.apply {
                            createTime = System.currentTimeMillis()
                            widgetId = mAppWidgetId
                            config = content
                        }
                        AppDatabase.getInstance().widgetDao.update(findWidget)
                        findWidget
                    } else {
                        //插入操作
                        bean.appWidgetId = mAppWidgetId
                        content = Utils.createGson().toJson(bean)
                        WidgetEntity().apply {
                            createTime = System.currentTimeMillis()
                            widgetId = mAppWidgetId
                            // The same type value 3 is passed to saveWidget further down.
                            widgetType = 3
                            widgetSize = mLayoutSize
                            config = content
                        }.also {
                            AppDatabase.getInstance().widgetDao.insertWidgets(it)
                        }
                    }
                } else {
                    // If no row matches mDbId, widgetEntity is null, so nothing is written and no
                    // event is posted. The toast and finish after the IO block still run.
                    if (mDbId != 0L) {
                        val updateWidget = AppDatabase.getInstance().widgetDao.findWidgetByNumber(mDbId)
                        if (updateWidget != null) {
                            //更新操作
                            bean.appWidgetId = mAppWidgetId
                            content = Utils.createGson().toJson(bean)
                            updateWidget.apply {
                                createTime = System.currentTimeMillis()
                                widgetId = mAppWidgetId
                                config = content
                            }
                            AppDatabase.getInstance().widgetDao.update(updateWidget)
                            updateWidget
                        } else {
                            null
                        }
                    } else {
                        //本地保存插入操作
                        WidgetEntity().apply {
                            createTime = System.currentTimeMillis()
                            widgetId = mAppWidgetId
                            widgetType = 3
                            widgetSize = mLayoutSize
                            config = content
                        }.also {
                            AppDatabase.getInstance().widgetDao.insertWidgets(it)
                        }
                    }
                }
                widgetEntity?.apply {
                    // The channel name includes the layout size, for example
                    // localWidgetUpdateEvent_2 for size 2, so only listeners for that size receive
                    // the entity.
                    LiveEventBus.get<WidgetEntity>("localWidgetUpdateEvent_$mLayoutSize").post(this)
                }
            }
            // Only the home-screen path writes the widget config through saveWidget and then
            // returns to the launcher. Both paths close the activity.
            if (mAppWidgetId != 0) {
                saveWidget(mActivity, mAppWidgetId, 3, mLayoutSize, content)
                ResourceHelper.getString(mActivity, R.string.setSuccess).toast()
                Utils.goHome(mActivity)
            } else {
                ResourceHelper.getString(mActivity, R.string.saveSuccess).toast()
            }
            mActivity.finish()
        }
    }

    /**
     * Starts from the default beans for this size. A saved config replaces the slot its layoutType
     * maps to, which is (layoutType − 1) mod 4; for example, 7 goes to index 2 and 10 to index 1.
     * Any other layoutType leaves the defaults untouched.
     */
    override fun initPager() {
        val list = WidgetsUtil.createWeatherBeans(mLayoutSize)
        mWidgetConfig?.apply {
            if (isNotEmpty()) {
                val data = Gson().fromJson(mWidgetConfig, WeatherBean::class.java).also {
                    when (it.layoutType) {
                        1 -> list[0] = it
                        2 -> list[1] = it
                        3 -> list[2] = it
                        4 -> list[3] = it

                        5 -> list[0] = it
                        6 -> list[1] = it
                        7 -> list[2] = it
                        8 -> list[3] = it

                        9 -> list[0] = it
                        10 -> list[1] = it
                        11 -> list[2] = it
                        12 -> list[3] = it
                    }
                }


                // Requests live weather for the restored district. The callback writes the result
                // into whatever page is current when it arrives.
                weatherSearch.request(Utils.createWeatherSearchOption(data.districtID))
            }
        }


        //创建适配器
        pagerAdapter = WeatherWidgetsTypeAdapter(mActivity, list)
        val indicatorView = container.findViewById<IndicatorView>(R.id.indicatorView)
        indicatorView.apply {
            setSliderWidth(DensityUtil.dp2px(10f))
            setSliderGap(DensityUtil.dp2px(5f))
            setPageSize(pagerAdapter.items.size)
            showIndicatorWhenOneItem(true)
        }.setupWithViewPager(viewPager)
        // Four off-screen pages on each side keep all the previews alive, so edits made through
        // notifyDataSetChanged apply to pages not currently shown.
        viewPager.offscreenPageLimit = 4
        viewPager.pageMargin = pageMargin
        viewPager.adapter = pagerAdapter
        // Keeps mLayoutType and the area label in step with the visible page. saveOrUpdateWidget
        // and the pickers rely on viewPager.currentItem instead.
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageSelected(position: Int) {
                val bean = pagerAdapter.items[position]
                mLayoutType = bean.layoutType
                tvArea.text = bean.cityName
            }
            override fun onPageScrollStateChanged(state: Int) = Unit
        }
        viewPager.addOnPageChangeListener(pageChangeListener)
        // Uses the same mapping as the restore above, and unknown types fall back to page 0.
        // onPageSelected is called directly because ViewPager reports no change when the target is
        // already item 0; without this call, the label and mLayoutType would stay unset.
        when (mLayoutType) {
            1 -> {
                viewPager.setCurrentItem(0, false)
                pageChangeListener.onPageSelected(0)
            }
            2 -> {
                viewPager.setCurrentItem(1, false)
                pageChangeListener.onPageSelected(1)
            }
            3 -> {
                viewPager.setCurrentItem(2, false)
                pageChangeListener.onPageSelected(2)
            }
            4 -> {
                viewPager.setCurrentItem(3, false)
                pageChangeListener.onPageSelected(3)
            }
            5 -> {
                viewPager.setCurrentItem(0, false)
                pageChangeListener.onPageSelected(0)
            }
            6 -> {
                viewPager.setCurrentItem(1, false)
                pageChangeListener.onPageSelected(1)
            }
            7 -> {
                viewPager.setCurrentItem(2, false)
                pageChangeListener.onPageSelected(2)
            }
            8 -> {
                viewPager.setCurrentItem(3, false)
                pageChangeListener.onPageSelected(3)
            }

            9 -> {
                viewPager.setCurrentItem(0, false)
                pageChangeListener.onPageSelected(0)
            }

            10 -> {
                viewPager.setCurrentItem(1, false)
                pageChangeListener.onPageSelected(1)
            }

            11 -> {
                viewPager.setCurrentItem(2, false)
                pageChangeListener.onPageSelected(2)
            }

            12 -> {
                viewPager.setCurrentItem(3, false)
                pageChangeListener.onPageSelected(3)
            }
            else -> {
                viewPager.setCurrentItem(0, false)
                pageChangeListener.onPageSelected(0)
            }
        }
    }

    /**
     * Inflates without a parent and sizes the pager by layout size. The save and delete buttons
     * are wired here, with repeated clicks guarded.
     */
    override fun initView() {
        container = LayoutInflater.from(mActivity).inflate(R.layout.layout_weather_widget, null)
        viewPager = container.findViewById(R.id.viewPagerWeather)
        tvArea = container.findViewById(R.id.tvArea)
        weatherSearch = WeatherSearch.newInstance()
        weatherSearch.setWeatherSearchResultListener(this)
        val layoutParams = viewPager.layoutParams
        val itemWidth: Int
        if (mLayoutSize == 2) {
            layoutParams.height = mActivity.resources.getDimension(R.dimen.middle_widget_height).toInt()
            itemWidth = mActivity.resources.getDimension(R.dimen.middle_widget_width).toInt()
        } else if (mLayoutSize == 3) {
            layoutParams.height = mActivity.resources.getDimension(R.dimen.large_widget_height).toInt()
            itemWidth = mActivity.resources.getDimension(R.dimen.large_widget_width).toInt()
        } else {
            itemWidth = mActivity.resources.getDimension(R.dimen.small_widget_size).toInt()
            layoutParams.height = itemWidth
        }
        // The horizontal padding centres one page of itemWidth. For example, a 1080 px screen with
        // a 900 px item gives 90 px on each side.
        val padding = (ScreenUtil.getScreenWidth() - itemWidth) / 2
        viewPager.setPadding(padding, 0, padding, 0)
        container.findViewById<View>(R.id.tvSave).clickNoRepeat {
            //保存或更新操作
            saveOrUpdateWidget()
        }
        container.findViewById<View>(R.id.tvDelete).clickNoRepeat {
            //删除操作
            deleteWidget()
        }
    }

    /**
     * A local page with mDbId deletes the row found by that number, shows a success toast only if
     * a row existed, and closes either way. A local page without mDbId has nothing to delete, so
     * it shows the failure toast and stays open. A home-screen page deletes by widget id and posts
     * the event even when no row was found, carrying null, before showing success and closing.
     */
    override fun deleteWidget() {
        RxLifeScope().launch {
            if (mAppWidgetId == 0) {
                if (mDbId != 0L) {
                    val deleted = withContext(Dispatchers.IO) {
                        val deleteWidget = AppDatabase.getInstance().widgetDao.findWidgetByNumber(mDbId)
                        if (deleteWidget != null) {
                            AppDatabase.getInstance().widgetDao.delete(deleteWidget)
                            LiveEventBus.get<WidgetEntity>("localWidgetUpdateEvent_$mLayoutSize").post(deleteWidget)
                        }
                        deleteWidget != null
                    }
                    if (deleted) {
                        ResourceHelper.getString(mActivity, R.string.deleteSuccess).toast()
                    }
                    mActivity.finish()
                } else {
                    ResourceHelper.getString(mActivity, R.string.deleteFail).toast()
                }
            } else {
                withContext(Dispatchers.IO) {
                    val delete = AppDatabase.getInstance().widgetDao.findWidgetById(mAppWidgetId)
                    if (delete != null) {
                        AppDatabase.getInstance().widgetDao.delete(delete)
                    }
                    LiveEventBus.get<WidgetEntity>("localWidgetUpdateEvent_$mLayoutSize").post(delete)
                }
                ResourceHelper.getString(mActivity, R.string.deleteSuccess).toast()
                mActivity.finish()
            }
        }
    }

    /**
     * The background swatches reuse weatherList, so they show the same colours as the font
     * swatches.
     */
    override fun initBackground() {
        val bgRecyclerView = container.findViewById<RecyclerView>(R.id.rvBgColor)
        val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        bgRecyclerView.layoutManager = layoutManager
        val bgFontColorAdapter = FontColorAdapter()
        bgFontColorAdapter.data.addAll(weatherList)
        bgRecyclerView.adapter = bgFontColorAdapter
        bgRecyclerView.addItemDecoration(SpacesItemDecoration(0, false, DensityUtil.dp2px(10F), 0, DensityUtil.dp2px(10F), 0))
        // Choosing a colour clears bgImage, so the solid colour replaces any picked image on the
        // current page. Color.parseColor throws on a string it cannot parse.
        bgFontColorAdapter.setOnItemClickListener { _, _, position ->
            bgFontColorAdapter.selectItem(position)
            val color = Color.parseColor(weatherList[position].color)
            val bean = pagerAdapter.items[viewPager.currentItem]
            bean.bgImage = ""
            bean.bgColor = color
            pagerAdapter.notifyDataSetChanged()
        }
        container.findViewById<View>(R.id.ivBgMoreColor).clickNoRepeat {
            WidgetsUtil.showColorPickerDialog(mActivity) { color ->
                val bean = pagerAdapter.items[viewPager.currentItem]
                bean.bgImage = ""
                bean.bgColor = color
                pagerAdapter.notifyDataSetChanged()
            }
        }
        container.findViewById<View>(R.id.ivChooseBackground).clickNoRepeat {
            openImagePicker()
        }
    }

    /**
     * Splits the comma-separated fontColor resource into unselected swatches; a value of the form
     * a,b,c yields three entries. This must run before initBackground, which copies weatherList.
     */
    override fun initFontColor() {
        val split = ResourceHelper.getString(mActivity, R.string.fontColor).split(",")
        for (color in split) {
            val dayBean = ColorBean(color, false)
            weatherList.add(dayBean)
        }
        container.findViewById<View>(R.id.ivMoreColor).clickNoRepeat {
            WidgetsUtil.showColorPickerDialog(mActivity) { color ->
                val bean = pagerAdapter.items[viewPager.currentItem]
                bean.fontColor = color
                pagerAdapter.notifyDataSetChanged()
            }
        }
        val fontRecyclerView = container.findViewById<RecyclerView>(R.id.rvFontColor)
        val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        fontRecyclerView.layoutManager = layoutManager
        val fontColorAdapter = FontColorAdapter()
        fontColorAdapter.data.addAll(weatherList)
        fontRecyclerView.adapter = fontColorAdapter
        fontRecyclerView.addItemDecoration(SpacesItemDecoration(0, false, DensityUtil.dp2px(10F), 0, DensityUtil.dp2px(10F), 0))
        // Each swatch's string is parsed with Color.parseColor and applied only to the current
        // page's bean.
        fontColorAdapter.setOnItemClickListener { _, _, position ->
            fontColorAdapter.selectItem(position)
            val color = Color.parseColor(weatherList[position].color)
            val bean = pagerAdapter.items[viewPager.currentItem]
            bean.fontColor = color
            pagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Area data is the only asynchronous load; the picker becomes usable once that coroutine
     * finishes.
     */
    override fun initData() {
        initAreaPicker()
    }

    /**
     * Writes into the bean on the page that is current when the answer arrives, which may differ
     * from the page that made the request. A result counts as valid only when the error is
     * NO_ERROR and realTimeWeather is present. Otherwise, including a null result, the stored
     * result is cleared and a failure toast is shown.
     */
    override fun onGetWeatherResultListener(weatherResult: WeatherResult?) {
        val list = pagerAdapter.items
        val bean = list[viewPager.currentItem]
        weatherResult?.let {
            if (weatherResult.error == SearchResult.ERRORNO.NO_ERROR && weatherResult.realTimeWeather != null) {
                bean.weatherResult = weatherResult
                val json = Utils.createGson().toJson(weatherResult)
                Logger.tag("APS").verbose("---天气---$json")
                pagerAdapter.notifyDataSetChanged()
            } else {
                bean.weatherResult = null
                ResourceHelper.getString(mActivity, R.string.searchWeatherFail).toast()
            }
        } ?: let {
            bean.weatherResult = null
            ResourceHelper.getString(mActivity, R.string.searchWeatherFail).toast()
        }
        // Runs on every path, so a cleared result also redraws the preview.
        pagerAdapter.notifyDataSetChanged()
    }
}
