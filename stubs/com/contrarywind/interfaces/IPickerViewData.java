// Stand-in for Android-PickerView's wheel (com.contrarywind, not served by the registry): an item
// that gives its own text for a picker column.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
