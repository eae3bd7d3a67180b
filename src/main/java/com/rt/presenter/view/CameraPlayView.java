/*
 * Has two kinds of members: getters the presenter pulls from the screen (window manager, window,
 * context and a texture view) and callbacks that push results back, such as load outcome,
 * timeouts, alarms, captured files, camera parameters and device state.
 */
package com.rt.presenter.view;

import android.content.Context;
import android.view.TextureView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.rt.other.bean.AlarmLogBean;
import com.rt.other.bean.CameraParamsBean;

import java.io.File;

/**
 * What CameraPlayPresenter needs from the live view. Every callback is made on the main thread.
 */
public interface CameraPlayView {
    WindowManager getMyWindowManager();

    /**
     * The presenter works out the texture view's size and hands back layout params for the screen
     * to apply.
     */
    void setInitTextureViewSizeCallBack(RelativeLayout.LayoutParams params);

    TextureView getTextTureViewRight();

    Window getMyWindow();

    void loadVideoEnd(boolean isSuccess);

    void onTimeOut();

    void cameraOffLineCallBack(String strDeviceId, boolean isOnLine);

    void alarmCallBack(AlarmLogBean alarmLogBean);

    void takePicCallBack(File file);

    void recVideoCallBack(File file);

    void getCameraParamsCallBack(CameraParamsBean cameraParams);

    void setTalkStateCallBack(boolean isOpenTalkAccess);

    void videoRecordToPhoneTimeOutCallBack();

    void resolutionCallBack(int resolution);

    void ircutValCallBack(int val);

    void batvalueCallBack(int val);

    /**
     * An overload of cameraOffLineCallBack that carries a numeric online state rather than a
     * device ID and flag.
     */
    void cameraOffLineCallBack(int onLineState);

    Context getMyContext();
}
