package com.rt.ui.activity;

import android.os.Bundle;

import com.rtp2p.R;

/**
 * Videos on the camera's TF card: shows which camera they are on.
 */
public class TFCardVideoSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCameraOnly(R.string.tf_video);
    }
}
