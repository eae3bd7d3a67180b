/*
 * Stores a capability reply as an int array indexed like KEYS plus one string. fromBundle fills it
 * from a Bundle, the parcel constructor and writeToParcel move the same array and string, and each
 * getter reads one fixed index. A new key needs to be appended to KEYS with a getter at its index,
 * and the parcel layout follows the length of KEYS.
 */
package com.rt.other.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a camera can do, as its capability reply (RTNativeCaller.CB_CAPABILITY) reports it.
 * 0 mostly means "not supported"; see the screens for the other values.
 */
public class ApabilityBean implements Parcelable {
    /**
     * Position is the contract: a getter reads values at its key's index, so getBatvalue reads
     * index 6, which holds "batvalue". Reordering keys changes what every later getter returns.
     */
    private static final String[] KEYS = {"isshowall", "alarmparam", "tfstate", "tfparam", "timeircut",
            "networkparam", "batvalue", "ptzcontrol", "voicespeak", "voicelisten", "streamattr", "flipmirror",
            "colorattr", "controlircut", "controlled", "zoomattr", "focusattr", "resolution", "audioformat"};
    // Values in KEYS order.
    private final int[] values = new int[KEYS.length];
    /**
     * Never null: both fromBundle and the parcel constructor turn a missing string into "".
     */
    private String showStmSwitch = "";

    public ApabilityBean() {
    }

    protected ApabilityBean(Parcel in) {
        // readIntArray fills the existing array and throws if the parcel's array length differs,
        // so writer and reader must agree on the number of keys.
        in.readIntArray(values);
        String s = in.readString();
        showStmSwitch = s == null ? "" : s;
    }

    /** Reads the keys of a CB_CAPABILITY reply. */
    public static ApabilityBean fromBundle(Bundle b) {
        ApabilityBean bean = new ApabilityBean();
        for (int i = 0; i < KEYS.length; i++)
            bean.values[i] = b.getInt(KEYS[i]);
        String s = b.getString("showstmswitch");
        bean.showStmSwitch = s == null ? "" : s;
        return bean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The array and then the string, in the same order the parcel constructor reads them.
        dest.writeIntArray(values);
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

    public int getIsshowall() { return values[0]; }

    public int getAlarmparam() { return values[1]; }

    public int getTFState() { return values[2]; }

    public int getTfparam() { return values[3]; }

    public int getTimeircut() { return values[4]; }

    public int getNetworkparam() { return values[5]; }

    public int getBatvalue() { return values[6]; }

    public int getPtzControl() { return values[7]; }

    public int getVoicespeak() { return values[8]; }

    public int getVoicelisten() { return values[9]; }

    public int getStreamattr() { return values[10]; }

    public int getFlipmirror() { return values[11]; }

    public int getColorattr() { return values[12]; }

    public int getControlircut() { return values[13]; }

    public int getControlled() { return values[14]; }

    public int getZoomattr() { return values[15]; }

    public int getFocusattr() { return values[16]; }

    public int getResolution() { return values[17]; }

    public int getAudioFormat() { return values[18]; }

    public String getShowStmSwitch() { return showStmSwitch; }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ApabilityBean{");
        // Lists every key with its value in KEYS order, followed by showstmswitch.
        for (int i = 0; i < KEYS.length; i++)
            sb.append(KEYS[i]).append('=').append(values[i]).append(", ");
        return sb.append("showstmswitch='").append(showStmSwitch).append("'}").toString();
    }
}
