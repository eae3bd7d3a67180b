package com.rt.ui.activity;

import android.os.Bundle;

import com.rtp2p.R;

/**
 * Infrared timer settings: shows which camera they are for.
 */
public class CameraInfraredActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCameraOnly(R.string.infrared);
    }
}
