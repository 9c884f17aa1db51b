/*
 * Stand-in for the city picker (com.lljjcoder, not served by any registry): a place by its name.
 */
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
