/*
 * Builds and shows several themed pop-up dialogs, each from an inflated layout, and reports the
 * user's choice back through the caller's lambdas. Every method follows the same order: create the
 * dialog, wire clicks through clickNoRepeat, show it, then set the inflated view and size and
 * place the window. The two input dialogs also attach a show listener that focuses the field and
 * raises the keyboard, and a dismiss listener that hides it again. Full-screen centred dialogs
 * cannot be closed by back or outside taps; bottom dialogs can, and closing them that way calls no
 * callback.
 */
package com.selrario.main.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.hideSystemKeyBoard
import com.selrario.app.common.keyBoardNext
import com.selrario.app.common.showKeyBoard
import com.selrario.app.utils.Utils
import com.selrario.app.widget.FlowLayout
import com.selrario.main.R

/**
 * The class keeps no state; each dialog is reached through the companion object and keeps what it
 * needs in local views and lambdas.
 */
class UploadDialog {
    companion object {
        fun showIdentifyUpDialog(
            context: Context,
            identify: () -> Unit,
            cancel: () -> Unit
        ) {
            // The dialog is created without being shown, and its content view is set only after
            // show(), so that view replaces the layout the dialog installs when first shown.
            val alertDialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_identify_up, null)

            val tvIdentify = contentView.findViewById<TextView>(R.id.tvIdentify)
            // Tapping identify does not dismiss the dialog, so the caller decides whether it
            // closes or stays up.
            tvIdentify.clickNoRepeat {
                identify()
            }
            //   关闭
            val ivClose = contentView.findViewById<View>(R.id.ivClose)
            // Back and outside taps are disabled below, so in this code this button is the only
            // way to close the dialog.
            ivClose.clickNoRepeat {
                cancel()
                alertDialog.dismiss()
            }
            alertDialog.run {
                show()
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                setContentView(contentView)
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window?.setGravity(Gravity.CENTER)
            }
        }

        fun showChooseUploadTypeDialog(
            context: Context,
            uploadJT: () -> Unit,
            uploadDT: () -> Unit,
        ) {
            val alertDialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_upload_type, null)

