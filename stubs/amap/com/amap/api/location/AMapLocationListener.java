/*
 * Stand-in for the AMap location SDK (com.amap.api.location): receives a fix or its error.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
