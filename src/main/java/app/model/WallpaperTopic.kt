package app.model

import com.google.gson.annotations.SerializedName as c
import com.selrario.main.bean.Wallpaper

/**
 * Equality also compares list element by element, so same-id topics can differ.
 */
data class WallpaperTopic(
    @c("id")
    var id : Long, //专题id
    @c("title")
    var title : String,// 专题名称
    @c("list")
    var list : List<Wallpaper>
)
