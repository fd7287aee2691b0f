// Replacement of the AMap location SDK (com.amap.api:location, served, but it needs AMap's servers and a device): the fix comes from Android's location service, the address from the place list of the search replacement; only the members this app calls.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

/**
 * Locates with Android's location service (GPS and network providers). startLocation hands the freshest known fix
 * at once and each new one as it comes, on the main thread, until stopLocation. Without location permission or an
 * enabled provider it reports the failure (errorCode 12 or 13) and tries again after the option's interval. The
 * address of a fix is that of the nearest place within 50 km of the place list (empty when there is none).
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(fix(location));
        }
    };
    private final Runnable attempt = new Runnable() {
        @Override
        public void run() {
            attempt();
        }
    };
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(attempt);
        handler.post(attempt);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(attempt);
        locationManager().removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void attempt() {
        if (!started) return;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            fail(12);
            return;
        }
        LocationManager manager = locationManager();
        Location best = null;
        boolean listening = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.isProviderEnabled(provider)) continue;
            manager.requestLocationUpdates(provider, option.getInterval(), 0f, updates, Looper.getMainLooper());
            listening = true;
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
        }
        if (!listening) fail(13);
        else if (best != null) deliver(fix(best));
    }

    private void fail(int errorCode) {
        AMapLocation failure = new AMapLocation("lbs");
        failure.setErrorCode(errorCode);
        deliver(failure);
        if (started) handler.postDelayed(attempt, option.getInterval());
    }

    private void deliver(AMapLocation location) {
        if (started && listener != null) listener.onLocationChanged(location);
    }

    private AMapLocation fix(Location location) {
        AMapLocation fix = new AMapLocation(location);
        PoiSearch.Query query = new PoiSearch.Query("", "");
        query.setPageSize(1);
        PoiSearch search = new PoiSearch(context, query);
        search.setBound(new PoiSearch.SearchBound(
                new LatLonPoint(location.getLatitude(), location.getLongitude()), 50000, true));
        List<PoiItem> nearest = search.searchPOI().getPois();
        if (!nearest.isEmpty()) {
            fix.setProvince(nearest.get(0).getProvinceName());
            fix.setCity(nearest.get(0).getCityName());
            fix.setAoiName(nearest.get(0).getTitle());
        }
        return fix;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
