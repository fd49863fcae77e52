package dialog

import android.content.Context
import com.selrario.app.common.know
import com.selrario.app.common.showConfirmDialog
import com.zz.android.wallpaper.R

/**
 * The settings screens' confirm and tip dialogs.
 */
object DialogHelper {

    /** Asks before push is turned off: [keep] leaves it on, [off] turns it off. */
    fun showPushConfirm(context: Context, keep: () -> Unit, off: () -> Unit) =
        context.showConfirmDialog(
            "", context.getString(R.string.push_off_tip),
            context.getString(R.string.turn_off), context.getString(R.string.keep_on), off, keep
        )

    /** Asks before the charging animation is turned off: [keep] leaves it on, [off] turns it off. */
    fun showChargingConfirm(context: Context, keep: () -> Unit, off: () -> Unit) =
        context.showConfirmDialog(
            "", context.getString(R.string.charging_off_tip),
            context.getString(R.string.turn_off), context.getString(R.string.keep_on), off, keep
        )

    fun showSuperLockTip(context: Context) =
        context.know(context.getString(R.string.super_lock_tip_content)) {}
}
