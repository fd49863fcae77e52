/*
 * Shared helpers for downloads, error text and simple UI. A failure thrown from the suspend
 * downloads can be turned into an Int with errorCode or into a user-facing message with errorMsg,
 * and Throwable.show sends that message to the toast helper. The two dialog builders inflate a
 * layout into an AlertDialog themed with MyDialog. The keyboard helpers call InputMethodManager,
 * two of them after a 100 ms post on the EditText.
 */
package com.selrario.app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import rxhttp.wrapper.param.RxHttp

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonSyntaxException
import com.selrario.app.BaseApp

import toast.ToastHelper

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.TimeoutCancellationException

import media.LocalMediaQuery

import com.selrario.app.R
import rxhttp.toDownload
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

/**
 * RoundedCorners rejects radii not above zero, so 0 or -5 becomes 1 while 12 stays 12; CenterCrop
 * runs first.
 */
fun glideRoundTransform(roundCorner: Int): RequestOptions {
    return RequestOptions().transform(
        CenterCrop(), RoundedCorners(if (roundCorner <= 0) 1 else roundCorner)
    )
}

/**
 * Suspends until RxHttp has written the file at destPath; failures are thrown from await.
 */
suspend fun downloadSourceFile(destPath: String, url: String): String {
    return RxHttp.get(url).toDownload(destPath).await()
}

/**
 * The same download, written through a LocalMediaQuery, which yields a Uri instead of a path
 * string.
 */
suspend fun downloadSourceFile2(context: Context, fileName: String, url: String): Uri {
    return RxHttp.get(url).toDownload(LocalMediaQuery(context, fileName)).await()
}

val Throwable.errorCode: Int
    get() {
        // All three branches are Strings; in the ParseException branch errorCode means the
        // exception's own member, since a member wins over this extension.
        val code = when (this) {
            is HttpStatusCodeException -> statusCode
            is ParseException -> errorCode
            else -> "-1"
        }
        // A code such as "404" becomes 404, while a non-numeric code or the fallback "-1" gives
        // -1.
        return try {
            code.toInt()
        } catch (e: Exception) {
            -1
        }
    }

val Throwable.errorMsg: String
    get() {
        return when (this) {
            is UnknownHostException -> {
                // An unknown host is split by connectivity: with no usable active network the user
                // gets the no-network text, otherwise the retry-later text.
                if (!isNetworkConnected(BaseApp.helper.context)) {
                    "当前无网络，请检查你的网络设置"
                } else {
                    "网络连接不可用，请稍后重试！"
                }
            }

            is SocketTimeoutException, is TimeoutException, is TimeoutCancellationException -> {
                "连接超时,请稍后再试"
            }

            is HttpStatusCodeException -> {
                "Http状态码异常"
            }

            is ConnectException -> {
                "网络不给力，请稍候重试！"
            }

            is JsonSyntaxException -> {
                "数据解析失败,请检查数据是否正确"
            }

            is ParseException -> {
                // errorCode here is the ParseException member, a String, so a missing message
                // falls back to the raw code.
                message ?: errorCode
            }
            else -> message ?: toString()
        }
    }

/**
 * A null activeNetworkInfo, meaning there is no default network, counts as not connected.
 */
private fun isNetworkConnected(context: Context): Boolean {
    val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val mNetworkInfo = cm.activeNetworkInfo
    if (mNetworkInfo != null) {
        return mNetworkInfo.isAvailable
    }
    return false
}

