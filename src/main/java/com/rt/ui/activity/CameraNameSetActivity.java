/*
 * Fills the field from the name CameraDB stores for the DID, not from the bean's own name. Save
 * writes the trimmed text to both the bean and the store, then returns the bean with RESULT_OK.
 */
package com.rt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rt.other.bean.CameraBean;
import com.rt.other.db.CameraDB;
import com.rtp2p.R;

/**
 * Edits a camera's location name. Save stores it and returns the updated "CameraBean".
 */
public class CameraNameSetActivity extends BaseActivity {
    CameraBean bean;
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = setTitleBar(R.layout.activity_camera_name_set, R.string.location);
        etName = (EditText) findViewById(R.id.et_name);
        etName.setText(CameraDB.getInstance(this).getLocation(bean.getStrDeviceID()));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Input that is empty or only whitespace becomes "" and is saved like any other name.
        bean.setStrWhere(etName.getText().toString().trim());
        CameraDB.getInstance(this).updateLocation(bean.getStrDeviceID(), bean.getStrWhere());
        Intent data = new Intent();
        data.putExtra("CameraBean", bean);
        setResult(RESULT_OK, data);
        finish();
    }
}
