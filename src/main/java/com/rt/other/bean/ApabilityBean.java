package com.rt.other.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a camera can do, as its capability reply (RTNativeCaller.CB_CAPABILITY) reports it.
 * 0 mostly means "not supported"; see the screens for the other values.
 */
public class ApabilityBean implements Parcelable {
    private static final String[] KEYS = {"isshowall", "alarmparam", "tfstate", "tfparam", "timeircut",
            "networkparam", "batvalue", "ptzcontrol", "voicespeak", "voicelisten", "streamattr", "flipmirror",
            "colorattr", "controlircut", "controlled", "zoomattr", "focusattr", "resolution", "audioformat"};
    // Values in KEYS order.
    private final int[] v = new int[KEYS.length];
    private String showStmSwitch = "";

    public ApabilityBean() {
    }

    protected ApabilityBean(Parcel in) {
        in.readIntArray(v);
        String s = in.readString();
        showStmSwitch = s == null ? "" : s;
    }

    /** Reads the keys of a CB_CAPABILITY reply. */
    public static ApabilityBean fromBundle(Bundle b) {
        ApabilityBean a = new ApabilityBean();
        for (int i = 0; i < KEYS.length; i++)
            a.v[i] = b.getInt(KEYS[i]);
        String s = b.getString("showstmswitch");
        a.showStmSwitch = s == null ? "" : s;
        return a;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(v);
        dest.writeString(showStmSwitch);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApabilityBean> CREATOR = new Creator<ApabilityBean>() {
        @Override
        public ApabilityBean createFromParcel(Parcel in) {
            return new ApabilityBean(in);
        }

        @Override
        public ApabilityBean[] newArray(int size) {
            return new ApabilityBean[size];
        }
    };

    public int getIsshowall() { return v[0]; }

    public int getAlarmparam() { return v[1]; }

    public int getTFState() { return v[2]; }

    public int getTfparam() { return v[3]; }

    public int getTimeircut() { return v[4]; }

    public int getNetworkparam() { return v[5]; }

    public int getBatvalue() { return v[6]; }

    public int getPtzControl() { return v[7]; }

    public int getVoicespeak() { return v[8]; }

    public int getVoicelisten() { return v[9]; }

    public int getStreamattr() { return v[10]; }

    public int getFlipmirror() { return v[11]; }

    public int getColorattr() { return v[12]; }

    public int getControlircut() { return v[13]; }

    public int getControlled() { return v[14]; }

    public int getZoomattr() { return v[15]; }

    public int getFocusattr() { return v[16]; }

    public int getResolution() { return v[17]; }

    public int getAudioFormat() { return v[18]; }

    public String getShowStmSwitch() { return showStmSwitch; }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ApabilityBean{");
        for (int i = 0; i < KEYS.length; i++)
            sb.append(KEYS[i]).append('=').append(v[i]).append(", ");
        return sb.append("showstmswitch='").append(showStmSwitch).append("'}").toString();
    }
}
