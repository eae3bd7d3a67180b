package com.rt.other.bean;

import android.os.Bundle;

/**
 * The camera's picture settings as it last reported them (CB_PARAMS): flip 0 none, 1 up-down,
 * 2 left-right, 3 both; brightness and contrast 0..255; resolution 3 (1080P), 1 (720P) or
 * 0 (640P); led 1 on; ircut as the light type defines it.
 */
public class CameraParamsBean {
    private int flip;
    private int brightness;
    private int contrast;
    private int resolution;
    private int led;
    private int ircut;

    public static CameraParamsBean fromBundle(Bundle b) {
        CameraParamsBean params = new CameraParamsBean();
        params.flip = b.getInt("flip");
        params.brightness = b.getInt("brightness");
        params.contrast = b.getInt("contrast");
        params.resolution = b.getInt("resolution");
        params.led = b.getInt("led");
        params.ircut = b.getInt("ircut");
        return params;
    }

    public int getFlip() {
        return flip;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getContrast() {
        return contrast;
    }

    public int getResolution() {
        return resolution;
    }

    public int getLed() {
        return led;
    }

    public int getIrcut() {
        return ircut;
    }
}
