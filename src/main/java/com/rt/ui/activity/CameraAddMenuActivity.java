/*
 * The add button reads the three fields, rejects an empty DID, then stores the camera under user
 * "admin" unless the store is full or refuses the entry; the screen closes only after a successful
 * add.
 */
package com.rt.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.rt.other.bean.CameraBean;
import com.rt.other.db.CameraDB;
import com.rtp2p.R;

/**
 * Adds a camera by hand: its DID, password and location name (at most CameraDB.MAX_CAMERAS).
 */
public class CameraAddMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar(R.layout.activity_camera_add, R.string.camera_add);
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
    }

    /**
     * Returns the field's text trimmed, so spaces around the password are dropped as well.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void add() {
        String did = text(R.id.et_did);
        if (did.isEmpty()) {
            Toast.makeText(this, R.string.did_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        CameraDB db = CameraDB.getInstance(this);
        // This check comes before addCamera, so a full store reports the limit even for a DID that
        // is already stored.
        if (db.count() >= CameraDB.MAX_CAMERAS) {
            Toast.makeText(this, String.format(getString(R.string.camera_full), CameraDB.MAX_CAMERAS), Toast.LENGTH_SHORT).show();
        } else if (!db.addCamera(new CameraBean(did, "admin", text(R.id.et_pwd), text(R.id.et_name)))) {
            // A false result from addCamera is reported as an existing camera.
            Toast.makeText(this, R.string.camera_exists, Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }
}
