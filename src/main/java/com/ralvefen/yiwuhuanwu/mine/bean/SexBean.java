package com.ralvefen.yiwuhuanwu.mine.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * Picker entry whose displayed text is the single stored string. getSex and setSex read and write
 * that same string.
 */
public class SexBean implements IPickerViewData {
    private String sex;

    public SexBean(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String getPickerViewText() {
        return sex;
    }
}
