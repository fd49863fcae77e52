/*
 * Holds one coin purchase option; Gson maps the first four fields from JSON keys, while select has
 * no serialized name.
 */
package app.billing

import com.google.gson.annotations.SerializedName as c

data class CoinPrice(
    @c("id") var id: Long,
    @c("num") var coinNum: Int,
    @c("price") var price: String,
    @c("discount") var discount: String,
    var select:Boolean
)
