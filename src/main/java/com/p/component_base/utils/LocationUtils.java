/*
 * Resolves one Location and hands it to a LocationCallBack. The steps are a permission check, the
 * LocationManager lookup, the newest cached fix across enabled providers, and finally a single
 * live request. Every early exit reports through onFail with a message. A cached fix is delivered
 * synchronously on the calling thread, while the live request delivers on the main looper.
 */
package com.p.component_base.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * 取一次当前位置：先用各定位源最近一次的位置（取最新的那个），没有时请求一次网络/GPS 定位。
 * 没有定位权限或没有可用的定位源时回调 onFail。
 */
public class LocationUtils {

    public interface LocationCallBack {
        void onSuccess(Location location);

        void onFail(String error);
    }

    @SuppressLint("MissingPermission")
    public static void getCurrentLocation(Context context, final LocationCallBack callBack) {
        // With no callback there is nowhere to report a result, so nothing is queried.
        if (callBack == null) {
            return;
        }
        // Either fine or coarse permission is enough; the call fails here just when both are
        // denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callBack.onFail("没有定位权限");
            return;
        }
        final LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            callBack.onFail("无法获取定位服务");
            return;
        }
        // getProviders(true) returns enabled providers, so disabled ones are never asked for a
        // cached fix.
        List<String> providers = lm.getProviders(true);
        if (providers == null || providers.isEmpty()) {
            callBack.onFail("没有可用的定位方式");
            return;
        }
        Location best = null;
        for (String provider : providers) {
            Location l = lm.getLastKnownLocation(provider);
            // The newest fix by timestamp wins: with a network fix at time 1000 and a gps fix at
            // 900, the network fix is returned. Age is not checked, so an old cached fix is still
            // accepted.
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        if (best != null) {
            callBack.onSuccess(best);
            return;
        }
        // Prefers network, then gps, and otherwise falls back to the first enabled provider, e.g.
        // with [passive, gps] it picks gps.
        String provider = providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : providers.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : providers.get(0);
        lm.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    callBack.onSuccess(location);
                } else {
                    // A null location is reported as a failure rather than passed to onSuccess.
                    callBack.onFail("定位失败");
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                // A provider switched off while the request is pending is reported as a failure.
                callBack.onFail("定位已关闭");
            }
        }, Looper.getMainLooper());
    }
}
