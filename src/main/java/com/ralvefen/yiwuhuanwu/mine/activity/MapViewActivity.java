/*
 * Lets the user pick a place on an AMap map and hands it back to the caller. onCreate forwards the
 * MapView lifecycle, makes this activity the map's location source and camera listener, and then
 * initMap starts a one-shot high-accuracy location request and creates the reverse geocoder. A
 * successful fix centres the camera, pins a marker and fills province, city, detailAddress and the
 * two coordinates. Each camera move that finishes then reverse-geocodes the map centre
 * asynchronously, and the result overwrites those same fields. The tv_ok click returns whatever
 * the fields hold at that moment.
 */
package com.ralvefen.yiwuhuanwu.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ralvefen.yiwuhuanwu.R;
import com.ralvefen.yiwuhuanwu.base.BaseActivity;

public class MapViewActivity extends BaseActivity implements LocationSource, AMap.OnMapTouchListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Created and started in initMap and stopped in onDestroy, so onDestroy relies on initMap
     * having run during onCreate.
     */
    public AMapLocationClient
            mLocationClient = null;
    /**
     * Stored by activate. The location callback hands each successful fix to it so the map's own
     * location layer follows the fix.
     */
    private LocationSource.OnLocationChangedListener mListener = null;
    private AMap aMap;
    private boolean isFirstLoc = true;
    private GeocodeSearch geocoderSearch;
    /**
     * Written by both the location callback and onRegeocodeSearched, whichever runs last wins, and
     * onBtnClick returns them; they stay 0.0 until one of the two succeeds.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * These three strings are always joined in the order province, city, detailAddress, both for
     * mTvAddress and for the result extra.
     */
    private String province;
    private String city;
    private String detailAddress;

    /**
     * Only error code 0 is handled as a fix; any other code just logs the code and its info and
     * leaves every field as it was.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {

                mLatitude = aMapLocation.getLatitude();
                mLongitude = aMapLocation.getLongitude();
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude())));
                mListener.onLocationChanged(aMapLocation);
                Marker marker = aMap.addMarker(getMarkerOptions(aMapLocation));
                // Pins the marker to the centre pixel of the MapView, the same point the camera
                // target refers to, so the place under the marker is what onCameraChangeFinish
                // geocodes.
                marker.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2);
                //定位完成
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                detailAddress = aMapLocation.getDistrict() + aMapLocation.getAddress();
                mTvAddress.setText(province + city + detailAddress);
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    };

    /**
     * The 0.5/0.5 anchor puts the icon's centre, not its bottom edge, on the marker position. The
     * title joins country, province, city, district, street and street number with no separators.
     */
    private MarkerOptions getMarkerOptions(AMapLocation amapLocation) {
        MarkerOptions options = new MarkerOptions();
        options.anchor(0.5f, 0.5f);
        options.icon(BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_nearby));
        options.title(amapLocation.getCountry() + amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum());
        options.snippet("这里好火");
        options.period(60);
        return options;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_map_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is used straight after super.onCreate, so the base class must have bound the
        // views by then.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mMapView.getMap();
        UiSettings settings = aMap.getUiSettings();//设置地图属性
        // The source is set before the location layer is enabled, so the map already has this
        // activity when it asks for locations through activate.
        aMap.setLocationSource(this);// 设置定位监听
        settings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnCameraChangeListener(this);
        // initMap runs after aMap is assigned, because the location callback it registers moves
        // aMap's camera.
        initMap();
        initListener();
    }

    private void initListener() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Location is stopped before the map view is destroyed, and super is called last.
        mLocationClient.stopLocation();
        mMapView.onDestroy();
        super.onDestroy();
    }

    private void initMap() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次，并返回最近一次精度最高的定位结果
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        // Stopping before starting makes startLocation begin a fresh request with the option just
        // set.
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(locationOption);
            //停止定位后，本地定位服务并不会被销毁
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        }
        // Results of parseAddress queries come back to this activity in onRegeocodeSearched.
        // parseAddress depends on this object existing, and it is created here during onCreate.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Returns RESULT_OK with the "address", "mLatitude" and "mLongitude" extras: those of the fix,
     * or of the last point geocoded after a pan. Before any fix, address reads "nullnullnull" and
     * both coordinates are 0.0.
     */
    @OnClick({R.id.tv_ok})
    public void onBtnClick(View view) {
        Intent intent = new Intent();
        // The address extra uses the same concatenation as the text shown in mTvAddress.
        intent.putExtra("address", province + city + detailAddress);
        intent.putExtra("mLatitude", mLatitude);
        intent.putExtra("mLongitude", mLongitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Only stores the listener; the location client is started by initMap, not here.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Runs each time a pan or zoom ends and geocodes the camera target. Several quick moves send
     * several queries, and each reply overwrites the fields, so the last reply to arrive wins.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.d("younge", "改变完成" + cameraPosition.target.latitude + "/" + cameraPosition.target.longitude);
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        parseAddress(latLonPoint);

    }

    /**
     * 根据经纬度解析地址
     *
     * @param point
     */
    private void parseAddress(LatLonPoint point) {
        // The query asks for the address within a 200 radius around the point, treating the point
        // as AMap coordinates as the camera target is.
        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch
                .AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only rCode 1000 is handled as success; any other code keeps the previous address and
        // coordinates and shows a toast.
        if (rCode == 1000) {
            RegeocodeAddress addressInfo = result.getRegeocodeAddress();
            province = addressInfo.getProvince();
            city = addressInfo.getCity();
            // A place with no point of interest gives none to the address.
            detailAddress = addressInfo.getDistrict() + addressInfo.getStreetNumber().getStreet() + (addressInfo.getPois().isEmpty() ? "" : String.valueOf(addressInfo.getPois().get(0)));
            // The point that was geocoded goes back with its address.
            mLatitude = result.getRegeocodeQuery().getPoint().getLatitude();
            mLongitude = result.getRegeocodeQuery().getPoint().getLongitude();
            mTvAddress.setText(province + city + detailAddress);
        } else {
            showToast("地址获取失败!");
        }
    }
}
