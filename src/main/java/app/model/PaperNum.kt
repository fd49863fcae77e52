package app.model

import com.google.gson.annotations.SerializedName as c

/**
 * @property jingNum Int
 * @property dongNum Int 动效
 * @property d3Num Int 3D
 */
data class PaperNum(
    @c("JinNum")
    var jingNum : Int,
    @c("DoNum")
    var dongNum : Int,
    @c("3DNum")
    var d3Num  :Int

)
