package app.model

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

/**
 * A wallpaper channel (category): first-level channels carry their sub-channels in secondChannel;
 * the upload category list carries them in list. selected marks the sub-channel shown.
 */
data class ChannelItem(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("secondChannel")
    var secondChannel: List<ChannelItem> = emptyList(),
    @SerializedName("list")
    var list: List<ChannelItem> = emptyList(),
    var selected: Boolean = false
) : IPickerViewData {
    override fun getPickerViewText(): String = name
}
