package app.model

import com.google.gson.annotations.SerializedName as c

/**
 * 在线充值模型
 * @property charge Boolean
 * @property num Int
 * @property list List<String>
 */
data class Recharge(
    @c("charge")
    var charge : Boolean,
    @c("num")
    var num : Int,
    @c("list")
    var list : List<String>
)
