/*
 * Handles a click on the wallpaper detail screen that opens an energy dialog. It reads the
 * signed-in user from the shared view model and the detail from the detail view model, and sends
 * the user to login when either is missing. If the user is the work's author, it only shows a tip.
 * Otherwise the dialog gets two callbacks: one loads the charge status into the dialog's text and
 * list, and the other plays a reward ad and, on success, reports the chosen percent and shows the
 * result in a sign dialog.
 */
package com.selrario.main.ui.detail.item

import android.view.View
import app.util.ResourceHelper
import com.selrario.app.common.show
import com.selrario.app.common.toast
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.util.DialogUtil
import com.selrario.signin.util.SignDialog
import com.rxlife.coroutine.RxLifeScope

internal class InitClickAction(private val fragment: BaseWallpaperDetailFragment) :
    (View) -> Unit {

    override fun invoke(it: View) {
        val user = BaseWallpaperDetailFragment.getSharedViewModel(fragment).userLiveData.value
        // The detail is only looked up once a user exists, so a missing user and a missing detail
        // both fall through to the login branch.
        val detail = if (user != null) fragment.detailViewModel.detailData().value else null
        if (user != null && detail != null) {
            if (user.uid == detail.authorId) {
                toast(ResourceHelper.instance.getString(fragment.context2, R.string.energy_self_tip))
            } else {
                DialogUtil.showEnergyDialog(fragment.context2,
                    { tvChargeEnergyMum, adapter ->
                        RxLifeScope().launch({
                            val recharged =
                                ResourceHelper.instance.getString(fragment.context2, R.string.recharged)
                            val mCharges = fragment.detailViewModel.fetchBackContentStatus(
                                user.uid,
                                detail.id.toString(),
                                user.token
                            )
                            // The empty string adds nothing, so num 12 gives "12" followed by the
                            // recharged text. The span from str.length - recharged.length to the
                            // end colors only that suffix.
                            val str = mCharges.num.toString() + "" + recharged
                            tvChargeEnergyMum.text = Utils.createColorSpan(str,
                                str.length - recharged.length,
                                str.length,
                                ResourceHelper.instance.getColor(fragment.context2, R.color.color_000000))
                            // The list is cleared before the new entries are added, so repeated
                            // loads replace rows rather than append them.
                            adapter.data.clear()
                            adapter.data.addAll(mCharges.list)
                            adapter.notifyDataSetChanged()
                        }, {
                            it.show()
                        })
                    },
                    { percent ->
                        BaseWallpaperDetailFragment.refreshView(fragment)
                        // Loading is dismissed as soon as the ad callback fires, whether or not
                        // the reward succeeded.
                        AppThirdParty.getInstance().showRewardAd(fragment.mActivity) { success ->
                            BaseWallpaperDetailFragment.dismissLoading(fragment)
                            if (success) {
                                RxLifeScope().launch({
                                    // The percent picked in the dialog is sent together with the
                                    // same uid, detail id and token used for the status fetch.
                                    val reportSelfPercent = fragment.detailViewModel.reportSelfPercent(
                                        percent,
                                        user.uid,
                                        detail.id.toString(),
                                        user.token
                                    )
                                    SignDialog.show(fragment.context2,
                                        reportSelfPercent.toString(),
                                        "") {
                                    }
                                }, {
                                    it.show()
                                })
                            } else {
                                toast(
                                    ResourceHelper.instance.getString(
                                        fragment.context2, R.string.rechargeFail
                                    )
                                )
                            }

                        }
                    })
            }
        } else {
            BaseWallpaperDetailFragment.getNavController(fragment).navigate(R.id.action_detailFragment_to_loginFragment)
        }
    }
}
