package com.rt.other.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class Utils {
    /**
     * True when the phone's current Wi-Fi network is a camera's own access point, which is known
     * by its SSID starting with the given prefix ("CAM", "SAN"). The system reports the SSID in
     * quotes, which are stripped first.
     */
    public static boolean isCameraAPMode(Context context, String ssidPrefix) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        return ssid.startsWith(ssidPrefix);
    }
}
