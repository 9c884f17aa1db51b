/*
 * Stand-in for the city picker (com.lljjcoder): how many levels the picker shows (province, city
 * and district here).
 */
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {PRO_CITY_DIS}

    public static class Builder {
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig();
        }
    }
}
