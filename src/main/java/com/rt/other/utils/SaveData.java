package com.rt.other.utils;

import android.content.Context;

import com.rt.P2PApp;

/**
 * Small app-wide values. The AP-to-Wi-Fi prompt flag is kept in the "RTP2P" preferences so that
 * Skip stops the prompt on later visits too; the flip state is the last one shown on the live
 * view and lives only as long as the process.
 */
public class SaveData {
    private static int flip = 0;

    public static boolean getIsAPWIFI() {
        return P2PApp.context.getSharedPreferences("RTP2P", Context.MODE_PRIVATE)
                .getBoolean("isAPWIFI", true);
    }

    public static void setIsAPWIFI(boolean isAPWIFI) {
        P2PApp.context.getSharedPreferences("RTP2P", Context.MODE_PRIVATE)
                .edit().putBoolean("isAPWIFI", isAPWIFI).commit();
    }

    public static int getFlip() {
        return flip;
    }

    public static void setFlip(int value) {
        flip = value;
    }
}
