package com.rt.presenter;

import android.os.Bundle;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.CameraStatusBean;
import com.rt.other.db.CameraDB;
import com.rt.presenter.view.CameraSetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings of one camera: asks the camera for its status, switches its audio, deletes it, and
 * passes the camera's replies for this camera on to the view.
 */
public class CameraSetPresenter {
    private CameraSetView view;
    private CameraBean bean;

    public CameraSetPresenter(CameraSetView view) {
        this.view = view;
        EventBus.getDefault().register(this);
    }

    public void setBean(CameraBean bean) {
        this.bean = bean;
    }

    /**
     * The reply (CB_STATUS) carries the firmware version and the audio switch.
     */
    public void getVoiceAndFirmwareParams() {
        RTNativeCaller.RTGetStatus(bean.getStrDeviceID());
    }

    /**
     * @param enable 1 turns the camera's audio on, 0 off
     */
    public void setVideoEnable(int enable) {
        RTNativeCaller.RTSetParam(bean.getStrDeviceID(), RTNativeCaller.PARAM_AUDIO_ENABLE, enable);
    }

    public void deleteCamera(String did) {
        CameraDB.getInstance(view.getMyContext()).deleteCamera(did);
    }

    public void dettach() {
        EventBus.getDefault().unregister(this);
        view = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle b) {
        String did = b.getString("did");
        if (!bean.getStrDeviceID().equals(did))
            return;
        String type = String.valueOf(b.getString("CallBackType"));
        switch (type) {
            case RTNativeCaller.CB_STATUS:
                CameraStatusBean status = new CameraStatusBean(b.getString("sysver"), b.getInt("audioenable"));
                view.getFirmwareParamsCallback(status);
                view.getVoiceEnable(did, status.getAudioEnable());
                break;
            case RTNativeCaller.CB_STATE:
                view.getCameraStateCallBack(did, b.getInt("state"));
                break;
        }
    }
}
