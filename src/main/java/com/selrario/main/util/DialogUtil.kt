/*
 * Builds the app's pop-up screens: result notices, wallpaper payment sheets, a revenue-split
 * chooser, an app update downloader, a consent prompt, an ad screen and one anchored menu. Every
 * dialog method inflates its own layout and wraps it in an AlertDialog themed with MyDialog. Each
 * one wires its buttons to caller lambdas, calls show, then sets the cancel flags, the content
 * view and the window size and gravity. No state is shared between methods. Per-dialog state such
 * as the chosen percent or the download job lives in local variables captured by the listeners.
 * showUpdateDialog and showAdDialog return their dialog so the caller can hold or dismiss it.
 */
package com.selrario.main.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.loadUrl
import com.selrario.app.common.show
import com.selrario.app.common.showConfirmDialog
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.app.utils.Utils
import com.selrario.app.widget.SpacesItemDecoration
import com.selrario.main.R
import com.selrario.main.adapter.RechargeUserAdapter
import com.selrario.web.WebActivity
import app.util.DensityUtil
import app.util.ResourceHelper
import ads.mediation.MediationAdManager
import com.rxlife.coroutine.RxLifeScope
import logging.Logger
import media.LocalMediaQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import rxhttp.wrapper.param.RxHttp
import rxhttp.toDownload

/**
 * Holds no instance state; every method lives in the companion, so callers use forms such as
 * DialogUtil.showNoticeDialog(context, cancel, sure).
 */
class DialogUtil {

    companion object {
        //显示设置壁纸成功Dialog
        fun showSetSuccessDialog(activity: Activity, tip: String) {
            // Shows the given tip over a container that receives an ad, with the close control
            // hidden at first. This dialog can only be closed by that control.
            val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.native_dialog_ad_layout, null)
            val flAdContainer: FrameLayout = dialogView.findViewById(R.id.flAdContainer)
            val rlClose: RelativeLayout = dialogView.findViewById(R.id.rlClose)
            val tvSetTip: TextView =dialogView.findViewById(R.id.tvSetTip)
            tvSetTip.text=tip
            // (1000*1.8).toLong() is 1800, so the close area appears 1.8 s after posting. Because
            // the dialog is made non-cancelable below, the user has no way out before then.
            rlClose.postDelayed({ rlClose.visibility = View.VISIBLE }, (1000*1.8).toLong())
            rlClose.clickNoRepeat {
                // The banner is torn down before the dismiss, so it is released while its
                // container is still attached.
                MediationAdManager.instance.destroyBanner()
                dialog.dismiss()
            }
            // The ad request runs in the show listener, so flAdContainer is loaded only once the
            // dialog is being shown.
            dialog.setOnShowListener { AppThirdParty.getInstance().showAd(activity,flAdContainer) }

            //进行合适的显示
            dialog.show()
            // These flags are set after show(). Outside taps and back presses are both disabled,
            // leaving rlClose as the only exit.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            // The content view is set after show(). The AlertDialog installs its own layout when
            // it is first shown, and a view set earlier would be replaced by it. The same
            // show-then-setContentView order is used in every dialog below.
            dialog.setContentView(dialogView)
            dialog.window?.setGravity(Gravity.CENTER)
            // The window fills the screen so the custom layout controls its own centring and
            // dimming.
            dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
        }

