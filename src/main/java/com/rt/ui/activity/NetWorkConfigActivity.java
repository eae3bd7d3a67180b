package com.rt.ui.activity;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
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
 * network, with the password last sent for it.
 */
public class NetWorkConfigActivity extends BaseActivity {
    CameraBean bean;
    EditText etSsid;
    EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = setTitleBar(R.layout.activity_network_config, R.string.network);
        etSsid = (EditText) findViewById(R.id.et_ssid);
        etPwd = (EditText) findViewById(R.id.et_wifi_pwd);
        String ssid = phoneSsid();
        etSsid.setText(ssid);
        etPwd.setText(SharedPreferencesUtils.getWifiPwd(getApplicationContext(), ssid));
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * @return the SSID of the network the phone is joined to, or "" when it is on none
     */
    private String phoneSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        return ssid.equals(WifiManager.UNKNOWN_SSID) ? "" : ssid;
    }

    private void send() {
        String ssid = etSsid.getText().toString().trim();
        if (ssid.isEmpty()) {
            Toast.makeText(this, R.string.ssid_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        String pwd = etPwd.getText().toString();
        SharedPreferencesUtils.setWifiPwd(getApplicationContext(), ssid, pwd);
        showLoadDialog("");
        RTNativeCaller.RTSetWifi(bean.getStrDeviceID(), ssid, pwd);
    }

    /**
     * The camera answers CB_WIFI once it has taken the network.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle b) {
        if (RTNativeCaller.CB_WIFI.equals(b.getString("CallBackType"))
                && bean.getStrDeviceID().equals(b.getString("did"))) {
            cloaseLoadDialog();
            Toast.makeText(this, R.string.wifi_sent, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