// 自定dialog
@SuppressLint("InflateParams")
fun Context.know(msg: String, function: () -> Unit) {
    val builder = AlertDialog.Builder(ContextThemeWrapper(this, com.selrario.app.R.style.MyDialog))
    val dialog: AlertDialog = builder.create()
    val dialogView = LayoutInflater.from(this).inflate(
        com.selrario.app.R.layout.dialog_kown,
        null
    )
    //初始化控件
    val confirm_know = dialogView.findViewById<TextView>(com.selrario.app.R.id.tvKnow)
    val confirm_msgs = dialogView.findViewById<TextView>(com.selrario.app.R.id.tvMsg)
    confirm_msgs.text = msg
    confirm_know.clickNoRepeat {
        // The callback runs before dismiss, so an exception thrown from it leaves the dialog on
        // screen.
        function()
        dialog.dismiss()
    }
    // setContentView must follow show(), because AlertDialog installs its own layout when it is
    // first shown and would replace a view set earlier; with both cancel paths off, tvKnow is the
    // only way to close the dialog.
    dialog.show()
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    dialog.setContentView(dialogView)
    dialog.window?.setGravity(Gravity.CENTER)
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

/*** 显示Toast
 */
fun Throwable.show() {
    // Converts through errorMsg, so for example a SocketTimeoutException shows the timeout text.
    val msg = this.errorMsg
    msg.show()
}

// 自定dialog
@SuppressLint("InflateParams")
fun Context.showConfirmDialog(
    tipTitle: String,
    tipMsg: String,
    tipSureTxt: String,
    cancelTxt: String,
    sure: () -> Unit,
    cancel: () -> Unit
) {
    val builder = AlertDialog.Builder(ContextThemeWrapper(this, com.selrario.app.R.style.MyDialog))
    val dialog: AlertDialog = builder.create()
    val dialogView = LayoutInflater.from(this).inflate(
        com.selrario.app.R.layout.dialog_confirm,
        null
    )
    //初始化控件
    val confirm_title = dialogView.findViewById<TextView>(com.selrario.app.R.id.tv_confirm_title)
    val confirm_msgs = dialogView.findViewById<TextView>(com.selrario.app.R.id.tv_confirm_msg)
    val confirm_cancel = dialogView.findViewById<TextView>(com.selrario.app.R.id.tv_confirm_cancel)
    val confirm_sure = dialogView.findViewById<TextView>(com.selrario.app.R.id.tv_confirm_sure)

    // An empty title or button text keeps the text from the layout; the message is always set,
    // even when it is empty.
    if (!TextUtils.isEmpty(tipTitle)) {
        confirm_title.text = tipTitle
    }
    confirm_msgs.text = tipMsg
    if (!TextUtils.isEmpty(cancelTxt)) {
        confirm_cancel.text = cancelTxt
    }
    if (!TextUtils.isEmpty(tipSureTxt)) {
        confirm_sure.text = tipSureTxt
    }
    confirm_cancel.setOnClickListener {
        dialog.dismiss()
        cancel()
    }
    confirm_sure.setOnClickListener {
        dialog.dismiss()
        sure()
    }
    dialog.show()
    dialog.setCanceledOnTouchOutside(false)
    // Back still dismisses the dialog, and since no cancel listener is set, neither sure nor
    // cancel runs in that case.
    dialog.setCancelable(true)
    dialog.setContentView(dialogView)
    dialog.window?.setGravity(Gravity.CENTER)
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/**
 * 隐藏软键盘
 * @param context  context
 * @param etInput EditText
 */
fun hideKeyBoard(context: Context, etInput: EditText) {
    // 隐藏软键盘
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The hide runs 100 ms later on the view's queue; toMillis on MILLISECONDS leaves 100
    // unchanged.
    etInput.postDelayed({
        imm.hideSoftInputFromWindow(etInput.windowToken, 0)
    }, TimeUnit.MILLISECONDS.toMillis(100))
}

//  隐藏出现在Activity底部的输入法键盘
fun hideSystemKeyBoard(activity: Activity) {
    // peekDecorView returns null if the decor view has not been created yet, and then nothing is
    // hidden.
    val view = activity.window.peekDecorView()
    if (view != null) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * 弹起软键盘
 * @param context  context
 * @param etInput  EditText
 */
fun showKeyBoard(context: Context, etInput: EditText) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // 接受软键盘输入的编辑文本或其它视图
    etInput.postDelayed({
        imm.showSoftInput(etInput, 0)
    }, TimeUnit.MILLISECONDS.toMillis(100))
}

fun String.show() {
    ToastHelper.showToast(this)
}
