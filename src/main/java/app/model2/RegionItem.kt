package app.model2

import com.contrarywind.interfaces.IPickerViewData

/**
 * children nests the same type, so the regions form a tree.
 */
class RegionItem(
    @field:c4.c("code")
    var code: String,
    @field:c4.c("name")
    var name: String,
    @field:c4.c("children")
    var children: List<RegionItem>
) : IPickerViewData {
    /**
     * Trimming keeps surrounding whitespace out of the picker text.
     */
    override fun getPickerViewText(): String {
        return name.trim()
    }
}
