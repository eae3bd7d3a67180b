package com.rt.presenter;

import android.content.Context;
import android.os.Bundle;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.common.UtilCommon;
import com.rt.other.db.CameraDB;
import com.rt.presenter.view.MainView;
import com.rt.privacyView.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The device list: the stored cameras, their connection states, what an online camera reports
 * (capability, unread alarms, a preview snapshot) and the LAN search. SDK replies arrive as
 * EventBus bundles on the main thread.
 */
public class MainPresenter {
    private MainView view;
    private final Context context;
    private ArrayList<CameraBean> beans = new ArrayList<>();
    /** While the list is not shown, states are still passed on but no camera is asked for more. */
    private boolean stopped;
    /** Cameras whose alarm log this list asked for (the alarm log screen asks too). */
    private final HashSet<String> alarmAsked = new HashSet<>();

    public MainPresenter(MainView view) {
        this.view = view;
        context = view.getMyContext().getApplicationContext();
    }

    /**
     * The list P2PService preloaded; its beans are kept (with their states) when onStart reads
     * the database.
     */
    public void setBeans(ArrayList<CameraBean> beans) {
        if (beans != null)
            this.beans = beans;
    }

    public ArrayList<CameraBean> getBeans() {
        return beans;
    }

    /**
     * Reads the stored cameras (another screen may have added, changed or deleted one) and
     * connects every one of them.
     */
    public void onStart() {
        stopped = false;
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ArrayList<CameraBean> stored = CameraDB.getInstance(context).getCameras();
        for (int i = 0; i < stored.size(); i++) {
            CameraBean s = stored.get(i), old = find(s.getStrDeviceID());
            if (old != null) {
                old.setStrUser(s.getStrUser());
                old.setStrPwd(s.getStrPwd());
                old.setStrWhere(s.getStrWhere());
                stored.set(i, old);
            }
        }
        beans.clear();
        beans.addAll(stored);
        frushCameraState();
    }

    public void onStop() {
        stopped = true;
        stopSearch();
    }

    public void onDestroy() {
        stopSearch();
        for (CameraBean b : beans)
            RTNativeCaller.RTBreakPPPP(b.getStrDeviceID());
    }

    public void dettach() {
        EventBus.getDefault().unregister(this);
        view = null;
    }

    /** Every camera connected anew (shown as "connecting"), and the list shown again. */
    public void frushCameraState() {
        for (CameraBean b : beans)
            getCameraState(b);
        view.getDataListCallBack(beans);
    }

    public void getCameraState(CameraBean bean) {
        bean.setOnLineState(0);
        RTNativeCaller.RTConnect(bean.getStrDeviceID(), bean.getStrUser(), bean.getStrPwd());
    }

    /** Closes this camera's session and opens it again. */
    public void getSingleRefreshCameraState(CameraBean bean) {
        RTNativeCaller.RTBreakPPPP(bean.getStrDeviceID());
        getCameraState(bean);
    }

    /** True once no camera is still connecting (state 0). */
    public boolean getStatesIsEnd() {
        for (CameraBean b : beans) {
            if (b.getOnLineState() == 0)
                return false;
        }
        return true;
    }

    /** The LAN search runs only once the privacy policy is accepted. */
    public void startSearch() {
        if ((boolean) SPUtil.get(context, "sp_privacy", false))
            RTNativeCaller.RTStartSearch();
    }

    public void stopSearch() {
        RTNativeCaller.RTStopSearch();
    }

    /**
     * Stores the camera; at the limit of CameraDB.MAX_CAMERAS the view is told instead and false
     * is returned.
     */
    public boolean addCameraToDB(CameraBean bean) {
        CameraDB db = CameraDB.getInstance(context);
        if (db.count() >= CameraDB.MAX_CAMERAS) {
            view.addCameraIsFullCallBack(true);
            return false;
        } else if (db.addCamera(bean)) {
            beans.add(bean);
        }
        return true;
    }

    /** Where the list keeps the camera's preview snapshot. */
    public static String getThumbnailPath(String did) {
        return UtilCommon.PHONE_DEVICE_Thumbnail_PAHT + did + ".jpg";
    }

    private CameraBean find(String did) {
        for (CameraBean b : beans) {
            if (b.getStrDeviceID().equals(did))
                return b;
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle b) {
        String did = b.getString("did");
        String type = b.getString("CallBackType");
        CameraBean bean = find(did);
        if (type.equals(RTNativeCaller.CB_SEARCH)) {
            if (bean == null)
                view.searchCameraCallBack(new CameraBean(did, "admin", "", b.getString("name")));
            return;
        }
        if (bean == null)
            return;
        switch (type) {
            case RTNativeCaller.CB_STATE:
                int state = b.getInt("state");
                bean.setOnLineState(state);
                view.getCameraStateCallBack(did, state);
                if (state == 10 && !stopped) {
                    RTNativeCaller.RTGetCapability(did);
                    new File(UtilCommon.PHONE_DEVICE_Thumbnail_PAHT).mkdirs();
                    RTNativeCaller.RTSnapshot(did, getThumbnailPath(did));
                    // Asked after the snapshot, so its reply redraws the row with the new picture.
                    alarmAsked.add(did);
                    RTNativeCaller.RTGetAlarmLog(did);
                }
                break;
            case RTNativeCaller.CB_CAPABILITY:
                bean.setApabilityBean(ApabilityBean.fromBundle(b));
                view.getApalityCallBack(bean);
                break;
            case RTNativeCaller.CB_ALARM_LOG:
                if (alarmAsked.remove(did)) {
                    bean.setNotReadAlarmCount(b.getInt("unread"));
                    view.alarmLogCallBack(did, bean.getNotReadAlarmCount());
                }
                break;
            case RTNativeCaller.CB_ALARM:
                bean.setNotReadAlarmCount(bean.getNotReadAlarmCount() + 1);
                view.alarmLogCallBack(did, bean.getNotReadAlarmCount());
                break;
            case RTNativeCaller.CB_SNAPSHOT:
                if (getThumbnailPath(did).equals(b.getString("path")))
                    view.loadVideoEnd(did, b.getInt("result", -1) != 0);
                break;
            case "call_back_delete_camera":
                beans.remove(bean);
                view.getDataListCallBack(beans);
                break;
        }
    }
}
