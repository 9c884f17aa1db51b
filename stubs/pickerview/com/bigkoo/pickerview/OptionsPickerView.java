/*
 * Stand-in for the picker library (com.bigkoo.pickerview 3.x, not served by any registry): a
 * dialog with one wheel per level of options (one, or two where the second depends on the
 * first), that reports the chosen positions.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {
    private final Builder mBuilder;
    private List<?> mOptions1 = new ArrayList<>();
    private List<? extends List<?>> mOptions2;

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public void setPicker(List<?> options1) {
        mOptions1 = options1;
        mOptions2 = null;
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        mOptions1 = options1;
        mOptions2 = options2;
    }

    public void show() {
        Context context = mBuilder.context;
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker first = wheel(context, mOptions1);
        wheels.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final NumberPicker second = mOptions2 == null ? null : new NumberPicker(context);
        if (second != null) {
            second.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            fill(second, mOptions2.get(0));
            first.setOnValueChangedListener((picker, oldVal, newVal) -> fill(second, mOptions2.get(newVal)));
            wheels.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // A plain AlertDialog of NumberPickers stands in for the library's own wheel view and its
        // title bar buttons.
        new AlertDialog.Builder(context)
                .setTitle(mBuilder.title)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> mBuilder.listener.onOptionsSelect(first.getValue(),
                        second == null ? 0 : second.getValue(), 0, wheels))
                .show();
    }

    private static NumberPicker wheel(Context context, List<?> items) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        fill(picker, items);
        return picker;
    }

    /** Shows the items on the wheel; a level with no items shows one empty line. */
    private static void fill(NumberPicker picker, List<?> items) {
        String[] labels = new String[Math.max(1, items == null ? 0 : items.size())];
        labels[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /**
         * This setter is ignored here, as are the next two; the library applies the divider
         * colour, centre text colour and text size to its wheels.
         */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
