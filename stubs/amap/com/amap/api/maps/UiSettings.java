/*
 * Stand-in for the AMap map SDK (com.amap.api.maps): the map's controls (none are drawn here).
 */
package com.amap.api.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
