package com.rt.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.db.CameraDB;
import com.rtp2p.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The camera's password. From the settings (no "from") the new password is first set on the
 * camera; from the device list ("from" = "MainActivity_update", the stored password was refused)
 * it is only stored. Either way the app then reconnects with it.
 */
public class CameraPwdSetActivity extends BaseActivity {
    CameraBean bean;
    EditText etPwd;
    String newPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = setTitleBar(R.layout.activity_camera_pwd_set, R.string.password);
        ((TextView) findViewById(R.id.tv_camera_did)).setText(bean.getStrDeviceID());
        etPwd = (EditText) findViewById(R.id.et_pwd);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        EventBus.getDefault().register(this);
    }

    private void save() {
        newPwd = etPwd.getText().toString();
        if ("MainActivity_update".equals(getIntent().getStringExtra("from"))) {
            // The password the camera already has (it may be empty).
            storeAndReconnect();
        } else if (newPwd.isEmpty()) {
            Toast.makeText(this, R.string.pwd_empty, Toast.LENGTH_SHORT).show();
        } else if (bean.getOnLineState() != 10) {
            // Only a camera in session takes a new password.
            Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
        } else {
            showLoadDialog("");
            RTNativeCaller.RTSetUserPwd(bean.getStrDeviceID(), bean.getStrUser(), newPwd);
        }
    }

    private void storeAndReconnect() {
        bean.setStrPwd(newPwd);
        CameraDB.getInstance(this).updatePwd(bean.getStrDeviceID(), newPwd);
        RTNativeCaller.RTBreakPPPP(bean.getStrDeviceID());
        RTNativeCaller.RTConnect(bean.getStrDeviceID(), bean.getStrUser(), newPwd);
        Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The camera answers CB_USER_PWD once it has taken the new password.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle b) {
        if (RTNativeCaller.CB_USER_PWD.equals(b.getString("CallBackType"))
                && bean.getStrDeviceID().equals(b.getString("did"))) {
            cloaseLoadDialog();
            storeAndReconnect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
