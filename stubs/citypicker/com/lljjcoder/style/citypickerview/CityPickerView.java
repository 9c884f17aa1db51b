/*
 * Stand-in for the city picker (com.lljjcoder, not served by any registry): a dialog with a
 * province, a city and a district wheel, from the small data file cities.txt beside this class
 * (one line a city: province|city|district,district,...).
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityPickerView {
    /** province, then city, then its districts */
    private final Map<String, Map<String, String[]>> mPlaces = new LinkedHashMap<>();
    private Context mContext;
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                CityPickerView.class.getResourceAsStream("cities.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] parts = line.split("\\|");
                if (parts.length == 3) {
                    if (!mPlaces.containsKey(parts[0])) {
                        mPlaces.put(parts[0], new LinkedHashMap<String, String[]>());
                    }
                    mPlaces.get(parts[0]).put(parts[1], parts[2].split(","));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The config is ignored, so this stub always shows a province, a city and a district wheel;
     * the library's picker takes its wheel type, for example province and city only, and its look
     * from the config.
     */
    public void setConfig(CityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final List<String> provinces = new ArrayList<>(mPlaces.keySet());
        final NumberPicker province = new NumberPicker(mContext);
        final NumberPicker city = new NumberPicker(mContext);
        final NumberPicker district = new NumberPicker(mContext);
        fill(province, provinces);
        province.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(city, new ArrayList<>(mPlaces.get(provinces.get(newVal)).keySet()));
            fill(district, districts(provinces.get(newVal), city.getDisplayedValues()[0]));
        });
        city.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(district, districts(provinces.get(province.getValue()), city.getDisplayedValues()[newVal])));
        fill(city, new ArrayList<>(mPlaces.get(provinces.get(0)).keySet()));
        fill(district, districts(provinces.get(0), city.getDisplayedValues()[0]));
        LinearLayout wheels = new LinearLayout(mContext);
        for (NumberPicker wheel : new NumberPicker[]{province, city, district}) {
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        new AlertDialog.Builder(mContext)
                .setView(wheels)
                .setNegativeButton("取消", (dialog, which) -> mListener.onCancel())
                .setPositiveButton("确定", (dialog, which) -> mListener.onSelected(
                        new ProvinceBean(province.getDisplayedValues()[province.getValue()]),
                        new CityBean(city.getDisplayedValues()[city.getValue()]),
                        new DistrictBean(district.getDisplayedValues()[district.getValue()])))
                .show();
    }

    private List<String> districts(String province, String city) {
        List<String> list = new ArrayList<>();
        for (String district : mPlaces.get(province).get(city)) {
            list.add(district);
        }
        return list;
    }

    private static void fill(NumberPicker wheel, List<String> names) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(0);
    }
}
