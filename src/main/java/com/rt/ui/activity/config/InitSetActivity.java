package com.rt.ui.activity.config;

import android.os.Bundle;

import com.rt.ui.activity.BaseActivity;
import com.rtp2p.R;

/**
 * Initialising a camera: shows which camera it is for.
 */
public class InitSetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCameraOnly(R.string.init);
    }
}
