/*
 * A region tree node read by Gson, with nested children, shown in a picker.
 */
package app.model2

import com.google.gson.annotations.SerializedName

import com.contrarywind.interfaces.IPickerViewData

class RegionItem(
    @field:SerializedName("code")
    var code: String,
    @field:SerializedName("name")
    var name: String,
    @field:SerializedName("children")
    var children: List<RegionItem>
) : IPickerViewData {
    /**
     * The picker label is the name with surrounding whitespace trimmed.
     */
    override fun getPickerViewText(): String {
        return name.trim()
    }
}
