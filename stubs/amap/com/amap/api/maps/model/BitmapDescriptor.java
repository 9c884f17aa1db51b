/*
 * Stand-in for the AMap map SDK (com.amap.api.maps): a marker's icon.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
