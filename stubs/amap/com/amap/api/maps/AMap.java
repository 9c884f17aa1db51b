/*
 * Stand-in for the AMap map SDK (com.amap.api.maps: its map needs Android-native GL libraries):
 * the map's state, its camera target and zoom. Every camera move ends at once and is reported.
 */
package com.amap.api.maps;

import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class AMap {
    private final MapView mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    private LatLng mTarget = new LatLng(39.908823, 116.397470);
    private float mZoom = 10;
    private LocationSource mLocationSource;
    private OnCameraChangeListener mCameraListener;

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    /** Turning the location layer on asks the location source for the device's location. */
    public void setMyLocationEnabled(boolean enabled) {
        if (mLocationSource != null) {
            if (enabled) {
                mLocationSource.activate(location -> moveCamera(CameraUpdateFactory.changeLatLng(
                        new LatLng(location.getLatitude(), location.getLongitude()))));
            } else {
                mLocationSource.deactivate();
            }
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(mTarget, mZoom);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            mTarget = update.target;
        }
        if (update.zoom != null) {
            mZoom = update.zoom;
        }
        mMapView.invalidate();
        if (mCameraListener != null) {
            mCameraListener.onCameraChange(getCameraPosition());
            mCameraListener.onCameraChangeFinish(getCameraPosition());
        }
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView view = new ImageView(mMapView.getContext());
        mMapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return new Marker(view, options);
    }

    /** Moves the target by a drag of the map, in pixels; one pixel is less at a higher zoom. */
    void drag(float dx, float dy) {
        double degreesPerPixel = 360 / (256 * Math.pow(2, mZoom));
        moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mTarget.latitude + dy * degreesPerPixel,
                mTarget.longitude - dx * degreesPerPixel)));
    }
}
