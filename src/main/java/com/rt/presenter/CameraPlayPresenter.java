package com.rt.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rt.model.RTNativeCaller;
import com.rt.model.RTVideoLive;
import com.rt.other.bean.AlarmLogBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.CameraParamsBean;
import com.rt.other.common.UtilCommon;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rt.presenter.textureview.CustomTextureView;
import com.rt.presenter.view.CameraPlayView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

/**
 * Drives the live view through the camera SDK. The current camera plays in cell
 * mCurrentPlayPosition; in grid mode up to three more play in the other cells. Recording, sound
 * and talk follow the current camera. SDK replies arrive as EventBus bundles on the main thread.
 */
public class CameraPlayPresenter {
    /** PCM format of live audio and talk: 8 kHz, mono, 16 bit. */
    private static final int SAMPLE_RATE = 8000;

    private CameraPlayView view;
    private final Context context;
    private CameraBean currentBean;
    private ArrayList<CameraBean> beans;
    private final CustomTextureView[] textureViews = new CustomTextureView[4];
    private final CameraBean[] frames = new CameraBean[4];
    private int mCurrentPlayPosition = 0;
    private boolean isLoaded;
    /** The current camera's LED and light values, as last reported or sent. */
    private int led;
    private int ircut;
    private final HashSet<String> pendingFiles = new HashSet<>();
    /** Cameras whose stream starts once they report their settings. */
    private final HashSet<String> waitingLive = new HashSet<>();
    private String recordPath;
    private String recordDid;
    /** The playback and talk threads run while they are the one stored here. */
    private volatile Thread audioThread;
    private volatile Thread talkThread;
    private String audioDid;
    private String talkDid;

    public CameraPlayPresenter(CameraPlayView view) {
        this.view = view;
        this.context = view.getMyContext().getApplicationContext();
        EventBus.getDefault().register(this);
    }

    public void setCurrentPlayBean(CameraBean bean) {
        currentBean = bean;
    }

    public void setBeens(ArrayList<CameraBean> beans) {
        this.beans = beans;
    }

    public void addTextureViewToList(CustomTextureView textureView, int index) {
        textureViews[index] = textureView;
    }

    /** Plays the current camera in its cell and asks it for its settings. */
    public void onStart() {
        isLoaded = false;
        frames[mCurrentPlayPosition] = currentBean;
        currentBean.setPreViewing(true);
        startLive(currentBean.getStrDeviceID());
    }

