/*
 * Shows a full-screen, centred tip dialog built from dialog_xu_fei_tip with the MyDialog theme.
 * Touches outside are turned off, so only the close view or the back key dismisses it.
 */
package com.selrario.vip.util

import android.app.AlertDialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selrario.app.common.clickNoRepeat
import com.selrario.vip.R

class AutoXuFeiTipDialog {




    companion object {
        fun show(context: Context){

            val customize = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
            val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_xu_fei_tip, null)

            val ivClose = inflate.findViewById<View>(R.id.ivClose)
            ivClose.clickNoRepeat {
                customize.dismiss()
            }

            // Content is set after show() because an AlertDialog installs its own layout when
            // first shown, which would replace a view set earlier. The window is then sized to
            // fill the screen.
            customize.show()
            customize.setCanceledOnTouchOutside(false)
            customize.setCancelable(true)
            customize.setContentView(inflate)
            customize.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            customize.window?.setGravity(Gravity.CENTER)
        }



    }
}
