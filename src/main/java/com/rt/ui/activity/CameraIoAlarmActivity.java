package com.rt.ui.activity;

import android.os.Bundle;

import com.rtp2p.R;

/**
 * IO alarm settings: shows which camera they are for.
 */
public class CameraIoAlarmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCameraOnly(R.string.io_alarm);
    }
}
