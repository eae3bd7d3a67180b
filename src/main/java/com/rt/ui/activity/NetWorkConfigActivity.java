package com.rt.ui.activity;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rtp2p.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends a Wi-Fi network (SSID and password) to the camera. The SSID starts as the phone's own
 * network, and the password last used for an SSID is filled in again.
 */
public class NetWorkConfigActivity extends BaseActivity {
    CameraBean bean;
    EditText etSsid;
    EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = setTitleBar(R.layout.activity_network_config, R.string.d_network);
        if (bean == null) {
            finish();
            return;
        }
        etSsid = findViewById(R.id.et_ssid);
        etPwd = findViewById(R.id.et_wifi_pwd);
        etSsid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                etPwd.setText(SharedPreferencesUtils.getWifiPwd(getApplicationContext(), s.toString().trim()));
            }
        });
        etSsid.setText(phoneSsid());
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
        EventBus.getDefault().register(this);
    }

    /**
     * @return the SSID of the network the phone is joined to, or "" when it is on none
     */
    private String phoneSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        return ssid.equals(WifiManager.UNKNOWN_SSID.replace("\"", "")) ? "" : ssid;
    }

    private void send() {
        String ssid = etSsid.getText().toString().trim();
        if (ssid.isEmpty()) {
            Toast.makeText(this, R.string.d_ssid_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        String pwd = etPwd.getText().toString();
        SharedPreferencesUtils.setWifiPwd(getApplicationContext(), ssid, pwd);
        showLoadDialog("");
        RTNativeCaller.RTSetWifi(bean.getStrDeviceID(), ssid, pwd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle b) {
        if (RTNativeCaller.CB_WIFI.equals(b.getString("CallBackType"))
                && bean.getStrDeviceID().equals(b.getString("did"))) {
            cloaseLoadDialog();
            if (b.getInt("result", -1) == 0) {
                Toast.makeText(this, R.string.d_wifi_sent, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, R.string.d_set_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
