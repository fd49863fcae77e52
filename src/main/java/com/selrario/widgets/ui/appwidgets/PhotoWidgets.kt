/*
 * Builds the editing screen for a photo widget: a pager of layout styles, a list of chosen photos,
 * font and background colour lists, and an interval picker. It stores the settings of the page on
 * screen in the local database and, when an app widget id is set, on that home screen widget.
 * Every editor writes into the item of the page the pager is showing. photoAdapter holds that
 * page's photos, and the "photoSelectEvent" bus event copies them back into the page and refreshes
 * the counter. Save and delete do their database work on the IO dispatcher, then show a toast and
 * in most branches finish the activity.
 */
package com.selrario.widgets.ui.appwidgets

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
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
import com.selrario.widgets.adapter.ChoosePhotoAdapter
import com.selrario.widgets.adapter.FontColorAdapter
import com.selrario.widgets.adapter.PhotoWidgetsTypeAdapter
import com.selrario.widgets.utils.WidgetsUtil
import com.rxlife.coroutine.RxLifeScope
import com.zhpan.indicator.IndicatorView
import app.widget.config.saveWidget
import app.data.WidgetEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger
import app.model2.ColorBean
import app.model2.PhotoBean
import page.WidgetPage
import app.util.DensityUtil
import app.util.ImageEngineFactory
import app.util.ResourceHelper
import app.util.ScreenUtil
import java.io.File

/**
 * photoLayoutType picks the starting page and is then overwritten with the layout type of each
 * selected page. An appWidgetId of 0 means there is no home screen widget, and a dbId of 0 means
 * there is no stored record. widgetConfig is the JSON of the item being edited, or null or empty
 * for a fresh one.
 */
