/*
 * Builds the two dialogs of daily sign-in: a grid of sign days with a sign button, and a reward
 * result dialog. showSignDialog fills a SignDayAdapter in a four-column grid. It then hands the
 * dialog and adapter to the caller's sign callback. The two listener classes tie an animation on
 * the sign button to the dialog being shown and dismissed. show builds the result dialog and
 * highlights the reward amount at the end of a fixed tip.
 */
package com.selrario.signin.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sign.SignDay
import app.util.DensityUtil
import app.util.ResourceHelper
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.utils.Utils
import com.selrario.app.widget.ClickableTextView
import com.selrario.app.widget.GridSpacingItemDecoration
import com.selrario.signin.R
import com.selrario.signin.adapter.SignDayAdapter

class SignDialog {
    companion object {
        fun showSignDialog(
            context: Context,
            signList: List<SignDay>,
            sign: (AlertDialog, SignDayAdapter) -> Unit
        ) {
            val dialog = AlertDialog.Builder(
                ContextThemeWrapper(
                    context,
                    R.style.MyDialog
                )
            ).create()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_sign, null)
            val rvSign = view.findViewById<RecyclerView>(R.id.rvSign)
            val rlClickSign = view.findViewById<RelativeLayout>(R.id.rlClickSign)
            val ivClose = view.findViewById<ImageView>(R.id.ivClose)
            val signDayAdapter = SignDayAdapter()
            val lm = GridLayoutManager(context, 4)
            // The last item spans two of the four columns. With seven days, positions 0 to 3 fill
            // row one, and 4, 5 plus the two-wide 6 fill row two.
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == signDayAdapter.data.size - 1) 2 else 1
                }
            }
            rvSign.layoutManager = lm
            rvSign.adapter = signDayAdapter
            rvSign.addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dpToPx(5f), false, false))
            // Items go into the adapter's own list after the adapter is attached, so
            // notifyDataSetChanged is needed to lay them out. The span lookup reads this same
            // list's size.
            signDayAdapter.data.addAll(signList)
            signDayAdapter.notifyDataSetChanged()
            rlClickSign.clickNoRepeat {
                // The callback receives both the dialog and the adapter, so dismissing or
                // refreshing the days after signing is left to the caller.
                sign.invoke(dialog, signDayAdapter)
            }
            dialog.setOnShowListener(ShowAnimationListener(rlClickSign))
            dialog.setOnDismissListener(DismissAnimationListener(rlClickSign))
            ivClose.clickNoRepeat {
                dialog.dismiss()
            }
            // The content view is set after show(), replacing the layout AlertDialog installs
            // while showing. The window size and gravity are applied after that as well.
            dialog.show()
            // The back key can close the dialog, but a touch outside it cannot.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            dialog.setContentView(view)
            dialog.setTitle("")
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window?.setGravity(Gravity.CENTER)
        }

        /**
         * Only delegates to show with the same arguments.
         */
        fun showSignResultDialog(context: Context, integral: String, type: String, knowClick: () -> Unit) =
            show(context, integral, type, knowClick)

        fun show(context: Context, integral: String, type: String, knowClick: () -> Unit) {
            val dialog = AlertDialog.Builder(
                ContextThemeWrapper(
                    context,
                    R.style.MyDialog
                )
            ).create()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_success, null)
            val goldTip = view.findViewById<TextView>(R.id.tvGoldTip)
            // The gold-coin tip is visible only when type equals this exact literal; any other
            // type hides it.
            if (type == "金币") {
                goldTip.visibility = View.VISIBLE
            } else {
                goldTip.visibility = View.GONE
            }
            val rewardContent = "$integral$type"
            val success = ResourceHelper.getString(context, R.string.reward_coin_success_tip) + rewardContent
            val ctvCoin = view.findViewById<ClickableTextView>(R.id.ctvCoin)
            // The reward text is appended last, so the highlight runs from the total length minus
            // its length to the end. For integral "10" and type "积分", that is the final four
            // characters.
            ctvCoin.highlightText(
                success,
                success.length - rewardContent.length,
                success.length,
                ResourceHelper.getColor(context, R.color.color_FF9831)
            )
            val tvKnow = view.findViewById<TextView>(R.id.tvKnow)
            tvKnow.clickNoRepeat {
                // The caller's callback runs before the dialog closes.
                knowClick.invoke()
                dialog.dismiss()
            }
            dialog.show()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            dialog.setContentView(view)
            // Unlike the sign dialog, which fills the screen, this one wraps its content.
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)

        }

        /**
         * Starts the animation from Utils.createPulseAnimation on the sign button each time the
         * dialog appears. DismissAnimationListener clears it again on dismiss.
         */
        class ShowAnimationListener(private var layout: RelativeLayout) :
            DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface) {
                val animation: Animation = Utils.createPulseAnimation(1.05f)
                layout.startAnimation(animation)
            }
        }

        class DismissAnimationListener(private var layout: RelativeLayout) :
            DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {
                layout.clearAnimation()
            }
        }
    }
}
