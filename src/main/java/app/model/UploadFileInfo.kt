package app.model

import com.google.gson.annotations.SerializedName as c

/**
 * @property picPath String
 * @property picSize Float 文件大小
 */
data class UploadFileInfo(
    @c("picPath")
    var picPath : String,
    @c("picSize")
    var picSize : Float
)
