/*
 * Holds one membership price option: a title, a numeric price, a description and a selection flag.
 */
package app.billing

data class VipPrice(var priceTitle: String,
    var price: Double,
    var priceDesc: String,
    var select:Boolean)
