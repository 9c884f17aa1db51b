package com.ralvefen.yiwuhuanwu.mine.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * An item of a picker, shown as its text.
 */
public class StringBean implements IPickerViewData {
    private final String text;

    public StringBean(String text) {
        this.text = text;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
