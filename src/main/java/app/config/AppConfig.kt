/*
 * Holds settings that Gson fills from JSON, matching each property to the key in its
 * @SerializedName; every property is a var and can be reassigned after parsing.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class AppConfig(
    @SerializedName("adOpen")
    var adOpen : Boolean,
    @SerializedName("gdt")
    var gdt : Int,
    @SerializedName("csj")
    var csj : Int,
    @SerializedName("newVersion")
    var newVersion : Boolean,
    @SerializedName("appUrl")
    var appUrl : String,
    @SerializedName("appDesc")
    var appDesc : String,
    @SerializedName("force")
    var force : Boolean
)
