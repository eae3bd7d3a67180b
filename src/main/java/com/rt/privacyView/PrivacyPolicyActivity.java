/*
 * Shows a fixed policy text with a title and a back button that only finishes the activity.
 */
package com.rt.privacyView;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rtp2p.R;

/**
 * The privacy policy text (R.string.privacy_policy_text) under a title bar.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tv_title and btn_back must exist in this layout; otherwise findViewById returns null and
        // the calls below throw.
        setContentView(R.layout.activity_privacy_policy);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.privacy_policy);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
