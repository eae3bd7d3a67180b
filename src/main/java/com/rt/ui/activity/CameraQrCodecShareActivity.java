package com.rt.ui.activity;

import android.os.Bundle;

import com.rtp2p.R;

/**
 * Sharing a camera: shows which camera it is for.
 */
public class CameraQrCodecShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCameraOnly(R.string.share_camera);
    }
}
