/*
 * Stand-in for the AMap location SDK (com.amap.api.location: its location service needs the AMap
 * cloud): a fix, with its address as android.location.Geocoder gives it.
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * Holds either an error code and message or a fix with an Android Address; its address getters
 * return an empty string where that Address or field is null.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private Address address;

    public AMapLocation(Location location, Address address) {
        super(location);
        this.address = address;
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    private String part(String value) {
        return value == null ? "" : value;
    }

    public String getCountry() {
        return address == null ? "" : part(address.getCountryName());
    }

    public String getProvince() {
        return address == null ? "" : part(address.getAdminArea());
    }

    public String getCity() {
        return address == null ? "" : part(address.getLocality());
    }

    public String getDistrict() {
        return address == null ? "" : part(address.getSubLocality());
    }

    public String getStreet() {
        return address == null ? "" : part(address.getThoroughfare());
    }

    public String getStreetNum() {
        return address == null ? "" : part(address.getSubThoroughfare());
    }

    public String getAddress() {
        return address == null || address.getMaxAddressLineIndex() < 0 ? "" : part(address.getAddressLine(0));
    }
}
