/*
 * Holds one user profile that Gson fills from JSON using the @SerializedName keys, including
 * follow state and follower, following and like counts. Being Serializable, it can be put into a
 * Bundle or an Intent extra.
 */
package com.selrario.main.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Author(
    /**
     * 昵称
     */
    @SerializedName("nickname")
    var nickname: String,
    /**
     * Id
     */
    @SerializedName("id")
    var id: String,
    @SerializedName("avatar")
    var avatar: String,
    @SerializedName("backCount")
    var backCount: Int,
    /**
     * 获取签名
     */
    @SerializedName("signature")
    var signature: String,
    /**
     * 关注, false 未关注 true 已关注
     */
    @SerializedName("attention")
    var attention: Boolean,
    /**
     * 粉丝数量
     */
    @SerializedName("fansCount")
    var fansCount: Long,
    /**
     * 关注数量
     */
    @SerializedName("attentionCount")
    var attentionCount: Long,
    /**
     * 获赞数量
     */
    @SerializedName("zanCount")
    var zanCount: Long,
    @SerializedName("JinNum")
    var jingNum: Long,
    @SerializedName("DoNum")
    var dongNum: Long,
    /**
     * 3d
     */
    @SerializedName("3DNum")
    var d3Num: Long
) : Serializable {
    /**
     * Read-only alias for attention. True means followed, false means not followed, as the field's
     * comment says.
     */
    val isAttention: Boolean
        get() = attention
}
