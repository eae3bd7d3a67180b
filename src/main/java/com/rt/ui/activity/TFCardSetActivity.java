package com.rt.ui.activity;

import android.os.Bundle;

import com.rtp2p.R;

/**
 * TF card settings: shows which camera they are for.
 */
public class TFCardSetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCameraOnly(R.string.tf_card);
    }
}
