package com.rt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rt.other.bean.CameraBean;
import com.rt.other.db.CameraDB;

import java.util.ArrayList;

/**
 * Background service that preloads the stored cameras when the app starts; the device list takes
 * the list over once.
 */
public class P2PService extends Service {
    private static P2PService instance;
    private ArrayList<CameraBean> beans;

    /** Null until the service is created and again after it is destroyed. */
    public static P2PService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        beans = CameraDB.getInstance(this).getCameras();
        instance = this;
    }

    @Override
    public void onDestroy() {
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public ArrayList<CameraBean> getBeans() {
        return beans;
    }

    public void setBeans(ArrayList<CameraBean> beans) {
        this.beans = beans;
    }
}
