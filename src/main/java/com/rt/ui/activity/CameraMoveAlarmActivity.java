package com.rt.ui.activity;

import android.os.Bundle;

import com.rtp2p.R;

/**
 * Motion detection settings: shows which camera they are for.
 */
public class CameraMoveAlarmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCameraOnly(R.string.motion);
    }
}
