package app.model

import com.google.gson.annotations.SerializedName

/**
 * @property jingNum Int
 * @property dongNum Int 动效
 * @property d3Num Int 3D
 */
data class PaperNum(
    @SerializedName("JinNum")
    var jingNum : Int,
    @SerializedName("DoNum")
    var dongNum : Int,
    @SerializedName("3DNum")
    var d3Num  :Int

)