class PhotoWidgets(
    var activity: Activity,
    var photoLayoutType: Int,
    var appWidgetId: Int,
    var layoutSize: Int,
    var widgetConfig: String?,
    var dbId: Long
) : WidgetPage {
    /**
     * Root view inflated in initView and returned by getContainer; every findViewById in the class
     * goes through it, so initView must run first.
     */
    private lateinit var container: View
    private lateinit var backgroundLayout: RelativeLayout
    /**
     * Assigned in initPager rather than initView, so any use before initPager throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imgNumText: TextView
    /**
     * Filled once by initFontColor and shared by both colour lists, whose click handlers index it
     * by adapter position, so both adapters must keep its order.
     */
    private val colorList = ArrayList<ColorBean>()
    private val timeList = mutableListOf<String>()
    /**
     * Last interval picked, as returned by parseTimeToMillis; each page item keeps its own copy
     * through setInterval.
     */
    private var timeInterval = 60
    private lateinit var timePicker: OptionsPickerView<String>
    /**
     * Holds only the photos of the page currently shown; loadPhotos refills it on every page
     * change.
     */
    private val photoAdapter = ChoosePhotoAdapter()
    private lateinit var pagerAdapter: PhotoWidgetsTypeAdapter
    private val pageMargin = DensityUtil.dpToPx(20F)
    private lateinit var viewPager: ViewPager
    private lateinit var pageChangeListener: ViewPager.OnPageChangeListener
    /**
     * Registered with observeForever in initImgChoose, which is not tied to a lifecycle, so it
     * stays registered until unregisterObserver removes it.
     */
    private lateinit var photoChangeObserver: Observer<String>

    /**
     * The order matters: initPager needs the views from initView, initImgChoose reads the adapter
     * built in initPager, and initBackground copies colorList, which initFontColor fills.
     */
    init {
        initView()
        initPager()
        initImgChoose()
        initFontColor()
        initBackground()
    }

    /**
     * Opens the image picker either for one cropped square background or for several photos, then
     * applies the picked paths to the page shown when the result arrives.
     */
    private fun openGallery2(isChooseBackground: Boolean) {
        val pictureSelector = PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageEngineFactory.create())
            .isPreviewImage(true)
            .isCamera(false)
            .isWeChatStyle(true)
        if (isChooseBackground) {
            pictureSelector.selectionMode(PictureConfig.SINGLE)
                .rotateEnabled(false) //  Whether to rotate
                .isEnableCrop(true) //  Crop or not
                .renameCropFileName("${System.currentTimeMillis()}.png") //  Set the cropped file
                .showCropGrid(false) // Hide assistant grid
                .withAspectRatio(1, 1) // Crop aspect ratio
        } else {
            pictureSelector.selectionMode(PictureConfig.MULTIPLE)
            // Layout types 3, 6 and 9 (the double styles) hold at most 2 photos, all others 10. The counters in the
            // observer and initImgChoose use the same split.
            if (photoLayoutType == 3 || photoLayoutType == 6 || photoLayoutType == 9) {
                // Allows only the remaining room, e.g. a double style holding 1 photo gives 2 - 1
                // = 1; at 2 or more, coerceAtLeast keeps the limit at 0 instead of a negative
                // number.
                pictureSelector.maxSelectNum((2 - photoAdapter.data.size).coerceAtLeast(0))
            } else {
                pictureSelector.maxSelectNum((10 - photoAdapter.data.size).coerceAtLeast(0))
            }
        }
        pictureSelector.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(localResult: MutableList<LocalMedia>?) {
                // Nothing picked, or a null result, leaves the page and the photo list unchanged.
                if (localResult.isNullOrEmpty()) {
                    return
                }
                val choosePathList = mutableListOf<String>()
                localResult.forEach {
                    // Takes the first non-empty path in the order realPath, androidQToPath, path;
                    // an entry with none of them is skipped.
                    val targetPath: String? = when {
                        (!it.realPath.isNullOrEmpty()) -> {
                            it.realPath
                        }
                        (!it.androidQToPath.isNullOrEmpty()) -> {
                            it.androidQToPath
                        }
                        (!it.path.isNullOrEmpty()) -> {
                            it.path
                        }
                        else -> {
                            null
                        }
                    }
                    // The cropped file is used only for a background pick; photo picks are not
                    // cropped, so their original path is kept.
                    val cropTargetPath = if (isChooseBackground && !it.cutPath.isNullOrEmpty()) {
                        it.cutPath
                    } else {
                        targetPath
                    }
                    cropTargetPath?.let {
                        choosePathList.add(it)
                    }
                }

                // Reached when every picked entry lacked a usable path.
                if (choosePathList.isNullOrEmpty()) {
                    Logger.tag("APS").d("--------read path error-----")
                    return
                }
                val currentData = pagerAdapter.getItems()[viewPager.currentItem]
                if (isChooseBackground) {
                    // Only the first path is used, which matches the single-selection mode set
                    // above.
                    currentData.setBgImage(choosePathList[0])
                    pagerAdapter.notifyDataSetChanged()
                } else {
                    // New photos are appended after the existing ones, so earlier picks stay and
                    // the list keeps the picking order.
                    for (path in choosePathList) {
                        photoAdapter.data.add(File(path))
                    }
                    photoAdapter.notifyDataSetChanged()
                    // The page's list is replaced by the adapter's full contents rather than
                    // merged, so the two stay identical in content and order.
                    currentData.getPicPaths().clear()
                    photoAdapter.data.forEach {
                        currentData.getPicPaths().add(it)
                    }
                    // The payload is ignored; the post only makes the observer refresh the counter
                    // and redraw the pager.
                    LiveEventBus.get<String>("photoSelectEvent").post("")
                }
            }

            override fun onCancel() {}
        })
    }

    /**
     * On any "photoSelectEvent" it shows the count against the limit for the current layout type,
     * copies photoAdapter into the current page item, and redraws the pager.
     */
    private fun createPhotoObserver() = object : Observer<String> {
        override fun onChanged(value: String) {
            if (photoLayoutType == 3 || photoLayoutType == 6 || photoLayoutType == 9) {
                imgNumText.text = "${photoAdapter.data.size}/2"
            } else {
                imgNumText.text = "${photoAdapter.data.size}/10"
            }
            val currentData = pagerAdapter.getItems()[viewPager.currentItem]
            currentData.getPicPaths().clear()
            if (!photoAdapter.data.isNullOrEmpty()) {
                photoAdapter.data.forEach {
                    currentData.getPicPaths().add(it)
                }
            }
            pagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Swaps photoAdapter's contents for the photos stored in the page at position, then posts the
     * event so the counter follows.
     */
    private fun loadPhotos(position: Int) {
        val data = pagerAdapter.getItems()[position]
        photoAdapter.data.clear()
        data.getPicPaths().forEach {
            photoAdapter.data.add(it)
        }
        // During init this post happens before initImgChoose registers the observer, so
        // initImgChoose sets the counter text itself.
        LiveEventBus.get<String>("photoSelectEvent").post("")
        photoAdapter.notifyDataSetChanged()
    }

    /**
     * Needs initImgChoose to have run, because photoChangeObserver is lateinit; the init block
     * ensures this.
     */
    fun unregisterObserver() {
        LiveEventBus.get<String>("photoSelectEvent").removeObserver(photoChangeObserver)
    }

    override fun getContainer(): View = container

    /**
     * Stores the current page item as JSON. An existing record is updated, and a new one is
     * inserted when there is an app widget id without a record or when both ids are 0. When there
     * is an app widget id, the home screen widget is also set up.
     */
    override fun saveOrUpdateWidget() {
        val currentData = pagerAdapter.getItems()[viewPager.currentItem]
        // Each branch that stores it sets the widget id on the data first and serializes it
        // again.
        var config = Gson().toJson(currentData)
        // Look up the stored record by appWidgetId, or by dbId when there is no appWidgetId
        var widgetEntity: WidgetEntity? = null
        // Code after withContext runs only once the IO block returns, so the config read below
        // already holds the value assigned inside it.
        RxLifeScope().launch {
            withContext(Dispatchers.IO) {
                // appWidgetId takes priority; dbId is used only when appWidgetId is 0, and with
                // both at 0 no lookup happens and the insert branch runs.
                if (appWidgetId != 0) {
                    widgetEntity = AppDatabase.getInstance().getWidgetDao()
                        .findWidgetById(appWidgetId)
                } else if (dbId != 0L) {
                    widgetEntity = AppDatabase.getInstance().getWidgetDao()
                        .findWidgetByNumber(dbId)
                }
                if (widgetEntity != null) { // modify
                    currentData.setWidgetId(appWidgetId)
                    config = Gson().toJson(currentData)
                    // createTime is refreshed on every update, not only on insert.
                    widgetEntity?.createTime = System.currentTimeMillis()
                    widgetEntity?.widgetId = appWidgetId
                    widgetEntity?.config = config
                    AppDatabase.getInstance().getWidgetDao().update(widgetEntity!!)
                } else if (appWidgetId == 0 && dbId != 0L){
                    // The record for this dbId no longer exists, so nothing is saved
                } else { // add new
                    // Example: appWidgetId 0 and dbId 0 insert a new record with widgetId 0, which
                    // is then only saved locally.
                    currentData.setWidgetId(appWidgetId)
                    config = Gson().toJson(currentData)
                    widgetEntity = WidgetEntity()
                    widgetEntity?.createTime = System.currentTimeMillis()
                    // The same type value 1 is passed to saveWidget below.
                    widgetEntity?.widgetType = 1
                    widgetEntity?.widgetSize = layoutSize
                    widgetEntity?.config = config
                    widgetEntity?.widgetId = appWidgetId
                    AppDatabase.getInstance().getWidgetDao().insertWidgets(widgetEntity!!)
                }

                // Posted under a key per size, e.g. "localWidgetUpdateEvent_2"; in the branch that
                // saves nothing the entity is null, so nothing is posted.
                widgetEntity?.let {
                    LiveEventBus.get<WidgetEntity>("localWidgetUpdateEvent_$layoutSize").post(it)
                }
            }
            if (appWidgetId != 0) {
                // Stores 0 as the photo path index for this widget before the new config is
                // applied.
                WidgetsUtil.savePhotoPathIndex(appWidgetId, 0)
                saveWidget(activity, appWidgetId, 1, layoutSize, config)
                ResourceHelper.getString(activity, R.string.setSuccess).toast()
                Utils.goHome(activity)
            } else{
                ResourceHelper.getString(activity, R.string.saveSuccess).toast()
            }
            // Runs in every branch, including the one where the dbId record was gone and nothing
            // was stored.
            activity.finish()
        }
    }

    /**
     * Builds one pager item per style, swaps in the item parsed from widgetConfig, and opens on
     * the page that matches photoLayoutType.
     */
    override fun initPager() {
        // Must return at least three items, since slots 0 to 2 are written below.
        val photoList = WidgetsUtil.createPhotoBeans(layoutSize)
        if (!widgetConfig.isNullOrEmpty())
        {
            val jsonString = widgetConfig ?: ""
            val photoBean = Gson().fromJson(jsonString, PhotoBean::class.java)
            // A parsed layout type outside 1 to 9 matches no slot, so that config is dropped and
            // the default items are shown.
            when (photoBean.getLayoutType()) {
                1, 4, 7 -> photoList[0] = photoBean
                2, 5, 8 -> photoList[1] = photoBean
                3, 6, 9 -> photoList[2] = photoBean
            }
        }
        pagerAdapter = PhotoWidgetsTypeAdapter(activity, photoList)
        imgNumText = container.findViewById(R.id.tvImgNum)

        val pagerIndicator = container.findViewById<IndicatorView>(R.id.indicatorView)
        pagerIndicator.setSliderWidth(DensityUtil.dpToPx(10F))
        pagerIndicator.setSliderGap(DensityUtil.dpToPx(5F))
        // Indicator dots equal the number of pager items.
        pagerIndicator.setPageSize(pagerAdapter.getItems().size)
        pagerIndicator.showIndicatorWhenOneItem(true)
        pagerIndicator.setupWithViewPager(viewPager)

        // Keeps up to three pages on each side of the current one alive.
        viewPager.offscreenPageLimit = 3 // left and right count
        viewPager.pageMargin = pageMargin // Spacing
        viewPager.adapter = pagerAdapter

        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            // Sets photoLayoutType from the newly shown item, which later sets the photo limit and
            // the counter, then reloads that page's photos.
            override fun onPageSelected(position: Int) {
                photoLayoutType = pagerAdapter.getItems()[position].getLayoutType()
                // The background controls are shown only on pages 1 and 2; page 0 hides them.
                if (position == 1 || position == 2) {
                    backgroundLayout.visibility = View.VISIBLE
                } else {
                    backgroundLayout.visibility = View.GONE
                }

                loadPhotos(position)
            }
        }
        viewPager.addOnPageChangeListener(pageChangeListener)

        // Example: layout type 5 opens page 1 and type 6 opens page 2; types 1, 4, 7 and any other
        // value open page 0.
        val showPage = when (photoLayoutType) {
            2, 5, 8 -> {
                1
            }
            3, 6, 9 -> {
                2
            }
            else -> {
                0
            }
        }
        viewPager.setCurrentItem(showPage, false)
        // Called directly so the page state is applied whether or not setCurrentItem dispatches
        // the callback, e.g. when page 0 is already current.
        pageChangeListener.onPageSelected(showPage)
    }

    /**
     * Inflates the screen, sizes the pager to the widget size, and wires the save and delete
     * buttons.
     */
    override fun initView() {
        container = LayoutInflater.from(activity).inflate(R.layout.layout_photo_widget, null)
        backgroundLayout = container.findViewById(R.id.rlBackground)

        viewPager = container.findViewById<ViewPager>(R.id.viewPagerPhoto)
        val layoutParams = viewPager.layoutParams
        val resource = activity.resources
        // Size 2 uses the middle dimensions and size 3 the large ones; any other value gives a
        // square of the small size.
        val size = when (layoutSize) {
            2 -> {
                val value = resource.getDimension(R.dimen.middle_widget_width).toInt()
                layoutParams.height = resource.getDimension(R.dimen.middle_widget_height).toInt()
                value
            }
            3 -> {
                val value = resource.getDimension(R.dimen.large_widget_width).toInt()
                layoutParams.height = resource.getDimension(R.dimen.large_widget_height).toInt()
                value
            }
            else -> {
                val value = resource.getDimension(R.dimen.small_widget_size).toInt()
                layoutParams.height = value
                value
            }
        }
        // Centres one page of width size, e.g. a 1080 px screen and a 600 px page give 240 px of
        // padding on each side.
        val padding = (ScreenUtil.getScreenWidth() - size) / 2
        viewPager.setPadding(padding, 0, padding, 0)

        val saveWidgetButton = container.findViewById<TextView>(R.id.tvSave)
        saveWidgetButton.clickNoRepeat {
            saveOrUpdateWidget()
        }

        val deleteWidgetButton = container.findViewById<TextView>(R.id.tvDelete)
        deleteWidgetButton.clickNoRepeat {
            deleteWidget()
        }
    }

    /**
     * Deletes the stored record by appWidgetId, or by dbId when appWidgetId is 0. With both ids at
     * 0 it only shows the failure toast and leaves the activity open.
     */
    override fun deleteWidget() {
        RxLifeScope().launch {
            if (appWidgetId == 0) {
                if (dbId != 0L) {
                    val deleted = withContext(Dispatchers.IO) {
                        val existsEntity = AppDatabase.getInstance().getWidgetDao().findWidgetByNumber(dbId)
                        if (existsEntity != null) {
                            AppDatabase.getInstance().getWidgetDao().delete(existsEntity)
                            LiveEventBus.get<WidgetEntity>("localWidgetUpdateEvent_$layoutSize").post(existsEntity)
                        }
                        existsEntity != null
                    }
                    // Shown once the database step returns, and only when a record was found.
                    if (deleted) {
                        ResourceHelper.getString(activity, R.string.deleteSuccess).toast()
                    }
                    // Finishes whether or not a record was found.
                    activity.finish()
                } else {
                    //如果没有DBId的情况下，意味着本地也不存在该小部件的记录，所以也无需刷新界面
                    ResourceHelper.getString(activity, R.string.deleteFail).toast()
                }
            } else {
                withContext(Dispatchers.IO) {
                    val existsEntity = AppDatabase.getInstance().getWidgetDao().findWidgetById(appWidgetId)
                    if (existsEntity != null) {
                        AppDatabase.getInstance().getWidgetDao().delete(existsEntity)
                    }
                    // Posted even when no record was found, so observers can receive null.
                    LiveEventBus.get<WidgetEntity>("localWidgetUpdateEvent_$layoutSize").post(existsEntity)
                }
                // The success toast and finish happen whether or not a record existed.
                ResourceHelper.getString(activity, R.string.deleteSuccess).toast()
                activity.finish()
            }
        }
    }

    /**
     * Sets up the background colour list, the custom colour picker and the background image
     * button, each writing to the current page item.
     */
    override fun initBackground() {
        val backgroundRecyclerView = container.findViewById<RecyclerView>(R.id.rvBgColor)
        backgroundRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val fontColorAdapter = FontColorAdapter()
        // colorList is already filled here because initFontColor runs first in the init block.
        fontColorAdapter.data.addAll(colorList)
        backgroundRecyclerView.adapter = fontColorAdapter
        backgroundRecyclerView.addItemDecoration(SpacesItemDecoration(0, false, DensityUtil.dpToPx(10F), 0, DensityUtil.dpToPx(10F), 0))
        fontColorAdapter.setOnItemClickListener { _, _, position ->
            fontColorAdapter.selectItem(position)
            val colorString = colorList[position].color
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // every entry in colorList must be a valid colour string.
            val color = Color.parseColor(colorString)
            val currentData = pagerAdapter.getItems()[viewPager.currentItem]
            // Clears any chosen background image so the page keeps only the colour.
            currentData.setBgImage("")
            currentData.setBgColor(color)
            pagerAdapter.notifyDataSetChanged()
        }

        val moreBackgroundBtn = container.findViewById<View>(R.id.ivBgMoreColor)
        moreBackgroundBtn.clickNoRepeat {
            // The callback's argument is the picked colour as an int, stored without a parseColor
            // step.
            WidgetsUtil.showColorPickerDialog(activity) {
                val currentData = pagerAdapter.getItems()[viewPager.currentItem]
                currentData.setBgImage("")
                currentData.setBgColor(it)
                pagerAdapter.notifyDataSetChanged()
            }
        }

        val backgroundImageBtn = container.findViewById<View>(R.id.ivChooseBackground)
        backgroundImageBtn.clickNoRepeat {
            openGallery2(true)
        }
    }

    /**
     * Fills colorList from the comma-separated fontColor string, then sets up the font colour list
     * and the custom colour picker.
     */
    override fun initFontColor() {
        val colorArray = ResourceHelper.getString(activity, R.string.fontColor)
        // split keeps any spaces around commas, and parseColor rejects them later, so the resource
        // string must have none.
        colorArray.split(",").forEach {
            colorList.add(ColorBean(it, false))
        }

        val moreBtn = container.findViewById<View>(R.id.ivMoreColor)
        moreBtn.clickNoRepeat {
            WidgetsUtil.showColorPickerDialog(activity) {
                val currentData = pagerAdapter.getItems()[viewPager.currentItem]
                currentData.setFontColor(it)
                pagerAdapter.notifyDataSetChanged()
            }
        }

        val fontColorRecyclerView = container.findViewById<RecyclerView>(R.id.rvFontColor)
        fontColorRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val fontColorAdapter = FontColorAdapter()
        fontColorAdapter.data.addAll(colorList)
        fontColorRecyclerView.adapter = fontColorAdapter
        fontColorRecyclerView.addItemDecoration(SpacesItemDecoration(0, false, DensityUtil.dpToPx(10F), 0, DensityUtil.dpToPx(10F), 0))
        fontColorAdapter.setOnItemClickListener { _, _, position ->
            fontColorAdapter.selectItem(position)
            val colorString = colorList[position].color
            val color = Color.parseColor(colorString)
            pagerAdapter.getItems()[viewPager.currentItem].setFontColor(color)
            pagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Sets up the interval picker, restores the current page's interval in it, and registers the
     * photo list, its observer and the add-photo button.
     */
    override fun initImgChoose() {
        val timeTextView: TextView = container.findViewById(R.id.tvTime)
        val timeArray = activity.resources.getStringArray(R.array.changeTime)
        timeList.addAll(timeArray.toList())
        timePicker = OptionsPickerBuilder(activity, object : OnOptionsSelectListener {
            override fun onOptionsSelect(
                options1: Int,
                options2: Int,
                options3: Int,
                v: View?
            ) {
                val pickerText = timeList[options1]
                timeTextView.text = pickerText
                // Only the page shown at pick time gets the new interval; the label is not
                // refreshed when the page changes.
                timeInterval = WidgetsUtil.parseTimeToMillis(pickerText)
                val currentData = pagerAdapter.getItems()[viewPager.currentItem]
                currentData.setInterval(timeInterval)
            }
        }).setOutSideCancelable(true).build()
        timePicker.setPicker(timeList)

        timeTextView.clickNoRepeat {
            timePicker.show()
        }
        // Selects the first entry whose parsed value equals the page's interval; if none matches,
        // the label and picker keep their defaults.
        val currentData = pagerAdapter.getItems()[viewPager.currentItem]
        for (i in timeList.indices) {
            val text = timeList[i]
            if (currentData.getInterval() == WidgetsUtil.parseTimeToMillis(text)) {
                timeTextView.text = text
                timePicker.setSelectOptions(i)
                break
            }
        }

        val chooseImgRecyclerView = container.findViewById<RecyclerView>(R.id.rvChooseImg)
        chooseImgRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        chooseImgRecyclerView.adapter = photoAdapter
        chooseImgRecyclerView.addItemDecoration(SpacesItemDecoration(0, false, DensityUtil.dpToPx(10F), 0, DensityUtil.dpToPx(10F), 0))
        photoChangeObserver = createPhotoObserver()
        LiveEventBus.get<String>("photoSelectEvent").observeForever(photoChangeObserver)
        // Sets the first counter directly, because the post from loadPhotos during initPager came
        // before the registration above.
        if (photoLayoutType == 3 || photoLayoutType == 6 || photoLayoutType == 9) {
            imgNumText.text = "${photoAdapter.data.size}/2"
        } else {
            imgNumText.text = "${photoAdapter.data.size}/10"
        }
        val chooseImgBtn = container.findViewById<View>(R.id.ivChooseImg)
        chooseImgBtn.clickNoRepeat {
            openGallery2(false)
        }
    }
}
