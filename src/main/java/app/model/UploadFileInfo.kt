package app.model

import com.google.gson.annotations.SerializedName

/**
 * @property picPath String
 * @property picSize Float 文件大小
 */
data class UploadFileInfo(
    @SerializedName("picPath")
    var picPath : String,
    @SerializedName("picSize")
    var picSize : Float
)
