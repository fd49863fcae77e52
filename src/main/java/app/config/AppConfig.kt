package app.config

import com.google.gson.annotations.SerializedName as c

/**
 * Each annotation string repeats its property name exactly.
 */
data class AppConfig(
    @c("adOpen")
    var adOpen : Boolean,
    @c("gdt")
    var gdt : Int,
    @c("csj")
    var csj : Int,
    @c("newVersion")
    var newVersion : Boolean,
    @c("appUrl")
    var appUrl : String,
    @c("appDesc")
    var appDesc : String,
    @c("force")
    var force : Boolean
)
