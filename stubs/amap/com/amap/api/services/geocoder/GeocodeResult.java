/*
 * Stand-in for the AMap search SDK (com.amap.api.services): a forward geocoding result (this app
 * asks for none).
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
