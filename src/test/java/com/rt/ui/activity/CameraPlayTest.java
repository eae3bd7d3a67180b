package com.rt.ui.activity;

import static com.rt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.media.MediaActionSound;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.common.UtilCommon;
import com.rt.other.utils.SaveData;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rtp2p.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaActionSound;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Issue 4: the live view's jobs, against the camera stand-in's cameras. */
@RunWith(RobolectricTestRunner.class)
public class CameraPlayTest {
    static final String CAM1 = "RTCAM-000001-ABCD"; // PTZ, talk, white light, LED, three resolutions
    static final String CAM2 = "RTCAM-000002-EFGH"; // infrared light, two resolutions, no PTZ/talk/LED
    static final String MOTN = "RTCAM-000003-MOTN";
    static final String CAM4 = "RTCAM-000004-IJKL";
    final List<Bundle> events = new CopyOnWriteArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<CameraPlayActivity> controller;

    @Before
    public void setUp() {
        RTNativeCaller.reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().unregister(this);
        RTNativeCaller.reset();
    }

    @Subscribe
    public void onEvent(Bundle b) {
        events.add(b);
    }

    Bundle await(String type, String did) {
        waitFor(() -> find(type, did) != null);
        return find(type, did);
    }

    Bundle find(String type, String did) {
        for (int i = events.size() - 1; i >= 0; i--) {
            Bundle b = events.get(i);
            if (type.equals(b.getString("CallBackType")) && did.equals(b.getString("did"))) {
                return b;
            }
        }
        return null;
    }

    /** A connected camera, as the device list hands it over. */
    CameraBean camera(String did, String pwd, String where) {
        RTNativeCaller.RTConnect(did, "admin", pwd);
        RTNativeCaller.RTGetCapability(did);
        CameraBean b = new CameraBean(did, "admin", pwd, where);
        b.setOnLineState(10);
        b.setApabilityBean(ApabilityBean.fromBundle(await(RTNativeCaller.CB_CAPABILITY, did)));
        return b;
    }

    CameraPlayActivity play(CameraBean bean, ArrayList<CameraBean> beans) {
        Intent i = new Intent(app, CameraPlayActivity.class).putExtra("CameraBean", bean);
        if (beans != null) {
            i.putExtra("CameraBeans", beans);
        }
        return play(i);
    }

    CameraPlayActivity play(Intent i) {
        controller = Robolectric.buildActivity(CameraPlayActivity.class, i).setup();
        CameraPlayActivity a = controller.get();
        waitFor(() -> a.progressBar.getVisibility() == View.GONE);
        return a;
    }

    /** The last PTZ command and parameter the simulated camera received. */
    int[] ptz(String did) {
        events.clear();
        RTNativeCaller.RTGetParams(did); // the SDK thread runs tasks in order: PTZ is stored by now
        await(RTNativeCaller.CB_PARAMS, did);
        return new int[]{(int) stubField(did, "lastPtzCommand"), (int) stubField(did, "lastPtzParam")};
    }

