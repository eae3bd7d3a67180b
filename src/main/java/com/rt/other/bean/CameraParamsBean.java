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
        CameraParamsBean p = new CameraParamsBean();
        p.flip = b.getInt("flip");
        p.brightness = b.getInt("brightness");
        p.contrast = b.getInt("contrast");
        p.resolution = b.getInt("resolution");
        p.led = b.getInt("led");
        p.ircut = b.getInt("ircut");
        return p;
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
