package com.rt.presenter.view;

import android.content.Context;
import android.view.WindowManager;

import com.rt.other.bean.CameraBean;

import java.util.ArrayList;

/**
 * The device list, as MainPresenter reports to it (always on the main thread).
 */
public interface MainView {
    void onTimeOut();

    void getDataListCallBack(ArrayList<CameraBean> cameraBeans);

    /**
     * @param state 10 online, 0 connecting, 8 wrong password, 4 wrong user, 9 unreachable
     */
    void getCameraStateCallBack(String did, int state);

    WindowManager getMyWindowManager();

    /**
     * @param isFail true when no preview snapshot could be taken
     */
    void loadVideoEnd(String did, boolean isFail);

    void getApalityCallBack(CameraBean cameraBean);

    /**
     * @param count the camera's unread alarms
     */
    void alarmLogCallBack(String did, int count);

    void addCameraIsFullCallBack(boolean isFull);

    /**
     * A camera the LAN search found that is not stored yet.
     */
    void searchCameraCallBack(CameraBean cameraBean);

    Context getMyContext();
}
