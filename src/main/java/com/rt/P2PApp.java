package com.rt;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The application: holds the app context, the current camera list, and passes every reply of the
 * camera SDK on as an EventBus Bundle with "CallBackType" and "did".
 */
public class P2PApp extends Application {
    public static Context context;
    // The camera with this DID is a motion sensor: the settings and play screens treat it apart.
    public static final String MotionCameraUID = "RTCAM-000003-MOTN";

    private static P2PApp app;
    private ArrayList<CameraBean> list = new ArrayList<>();

    public static P2PApp getP2PApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        context = this;
        RTNativeCaller.setCallBack(new RTNativeCaller.CallBack() {
            @Override
            public void onCallBack(String type, String did, Bundle data) {
                Bundle bundle = data == null ? new Bundle() : new Bundle(data);
                bundle.putString("CallBackType", type);
                bundle.putString("did", did);
                EventBus.getDefault().post(bundle);
            }
        });
        startService(new Intent(this, P2PService.class));
    }

    public ArrayList<CameraBean> getList() {
        return list;
    }

    public void setList(ArrayList<CameraBean> list) {
        this.list = list;
    }
}