    /** A simulated camera's own state, which the stand-in keeps to itself. */
    static long stubField(String did, String name) {
        try {
            Field cameras = RTNativeCaller.class.getDeclaredField("cameras");
            cameras.setAccessible(true);
            Object cam = ((Map<?, ?>) cameras.get(null)).get(did.replace("-", ""));
            Field f = cam.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return ((Number) f.get(cam)).longValue();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void touch(View v, int action, float x, float y, long time) {
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void touch(View v, int action) {
        touch(v, action, 5, 5, SystemClock.uptimeMillis());
    }

    static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void open_showsTitleLoadsThenEnablesAndTicks_offlineCloses_backTypes() {
        CameraBean bean = camera(CAM1, "admin123", "Front door");
        Intent i = new Intent(app, CameraPlayActivity.class).putExtra("CameraBean", bean);
        controller = Robolectric.buildActivity(CameraPlayActivity.class, i).setup();
        CameraPlayActivity a = controller.get();
        assertEquals("Front door", a.tvCameraPlace.getText().toString());
        assertFalse(a.btnCamrea.isEnabled());
        waitFor(() -> a.progressBar.getVisibility() == View.GONE);
        assertTrue(a.btnCamrea.isEnabled() && a.btnYuntai.isEnabled());
        String date = a.tvDate.getText().toString();
        assertTrue(date.startsWith("GMT "));
        idle(2000);
        assertFalse(date.equals(a.tvDate.getText().toString()));
        a.btnBack.performClick();
        assertTrue(a.isFinishing());

        CameraBean noName = camera(CAM4, "pass4", "");
        CameraPlayActivity b = play(new Intent(app, CameraPlayActivity.class).putExtra("CameraBean", noName)
                .putExtra("type", "ListFragmentFourGrid"));
        assertEquals(CAM4, b.tvCameraPlace.getText().toString());
        b.onBackPressed();
        assertEquals(com.rt.fragment.MainFragmentActivity.class.getName(),
                shadowOf(b).getNextStartedActivity().getComponent().getClassName());

        noName.setOnLineState(9);
        controller = Robolectric.buildActivity(CameraPlayActivity.class,
                new Intent(app, CameraPlayActivity.class).putExtra("CameraBean", noName)).setup();
        assertTrue(controller.get().isFinishing());
        assertEquals(app.getString(R.string.camera_off_line), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settings_reportedParamsShownAndResolutionStored() {
        CameraPlayActivity a = play(camera(CAM1, "admin123", "Front door"), null);
        assertEquals(3, SharedPreferencesUtils.getCameraResoluton(a, CAM1));
        assertEquals(3, a.rbSpinner.getCount());
        assertEquals(0, a.rbSpinner2.getSelectedItemPosition()); // 1080P
        assertEquals(128, a.sbBrigthness.getProgress());
        assertEquals(128, a.sbContrast2.getProgress());
        assertEquals(R.mipmap.btn_led_off, icon(a.btnLed));
        assertEquals(R.mipmap.btn_ircut_off, icon(a.btnLight)); // white light, ircut 1
        assertEquals(R.mipmap.btn_flip_lr_off, icon(a.btnLeftRightFlip2));
        assertEquals(View.VISIBLE, a.btnYuntai.getVisibility());
    }

    @Test
    public void capabilityHides_twoRowResolutionMapping_infraredLight() {
        CameraPlayActivity a = play(camera(CAM2, "", "Garage"), null);
        assertEquals(View.GONE, a.btnYuntai.getVisibility());
        assertEquals(View.INVISIBLE, a.btnTalk.getVisibility());
        assertEquals(View.GONE, a.btnLed.getVisibility());
        assertEquals(View.GONE, a.rbVga.getVisibility());
        assertEquals(2, a.rbSpinner.getCount());
        assertEquals(0, a.rbSpinner.getSelectedItemPosition()); // resolution 1 = row 0 of "720P-640P"
        a.rbSpinner.setSelection(1);
        waitFor(() -> SharedPreferencesUtils.getCameraResoluton(a, CAM2) == 0);
        waitFor(() -> a.rbSpinner2.getSelectedItemPosition() == 1);
        a.linelayoutLight.performClick(); // infrared: ircut 0 -> 1 is off
        assertEquals(R.mipmap.btn_ircut_off, icon(a.btnLight2));
        a.linelayoutLight.performClick(); // 1 -> 0 is on
        assertEquals(R.mipmap.btn_ircut_on, icon(a.btnLight2));
        events.clear();
        RTNativeCaller.RTGetParams(CAM2);
        Bundle p = await(RTNativeCaller.CB_PARAMS, CAM2);
        assertEquals(0, p.getInt("resolution"));
        assertEquals(0, p.getInt("ircut"));
    }

    @Test
    public void snapshot_soundFileGalleryStripAndViewer() {
        CameraPlayActivity a = play(camera(CAM1, "admin123", "Front door"), null);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        int before = ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK);
        a.lineCamrea.performClick();
        assertEquals(before + 1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
        waitFor(() -> a.mediaAdapter.getItemCount() == 1);
        File f = new File(a.mediaAdapter.getList().get(0).getFilePath());
        assertEquals(new File(UtilCommon.PHONE_SNAPSHOT_PATH), f.getParentFile());
        assertTrue(f.getName().startsWith(CAM1 + "_") && f.getName().endsWith(".jpg"));
        assertNotNull(BitmapFactory.decodeFile(f.getPath()));
        assertTrue(resolver.getInsertStatements().stream().anyMatch(s ->
                f.getName().equals(s.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME))));
        assertEquals(View.VISIBLE, a.recycleView.getVisibility());
        idle(600);
        a.lineCamrea2.performClick();
        waitFor(() -> a.mediaAdapter.getItemCount() == 2);
        idle(100);
        assertEquals(2, a.recycleView.getChildCount());
        a.recycleView.getChildAt(1).performClick();
        Intent shown = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaShowActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(1, shown.getIntExtra("position", -1));
    }

    @Test
    public void record_startStopFileStrip_resolutionChangeStops() {
        CameraPlayActivity a = play(camera(CAM1, "admin123", "Front door"), null);
        a.lineVideo.performClick();
        assertTrue(a.presenter.isPhoneRecordOn());
        assertEquals(View.VISIBLE, a.tvRecodTime.getVisibility());
        assertEquals("Rec %s", a.tvRecodTime.getFormat());
        assertEquals(R.mipmap.btn_video_record_on, icon(a.btnVideo2));
        a.lineVideo.performClick();
        assertEquals(View.GONE, a.tvRecodTime.getVisibility());
        waitFor(() -> a.mediaAdapter.getItemCount() == 1);
        File f = new File(a.mediaAdapter.getList().get(0).getFilePath());
        assertEquals(new File(UtilCommon.PHONE_RECORD_PATH), f.getParentFile());
        assertTrue(f.getName().startsWith(CAM1 + "_") && f.length() > 0);

        a.lineVideo2.performClick();
        assertTrue(a.presenter.isPhoneRecordOn());
        a.rbSpinner.setSelection(1); // 720P
        waitFor(() -> !a.presenter.isPhoneRecordOn());
        assertEquals(View.GONE, a.tvRecodTime.getVisibility());
        assertEquals(R.mipmap.btn_video_record_off, icon(a.btnVideo));
        assertEquals(1, SharedPreferencesUtils.getCameraResoluton(a, CAM1));
        waitFor(() -> a.mediaAdapter.getItemCount() == 2);
    }

    @Test
    public void listen_audioFramesPlayThroughAudioTrack() {
        CameraPlayActivity a = play(camera(CAM1, "admin123", "Front door"), null);
        AtomicInteger written = new AtomicInteger();
        ShadowAudioTrack.OnAudioDataWrittenListener l = (t, data, format) -> written.addAndGet(data.length);
        ShadowAudioTrack.addAudioDataListener(l);
        try {
            a.lineVoice.performClick();
            assertTrue(a.presenter.isAudio());
            assertEquals(R.mipmap.btn_voice_on, icon(a.btnVoice2));
            waitFor(() -> written.get() >= 640 * 10);
            a.lineVoice.performClick();
            assertFalse(a.presenter.isAudio());
            assertEquals(R.mipmap.btn_voice_off, icon(a.btnVoice));
        } finally {
            ShadowAudioTrack.removeAudioDataListener(l);
        }
    }

    @Test
    public void talk_holdOpensReleaseCloses_noPermissionRefused() {
        CameraPlayActivity a = play(camera(CAM1, "admin123", "Front door"), null);
        touch(a.lineTalk, MotionEvent.ACTION_DOWN);
        assertFalse(a.presenter.isTalk());
        assertEquals(app.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                reads.incrementAndGet();
                SystemClock.sleep(40); // a real microphone blocks for the buffer's time
                return size;
            }
        });
        try {
            touch(a.lineTalk2, MotionEvent.ACTION_DOWN);
            assertTrue(a.presenter.isTalk());
            assertEquals(R.mipmap.btn_talback_on, icon(a.btnTalk));
            assertEquals(View.VISIBLE, a.ivTalkState.getVisibility());
            waitFor(() -> stubField(CAM1, "talkBytes") > 0);
            touch(a.lineTalk2, MotionEvent.ACTION_UP);
            assertFalse(a.presenter.isTalk());
            assertEquals(R.mipmap.btn_talkback_off, icon(a.btnTalk));
            assertEquals(View.GONE, a.ivTalkState.getVisibility());
        } finally {
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void imageControls_reachCameraAndNextReport() {
        CameraPlayActivity a = play(camera(CAM1, "admin123", "Front door"), null);
        a.lineLeftRightFlip.performClick();
        a.lineUpDownFlip2.performClick();
        assertEquals(3, SaveData.getFlip());
        assertEquals(R.mipmap.btn_flip_ud_on, icon(a.btnUpDownFlip));
        a.sbBrigthness.setProgress(200);
        a.onStopTrackingTouch(a.sbBrigthness);
        assertEquals(200, a.sbBrigthness2.getProgress());
        a.sbContrast2.setProgress(60);
        a.onStopTrackingTouch(a.sbContrast2);
        assertEquals(60, a.sbContrast.getProgress());
        a.rbSd.setPressed(true);
        a.rbSd.performClick(); // radio: SD = 1, copied to the landscape group
        assertTrue(a.rbSd1.isChecked());
        assertEquals(1, SharedPreferencesUtils.getCameraResoluton(a, CAM1));
        a.rbSpinner2.setSelection(2); // spinner row 2 = 640P = 0, copied to the other spinner
        waitFor(() -> a.rbSpinner.getSelectedItemPosition() == 2);
        a.linelayoutLed2.performClick();
        assertEquals(R.mipmap.btn_led_on, icon(a.btnLed));
        a.linelayoutLight.performClick(); // white light: 1 -> 2 is on
        assertEquals(R.mipmap.btn_ircut_on, icon(a.btnLight));
        await(RTNativeCaller.CB_IRCUT, CAM1);

        events.clear();
        RTNativeCaller.RTGetParams(CAM1);
        Bundle p = await(RTNativeCaller.CB_PARAMS, CAM1);
        assertEquals(Arrays.asList(3, 200, 60, 0, 1, 2), Arrays.asList(p.getInt("flip"), p.getInt("brightness"),
                p.getInt("contrast"), p.getInt("resolution"), p.getInt("led"), p.getInt("ircut")));
        waitFor(() -> a.presenter.getLedState() == 1 && a.presenter.getIrCatState() == 2);
    }

    @Test
    public void ptz_holdSwipeFlingAndPresets() {
        CameraPlayActivity a = play(camera(CAM1, "admin123", "Front door"), null);
        touch(a.btnUp, MotionEvent.ACTION_DOWN);
        assertEquals(Arrays.asList(0, 0), list(ptz(CAM1)));
        touch(a.btnUp, MotionEvent.ACTION_UP);
        assertEquals(Arrays.asList(1, 0), list(ptz(CAM1)));
        touch(a.btnZoomIn, MotionEvent.ACTION_DOWN);
        assertEquals(Arrays.asList(100, 0), list(ptz(CAM1)));
        touch(a.btnZoomIn, MotionEvent.ACTION_UP);

        long t = SystemClock.uptimeMillis();
        int h = a.textureView.getHeight();
        assertTrue(h > 100);
        touch(a.textureView, MotionEvent.ACTION_DOWN, 50, 60, t);
        touch(a.textureView, MotionEvent.ACTION_UP, 50, 20, t + 100); // short drag up: small step
        assertEquals(Arrays.asList(2, 10), list(ptz(CAM1)));
        touch(a.textureView, MotionEvent.ACTION_DOWN, 20, 50, t);
        touch(a.textureView, MotionEvent.ACTION_UP, a.textureView.getWidth() - 5, 50, t + 100); // long drag right
        assertEquals(Arrays.asList(4, 17), list(ptz(CAM1)));
        // a fling on the picture (the cell's frame)
        a.onTouch(a.layoutTextureView, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        a.onTouch(a.layoutTextureView, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 200, 0));
        a.onTouch(a.layoutTextureView, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(Arrays.asList(2, 1), list(ptz(CAM1)));

        GridView grid = pickPreset(a, 3);
        assertEquals("3", a.btnIndex.getText().toString());
        a.btnPreset.performClick();
        assertEquals(Arrays.asList(34, 1), list(ptz(CAM1)));
        a.btnCall.performClick();
        assertEquals(Arrays.asList(35, 1), list(ptz(CAM1)));
        pickPreset(a, 100);
        a.btnPreset.performClick(); // 99..102 refused
        assertTrue(ShadowToast.showedToast(app.getString(R.string.Special_points)));
        assertEquals(Arrays.asList(35, 1), list(ptz(CAM1)));
        a.btnCall.performClick();
        assertEquals(Arrays.asList(80, 100), list(ptz(CAM1)));
        pickPreset(a, 12);
        a.btnPreset.performClick();
        assertEquals(Arrays.asList(70, 12), list(ptz(CAM1)));
        assertFalse(grid == null);
    }

    static List<Integer> list(int[] v) {
        return Arrays.asList(v[0], v[1]);
    }

    GridView pickPreset(CameraPlayActivity a, int index) {
        a.btnIndex.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.ptz_preset_grid);
        grid.performItemClick(null, index - 1, index - 1);
        assertFalse(popup.isShowing());
        return grid;
    }

    void rotate(CameraPlayActivity a, String qualifier) {
        RuntimeEnvironment.setQualifiers(qualifier);
        controller.configurationChange(app.getResources().getConfiguration());
        idle(50);
    }

    @Test
    public void grid_addCameraSelectCellDoubleTapPlaysAlone() {
        CameraBean cam1 = camera(CAM1, "admin123", "Front door");
        CameraBean cam4 = camera(CAM4, "pass4", "Yard");
        CameraPlayActivity a = play(cam1, new ArrayList<>(Arrays.asList(cam1, cam4)));
        a.btnScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        rotate(a, "+land");
        assertEquals(View.VISIBLE, a.btnCameraGallay.getVisibility());
        a.btnCameraGallay.performClick();
        assertEquals(View.VISIBLE, a.recycleViewCamera.getVisibility());
        idle(50);
        a.recycleViewCamera.getChildAt(1).performClick(); // Yard into the selected cell 1
        assertEquals(CAM4, a.presenter.getCameraBeanByFrame(1).getStrDeviceID());
        assertEquals(View.GONE, a.relaTextureViewBack1.getVisibility());
        events.clear();
        await(RTNativeCaller.CB_VIDEO_FRAME, CAM4);

        touch(a.textureView3, MotionEvent.ACTION_DOWN); // a tap picks cell 3
        assertEquals(3, a.mCurrentSeletCamreaIndex);

        long t = SystemClock.uptimeMillis();
        for (long d : new long[]{0, 100}) {
            a.onTouch(a.layoutTextureView1, MotionEvent.obtain(t + d, t + d, MotionEvent.ACTION_DOWN, 30, 30, 0));
            a.onTouch(a.layoutTextureView1, MotionEvent.obtain(t + d, t + d + 30, MotionEvent.ACTION_UP, 30, 30, 0));
        }
        assertFalse(a.isShowFourCamera);
        assertEquals(CAM4, a.bean.getStrDeviceID());
        assertEquals("Yard", a.tvCameraPlace2.getText().toString());
        assertEquals(null, a.presenter.getCameraBeanByFrame(0));
        assertEquals(View.VISIBLE, a.layoutTextureView1.getVisibility());
        assertEquals(View.INVISIBLE, a.layoutTextureView.getVisibility());
    }

    @Test
    public void rotation_sizesPictureAndSwitchesFullScreen() {
        CameraPlayActivity a = play(camera(CAM1, "admin123", "Front door"), null);
        int width = a.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width * 9 / 16, a.layoutTextureViewContent.getLayoutParams().height);
        a.btnRotateScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.layoutTextureViewContent.getLayoutParams().width);
        rotate(a, "+land");
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, a.titleLayout3.getVisibility());
        assertEquals(View.GONE, a.titleLayout.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.layoutTextureViewContent.getLayoutParams().height);
        rotate(a, "+port");
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(View.VISIBLE, a.titleLayout.getVisibility());
        assertEquals(width * 9 / 16, a.layoutTextureViewContent.getLayoutParams().height);
    }

    @Test
    public void cameraEvents_alarmBatteryOffline() {
        CameraPlayActivity a = play(camera(CAM2, "", "Garage"), null);
        RTNativeCaller.triggerAlarm(CAM2, 1);
        waitFor(() -> a.alarmLayout.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.alarm_motion), a.tvAlarmInfo.getText().toString());
        assertEquals(View.VISIBLE, a.ivAlarm.getVisibility());
        RTNativeCaller.reportBattery(CAM2, 1);
        waitFor(() -> icon(a.ivP2pVoltage) == R.mipmap.icon_battery_1);
        RTNativeCaller.dropOffline(CAM2);
        waitFor(a::isFinishing);
        assertEquals(9, a.bean.getOnLineState());
        assertEquals(app.getString(R.string.camera_off_line), ShadowToast.getTextOfLatestToast());

        CameraPlayActivity m = play(camera(MOTN, "", "Motion"), null);
        RTNativeCaller.triggerAlarm(MOTN, 19);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.voltage_btn_ok));
        assertEquals(View.GONE, m.alarmLayout.getVisibility());
    }

    @Test
    public void otherScreens_settingsResultMessagesHistoryAndApWifi() {
        CameraBean bean = camera(CAM1, "admin123", "Front door");
        CameraPlayActivity a = play(bean, null);
        a.btnCameraSet.performClick();
        Intent set = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraSetMenuActivity.class.getName(), set.getComponent().getClassName());
        CameraBean renamed = new CameraBean(CAM1, "admin", "admin123", "Porch");
        shadowOf(a).receiveResult(set, Activity.RESULT_OK, new Intent().putExtra("CameraBean", renamed));
        assertEquals("Porch", a.tvCameraPlace.getText().toString());
        a.btnMessage.performClick();
        Intent msg = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraAlarmLogActivity.class.getName(), msg.getComponent().getClassName());
        assertEquals(CAM1, ((CameraBean) msg.getParcelableExtra("CameraBean")).getStrDeviceID());
        a.btnHistory.performClick();
        assertEquals(TFCardVideoSearchActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.btnCameraSet.performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("isDeleteCamrea", true));
        assertTrue(a.isFinishing());

        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"CAM-8812\"");
        shadowOf((WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(info);
        CameraPlayActivity b = play(bean, null);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.ap_wifiset_yes).performClick();
        assertEquals(NetWorkConfigActivity.class.getName(),
                shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        CameraPlayActivity c = play(bean, null);
        d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(R.id.ap_wifiset_skip).performClick();
        assertFalse(SaveData.getIsAPWIFI());
        controller.pause().stop().destroy();
        int shown = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        play(bean, null);
        assertEquals(shown, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        assertNotNull(c);
    }
}