    /** Ends recording, sound and talk and stops every stream; only the current camera keeps its cell. */
    public void onStop() {
        if (recordPath != null) {
            videoRecordToPhone();
        }
        if (audioThread != null) {
            setOpenAudio();
        }
        if (talkThread != null) {
            setOpenTalk();
        }
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != null) {
                waitingLive.remove(frames[i].getStrDeviceID());
                RTNativeCaller.RTStopLive(frames[i].getStrDeviceID());
                if (frames[i] != currentBean) {
                    frames[i].setPreViewing(false);
                    frames[i] = null;
                }
            }
        }
    }

    public void dettach() {
        onStop();
        EventBus.getDefault().unregister(this);
        view = null;
    }

    public CameraBean getCameraBeanByFrame(int frame) {
        return frames[frame];
    }

    public void setCameraFrame(CameraBean bean, int frame) {
        frames[frame] = bean;
    }

    /** Starts another camera's stream for its grid cell; false when the camera is not online. */
    public boolean addCameraAndPlay(CameraBean bean) {
        if (bean.getOnLineState() != 10) {
            return false;
        }
        startLive(bean.getStrDeviceID());
        return true;
    }

    /**
     * Stops every grid cell that does not show keep, which becomes the current camera; a new
     * current camera is asked for its settings, which the screen then shows.
     */
    public void stopOtherCameraFrame(CameraBean keep) {
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != null && !sameDid(frames[i].getStrDeviceID(), keep.getStrDeviceID())) {
                waitingLive.remove(frames[i].getStrDeviceID());
                RTNativeCaller.RTStopLive(frames[i].getStrDeviceID());
                frames[i].setPreViewing(false);
                frames[i] = null;
            }
        }
        if (!sameDid(keep.getStrDeviceID(), currentBean.getStrDeviceID())) {
            RTNativeCaller.RTGetParams(keep.getStrDeviceID());
        }
        currentBean = keep;
    }

    public void setmCurrentPlayPosition(int position) {
        mCurrentPlayPosition = position;
        if (frames[position] != null) {
            currentBean = frames[position];
        }
    }

    /**
     * Portrait: the screen's width at 16:9. Landscape: the whole screen. The sides come from the
     * display's long and short edges, so the size is right even before a requested rotation.
     */
    public void initTextureViewSize(boolean landscape, Context ctx) {
        RelativeLayout.LayoutParams lp;
        if (landscape) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            int width = Math.min(dm.widthPixels, dm.heightPixels);
            lp = new RelativeLayout.LayoutParams(width, width * 9 / 16);
        }
        view.setInitTextureViewSizeCallBack(lp);
    }

    public void fullscreen(boolean on) {
        Window window = view.getMyWindow();
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** The SDK writes a JPEG of the current frame; the reply brings it to takePicCallBack. */
    public void takePic() {
        File file = newFile(UtilCommon.PHONE_SNAPSHOT_PATH, ".jpg");
        pendingFiles.add(file.getAbsolutePath());
        RTNativeCaller.RTSnapshot(currentBean.getStrDeviceID(), file.getAbsolutePath());
    }

    /**
     * Starts recording the current camera, or stops it; true when it has just started. The SDK
     * writes the file (the stand-in writes the JPEG frames it streams).
     */
    public boolean videoRecordToPhone() {
        if (recordPath == null) {
            recordDid = currentBean.getStrDeviceID();
            recordPath = newFile(UtilCommon.PHONE_RECORD_PATH, ".mp4").getAbsolutePath();
            RTNativeCaller.RTStartRecord(recordDid, recordPath);
            return true;
        }
        pendingFiles.add(recordPath);
        recordPath = null;
        RTNativeCaller.RTStopRecord(recordDid);
        return false;
    }

    public boolean isPhoneRecordOn() {
        return recordPath != null;
    }

    /** Switches the camera's sound on or off; true when it is now on. */
    public boolean setOpenAudio() {
        if (audioThread != null) {
            audioThread = null;
            RTNativeCaller.RTStopAudio(audioDid);
            return false;
        }
        audioDid = currentBean.getStrDeviceID();
        RTNativeCaller.RTStartAudio(audioDid);
        final String did = audioDid;
        audioThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 4096), AudioTrack.MODE_STREAM);
                track.play();
                while (audioThread == Thread.currentThread()) {
                    byte[] frame = RTVideoLive.pollFrame(did, 1);
                    if (frame == null) {
                        SystemClock.sleep(20);
                    } else {
                        track.write(frame, 0, frame.length);
                    }
                }
                track.stop();
                track.release();
            }
        }, "live-audio");
        audioThread.start();
        return true;
    }

    public boolean isAudio() {
        return audioThread != null;
    }

    /**
     * Opens talk, or closes it; true when it has just opened. Without the microphone permission
     * (which it then asks for), or when the microphone does not start, talk stays closed and
     * setTalkStateCallBack(false) says so.
     */
    public boolean setOpenTalk() {
        if (talkThread != null) {
            talkThread = null;
            RTNativeCaller.RTStopTalk(talkDid);
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) view.getMyContext(), new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            view.setTalkStateCallBack(false);
            return false;
        }
        final int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 640);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size * 2);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            view.setTalkStateCallBack(false);
            return false;
        }
        talkDid = currentBean.getStrDeviceID();
        RTNativeCaller.RTStartTalk(talkDid);
        final String did = talkDid;
        talkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[size];
                record.startRecording();
                while (talkThread == Thread.currentThread()) {
                    int n = record.read(buffer, 0, buffer.length);
                    if (n > 0) {
                        RTNativeCaller.RTTalkData(did, buffer, n);
                    } else {
                        SystemClock.sleep(20);
                    }
                }
                record.stop();
                record.release();
            }
        }, "live-talk");
        talkThread.start();
        return true;
    }

    public boolean isTalk() {
        return talkThread != null;
    }

    public void setResolution(int resolution) {
        String did = currentBean.getStrDeviceID();
        SharedPreferencesUtils.setCameraResoluton(context, did, resolution);
        RTNativeCaller.RTSetParam(did, RTNativeCaller.PARAM_RESOLUTION, resolution);
        view.resolutionCallBack(resolution);
    }

    public void setCameraDirection(int flip) {
        RTNativeCaller.RTSetParam(currentBean.getStrDeviceID(), RTNativeCaller.PARAM_FLIP, flip);
    }

    public void setBrightness(int value) {
        RTNativeCaller.RTSetParam(currentBean.getStrDeviceID(), RTNativeCaller.PARAM_BRIGHTNESS, value);
    }

    public void setContrast(int value) {
        RTNativeCaller.RTSetParam(currentBean.getStrDeviceID(), RTNativeCaller.PARAM_CONTRAST, value);
    }

    public int getLedState() {
        return led;
    }

    public void setLedState(int led) {
        this.led = led;
        RTNativeCaller.RTSetParam(currentBean.getStrDeviceID(), RTNativeCaller.PARAM_LED, led);
    }

    public int getIrCatState() {
        return ircut;
    }

    public void setLightState(int value) {
        ircut = value;
        RTNativeCaller.RTSetParam(currentBean.getStrDeviceID(), RTNativeCaller.PARAM_IRCUT, value);
    }

    public void setPTZControl(int command, int param) {
        RTNativeCaller.RTPtzControl(currentBean.getStrDeviceID(), command, param);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle b) {
        String type = b.getString("CallBackType");
        String did = b.getString("did");
        boolean current = sameDid(did, currentBean.getStrDeviceID());
        switch (type) {
            case RTNativeCaller.CB_VIDEO_FRAME:
                drawFrame(did);
                if (current && !isLoaded) {
                    isLoaded = true;
                    view.loadVideoEnd(true);
                }
                break;
            case RTNativeCaller.CB_PARAMS:
                if (waitingLive.remove(did)) {
                    RTNativeCaller.RTStartLive(did, b.getInt("resolution"));
                }
                if (current) {
                    CameraParamsBean params = CameraParamsBean.fromBundle(b);
                    led = params.getLed();
                    ircut = params.getIrcut();
                    SharedPreferencesUtils.setCameraResoluton(context, did, params.getResolution());
                    view.getCameraParamsCallBack(params);
                }
                break;
            case RTNativeCaller.CB_SNAPSHOT:
            case RTNativeCaller.CB_RECORD:
                String path = b.getString("path");
                if (pendingFiles.remove(path) && b.getInt("result") == 0) {
                    File file = new File(path);
                    boolean photo = type.equals(RTNativeCaller.CB_SNAPSHOT);
                    UtilCommon.PrivateCopyToPublic(context, path, file.getName(), photo ? "image/jpeg" : "video/mp4",
                            (photo ? Environment.DIRECTORY_DCIM : Environment.DIRECTORY_MOVIES) + "/RTP2P");
                    if (photo) {
                        view.takePicCallBack(file);
                    } else {
                        view.recVideoCallBack(file);
                    }
                }
                break;
            case RTNativeCaller.CB_TALK:
                // The camera refused talk.
                if (b.getInt("result") != 0 && talkThread != null && sameDid(did, talkDid)) {
                    talkThread = null;
                    RTNativeCaller.RTStopTalk(talkDid);
                    view.setTalkStateCallBack(false);
                }
                break;
            case RTNativeCaller.CB_IRCUT:
                if (current) {
                    ircut = b.getInt("value");
                    view.ircutValCallBack(b.getInt("value"));
                }
                break;
            case RTNativeCaller.CB_ALARM:
                if (current) {
                    view.alarmCallBack(new AlarmLogBean(b.getInt("alarmType")));
                }
                break;
            case RTNativeCaller.CB_BATTERY:
                if (current) {
                    view.batvalueCallBack(b.getInt("value"));
                }
                break;
            case RTNativeCaller.CB_STATE:
                int state = b.getInt("state");
                if (beans != null) {
                    for (CameraBean bean : beans) {
                        if (sameDid(bean.getStrDeviceID(), did)) {
                            bean.setOnLineState(state);
                        }
                    }
                }
                // 0 only opens a new session, which ends in its own final state.
                if (current && state != 10 && state != 0) {
                    view.cameraOffLineCallBack(state);
                    view.cameraOffLineCallBack(did, false);
                }
                break;
        }
    }

    /** Draws the camera's next frame (a JPEG in its video queue) into every cell that shows it. */
    private void drawFrame(String did) {
        byte[] jpeg = RTVideoLive.pollFrame(did, 0);
        Bitmap picture = jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (picture == null) {
            return;
        }
        for (int i = 0; i < frames.length; i++) {
            CustomTextureView textureView = textureViews[i];
            if (frames[i] == null || !textureView.isAvailable() || !sameDid(frames[i].getStrDeviceID(), did)) {
                continue;
            }
            Canvas canvas = textureView.lockCanvas();
            if (canvas != null) {
                canvas.drawBitmap(picture, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                textureView.unlockCanvasAndPost(canvas);
            }
        }
    }

    /** Asks a camera for its settings; its stream starts at the resolution it reports. */
    private void startLive(String did) {
        waitingLive.add(did);
        RTNativeCaller.RTGetParams(did);
    }

    /** The SDK answers with the DID as it was asked, with or without dashes. */
    private static boolean sameDid(String a, String b) {
        return a.replace("-", "").equalsIgnoreCase(b.replace("-", ""));
    }

    /** A new file in folder, named from the current camera's DID and the time to the millisecond. */
    private File newFile(String folder, String extension) {
        File dir = new File(folder);
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, currentBean.getStrDeviceID() + "_" + time + extension);
    }
}
