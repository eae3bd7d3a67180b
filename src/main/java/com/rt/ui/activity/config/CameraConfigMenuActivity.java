package com.rt.ui.activity.config;

import android.os.Bundle;

import com.rt.ui.activity.BaseActivity;
import com.rtp2p.R;

/**
 * Camera parameters: shows which camera they are for.
 */
public class CameraConfigMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCameraOnly(R.string.config);
    }
}
