/*
 * Sustituto (stand-in) de Unity Ads: su registro de depuracion, escrito en android.util.Log.
 */
package com.unity3d.ads.log;

import android.util.Log;

public final class DeviceLog {
    private DeviceLog() {
    }

    public static void debug(String mensaje) {
        Log.d("UnityAds", mensaje);
    }
}
