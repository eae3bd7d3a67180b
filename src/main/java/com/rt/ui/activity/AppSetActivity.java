/*
 * Reuses the single-camera title layout to show the app's version name in its name field, and
 * hides the DID field because this screen has no camera.
 */
package com.rt.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rtp2p.R;

/**
 * The app's settings: its version.
 */
public class AppSetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar(R.layout.activity_camera_title_only, R.string.app_set);
        // Stays empty if the lookup fails, so the label shows the caption with nothing after the
        // colon.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_camera_name)).setText(getString(R.string.version) + "：" + version);
        findViewById(R.id.tv_camera_did).setVisibility(View.GONE);
    }
}