        /**
         * Displays the result text with a close button; back dismisses it, but an outside tap does
         * not.
         */
        fun showPayResultDialog(context: Context, result:String) {
            val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_result_tip, null)
            val tvPayResult: TextView = dialogView.findViewById(R.id.tvPayResult)
            tvPayResult.text=result
            // The id comes from another module's R class, but it is still looked up in this
            // inflated view, so the layout must contain it.
            val ivClose: View =dialogView.findViewById(com.selrario.vip.R.id.ivClose)
            ivClose.clickNoRepeat {
                dialog.dismiss()
            }
            //进行合适的显示
            dialog.show()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            dialog.setContentView(dialogView)
            dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
            dialog.window?.setGravity(Gravity.CENTER)

        }

        /**
         * Runs the caller's callback before dismissing, so knowClick sees the dialog still open.
         */
        fun buySuccessDialog(context: Context,knowClick: () -> Unit) {
            val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_success, null)
            val tvKnow: View = dialogView.findViewById(com.selrario.signin.R.id.tvKnow)
            tvKnow.clickNoRepeat {
                knowClick()
                dialog.dismiss()
            }
            //进行合适的显示
            dialog.show()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            dialog.setContentView(dialogView)
            // Unlike most dialogs here, the window wraps its content instead of filling the
            // screen.
            dialog.window?.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)

        }

        /**
         * Not cancelable by back or outside touch, so tvKnow is the only exit, and it always runs
         * know() first.
         */
        fun uploadSuccessDialog(context: Context,know: () -> Unit) {
            val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_upload_success, null)
            val tvKnow: TextView = dialogView.findViewById(R.id.tvKnow)
            tvKnow.clickNoRepeat {
                know()
                dialog.dismiss()
            }
            //进行合适的显示
            dialog.show()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.setContentView(dialogView)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)

        }

        /**
         * A bottom sheet offering two paths: pay with points or open membership. Each choice calls
         * its lambda and then closes the sheet.
         */
        fun showPaymentDialog(context: Context, avatarUrl:String,integral:Int,admire: () -> Unit,openVip: () -> Unit) {
            val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_payment_wallpaper, null)
            val tvAdmire: TextView = dialogView.findViewById(R.id.tvAdmire)
            // The point count is placed directly before the localized suffix; for integral = 30
            // the label is "30" followed by the admire string.
            val text = integral.toString()+ResourceHelper.instance.getString(context,R.string.admire)
            tvAdmire.text = text
            val sivHeader: ImageView =dialogView.findViewById(R.id.sivHeader)
            sivHeader.loadUrl(context,avatarUrl)
            val llAdmire: View = dialogView.findViewById(R.id.llAdmire)
            llAdmire.clickNoRepeat {
                admire()
                dialog.dismiss()
            }
            val tvOpenVip: View =dialogView.findViewById(R.id.tvOpenVip)
            tvOpenVip.clickNoRepeat {
                openVip()
                dialog.dismiss()
            }
            //进行合适的显示
            dialog.show()
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.setContentView(dialogView)
            dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            // MATCH_PARENT width, WRAP_CONTENT height and BOTTOM gravity make this sit along the
            // bottom edge. Outside taps and back both close it without calling either lambda.
            dialog.window?.setGravity(Gravity.BOTTOM)
        }

        /**
         * Same bottom-sheet shape as showPaymentDialog, but the first option calls watchAd instead
         * of a paid action.
         */
        fun showFreeDialog(context: Context, avatarUrl:String,watchAd: () -> Unit,openVip: () -> Unit) {
            val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_free_wallpaper, null)
            val sivHeader: ImageView =dialogView.findViewById(R.id.sivHeader)
            sivHeader.loadUrl(context,avatarUrl)
            val llWatchAd: View = dialogView.findViewById(R.id.llWatchAd)
            llWatchAd.clickNoRepeat {
                watchAd()
                dialog.dismiss()
            }
            val tvOpenVip: View =dialogView.findViewById(R.id.tvOpenVip)
            tvOpenVip.clickNoRepeat {
                openVip()
                dialog.dismiss()
            }
            //进行合适的显示
            dialog.show()
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.setContentView(dialogView)
            dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.BOTTOM)
        }

        //显示未关注
        fun showUnfollowDialog(context: Context, sure: () -> Unit) = showNotFollowDialog(context, sure)

        /**
         * Also reached through showUnfollowDialog above. Confirm dismisses first and then calls
         * sure, while cancel only dismisses. Outside taps and back close it silently.
         */
        fun showNotFollowDialog(context: Context, sure: () -> Unit) {
            val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_not_follow, null)
            val tvSure: TextView = dialogView.findViewById(R.id.tvSure)
            tvSure.clickNoRepeat {
                dialog.dismiss()
                sure()
            }
            val tvCancel: TextView = dialogView.findViewById(R.id.tvCancel)
            tvCancel.clickNoRepeat {
                dialog.dismiss()
            }
            //进行合适的显示
            dialog.show()
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.setContentView(dialogView)
            dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)
        }


        /**
         * A bottom sheet where the user picks how a charge is split between themselves and the
         * author, using the left thumb of a range bar. The chosen percent is handed to
         * chargeEnergy when llEnergy is tapped.
         */
        fun showEnergyDialog(context: Context,showListener:(TextView,RechargeUserAdapter)->Unit,chargeEnergy: (Float) -> Unit) {
            val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_energy, null)
            val tvMyPercent = dialogView.findViewById<TextView>(R.id.tvMyPercent)
            val tvAuthorPercent = dialogView.findViewById<TextView>(R.id.tvAuthorPercent)
            val tvPercentTips = dialogView.findViewById<TextView>(R.id.tvPercentTips)
            val tvChargeEnergyMum = dialogView.findViewById<TextView>(R.id.tvChargeEnergyMum)
            val llEnergy = dialogView.findViewById<LinearLayout>(R.id.llEnergy)
            val recyclerEnergy = dialogView.findViewById<RecyclerView>(R.id.recyclerEnergy)
            // The adapter starts empty; it is given to showListener on show so the caller can fill
            // the list and the count label.
            val adapter = RechargeUserAdapter()
            recyclerEnergy.layoutManager=LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            recyclerEnergy.adapter=adapter
            // 设置recyclerview 之间的间隔
            val mSpace = DensityUtil.dpToPx(5f)
            val itemDecoration = SpacesItemDecoration(0, false, mSpace, 0, mSpace, 0)
            //添加间距
            recyclerEnergy.addItemDecoration(itemDecoration)

            // The listener below mutates this captured value and the click handler reads it. It
            // starts at 50 to match the initial labels and the left thumb position set further
            // down.
            var percent=50f
            tvMyPercent.text ="50%"
            tvAuthorPercent.text ="50%"
            tvPercentTips.text = ResourceHelper.instance.getString(context,R.string.recharge_tip_50)
            val str = ResourceHelper.instance.getString(context, R.string.recharged)
            // The count text is the prefix "0人" plus the localized suffix. The span runs from
            // payCountString.length - str.length to the end, covering just the suffix; for a
            // 3-character suffix the string has length 5 and the range is 2 to 5.
            val payCountString = "0人" + str
            tvChargeEnergyMum.text = Utils.instance.createColorSpan(payCountString,payCountString.length - str.length,payCountString.length,ResourceHelper.instance.getColor(context,R.color.color_000000))

            val range = dialogView.findViewById<RangeSeekBar>(R.id.range)
            // The left thumb starts at 50 and the right at 100. The right thumb gets the
            // thumb_00000000 drawable and cannot slide, so only the left value changes.
            range.setProgress(50f,100f)
            range.rightSeekBar.setThumbDrawableId(R.drawable.thumb_00000000)
            range.rightSeekBar.isSlideEnable = false
            range.setOnRangeChangedListener(object :
                OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    Logger.withTag("APS").log("---leftValue---$leftValue-----rightValue---$rightValue")

                    // Only exact values 0, 25, 50 and 75 are recognised. Any other leftValue
                    // leaves percent and all three labels as they were, so the last matched choice
                    // is what gets charged.
                    if (leftValue==25f){
                        percent=25f
                        tvMyPercent.text ="25%"
                        tvAuthorPercent.text ="75%"
                        tvPercentTips.text = ResourceHelper.instance.getString(context,R.string.recharge_tip_25)
                    }else if (leftValue==50f){
                        percent=50f
                        tvMyPercent.text ="50%"
                        tvAuthorPercent.text ="50%"
                        tvPercentTips.text = ResourceHelper.instance.getString(context,R.string.recharge_tip_50)
                    }
                    else if (leftValue==75f){
                        percent=75f
                        tvMyPercent.text ="75%"
                        tvAuthorPercent.text ="25%"
                        tvPercentTips.text = ResourceHelper.instance.getString(context,R.string.recharge_tip_75)
                    }else if (leftValue==0f){
                        percent=0f
                        tvMyPercent.text ="0%"
                        tvAuthorPercent.text ="100%"
                        tvPercentTips.text = ResourceHelper.instance.getString(context,R.string.recharge_tip_0)
                    }
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                }
            })

            // Passes whichever percent was last matched by the range listener, or 50 if the thumb
            // never reached another recognised value.
            llEnergy.clickNoRepeat {
                chargeEnergy(percent)
                dialog.dismiss()
            }

            // Runs once the dialog is shown, giving the caller the count label and the adapter to
            // populate.
            dialog.setOnShowListener {
                showListener(tvChargeEnergyMum,adapter)
            }
            dialog.show()
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.setContentView(dialogView)
            dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.BOTTOM)

        }


        /**
         * Shows an update prompt that downloads the package in place, tracks progress, and offers
         * install on success. When force is true, closing requires confirming an exit.
         */
        fun showUpdateDialog(context: Context, tipMsg: String, apkUrl: String, force: Boolean, dismiss:()->Unit):AlertDialog {
            val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null)
            val tvUpdateMsg: TextView = dialogView.findViewById(R.id.tvUpdateMsg)
            tvUpdateMsg.text = tipMsg
            val tvConfirm: TextView = dialogView.findViewById(R.id.tvConfirm)
            val tvGoInstall:TextView = dialogView.findViewById(R.id.tvGoInstall)
            val tvProgress:TextView = dialogView.findViewById(R.id.tvProgress)
            val llUpdate:LinearLayout = dialogView.findViewById(R.id.llUpdate)
            val rlProgress:RelativeLayout = dialogView.findViewById(R.id.rlProgress)
            val rlPoint:RelativeLayout = dialogView.findViewById(R.id.rlPoint)
            val pb: ProgressBar = dialogView.findViewById(R.id.downloadApkProgress)
            val ivCancel: ImageView = dialogView.findViewById(R.id.ivCancel)

            // Shared by the click handlers and the coroutine. destUri is set only after a finished
            // download, isDownloading marks an active job, and job is the running download, if
            // any.
            var destUri: Uri? = null
            var isDownloading=false

            var job: Job?=null
            // When the dialog view leaves the window, on any dismissal, any running download is
            // cancelled, so no job outlives the dialog.
            dialogView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    job?.cancel()
                    job = null
                }
            })

            Utils.instance.queryLocalFile(context,"aps.apk")
            val milestoneMediaQuery = LocalMediaQuery(context, "aps.apk")
            tvConfirm.clickNoRepeat {
                tvConfirm.visibility = View.GONE
                tvGoInstall.visibility = View.GONE
                rlProgress.visibility = View.VISIBLE
                // The width is read on tap, after layout, so measuredWidth already holds the real
                // size of llUpdate.
                val llUpdateWidth = llUpdate.measuredWidth
                val itemSize = DensityUtil.dpToPx(42f) / 2
                val paddingVertical = DensityUtil.dpToPx(20f)
                //总布局宽度减去item尺寸(圆点半径+圆点paddingVertical)
                val totalSpace = llUpdateWidth - itemSize - paddingVertical

                // Launches the download. The first lambda handles success and the second handles
                // any thrown error or failure.
                job = RxLifeScope().launch({
                    isDownloading=true
                    // Progress callbacks are delivered on Dispatchers.Main, which allows the
                    // marker, bar and text to be updated directly inside them.
                    destUri = RxHttp.get(apkUrl).toDownload(
                        milestoneMediaQuery,
                        Dispatchers.Main
                    ) {
                        // The marker moves in proportion to progress. For example, with llUpdate
                        // 900 px wide and itemSize and paddingVertical totalling 123 px,
                        // totalSpace is 777; at 40% the marker shifts 777 * 40 / 100 = 310.8 px.
                        rlPoint.translationX = totalSpace * it.progress / 100f
                        pb.progress = it.progress
                        tvProgress.text = "${it.progress}%"
                    }.await()
                    // Reached only after await returns, so the state is reset before the install
                    // prompt opens.
                    isDownloading=false
                    job = null
                    tvGoInstall.visibility = View.VISIBLE
                    rlProgress.visibility = View.GONE
                    //下载成功后自动弹框安装
                    destUri?.let {
                        Utils.instance.installApk(context,it)
                    }

                }, {
                    // The error is passed to show. The confirm button comes back and progress is
                    // hidden, so the user can retry from the start.
                    it.show()
                    isDownloading=false
                    job = null
                    tvConfirm.visibility = View.VISIBLE
                    rlProgress.visibility = View.GONE
                    tvGoInstall.visibility = View.GONE
                })
            }

            // Installs the file if it already downloaded; otherwise it triggers tvConfirm's
            // handler, which starts the download again.
            tvGoInstall.clickNoRepeat {
                destUri?.let {
                    Utils.instance.installApk(context,it)
                } ?: tvConfirm.performClick()
            }

            // While downloading, this cancels the job and restores the start state without
            // closing. Otherwise it either closes the dialog or, for a forced update, asks before
            // quitting.
            ivCancel.clickNoRepeat {
                if (isDownloading){
                    job?.cancel()
                    job = null
                    isDownloading=false
                    tvConfirm.visibility = View.VISIBLE
                    tvGoInstall.visibility = View.GONE
                    rlProgress.visibility = View.GONE
                }else{
                    if (force) { //是否需要强制更新
                        // Positive choice installs the downloaded file or restarts the download.
                        // Negative choice dismisses the dialog and then ends the process through
                        // killProcess.
                        context.showConfirmDialog(
                            "",
                            ResourceHelper.instance.getString(context,R.string.force_update_tip),
                            "",
                            "",
                            {
                                destUri?.let {
                                    Utils.instance.installApk(context,it)
                                } ?: tvConfirm.performClick()
                            },
                            {
                                dialog.dismiss()
                                Utils.instance.killProcess()
                            }
                        )
                    } else {
                        dialog.dismiss()
                    }
                }
            }

            // Returning true for KEYCODE_BACK consumes every back event, so back never closes this
            // dialog despite setCancelable(true); all other keys fall through.
            dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

            // Fires on every dismissal path, including the forced-update exit just before the
            // process is killed.
            dialog.setOnDismissListener {
                dismiss()
            }

            dialog.show()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            dialog.setContentView(dialogView)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
            // Returned so the caller can keep a reference and dismiss it later.
            return dialog
        }



        fun showPop(anchor: View, context: Context,tort:()->Unit) {
            val popView = LayoutInflater.from(context).inflate(R.layout.pop_right, null)
            val popupWindow = PopupWindow(
                popView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            popView.isFocusable = true
            popView.isFocusableInTouchMode = true
            // Outside-touchable plus focusable lets a tap outside the popup or a back press close
            // it.
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            popupWindow.animationStyle=R.style.showPopupAnimation

            // Below API N the popup uses showAsDropDown. From N on, it is placed at the anchor's
            // screen position, shifted down by the anchor's height.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                popupWindow.showAsDropDown(anchor)
            } else {
                val location = intArrayOf(0, 0)
                // location is filled with the anchor's x and y on screen; adding anchor.height
                // puts the popup's top edge at the anchor's bottom.
                anchor.getLocationOnScreen(location)
                popupWindow.showAtLocation(
                    anchor,
                    Gravity.NO_GRAVITY,
                    location[0],
                    location[1] + anchor.height
                )
            }

            val tvCopyright: TextView =popView.findViewById(R.id.tvCopyright)
            // The link is passed to WebActivity under the extra key webLink, and the popup is
            // dismissed before the activity starts.
            tvCopyright.clickNoRepeat {
                popupWindow.dismiss()
                val intent = Intent()
                intent.setClass(context, WebActivity::class.java)
                intent.putExtra("webLink", "https://site.example/copyright")
                context.startActivity(intent)
            }

            val tvInfringementFeedback: TextView =popView.findViewById(R.id.tvInfringementFeedback)
            // Reporting is delegated to the caller's tort lambda after the popup closes.
            tvInfringementFeedback.clickNoRepeat {
                popupWindow.dismiss()
                tort()
            }
        }

        /**
         * 系统dialog显示确认和取消
         */
        fun showUserAgreementDialog(context: Context, agree: () -> Unit, reject: () -> Unit, contentClick: () -> Unit) {
            // Shows the agreement text with the privacy policy title highlighted, plus agree and
            // reject buttons. Tapping the text calls contentClick without closing the dialog.
            val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_user_agreement, null)
            val tvConfirmCancel = dialogView.findViewById<TextView>(R.id.tv_confirm_cancel)
            val tvConfirmSure = dialogView.findViewById<TextView>(R.id.tv_confirm_sure)
            val tvConfirmMsg = dialogView.findViewById<TextView>(R.id.tv_confirm_msg)
            //动态设置不同字体颜色
            val string=ResourceHelper.instance.getString(context,R.string.agreement_tip)
            val spannableString = SpannableString(string)
            // The title is wrapped in 《 》 to match how it appears inside agreement_tip. If the tip
            // is "…《X》…", indexOf returns the position of 《 and the span covers the title
            // including both brackets.
            val string2="《"+ResourceHelper.instance.getString(context,R.string.privacy_policy)+"》"
            val indexStart = string.indexOf(string2) //获取指定字符串的位置
            // indexOf gives -1 when the bracketed title does not appear in the tip, in which case
            // the text is shown with no colour span.
            if (indexStart != -1) { //设置指定颜色
                spannableString.setSpan(
                    ForegroundColorSpan(ResourceHelper.instance.getColor(context,R.color.color_4cd7ff)),
                    indexStart,
                    indexStart + string2.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvConfirmMsg.text = spannableString
            // The whole message acts as one link, so a tap anywhere on it calls contentClick while
            // the dialog stays open.
            tvConfirmMsg.setOnClickListener {
                contentClick()
            }
            // Both buttons dismiss before calling back, so agree or reject always runs with the
            // dialog already closed.
            tvConfirmCancel.setOnClickListener {
                dialog.dismiss()
                reject()
            }
            tvConfirmSure.setOnClickListener {
                dialog.dismiss()
                agree()
            }
            dialog.show()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            dialog.setContentView(dialogView)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
        }

        /**
         * A notice with a close icon and a confirm button. Each button dismisses and then calls
         * its own lambda; back dismisses without calling either.
         */
        fun showNoticeDialog(context: Context, cancel: () -> Unit, sure: () -> Unit) {
            val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_notice_state, null)
            val tvConfirm:TextView = dialogView.findViewById(R.id.tvConfirm)
            val ivClose: ImageView = dialogView.findViewById(R.id.ivClose)
            ivClose.setOnClickListener {
                dialog.dismiss()
                cancel()
            }
            tvConfirm.setOnClickListener {
                dialog.dismiss()
                sure()
            }
            dialog.show()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            dialog.setContentView(dialogView)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        }

        /**
         * Shows a full-screen dialog whose close icon appears after a delay. It cannot be
         * cancelled by back or outside touch, and dismiss() runs through the dismiss listener on
         * any close.
         */
        fun showAdDialog(context: Context,dismiss: () -> Unit):AlertDialog {
            val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_first_show_ad, null)
            val ivClose:ImageView =dialogView.findViewById(R.id.ivClose)
            ivClose.clickNoRepeat {
                dialog.dismiss()
            }
            // (1000*1.5).toLong() is 1500, so the close icon appears 1.5 s after posting; until
            // then the dialog cannot be closed by the user.
            ivClose.postDelayed({ ivClose.visibility = View.VISIBLE }, (1000*1.5).toLong())
            dialog.setOnDismissListener {
                dismiss()
            }
            dialog.show()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.setContentView(dialogView)
            dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
            dialog.window?.setGravity(Gravity.CENTER)
            // Returned so the caller can close it programmatically, which still triggers the
            // dismiss callback.
            return dialog
        }
    }

}
