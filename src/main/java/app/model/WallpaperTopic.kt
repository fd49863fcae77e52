/*
 * Gson maps JSON keys id, title and list onto a topic holding Wallpaper entries.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.selrario.main.bean.Wallpaper

data class WallpaperTopic(
    @SerializedName("id")
    var id : Long, //专题id
    @SerializedName("title")
    var title : String,// 专题名称
    @SerializedName("list")
    var list : List<Wallpaper>
)
