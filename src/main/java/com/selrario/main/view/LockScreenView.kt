/*
 * A lock screen layout that turns vertical drags on a full-size touch view into three states: a
 * collapsed clock, an expanded tools panel, and a shortcut layer uncovered by pushing the weather
 * card away. handleTouchEvent measures rest positions and slide distances on ACTION_DOWN and moves
 * each layer in proportion on ACTION_MOVE. On ACTION_UP a 200 px threshold decides between
 * committing the gesture and snapping back, and the shared flags toolsExpanded and weatherExpanded
 * steer every later branch and gate the click listeners. onAttachedToWindow looks up and sizes the
 * views, binds the listeners and starts a one-second ClockHandler loop, which onDetachedFromWindow
 * stops. Callers push weather, city, battery and permission data in through public methods, while
 * unlock, app-open and location requests leave through LiveEventBus channels.
 */
package com.selrario.main.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.CalendarUtils
import app.util.DensityUtil
import app.util.ResourceHelper
import app.util.ScreenUtil
import com.baidu.mapapi.search.weather.WeatherResult
import com.baidu.mapapi.search.weather.WeatherSearchForecasts
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.utils.Utils
import com.selrario.app.widget.ShadowTextView
import com.selrario.app.widget.SpacesItemDecoration
import com.selrario.app.widget.ToggleScrollLinearLayoutManager
import com.selrario.app.widget.WaveView
import com.selrario.main.R
import com.selrario.main.adapter.ForecastAdapter
import com.selrario.main.bean.OpenAppEvent
import log.Logger
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class LockScreenView : RelativeLayout {
    private var screenWidth = 0
    private var screenHeight = 0
    private var spacing = 0
    /**
     * X coordinate that the right edge of the hour and minute layouts reaches when the tools are
     * expanded; set on attach to the screen width minus 40 dp.
     */
    private var hourEndX = 0f
    private var edgeMargin = 0f
    private var dateTopMargin = 0f
    /**
     * Side length of the square weather and shortcut layers, which is the screen width minus 40
     * dp; it is also the full width of the battery wave at 100 percent.
     */
    private var sideLength = 0

    /**
     * Starts true and is cleared by updateCity once a non-null city arrives; only setFirstLocation
     * can set it back to true.
     */
    private var firstLocation = true
    private val forecasts = ArrayList<WeatherSearchForecasts>()

    /**
     * Distance that moves the weather card's top edge down to the screen bottom; recomputed on
     * each ACTION_DOWN.
     */
    private var weatherSlideDistance = 0f
    /**
     * Alpha of the shortcut layer while the weather card still covers it; the layer reaches full
     * opacity only once the card is pushed away.
     */
    private val shortCutAlpha = 0.5f

    /**
     * Scale of the tools panel while collapsed, and the starting scale when a downward drag begins
     * to grow it.
     */
    private val minScale = 0.8f


    private lateinit var forecastAdapter: ForecastAdapter
    /**
     * Equals 300 ms and sets the length of the snap and commit animations in handleTouchEvent.
     */
    private val animDuration = TimeUnit.MILLISECONDS.toMillis(300)

    private var toolsWidth = 0
    /**
     * Lower bound for the tools scale while an upward drag collapses the panel, so it never
     * shrinks below 30 percent before release.
     */
    private val minToolsScale = 0.3f

    /**
     * Becomes true once a downward release past 200 px opens the tools panel; it gates the
     * open-now text and decides whether later drags move the clock or the weather card.
     */
    private var toolsExpanded = false

    private lateinit var dateTimeLayout: RelativeLayout
    private lateinit var touchView: View
    private lateinit var hourLayout: LinearLayout
    private lateinit var minuteLayout: LinearLayout
    private lateinit var dateLayout: LinearLayout
    private lateinit var ivHour1: ImageView
    private lateinit var ivHour2: ImageView
    private lateinit var ivMinute1: ImageView
    private lateinit var ivMinute2: ImageView
    private lateinit var lunarText: ShadowTextView
    private lateinit var toolsLayout: FrameLayout
    private lateinit var weatherLayout: LinearLayout
    private lateinit var weekText: ShadowTextView
    private lateinit var shortCutLayout: LinearLayout
    private lateinit var tipsLayout: LinearLayout
    private lateinit var batteryText: TextView
    private lateinit var waveView: WaveView
    private lateinit var weatherIcon: ImageView
    private lateinit var temperatureText: TextView
    private lateinit var phenomenonText: TextView
    private lateinit var cityText: TextView
    private lateinit var forecastsView: RecyclerView

    private lateinit var weatherContainer: RelativeLayout
    private lateinit var locationTipsLayout: LinearLayout
    private lateinit var openNowText: TextView

    private lateinit var qqLayout: RelativeLayout
    private lateinit var weiboLayout: RelativeLayout
    private lateinit var wechatLayout: RelativeLayout
    private lateinit var tikTokLayout: RelativeLayout
    private lateinit var alipayLayout: RelativeLayout
    private lateinit var taobaoLayout: RelativeLayout
    private lateinit var msgIcon: ImageView
    private lateinit var callIcon: ImageView
    private lateinit var appMarketIcon: ImageView
    private lateinit var cameraIcon: ImageView
    private lateinit var galleryIcon: ImageView
    private lateinit var locationTipsText: TextView
    /**
     * 是否已滑走 Weather 图层、显示快捷方式图层
     */
    private var weatherExpanded = false

    private var dateTimeRestY = 0f
    /**
     * Finger position at ACTION_DOWN; only the Y value drives the gesture, and each move distance
     * is measured against it.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * date 和 minute item 的滑动距离
     */
    private var minuteSlideDistance = 0f
    private var dateSlideDistance = 0f
    /**
     * Horizontal gap between the hour layout's right edge and hourEndX; the downward drag distance
     * maps onto it one to one, and the other layers are paced against it.
     */
    private var hourSlideDistance = 0f

    private var hourRestX = 0f
    private var minuteRestY = 0f
    private var dateRestY = 0f
    /**
     * Each ratio divides hourSlideDistance by another layer's slide distance, so all layers finish
     * together: with hourSlideDistance 300 and minuteSlideDistance 100 the ratio is 3, and a 150
     * px drag lifts the minutes by 50 px.
     */
    private var hourSlideRatio = 1f
    private var dateSlideRatio = 1f
    private var tipsSlideRatio = 1f
    /**
     * Drag distance of 150 dp over which the weather and shortcut layers fade in on a downward
     * drag and fade out on an upward one; it also sets how fast the tools shrink while collapsing.
     */
    private var weatherSlideThreshold = 0f

    private var tipsRestY = 0f
    private var tipsSlideDistance = 0f

    /**
     * Strongest dim of the touch view's black overlay; the overlay alpha grows by one for each
     * pixel of drag until it reaches this value.
     */
    private val maxOverlayAlpha = 128

    /**
     * Alpha given to the weather and shortcut layers whenever the tools panel is collapsed or
     * collapsing.
     */
    private var hiddenAlpha = 0f

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so clock
     * ticks run on that thread and can update child views directly.
     */
    @SuppressLint("HandlerLeak")
    private val handler = ClockHandler()

    /**
     * All constructors defer to RelativeLayout and resolve no children, so public methods that
     * touch views work only after onAttachedToWindow has run.
     */
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The only way to set the flag back to true; updateCity clears it but never sets it.
     */
    fun setFirstLocation(firstLocation: Boolean) {
        this.firstLocation = firstLocation
    }

    fun isFirstLocation() = firstLocation

    /**
     * Turns the six app layouts and four icon shortcuts on or off together, so they react only
     * while the shortcut layer is exposed; the camera icon is left out of this toggle.
     */
    private fun setShortcutsEnabled(enable: Boolean) {
        weiboLayout.isEnabled = enable
        qqLayout.isEnabled = enable
        tikTokLayout.isEnabled = enable
        wechatLayout.isEnabled = enable
        taobaoLayout.isEnabled = enable
        alipayLayout.isEnabled = enable

        msgIcon.isEnabled = enable
        callIcon.isEnabled = enable
        appMarketIcon.isEnabled = enable
        galleryIcon.isEnabled = enable
    }


    /**
     * Bind click listeners here
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        // Fills in the weekday and date right away so they are not blank before the first clock
        // tick, which rewrites them every second afterwards.
        weekText.text = CalendarUtils.getFullEnglishWeekday(System.currentTimeMillis())
        lunarText.text = CalendarUtils.getTodayMonthDay()
        // Starts the self-rescheduling clock loop in ClockHandler; onDetachedFromWindow removes
        // the pending tick to end it.
        handler.sendEmptyMessage(UPDATE_CLOCK)

        cameraIcon.setOnClickListener {
            Utils.openCamera(context)
        }
        // Returning true consumes ACTION_DOWN, which Android requires for this view to keep
        // receiving the MOVE and UP events of the same gesture.
        touchView.setOnTouchListener { _, event ->
            if (event != null) {
                handleTouchEvent(event)
            }
            true
        }



        // Acts only while the tools panel is open; it posts a location request first and then an
        // unlock, both with empty payloads.
        openNowText.setOnClickListener {
            if (toolsExpanded) {
                LiveEventBus.get<String>(KEY_REQUEST_LOCATION_EVENT).post("")
                LiveEventBus.get<String>(KEY_UNLOCK_EVENT).post("")
            }
        }

        // Each app shortcut below posts an OpenAppEvent with its own number on the same channel,
        // and only while weatherExpanded is true, so a tap on the half-visible shortcut layer
        // under the weather card does nothing.
        weiboLayout.setOnClickListener {
            if (weatherExpanded) {
                LiveEventBus.get<OpenAppEvent>(KEY_UNLOCK_OPEN_APP)
                    .post(OpenAppEvent(4))
            }
        }

        qqLayout.setOnClickListener {
            if (weatherExpanded) {
                LiveEventBus.get<OpenAppEvent>(KEY_UNLOCK_OPEN_APP)
                    .post(OpenAppEvent(5))
            }
        }

        tikTokLayout.setOnClickListener {
            if (weatherExpanded) {
                LiveEventBus.get<OpenAppEvent>(KEY_UNLOCK_OPEN_APP)
                    .post(OpenAppEvent(6))
            }
        }

        wechatLayout.setOnClickListener {
            if (weatherExpanded) {

                LiveEventBus.get<OpenAppEvent>(KEY_UNLOCK_OPEN_APP)
                    .post(OpenAppEvent(7))
            }
        }

        taobaoLayout.setOnClickListener {
            if (weatherExpanded) {

                LiveEventBus.get<OpenAppEvent>(KEY_UNLOCK_OPEN_APP)
                    .post(OpenAppEvent(8))
            }
        }

        alipayLayout.setOnClickListener {
            if (weatherExpanded) {

                LiveEventBus.get<OpenAppEvent>(KEY_UNLOCK_OPEN_APP)
                    .post(OpenAppEvent(9))
            }
        }


        msgIcon.setOnClickListener {
            if (weatherExpanded) {
                LiveEventBus.get<OpenAppEvent>(KEY_UNLOCK_OPEN_APP)
                    .post(OpenAppEvent(0))
            }
        }

        callIcon.setOnClickListener {
            if (weatherExpanded) {

                LiveEventBus.get<OpenAppEvent>(KEY_UNLOCK_OPEN_APP)
                    .post(OpenAppEvent(1))
            }
        }

        appMarketIcon.setOnClickListener {
            if (weatherExpanded) {

                LiveEventBus.get<OpenAppEvent>(KEY_UNLOCK_OPEN_APP)
                    .post(OpenAppEvent(2))
            }
        }

        galleryIcon.setOnClickListener {
            if (weatherExpanded) {

                LiveEventBus.get<OpenAppEvent>(KEY_UNLOCK_OPEN_APP)
                    .post(OpenAppEvent(3))
            }
        }

        // Sets the enabled state to match the flag at bind time, then re-syncs it whenever a
        // weather card animation reaches its end.
        setShortcutsEnabled(weatherExpanded)
        // The listener stays on the weather layout's ViewPropertyAnimator, so later weather
        // animations trigger it as well; handleTouchEvent sets weatherExpanded right after
        // starting each animation, so the flag is already final when the fraction reaches 1.
        weatherLayout.animate().setUpdateListener {
            if (it?.animatedFraction == 1F) {
                setShortcutsEnabled(weatherExpanded)
            }
        }

    }

    /**
     * Direction is judged only by the current Y against touchDownY, and together with
     * toolsExpanded and weatherExpanded it selects one of these paths: expand, collapse, uncover
     * or cover the shortcuts, or drag toward unlock.
     */
    private fun handleTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                // Rest positions and slide distances are measured from the live layout on each
                // touch down, so they reflect where the views sit now rather than values taken at
                // attach.
                dateTimeRestY = dateTimeLayout.top.toFloat()
                toolsWidth = hourLayout.width
                hourRestX = hourLayout.left.toFloat()
                minuteRestY = minuteLayout.top.toFloat()
                // Vertical distance from the minute layout's top to the hour layout's vertical
                // center; this replaces the 20 dp value set on attach.
                minuteSlideDistance = minuteRestY - (hourLayout.bottom.toFloat() - hourLayout.height / 2)
                // Pixels the hour layout must move right until its right edge meets hourEndX.
                hourSlideDistance = hourEndX - hourLayout.right
                hourSlideRatio = hourSlideDistance / minuteSlideDistance
                dateRestY = dateLayout.top.toFloat()
                // Lifts the date so it ends one tips-layout height below dateTopMargin, which
                // leaves room for the tips layout that rises to dateTopMargin itself.
                dateSlideDistance = (dateRestY - dateTopMargin) - tipsLayout.height
                dateSlideRatio = hourSlideDistance / dateSlideDistance
                weatherSlideDistance = screenHeight.toFloat() - weatherLayout.top.toFloat()
                tipsRestY = tipsLayout.getTop().toFloat()
                tipsSlideDistance = tipsLayout.getTop().toFloat() - dateTopMargin
                tipsSlideRatio = hourSlideDistance / tipsSlideDistance
            }

            MotionEvent.ACTION_MOVE -> {
                // Any position at or below the start counts as downward, even after the finger
                // went up first, so the direction can flip in the middle of a gesture.
                if (event.y >= touchDownY) {
                    //向下拖动
                    if (!toolsExpanded) {
                        //toolsLayout 收起状态
                        toolsLayout.clearAnimation()
                        // Shown from the first downward move; it stays at minScale until the scale
                        // formula below raises it.
                        toolsLayout.visibility = VISIBLE

                        // The vertical drag moves the hour and minute layouts horizontally one to
                        // one, while the other layers divide the drag by their ratios and clamp at
                        // their slide distances.
                        val moveDis = event.y - touchDownY
                        if (moveDis < hourSlideDistance) {
                            //hourLayout滑动距离未超限
                            hourLayout.translationX = moveDis
                            minuteLayout.translationX = moveDis
                            if (moveDis / hourSlideRatio < minuteSlideDistance) {
                                minuteLayout.translationY = -(moveDis / hourSlideRatio)
                            } else {
                                minuteLayout.translationY = -minuteSlideDistance
                            }

                            if (moveDis / dateSlideRatio < dateSlideDistance) {
                                dateLayout.translationY = -(moveDis / dateSlideRatio)
                            } else {
                                dateLayout.translationY = -dateSlideDistance
                            }

                            // Grows from minScale by the drag as a fraction of screen height: on a
                            // 2000 px screen a 100 px drag gives 0.85, and the scale is capped at
                            // full size.
                            val scale = minScale + moveDis / screenHeight
                            if (scale < 1) {
                                toolsLayout.scaleX = scale
                                toolsLayout.scaleY = scale
                            } else {
                                toolsLayout.scaleX = 1f
                                toolsLayout.scaleY = 1f
                            }

                            // Fades the weather layer in over weatherSlideThreshold and the
                            // shortcut layer to half of that: 75 dp into a 150 dp threshold gives
                            // weather 0.5 and shortcuts 0.25.
                            if (moveDis < weatherSlideThreshold) {
                                val alpha = moveDis / weatherSlideThreshold
                                weatherLayout.alpha = alpha
                                shortCutLayout.alpha = alpha * shortCutAlpha
                            } else {
                                weatherLayout.alpha = 1f
                                shortCutLayout.alpha = shortCutAlpha
                            }

                            if (moveDis / tipsSlideRatio < tipsSlideDistance) {
                                tipsLayout.translationY = -(moveDis / tipsSlideRatio)
                            } else {
                                tipsLayout.translationY = -tipsSlideDistance
                            }

                            // Drag pixels become overlay alpha directly, so a 60 px drag dims to
                            // alpha 60, and the value stops at maxOverlayAlpha.
                            if (moveDis < maxOverlayAlpha) {
                                touchView.setBackgroundColor(
                                    Color.argb(moveDis.toInt(), 0, 0, 0)
                                )
                            } else {
                                touchView.setBackgroundColor(
                                    Color.argb(maxOverlayAlpha, 0, 0, 0)
                                )

                            }
                        } else {
                            //hourLayout滑动距离超限
                            hourLayout.translationX = hourSlideDistance
                            minuteLayout.translationX = hourSlideDistance
                        }
                    } else if (!weatherExpanded) {
                        // With the tools open, a downward drag pulls the weather card along with
                        // the finger to uncover the shortcut layer beneath it.
                        val moveDis = event.y - touchDownY
                        weatherLayout.translationY = moveDis

                        // The weather card fades out while the shortcut layer goes from half to
                        // full opacity: with weatherSlideDistance 800 a 200 px drag gives ratio
                        // 0.25, weather 0.75 and shortcuts 0.625.
                        if (moveDis < weatherSlideDistance) {
                            val ratio = moveDis / weatherSlideDistance
                            weatherLayout.alpha = 1 - ratio
                            shortCutLayout.alpha = shortCutAlpha + ratio * shortCutAlpha
                        } else {
                            weatherLayout.alpha = 0f
                            shortCutLayout.alpha = 1f
                        }

                    }
                } else {
                    // On an upward drag with the tools open, the code either brings the weather
                    // card back or collapses the clock; with the tools closed it drags the clock
                    // block toward unlock.
                    if (toolsExpanded) {
                        val moveDis = touchDownY - event.y
                        if (weatherExpanded) {
                            if (moveDis < weatherSlideDistance) {
                                // The card starts at its pushed-away offset and climbs back as the
                                // finger rises; its alpha grows with the ratio while the shortcut
                                // layer drops from 1 toward half.
                                weatherLayout.translationY = weatherSlideDistance - moveDis
                                val ratio = moveDis / weatherSlideDistance
                                weatherLayout.alpha = ratio
                                shortCutLayout.alpha = 1 - ratio * shortCutAlpha
                            } else {
                                weatherLayout.alpha = 1f
                                shortCutLayout.alpha = shortCutAlpha
                                weatherLayout.translationY = weatherSlideDistance
                            }
                        } else {
                            // Reverses the expand motion from the end positions: each translation
                            // starts at minus its slide distance and runs to zero as moveDis
                            // grows.
                            if (moveDis < hourSlideDistance) {
                                //hourLayout滑动距离未超限
                                hourLayout.translationX = hourSlideDistance - moveDis
                                minuteLayout.translationX = hourSlideDistance - moveDis


                                if (moveDis / hourSlideRatio < minuteSlideDistance) {
                                    minuteLayout.translationY = moveDis / hourSlideRatio - minuteSlideDistance
                                } else {
                                    minuteLayout.translationY = 0f
                                }

                                if (moveDis / dateSlideRatio < dateSlideDistance) {
                                    dateLayout.translationY = moveDis / dateSlideRatio - dateSlideDistance
                                } else {
                                    dateLayout.translationY = 0f
                                }

                                // Shrinks from full size over weatherSlideThreshold and is floored
                                // at minToolsScale: a 75 dp drag into a 150 dp threshold gives
                                // 0.5.
                                val scale = 1 - moveDis / weatherSlideThreshold
                                if (scale > minToolsScale) {
                                    toolsLayout.scaleX = scale
                                    toolsLayout.scaleY = scale
                                } else {
                                    toolsLayout.scaleX = minToolsScale
                                    toolsLayout.scaleY = minToolsScale
                                }

                                if (weatherSlideThreshold > moveDis) {
                                    val alpha = 1 - moveDis / weatherSlideThreshold
                                    weatherLayout.alpha = alpha
                                    shortCutLayout.alpha = alpha * shortCutAlpha
                                } else {
                                    weatherLayout.alpha = 0f
                                    shortCutLayout.alpha = 0f
                                }

                                if (moveDis / tipsSlideRatio < tipsSlideDistance) {
                                    tipsLayout.translationY = moveDis / tipsSlideRatio - tipsSlideDistance
                                } else {
                                    tipsLayout.translationY = 0f
                                }

                                // Overlay alpha falls by one per pixel from maxOverlayAlpha and is
                                // fully clear at 128 px.
                                if (moveDis < maxOverlayAlpha) {
                                    touchView.setBackgroundColor(
                                        Color.argb(maxOverlayAlpha - moveDis.toInt(), 0, 0, 0)
                                    )
                                } else {
                                    touchView.setBackgroundColor(Color.argb(0, 0, 0, 0))
                                }
                            } else {
                                //hourLayout滑动距离超限
                                hourLayout.translationX = 0f
                                minuteLayout.translationX = 0f
                                minuteLayout.translationY = 0f
                            }
                        }
                    } else {
                        // With the tools closed, the panel is hidden and the whole date-time block
                        // follows the finger upward through a negative translation.
                        toolsLayout.clearAnimation()
                        toolsLayout.visibility = GONE
                        dateTimeLayout.translationY = -(touchDownY - event.y)
                    }
                }
            }

            // On release, 200 px of travel separates committing the gesture from snapping back;
            // the flags are updated right after the animations start, so later events see the new
            // state.
            MotionEvent.ACTION_UP -> {
                if (event.y >= touchDownY) {
                    //向下抬起
                    if (!toolsExpanded) {
                        // A short pull animates each moved layer back to its rest position and
                        // hides the tools once the shrink animation completes.
                        if (event.y - touchDownY < 200) {
                            hourLayout.animate().x(hourRestX).setDuration(animDuration)
                            minuteLayout.animate().x(hourRestX).y(minuteRestY)
                                .setDuration(animDuration)

                            dateLayout.animate().y(dateRestY).setDuration(animDuration)

                            // This update listener stays on the tools animator and would also hide
                            // the panel at the end of a later expand animation, which is why the
                            // expand paths pass null before animating.
                            toolsLayout.animate().scaleX(minScale).scaleY(minScale)
                                .setDuration(animDuration)
                                .setUpdateListener {
                                    if (it?.animatedFraction == 1f) {
                                        toolsLayout.clearAnimation()
                                        toolsLayout.visibility = GONE
                                    }
                                }

                            weatherLayout.animate().alpha(hiddenAlpha).setDuration(animDuration)

                            shortCutLayout.animate().alpha(hiddenAlpha).setDuration(animDuration)

                            tipsLayout.animate().y(tipsRestY).setDuration(animDuration)

                            touchView.setBackgroundColor(Color.argb(0, 0, 0, 0))

                            toolsExpanded = false
                        } else {
                            // A long pull commits the expand: the hour and minute layouts end with
                            // their right edge at hourEndX, the same spot a full drag reaches.
                            hourLayout.animate().x(hourEndX - hourLayout.width)
                                .setDuration(animDuration)

                            minuteLayout.animate().x(hourEndX - hourLayout.width)
                                .y(minuteRestY - minuteSlideDistance)
                                .setDuration(animDuration)

                            dateLayout.animate().y(
                                dateRestY - dateSlideDistance
                            ).setDuration(animDuration)

                            toolsLayout.clearAnimation()
                            toolsLayout.visibility = VISIBLE
                            toolsLayout.animate().scaleX(1f).scaleY(1f)
                                .setUpdateListener(null)
                                .setDuration(animDuration)

                            weatherLayout.animate().alpha(1f).setDuration(animDuration)

                            shortCutLayout.animate().alpha(shortCutAlpha).setDuration(animDuration)

                            toolsExpanded = true

                            tipsLayout.animate().y(tipsRestY - tipsSlideDistance)
                                .setDuration(animDuration)
                            touchView.setBackgroundColor(
                                Color.argb(maxOverlayAlpha, 0, 0, 0)
                            )
                        }
                    } else {
                        // With the tools open, a downward release either returns the weather card
                        // or pushes it off screen and marks the shortcut layer as active; nothing
                        // happens if the card is already pushed away.
                        if (!weatherExpanded) {
                            if (event.y - touchDownY < 200) {
                                //weatherCard复位
                                weatherLayout.animate().alpha(1f)
                                    .y(weatherLayout.top.toFloat()).setDuration(animDuration)
                                shortCutLayout.animate().alpha(shortCutAlpha)
                                    .setDuration(animDuration)
                                weatherExpanded = false
                            } else {
                                weatherLayout.animate().alpha(0f)
                                    .translationY(weatherSlideDistance)
                                    .setDuration(animDuration)
                                shortCutLayout.animate().alpha(1f)
                                    .setDuration(animDuration)
                                weatherExpanded = true
                            }
                        }
                    }
                } else {
                    //向上抬起
                    if (toolsExpanded) {
                        val moveDis = touchDownY - event.y
                        // On an upward release with the shortcut layer active, less than 200 px
                        // sends the card away again; a longer pull returns the card, and the
                        // weather animator listener then disables the shortcuts.
                        if (weatherExpanded) {
                            if (moveDis < 200) {
                                weatherLayout.animate().alpha(0f)
                                    .translationY(weatherSlideDistance)
                                    .setDuration(animDuration)

                                shortCutLayout.animate().alpha(1f).setDuration(animDuration)
                                weatherExpanded = true
                            } else {
                                weatherLayout.animate().alpha(1f)
                                    .y(weatherLayout.top.toFloat()).setDuration(animDuration)

                                shortCutLayout.animate().alpha(shortCutAlpha)
                                    .setDuration(animDuration)
                                weatherExpanded = false
                            }
                        } else {
                            // Less than 200 px snaps the tools back to the expanded layout, so a
                            // short upward flick cannot close them; past 200 px every moved layer
                            // returns to rest.
                            if (moveDis < 200) {
                                hourLayout.animate().x(hourEndX - hourLayout.width)
                                    .setDuration(animDuration)

                                minuteLayout.animate().x(hourEndX - hourLayout.width)
                                    .y(minuteRestY - minuteSlideDistance)
                                    .setDuration(animDuration)

                                dateLayout.animate().y(
                                    dateRestY - dateSlideDistance
                                ).setDuration(animDuration)

                                toolsLayout.clearAnimation()
                                toolsLayout.visibility = VISIBLE
                                toolsLayout.animate().scaleX(1f).scaleY(1f)
                                    .setUpdateListener(null)
                                    .setDuration(animDuration)

                                weatherLayout.animate().alpha(1f).setDuration(animDuration)

                                shortCutLayout.animate().alpha(shortCutAlpha)
                                    .setDuration(animDuration)

                                tipsLayout.animate().y(tipsRestY - tipsSlideDistance)
                                    .setDuration(animDuration)
                                touchView.setBackgroundColor(
                                    Color.argb(maxOverlayAlpha, 0, 0, 0)
                                )
                                toolsExpanded = true
                            } else {
                                hourLayout.animate().x(hourRestX).setDuration(animDuration)
                                minuteLayout.animate().x(hourRestX).y(minuteRestY)
                                    .setDuration(animDuration)

                                dateLayout.animate().y(dateRestY).setDuration(animDuration)

                                toolsLayout.animate().scaleX(minScale).scaleY(minScale)
                                    .setDuration(animDuration).setUpdateListener {
                                        if (it?.animatedFraction == 1F) {
                                            toolsLayout.clearAnimation()
                                            toolsLayout.visibility = GONE
                                        }
                                    }
                                weatherLayout.animate().alpha(hiddenAlpha)
                                    .setDuration(animDuration)

                                shortCutLayout.animate().alpha(hiddenAlpha)
                                    .setDuration(animDuration)

                                toolsExpanded = false

                                tipsLayout.animate().y(tipsRestY).setDuration(animDuration)

                                touchView.setBackgroundColor(Color.argb(0, 0, 0, 0))
                            }
                        }
                    } else {
                        //toolsLayout 收起状态，上滑解锁
                        toolsLayout.clearAnimation()
                        toolsLayout.visibility = GONE
                        // Resets the scale without a duration so the next downward drag starts
                        // from minScale, and clears any hide-on-end listener left on the animator.
                        toolsLayout.animate().setUpdateListener(null).scaleX(minScale)
                            .scaleY(minScale)
                        weatherLayout.animate().alpha(hiddenAlpha)
                            .setDuration(animDuration)

                        shortCutLayout.animate().alpha(hiddenAlpha)
                            .setDuration(animDuration)

                        touchView.setBackgroundColor(Color.argb(0, 0, 0, 0))
                        // Only a release more than 200 px from the start unlocks; otherwise the
                        // date-time block slides back to its resting offset.
                        if (abs(touchDownY - event.y) > 200) {
                            LiveEventBus.get<String>(KEY_UNLOCK_EVENT).post("")
                        } else {
                            dateTimeLayout.animate().translationY(0f)
                                .setDuration(animDuration)
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs the views and adapter set up in onAttachedToWindow; the temperature gets the degree
     * Celsius sign, and Utils maps the phenomenon to an icon.
     */
    fun updateWeather(weatherResult: WeatherResult) {
        val realTimeWeather = weatherResult.realTimeWeather
        temperatureText.text = "${realTimeWeather.temperature}\u2103"
        phenomenonText.text = realTimeWeather.phenomenon.toString()
        weatherIcon.setImageResource(
            Utils.getWeatherIcon(
                realTimeWeather.phenomenon
            )
        )

        val forecasts = weatherResult.forecasts
        // A null forecast list keeps the previous entries; otherwise the list handed to the
        // adapter on attach is refilled in place and the adapter is told to redraw.
        if (forecasts != null) {
            this.forecasts.clear()
            this.forecasts.addAll(forecasts)
            forecastAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs on every attach, so the lookups, sizing and listener binding repeat each time; the
     * guards below keep repeated attaches from stacking state.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dateTimeLayout = findViewById(R.id.rlDateTime)
        touchView = findViewById(R.id.touchView)
        hourLayout = findViewById(R.id.llHour)
        minuteLayout = findViewById(R.id.llMinute)
        ivHour1 = findViewById(R.id.ivHour1)
        ivHour2 = findViewById(R.id.ivHour2)
        ivMinute1 = findViewById(R.id.ivMinute1)
        ivMinute2 = findViewById(R.id.ivMinute2)
        lunarText = findViewById(R.id.tvLunar)
        toolsLayout = findViewById(R.id.flTools)
        weatherLayout = findViewById(R.id.llWeather)
        dateLayout = findViewById(R.id.llDate)
        weekText = findViewById(R.id.tvWeek)
        shortCutLayout = findViewById(R.id.llShortCut)
        cameraIcon = findViewById(R.id.ivCamera)
        tipsLayout = findViewById(R.id.llTips)
        batteryText = findViewById(R.id.tvBatteryValue)
        waveView = findViewById(R.id.waveView)
        weatherIcon = findViewById(R.id.ivWeather)
        temperatureText = findViewById(R.id.tvTemperature)
        phenomenonText = findViewById(R.id.tvPhenomenon)
        cityText = findViewById(R.id.tvCity)
        forecastsView = findViewById(R.id.rvForecasts)

        weatherContainer = findViewById(R.id.rlWeatherContainer)
        locationTipsLayout = findViewById(R.id.llLocationTips)
        openNowText = findViewById(R.id.tvOpenNow)

        weiboLayout = findViewById(R.id.rlWeibo)
        qqLayout = findViewById(R.id.rlQQ)
        tikTokLayout = findViewById(R.id.rlTikTok)
        wechatLayout = findViewById(R.id.rlWechat)
        taobaoLayout = findViewById(R.id.rlTaobao)
        alipayLayout = findViewById(R.id.rlAlipay)

        msgIcon = findViewById(R.id.ivMsg)
        callIcon = findViewById(R.id.ivCall)
        appMarketIcon = findViewById(R.id.ivAppMarket)
        galleryIcon = findViewById(R.id.ivGallery)
        locationTipsText = findViewById(R.id.tvLocationTips)

        // All pixel geometry comes from the full screen size, not from this view's measured size.
        spacing = DensityUtil.dp2px(10f)
        screenWidth = ScreenUtil.getScreenWidth()
        screenHeight = ScreenUtil.getScreenHeight()
        hourEndX = screenWidth.toFloat() - DensityUtil.dp2px(40f)
        edgeMargin = DensityUtil.dp2px(40f).toFloat()
        minuteSlideDistance = DensityUtil.dp2px(20f).toFloat()
        dateTopMargin = DensityUtil.dp2px(90f).toFloat()
        weatherSlideThreshold = DensityUtil.dp2px(150f).toFloat()
        // The tools start hidden and shrunk, and the weather and shortcut layers transparent,
        // which matches the collapsed state the touch handler expects.
        toolsLayout.visibility = GONE
        toolsLayout.scaleX = minScale
        toolsLayout.scaleY = minScale



        weatherLayout.alpha = hiddenAlpha
        shortCutLayout.alpha = hiddenAlpha

        // The weather and shortcut layers become squares whose side is the screen width minus 40
        // dp.
        sideLength = screenWidth - DensityUtil.dp2px(40f)

        val weatherDivLayoutParams = weatherLayout.layoutParams
        weatherDivLayoutParams.height = sideLength
        weatherDivLayoutParams.width = sideLength
        weatherLayout.layoutParams = weatherDivLayoutParams

        val dragLayoutParams = shortCutLayout.layoutParams
        dragLayoutParams.height = sideLength
        dragLayoutParams.width = sideLength
        shortCutLayout.layoutParams = dragLayoutParams

        touchView.setBackgroundColor(Color.argb(0, 0, 0, 0))

        hourLayout.alpha = 0.6f


        forecastAdapter = ForecastAdapter(forecasts, context)

        // Forecasts show as a horizontal row that cannot be scrolled or touched.
        val linearLayoutManager = ToggleScrollLinearLayoutManager(context)
        linearLayoutManager.toggleScroll(false)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        val spacesItemDecoration =
            SpacesItemDecoration(0, false, spacing, 0, spacing, 0)
        forecastsView.adapter = forecastAdapter
        forecastsView.layoutManager = linearLayoutManager
        // Guarded because attach can repeat; without the check, each attach would add another
        // spacing decoration.
        if (forecastsView.itemDecorationCount == 0) {
            forecastsView.addItemDecoration(spacesItemDecoration)
        }
        forecastsView.isEnabled = false

        // Announces the attach before the listeners are bound and the clock starts.
        LiveEventBus.get<String>(KEY_ATTACHED_EVENT).post("")
        bindClickListeners()
    }

    override fun onDetachedFromWindow() {
        // Dropping the pending tick breaks the one-second loop, so a later attach starts a single
        // new loop instead of running two.
        handler.removeMessages(UPDATE_CLOCK)
        super.onDetachedFromWindow()
    }

    /**
     * The wave's width is the battery percentage of sideLength: a value of 45 with a 1000 px side
     * gives 450 px.
     */
    fun setBatteryValue(value: Int) {
        batteryText.text = "$value%"

        val layoutParams = waveView.layoutParams
        val rate1 = value / 100.0f
        layoutParams.width = (rate1 * sideLength).toInt()
        waveView.layoutParams = layoutParams
    }

    /**
     * Chooses between two tip strings by permission state and logs the flag under the APS tag.
     */
    fun updateLocationTips(locationGranted: Boolean) {
        Logger.tag("APS").log("locationGranted---$locationGranted")
        if (locationGranted) {
            locationTipsText.text = ResourceHelper.getString(context, R.string.gps_location_tips)
        } else {
            locationTipsText.text =
                ResourceHelper.getString(context, R.string.weather_location_tips)
        }
    }

    /**
     * A non-null city hides the location tips, shows the weather container and clears
     * firstLocation; null swaps the two views back but leaves firstLocation unchanged.
     */
    fun updateCity(city: String?) {
        if (city != null) {
            firstLocation = false
            cityText.text = city
            weatherContainer.visibility = VISIBLE
            locationTipsLayout.visibility = GONE
        } else {
            weatherContainer.visibility = GONE
            locationTipsLayout.visibility = VISIBLE
        }
    }

    /**
     * Refreshes the four digit images, the weekday and the date, then queues the same message one
     * second later, so it keeps running until the message is removed.
     */
    inner class ClockHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                UPDATE_CLOCK -> {
                    // The first two icons go to the hour images and the last two to the minute
                    // images.
                    val clockIcons = CalendarUtils.getClockIcons()

                    ivHour1.setImageResource(clockIcons[0])
                    ivHour2.setImageResource(clockIcons[1])
                    ivMinute1.setImageResource(clockIcons[2])
                    ivMinute2.setImageResource(clockIcons[3])

                    weekText.text = CalendarUtils.getFullEnglishWeekday(System.currentTimeMillis())
                    lunarText.text = CalendarUtils.getTodayMonthDay()
                    sendEmptyMessageDelayed(
                        UPDATE_CLOCK,
                        TimeUnit.SECONDS.toMillis(1)
                    )
                }
            }
        }
    }

    /**
     * Holds the message code for the clock loop and the LiveEventBus channel keys; posts and
     * observers must use the same strings to reach each other.
     */
    companion object {
        private const val UPDATE_CLOCK = 0x07
        private const val KEY_REQUEST_LOCATION_EVENT = "requestLocationEvent"
        private const val KEY_UNLOCK_EVENT = "unlockEvent"
        private const val KEY_UNLOCK_OPEN_APP = "unlockOpenAppEvent"
        private const val KEY_ATTACHED_EVENT = "attachedEvent"
    }
}
