/*
 * Stand-in for the picker library (com.bigkoo.pickerview, not served by any registry): an item
 * that a picker shows as its text.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
