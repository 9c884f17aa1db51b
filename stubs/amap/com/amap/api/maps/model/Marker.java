/*
 * Stand-in for the AMap map SDK (com.amap.api.maps): a marker on the map, drawn at a pixel of the
 * map view.
 */
package com.amap.api.maps.model;

import android.widget.ImageView;

public class Marker {
    private final ImageView mView;

    public Marker(ImageView view, MarkerOptions options) {
        mView = view;
        if (options.icon != null) {
            view.setImageResource(options.icon.resourceId);
        }
        view.setContentDescription(options.title);
    }

    public void setPositionByPixels(int x, int y) {
        mView.setX(x - mView.getWidth() / 2f);
        mView.setY(y - mView.getHeight() / 2f);
    }
}
