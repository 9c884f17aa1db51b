package com.ralvefen.yiwuhuanwu.mine.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * Picker entry whose displayed text is the single stored string. getAge and setAge read and write
 * that same string.
 */
public class SexBean implements IPickerViewData {
    private String sex;

    public SexBean(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return sex;
    }

    public void setAge(String age) {
        this.sex = age;
    }

    @Override
    public String getPickerViewText() {
        return sex;
    }
}
