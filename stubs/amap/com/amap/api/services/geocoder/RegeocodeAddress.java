/*
 * Stand-in for the AMap search SDK (com.amap.api.services): an address, from
 * android.location.Address; its one point of interest, if any, is the address's feature name.
 */
package com.amap.api.services.geocoder;

import android.location.Address;

import java.util.Collections;
import java.util.List;

public class RegeocodeAddress {
    private final Address address;

    RegeocodeAddress(Address address) {
        this.address = address;
    }

    private static String part(String value) {
        return value == null ? "" : value;
    }

    public String getProvince() {
        return part(address.getAdminArea());
    }

    public String getCity() {
        return part(address.getLocality());
    }

    public String getDistrict() {
        return part(address.getSubLocality());
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(part(address.getThoroughfare()));
    }

    /**
     * The AMap SDK returns PoiItem objects here; this stub returns at most one plain string, the
     * address's feature name.
     */
    public List<String> getPois() {
        return address.getFeatureName() == null ? Collections.<String>emptyList()
                : Collections.singletonList(address.getFeatureName());
    }

    public static class StreetNumber {
        private final String street;

        StreetNumber(String street) {
            this.street = street;
        }

        public String getStreet() {
            return street;
        }
    }
}
