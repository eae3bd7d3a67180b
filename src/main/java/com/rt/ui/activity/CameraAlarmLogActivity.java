/*
 * Registers on EventBus before requesting the log, so the reply, a Bundle tagged CB_ALARM_LOG, is
 * not missed. Each matching reply rebuilds the list from the parallel types and times arrays, then
 * clears the camera's alarm count. The bus subscription lasts until onDestroy.
 */
package com.rt.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rtp2p.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The camera's alarm log, newest first: what happened and when. Reading it marks the alarms read.
 */
public class CameraAlarmLogActivity extends BaseActivity {
    CameraBean bean;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a CameraBean extra, because its DID is used here and in onEvent.
        bean = setTitleBar(R.layout.activity_camera_alarm_log, R.string.alarm_log);
        ListView list = (ListView) findViewById(R.id.lv_alarm);
        list.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        EventBus.getDefault().register(this);
        RTNativeCaller.RTGetAlarmLog(bean.getStrDeviceID());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle b) {
        // Every Bundle posted on the bus arrives here, so only an alarm-log reply for this
        // camera's DID gets through.
        if (RTNativeCaller.CB_ALARM_LOG.equals(b.getString("CallBackType"))
                && bean.getStrDeviceID().equals(b.getString("did"))) {
            int[] types = b.getIntArray("types");
            long[] times = b.getLongArray("times");
            // Date reads times as epoch milliseconds, and the pattern formats them in the phone's
            // default time zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Every reply for this camera reaches this screen, also one the device list asked for.
            adapter.clear();
            // Walks the arrays backwards so the last entry comes first. For example, types {1, 8}
            // with times {t0, t1} show the alarm_sound text at t1, then the alarm_motion text at
            // t0. times must be at least as long as types.
            for (int i = types.length - 1; i >= 0; i--) {
                adapter.add(alarmText(types[i]) + "  " + df.format(new Date(times[i])));
            }
            // Runs after the list is shown, so the count is cleared whenever a log reply for this
            // camera reaches this screen.
            RTNativeCaller.RTClearAlarmCount(bean.getStrDeviceID());
        }
    }

    /**
     * The texts CameraPlayActivity.alarmCallBack gives each alarm type; "" for an unknown type.
     */
    private String alarmText(int type) {
        switch (type) {
            case 1:
            case 17:
                return getString(R.string.alarm_motion);
            case 2:
            case 18:
                return getString(R.string.alarm_gpio);
            case 3:
                return getString(R.string.alarm_schdeule);
            case 4:
                return getString(R.string.alarm_control);
            case 5:
                return getString(R.string.alarm_humi);
            case 6:
                return getString(R.string.alarm_pm25);
            case 7:
                return getString(R.string.alarm_smoke);
            case 8:
                return getString(R.string.alarm_sound);
            case 19:
                return getString(R.string.alarm_voltage);
            // An unknown type gives an empty label, so its line shows only the time.
            default:
                return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
