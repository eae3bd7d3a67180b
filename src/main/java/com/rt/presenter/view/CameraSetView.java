package com.rt.presenter.view;

import android.content.Context;

import com.rt.other.bean.CameraStatusBean;

/**
 * The camera settings screen, as CameraSetPresenter reports to it (always on the main thread).
 */
public interface CameraSetView {
    void getFirmwareParamsCallback(CameraStatusBean bean);

    /**
     * @param enable 1 = audio on, 0 = off
     */
    void getVoiceEnable(String did, int enable);

    void onTimeOut();

    Context getMyContext();

    void getCameraStateCallBack(String did, int state);
}
