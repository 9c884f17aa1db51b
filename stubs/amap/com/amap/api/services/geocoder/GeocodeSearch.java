/*
 * Stand-in for the AMap search SDK (com.amap.api.services: its geocoding needs the AMap cloud):
 * reverse geocoding handed on to android.location.Geocoder, reported on the main thread with the
 * SDK's codes (1000 found).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final int CODE_FOUND = 1000;
    public static final int CODE_NOT_FOUND = 1800;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        mContext = context.getApplicationContext();
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address found = null;
                try {
                    List<Address> list = new Geocoder(mContext, Locale.CHINA)
                            .getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        found = list.get(0);
                    }
                } catch (IOException e) {
                    // reported as not found
                }
                // Every IOException from the platform geocoder and every empty list end here as a
                // null result with CODE_NOT_FOUND, whereas the AMap SDK reports network failures
                // under error codes of their own.
                final RegeocodeResult result = found == null ? null : new RegeocodeResult(query, new RegeocodeAddress(found));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onRegeocodeSearched(result, result == null ? CODE_NOT_FOUND : CODE_FOUND);
                    }
                });
            }
        }).start();
    }
}
