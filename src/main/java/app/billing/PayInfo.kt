/*
 * Holds the fields of a payment request as mapped by Gson; package_ reads the JSON key package
 * because package is a Kotlin keyword.
 */
package app.billing

import com.google.gson.annotations.SerializedName as c

data class PayInfo(
    @c("appid") val appid: String,
    @c("noncestr") val noncestr: String,
    @c("package") val package_: String,
    @c("partnerid") val partnerid: String,
    @c("prepayid") val prepayid: String,
    @c("timestamp") val timestamp: String,
    @c("sign") val sign: String,
)
