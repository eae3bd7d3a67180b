package com.rt.other.bean;

/**
 * A camera's status reply: its firmware version and whether its audio is on (1) or off (0).
 */
public class CameraStatusBean {
    private final String sysver;
    private final int audioEnable;

    public CameraStatusBean(String sysver, int audioEnable) {
        this.sysver = sysver;
        this.audioEnable = audioEnable;
    }

    public String getSysver() {
        return sysver;
    }

    public int getAudioEnable() {
        return audioEnable;
    }

    @Override
    public String toString() {
        return "CameraStatusBean{sysver='" + sysver + "', audioEnable=" + audioEnable + "}";
    }
}