            val llUploadJT = contentView.findViewById<LinearLayout>(R.id.llUploadJT)
            // The sheet is dismissed first, so the chosen callback runs after it has closed.
            llUploadJT.clickNoRepeat {
                alertDialog.dismiss()
                uploadJT()
            }
            val llUploadDT = contentView.findViewById<LinearLayout>(R.id.llUploadDT)
            llUploadDT.clickNoRepeat {
                alertDialog.dismiss()
                uploadDT()
            }
            alertDialog.show()
            // Tapping outside or pressing back closes the sheet without calling either callback.
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.setCancelable(true)
            alertDialog.setContentView(contentView)
            alertDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            alertDialog.window?.setGravity(Gravity.BOTTOM)
        }

        fun showInputContactDialog(
            activity: Activity,
            inputCallback: ((String) -> Unit)
        ) {
            val alertDialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
            val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_input_contact, null)

            val tvFinish = contentView.findViewById<TextView>(R.id.tvFinish)
            val etInput = contentView.findViewById<EditText>(R.id.etInput)

            tvFinish.clickNoRepeat {
                // Empty input sends nothing but still closes the dialog; only emptiness is
                // checked, so text made only of spaces is passed on.
                if (etInput.text.isNotEmpty()) {
                    inputCallback(etInput.text.toString())
                }
                alertDialog.dismiss()
            }

            // 设置监听动作
            alertDialog.setOnShowListener(InputContactShowListener(etInput, activity))
            alertDialog.setOnDismissListener(InputContactDismissListener(activity))
            // Both listeners are attached before show() so the show listener fires on this first
            // showing, and every dismissal, including back or an outside tap, hides the keyboard.
            alertDialog.show()
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.setCancelable(true)
            alertDialog.setContentView(contentView)
            alertDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            alertDialog.window?.setGravity(Gravity.BOTTOM)
            // Clearing this flag lets the dialog window take keyboard input, and the soft-input
            // mode below asks for the keyboard to stay visible while the dialog is shown.
            alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        fun showWebDescDialog(
            context: Context,
            title: String,
        ) {
            val alertDialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_payment_desc, null)

            val tvTitle = contentView.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = title

            val webView = contentView.findViewById<WebView>(R.id.webView)
            // The page address is fixed, so only the title changes between calls.
            webView.loadUrl("https://wallpaper.example/money/payWallpaperTips")

            //   关闭
            val ivClose = contentView.findViewById<View>(R.id.ivClose)
            ivClose.clickNoRepeat {
                alertDialog.dismiss()
            }
            alertDialog.run {
                show()
                // Back and outside taps are disabled, so only the close button ends this dialog.
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                setContentView(contentView)
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window?.setGravity(Gravity.CENTER)
            }
        }

        fun showAddTagsDialog(
            activity: Activity,
            childs: List<String>,
            addTagsCallback: ((List<String>) -> Unit)
        ) {
            val alertDialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
            val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_add_tags, null)

            val tvFinish = contentView.findViewById<TextView>(R.id.tvFinish)
            val tvTagNum = contentView.findViewById<TextView>(R.id.tvTagNum)
            val flowTag = contentView.findViewById<FlowLayout>(R.id.flowTag)
            val etInputTag = contentView.findViewById<EditText>(R.id.etInputTag)

            // 初始化
            tvTagNum.text = "已添加（${childs.size}/5）"

            // 添加标签
            var tags = mutableListOf<String>()
            // tags starts as a copy of childs and is kept in step with the views in flowTag; for
            // example, three childs give three tag views and the label 已添加（3/5）.
            for (txt in childs) {
                tags.add(txt)
                flowTag.addView(Utils.instance.addTagView(activity, txt) {
                    flowTag.removeView(it)
                    // remove drops only the first equal string, so if childs holds duplicates,
                    // each tap removes one entry.
                    tags.remove(txt)
                    tvTagNum.text = "已添加（${flowTag.childCount}/5）"
                })
            }

            // The callback receives the same mutable list this dialog edits, not a copy; closing
            // by back or an outside tap skips the callback.
            tvFinish.clickNoRepeat {
                addTagsCallback(tags)
                alertDialog.dismiss()
            }

            // 监听输入框
            etInputTag.keyBoardNext {
                // The limit of five is checked against the view count, so with six childs the
                // label reads 6/5 and no new tag is accepted until one is removed.
                if (flowTag.childCount < 5) {
                    val text = etInputTag.text.toString()
                    // Empty text or text already in the list is ignored and stays in the field;
                    // accepted text is cleared so the next tag can be typed.
                    if (text.isNotEmpty() && tags.contains(text).not()) {
                        tags.add(text)
                        flowTag.addView(Utils.instance.addTagView(activity, text) {
                            tags.remove(text)
                            flowTag.removeView(it)
                            tvTagNum.text = "已添加（${flowTag.childCount}/5）"
                        })
                        etInputTag.setText("")
                        tvTagNum.text = "已添加（${flowTag.childCount}/5）"
                    }
                }
            }

            // 设置监听动作
            alertDialog.setOnShowListener(AddTagsShowListener(etInputTag, activity))
            alertDialog.setOnDismissListener(AddTagsDismissListener(activity))
            alertDialog.show()
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.setCancelable(true)
            alertDialog.setContentView(contentView)
            alertDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            alertDialog.window?.setGravity(Gravity.BOTTOM)
            alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        // 设置监听动作
        private class AddTagsShowListener(private val etInputTag: EditText, private val activity: Activity) : DialogInterface.OnShowListener {
            /**
             * Focuses the tag field and raises the keyboard as soon as the dialog appears.
             */
            override fun onShow(p0: DialogInterface?) {
                etInputTag.requestFocus()
                activity.showKeyBoard(etInputTag)
            }
        }

        private class AddTagsDismissListener(private val activity: Activity) : DialogInterface.OnDismissListener {
            /**
             * Hides the keyboard on every dismissal, whether by the finish button, back or an
             * outside tap.
             */
            override fun onDismiss(p0: DialogInterface?) {
                activity.hideSystemKeyBoard()
            }
        }

        // 设置监听动作
        private class InputContactShowListener(private val text: EditText, private val activity: Activity) : DialogInterface.OnShowListener {
            /**
             * Works like the tag version: it focuses the contact field and raises the keyboard
             * when the dialog appears.
             */
            override fun onShow(p0: DialogInterface?) {
                text.requestFocus()
                activity.showKeyBoard(text)
            }
        }

        private class InputContactDismissListener(private val activity: Activity) : DialogInterface.OnDismissListener {
            /**
             * Hides the keyboard after any dismissal of the contact dialog, including back and
             * outside taps.
             */
            override fun onDismiss(p0: DialogInterface?) {
                activity.hideSystemKeyBoard()
            }
        }
    }
}
