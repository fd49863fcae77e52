package com.selrario.main.bean

import c4.c
import java.io.Serializable

/**
 * Every property is non-null with no default, so all must be given. Serializable lets whole
 * instances travel in Intents or Bundles.
 */
data class Author(
    /**
     * 昵称
     */
    @c("nickname")
    var nickname: String,
    /**
     * Id
     */
    @c("id")
    var id: String,
    @c("avatar")
    var avatar: String,
    @c("backCount")
    var backCount: Int,
    /**
     * 获取签名
     */
    @c("signature")
    var signature: String,
    /**
     * 关注, false 未关注 true 已关注
     */
    @c("attention")
    var attention: Boolean,
    /**
     * 粉丝数量
     */
    @c("fansCount")
    var fansCount: Long,
    /**
     * 关注数量
     */
    @c("attentionCount")
    var attentionCount: Long,
    /**
     * 获赞数量
     */
    @c("zanCount")
    var zanCount: Long,
    @c("JinNum")
    var jingNum: Long,
    @c("DoNum")
    var dongNum: Long,
    /**
     * 3d
     */
    @c("3DNum")
    var d3Num: Long
) : Serializable
