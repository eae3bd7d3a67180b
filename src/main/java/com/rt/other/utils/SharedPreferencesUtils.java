/*
 * Keeps small per-device settings in the private SharedPreferences file "RTP2P": a notification
 * flag and a resolution for each camera id, and a Wi-Fi password for each SSID. Every call opens
 * the same store, and each setter saves at once with commit.
 */
package com.rt.other.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    //camera
    public static void setCameraNoticeOpenState(Context context,String cUid,boolean open){
        SharedPreferences sharedPreferences = context.getSharedPreferences("RTP2P",
                Context.MODE_PRIVATE);
        // commit writes synchronously before returning.
        sharedPreferences.edit().putBoolean(cUid,open).commit();
    }
    public static boolean getCameraNoticeOpenState(Context context,String cUid){
        SharedPreferences sharedPreferences = context.getSharedPreferences("RTP2P",
                Context.MODE_PRIVATE);
        // A camera with no saved flag reads as false.
        return sharedPreferences.getBoolean(cUid, false);
    }
    public  static  void  setCameraResoluton(Context context,String cuid,int resoluton){
        SharedPreferences sharedPreferences = context.getSharedPreferences("RTP2P",
                Context.MODE_PRIVATE);
        // The key is the camera id plus "resolution", e.g. "A1" gives "A1resolution", apart from
        // the flag's bare-id key.
        sharedPreferences.edit().putInt(cuid + "resolution",resoluton).commit();
    }
    public static int getCameraResoluton(Context context,String cuid){
        SharedPreferences sharedPreferences = context.getSharedPreferences("RTP2P",
                Context.MODE_PRIVATE);
        // -1 means no resolution was saved.
        return sharedPreferences.getInt(cuid + "resolution", -1);
    }

    public static void setWifiPwd(Context context,String ssid,String pwd){
        SharedPreferences sharedPreferences = context.getSharedPreferences("RTP2P",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(ssid,pwd).commit();
    }

    public static String getWifiPwd(Context context,String ssid){
        SharedPreferences sharedPreferences = context.getSharedPreferences("RTP2P",
                Context.MODE_PRIVATE);
        // An unknown SSID returns an empty string.
        return sharedPreferences.getString(ssid,"");
    }
}
