/*
 * Holds the signed-in user, the text shown on the my page, and popup requests for any observer.
 * setUser writes userLiveData and the five observable fields together, so bound text matches the
 * stored user. Passing null restores the same login prompt and zeros that init sets.
 * refreshUserInfo needs a user to be set already: it fetches details with that user's token and
 * id, posts the unread count on the "msgNumEvent" bus, then sets and saves the merged user.
 * likeWallpaper and showPopup are separate one-shot actions.
 */
package com.selrario.app.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ApiEndpoints
import app.config.UserResponse
import app.data.User
import app.util.ApiClient
import app.util.ResourceHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.BaseApp
import com.selrario.app.R
import com.selrario.app.db.UserDbUtil
import com.selrario.app.db.UserInfo
import com.selrario.app.network.parser.ResponseParser
import com.selrario.app.utils.Utils
import rxhttp.awaitResult
import rxhttp.toParser

class SharedViewModel : ViewModel() {

    /**
     * Each value is a new map from showPopup with the keys "execute", "visibility",
     * "leftCoordinate" and "topCoordinate".
     */
    val popupLiveData: MutableLiveData<MutableMap<String, Any>> = MutableLiveData()

    val userLiveData: MutableLiveData<User?> = MutableLiveData()

    /**
     * userInfo and userData() both return the userLiveData object itself, so observers of any of
     * the three see the same updates.
     */
    val userInfo: MutableLiveData<User?> get() = userLiveData

    fun userData(): MutableLiveData<User?> = userLiveData

    fun controlsVisibility(): MutableLiveData<MutableMap<String, Any>> = popupLiveData

    var loginText = ObservableField<String>()
    var goldText = ObservableField<String>()
    var steelText = ObservableField<String>()
    /**
     * Numeric field: setUser and the reset branch write a Long here, not formatted text.
     */
    var points = ObservableField<Long>()
    var coinText = ObservableField<String>()

    // The names the my-page binding (FragmentMyBindingImpl) reads.
    val title: ObservableField<String> get() = loginText
    val amount: ObservableField<Long> get() = points
    val status: ObservableField<String> get() = goldText
    val label: ObservableField<String> get() = steelText
    val subtitle: ObservableField<String> get() = coinText

    /**
     * These defaults must stay the same as the null branch of setUser, or a logged-out screen
     * would differ from a fresh one.
     */
    init {
        loginText.set(ResourceHelper.getString(BaseApp.helper.context, R.string.click_login))
        goldText.set("0")
        steelText.set("0")
        points.set(0L)
        coinText.set("0")
    }

    /**
     * Arguments are positional, so their order must match the User constructor. The token comes
     * from the caller because the refresh path keeps the current session token.
     */
    private fun toUserModel(userInfo: UserInfo, token: String): User {
        return User(
            userInfo.userId,
            userInfo.phone,
            userInfo.avatar,
            userInfo.gold,
            userInfo.steel,
            userInfo.signature,
            userInfo.integral,
            userInfo.nickname,
            userInfo.type,
            token,
            userInfo.fansCount,
            userInfo.attentionCount,
            userInfo.isVip,
            userInfo.vipEndTime
        )
    }

    /**
     * @desc 点赞
     */
    suspend fun likeWallpaper(
        wallpaperId: String,
        userId: String,
        token: String
    ): Any? {
        // Sends the wallpaper id and the user id as form fields, with the token in a header named
        // "token".
        val putForm = ApiClient
            .postForm(ApiEndpoints.addConUsedPath)
            .add(
                "id", wallpaperId
            )
            .add(
                "selfAuthorid",
                userId

            ).addHeader(
                "token",
                token
            )
        // Nothing is caught here, so a failed request or parse error reaches the caller.
        return putForm.toParser(ObjectParser()).await()
    }

    /**
     * 刷新用户信息和未读消息数量
     */
    suspend fun refreshUserInfo(
    ) {
        // With no user set there is no token or id to send, so nothing is requested.
        val userModel = userLiveData.value ?: return
        try {
            val putForm = ApiClient
                .get(ApiEndpoints.myDetailsPath)
                .addHeader(
                    ApiEndpoints.tokenKey,
                    userModel.token
                )
                .add(
                    "selfAuthorid",
                    userModel.uid
                )
            // The block runs only for a successful parse. The surrounding catch only prints
            // exceptions, so a failed refresh leaves the current user unchanged.
            putForm.toParser(InformParser())
                .awaitResult {
                    val inform = it.inform
                    //未读消息数量
                    val msgUnreadCount = inform.msgNum
                    //通知还有多少消息数量
                    LiveEventBus.get<Int>("msgNumEvent")
                        .post(msgUnreadCount)
                    val newUserModel = it.userInfo
                    // Keeps the locally known type, so a refresh cannot change it.
                    newUserModel.type = userModel.type

                    val user = toUserModel(newUserModel, userModel.token)
                    // The view model and UI are updated before the stored copy.
                    this.setUser(user)
                    UserDbUtil.updateUser(user)
                }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun updateUser(user: User?) = setUser(user)

    fun setUser(user: User?) {
        if (user != null) {
            userLiveData.value = user
            loginText.set(user.nickname)
            // goldText shows the formatted fan count and steelText the formatted attention count.
            // coinText takes user.gold as it is.
            goldText.set(Utils.formatCount(user.fansCount))
            steelText.set(Utils.formatCount(user.attentionCount))
            points.set(user.integral)
            coinText.set(user.gold)
        } else {
            userLiveData.value = null
            loginText.set(ResourceHelper.getString(BaseApp.helper.context, R.string.click_login))
            goldText.set("0")
            steelText.set("0")
            points.set(0L)
            coinText.set("0")
        }
    }

    /**
     * A new map each call makes every call a new LiveData value. "execute" is set to true every
     * time.
     */
    fun showPopup(visibility: Int, left: Int, top: Int) {
        val map = mutableMapOf<String, Any>()
        map["execute"] = true
        map["visibility"] = visibility
        map["leftCoordinate"] = left
        map["topCoordinate"] = top
        popupLiveData.value = map
    }

    class ObjectParser : ResponseParser<Any>()

    class InformParser : ResponseParser<UserResponse>()

}
