/*
 * Drives CameraPlayActivity under Robolectric against the simulated cameras behind RTNativeCaller,
 * and checks what the live view shows and what it sends back. Each test builds a connected
 * CameraBean with camera() and opens the screen through play(), which returns once the progress
 * bar is gone. It then clicks or touches views and checks icons, visibilities, stored preferences
 * and the parameters the camera reports. Camera callbacks arrive as EventBus Bundles gathered in
 * events; await() and find() pick the latest one by CallBackType and did. setUp registers for
 * events and tearDown destroys any live activity, unregisters and resets RTNativeCaller, so each
 * test starts from the same shared state.
 */
package com.rt.ui.activity;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static com.rt.TestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rt.P2PApp;
import com.rt.TestSupport;
import com.rt.fragment.ListFragment;
import com.rt.fragment.MainFragmentActivity;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.common.UtilCommon;
import com.rt.other.db.CameraDB;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaActionSound;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The live view, against the camera stand-in's cameras. */
@RunWith(RobolectricTestRunner.class)
public class CameraPlayTest {
    static final String CAM1 = "RTCAM-000001-ABCD"; // PTZ, talk, white light, LED, three resolutions
    static final String CAM2 = "RTCAM-000002-EFGH"; // infrared light, two resolutions, no PTZ/talk/LED
    /**
     * MOTN takes P2PApp.MotionCameraUID, so the screen gives it that camera's handling:
     * cameraEvents expects a dialog for its alarm rather than the alarm bar.
     */
    static final String MOTN = P2PApp.MotionCameraUID, CAM4 = "RTCAM-000004-IJKL";
    /**
     * Callbacks may be posted from a thread other than the test's while await() streams over the
     * list; copy-on-write lets that iteration run during adds without a
     * ConcurrentModificationException.
     */
    final List<Bundle> events = new CopyOnWriteArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the activity opened last; tests that open a second screen reassign it, and tearDown
     * only handles this latest one.
     */
    ActivityController<CameraPlayActivity> controller;

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.reset();
        // Every Bundle posted to the default bus now reaches onEvent; EventBus refuses a second
        // registration of the same subscriber, so tearDown must unregister before the next test
        // registers again.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // An activity the test already destroyed is skipped, since running the lifecycle down a
        // second time is not allowed.
        if (controller != null && !controller.get().isDestroyed())
            controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        // Reset after unregistering, so callbacks the reset still triggers no longer land in this
        // test's list; the idle then runs whatever the destroy and reset posted to the main
        // looper.
        RTNativeCaller.reset();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Subscribe
    public void onEvent(Bundle b) {
        // Every Bundle is kept; the helpers tell them apart only by their "CallBackType" and "did"
        // strings.
        events.add(b);
    }

    Bundle await(String type, String did) {
        // Polls with the fake clock running, then searches again: a newer matching event may have
        // come in meanwhile, and the newest is the one returned.
        until(() -> find(type, did) != null);
        return find(type, did);
    }

    Bundle find(String type, String did) {
        // The reduce keeps the later of each pair, so of two PARAMS reports for one camera the
        // newer wins; null when nothing matches.
        return events.stream().filter(b -> type.equals(b.getString("CallBackType")) && did.equals(b.getString("did")))
                .reduce((x, y) -> y).orElse(null);
    }

    Bundle params(String did) {
        // Clearing first means the wait can only be met by the report this request triggers, not
        // by an older one still in the list.
        events.clear();
        RTNativeCaller.RTGetParams(did);
        return await(RTNativeCaller.CB_PARAMS, did);
    }

    /** A connected camera, as the device list hands it over. */
    CameraBean camera(String did, String pwd, String where) {
        // Connects and asks for capabilities before the bean exists, so the capability callback
        // awaited below belongs to this connection.
        RTNativeCaller.RTConnect(did, "admin", pwd);
        RTNativeCaller.RTGetCapability(did);
        CameraBean b = new CameraBean(did, "admin", pwd, where);
        // The screen treats state 10 as online; open_fromDeviceList shows that state 9 makes it
        // finish at once with the off-line toast.
        b.setOnLineState(10);
        // The capability comes from the camera's own report, which decides the hidden controls,
        // e.g. CAM2 has no PTZ button in settings_reportedStoredAndHidden.
        b.setApabilityBean(ApabilityBean.fromBundle(await(RTNativeCaller.CB_CAPABILITY, did)));
        return b;
    }

    int resolution(String did) {
        // The value the screen stored in shared preferences for this camera; it is a resolution
        // code, not a spinner row: for CAM1, row 1 is 720P = 1 and row 2 is 640P = 0.
        return SharedPreferencesUtils.getCameraResoluton(app, did);
    }

    CameraBean cam1() {
        return camera(CAM1, "admin123", "Front door");
    }

    CameraPlayActivity play(CameraBean bean, ArrayList<CameraBean> beans) {
        // beans may be null; grid passes a list, which fills the camera gallery in landscape.
        return play(new Intent(app, CameraPlayActivity.class).putExtra("CameraBean", bean).putExtra("CameraBeans", beans));
    }

    CameraPlayActivity play(Intent i) {
        // setup() runs create through visible; waiting for the progress bar to vanish means the
        // first video frame has arrived before the test acts.
        controller = Robolectric.buildActivity(CameraPlayActivity.class, i).setup();
        CameraPlayActivity a = controller.get();
        until(() -> a.progressBar.getVisibility() == GONE);
        return a;
    }

    /** The last PTZ command and parameter the simulated camera stored (its tasks run in order). */
    void ptz(int command, int param) {
        // The camera runs its tasks in order, so once this report arrives any PTZ command sent
        // before it has been stored; reading the fields sooner could show the previous command.
        params(CAM1);
        assertEquals(asList(command, param), asList(stub(CAM1, "lastPtzCommand"), stub(CAM1, "lastPtzParam")));
    }

    /** A simulated camera's state, which the stand-in keeps to itself. */
    static int stub(String did, String name) {
        try {
            // Reads RTNativeCaller's private static map, keyed by the device ID without dashes,
            // e.g. "RTCAM-000001-ABCD" becomes "RTCAM000001ABCD".
            Field cameras = RTNativeCaller.class.getDeclaredField("cameras");
            cameras.setAccessible(true);
            Object cam = ((Map<?, ?>) cameras.get(null)).get(did.replace("-", ""));
            Field f = cam.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return ((Number) f.get(cam)).intValue();
        } catch (ReflectiveOperationException e) {
            // Reflection failures turn into an AssertionError, so the test fails without every
            // caller declaring the checked exception.
            throw new AssertionError(e);
        }
    }

    static void touch(View v, int action, float x, float y, long time) {
        // Down time and event time are equal and meta state is 0; dispatchTouchEvent goes through
        // the view's touch listeners, unlike the direct onTouch calls in ptz_presetsRefused99to102
        // and grid.
        v.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    static void touch(View v, int action) {
        // Press and release of buttons, where only the action matters, so a fixed point (5, 5) at
        // time 0 is used.
        touch(v, action, 5, 5, 0);
    }

    /** A tap through the window at v's centre; the double-tap timeout is let pass. */
    static void tap(View v) {
        int[] p = new int[2];
        // Window coordinates plus half the size give the centre; dispatching to the root view lets
        // the window's own hit test pick whatever is on top there, as the landscape side panel
        // needs.
        v.getLocationInWindow(p);
        long t = SystemClock.uptimeMillis();
        touch(v.getRootView(), ACTION_DOWN, p[0] + v.getWidth() / 2f, p[1] + v.getHeight() / 2f, t);
        touch(v.getRootView(), ACTION_UP, p[0] + v.getWidth() / 2f, p[1] + v.getHeight() / 2f, t);
        // 400 ms runs past Android's default 300 ms double-tap timeout, so a detector reports a
        // single tap.
        idle(400);
    }

    static int icon(ImageView v) {
        // -1 means the drawable was not loaded from a resource id, as strip_iconByType expects for
        // a photo thumbnail.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** TestSupport.waitFor, letting the fake clock run so that views lay out. */
    static void until(BooleanSupplier condition) {
        waitFor(() -> {
            // Each poll advances the main looper by 16 ms, about one 60 Hz frame, so layout and
            // posted runnables progress between checks; waitFor decides how long to keep polling.
            idle(16);
            return condition.getAsBoolean();
        });
    }

    /** A tap; the binder takes one tap per frame, so the frame is let pass. */
    static void click(View v) {
        v.performClick();
        // Runs at once what the click posted to the main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String next(Activity a) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call sees
        // the next started screen.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    void rotate(String qualifier) {
        // The tests first press a rotate button to request the orientation, then apply the
        // matching qualifier here as a device would when it turns; the 50 ms idle lets the new
        // layout settle.
        RuntimeEnvironment.setQualifiers(qualifier);
        controller.configurationChange(app.getResources().getConfiguration());
        idle(50);
    }

    @Test
    public void open_fromDeviceList() {
        // Stored in the database so the device list shows it as row 0.
        CameraDB.getInstance(app).addCamera(new CameraBean(CAM1, "admin", "admin123", "Front door"));
        ActivityController<MainFragmentActivity> home = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        RecyclerView list = home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ListFragment).findFirst().get().getView().findViewById(R.id.recycleView);
        // Row 0 may not be bound yet, and its state text turns "Online" only after the connection,
        // so both are polled.
        until(() -> list.findViewHolderForAdapterPosition(0) != null && "Online".equals(((TextView) list
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_camera_state)).getText().toString()));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_cameraPreview));
        // The intent the list started is replayed, and only create and start run, so the state
        // before the first frame can be checked: spinner shown, snapshot button disabled.
        controller = Robolectric.buildActivity(CameraPlayActivity.class, shadowOf(app).getNextStartedActivity()).create().start();
        CameraPlayActivity a = controller.get();
        assertEquals("Front door", a.tvCameraPlace.getText().toString());
        assertEquals(VISIBLE, a.progressBar.getVisibility());
        assertFalse(a.btnCamrea.isEnabled());
        controller.postCreate(null).resume().visible();
        until(() -> a.progressBar.getVisibility() == GONE); // the first frame
        assertTrue(a.btnCamrea.isEnabled() && a.btnYuntai.isEnabled() && a.tvWeek.getText().length() > 0);
        // Cleared so the next check proves the ticking clock wrote the text again, rather than
        // finding it left over.
        a.tvDate.setText("");
        // Robolectric leaves the window's visibility at GONE, where a Chronometer stands still.
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(VISIBLE);
        // One second of fake time lets the Chronometer tick at least once.
        idle(1000);
        assertTrue(a.tvDate.getText().toString().startsWith("GMT "));
        click(a.btnBack);
        assertTrue(a.isFinishing());
        home.pause().stop().destroy();

        // An empty place name makes the title fall back to the device ID.
        CameraBean noName = camera(CAM4, "pass4", "");
        CameraPlayActivity b = play(new Intent(app, CameraPlayActivity.class).putExtra("CameraBean", noName)
                .putExtra("type", "ListFragmentFourGrid"));
        assertEquals(CAM4, b.tvCameraPlace.getText().toString());
        // With type "ListFragmentFourGrid", back opens MainFragmentActivity instead of only
        // closing.
        b.onBackPressed();
        assertEquals(MainFragmentActivity.class.getName(), next(b));

        // State 9 is off line: the screen finishes during setup and shows the off-line toast.
        noName.setOnLineState(9);
        controller = Robolectric.buildActivity(CameraPlayActivity.class,
                new Intent(app, CameraPlayActivity.class).putExtra("CameraBean", noName)).setup();
        assertTrue(controller.get().isFinishing());
        assertEquals(app.getString(R.string.camera_off_line), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settings_reportedStoredAndHidden() {
        // CAM2's empty password and its report drive all checks below without any clicks.
        CameraPlayActivity a = play(camera(CAM2, "", "Garage"), null);
        assertEquals(1, resolution(CAM2));
        assertEquals(2, a.rbSpinner.getCount()); // "720P-640P"
        assertEquals(0, a.rbSpinner2.getSelectedItemPosition()); // resolution 1 = row 0
        assertEquals(128, a.sbBrigthness.getProgress());
        assertEquals(128, a.sbContrast2.getProgress());
        assertEquals(R.mipmap.btn_ircut_on, icon(a.btnLight)); // infrared light, ircut 0
        assertEquals(R.mipmap.btn_flip_lr_off, icon(a.btnLeftRightFlip2));
        // Controls the camera lacks are hidden; talk is INVISIBLE rather than GONE, so it keeps
        // its place in the layout.
        assertEquals(asList(GONE, GONE, GONE, INVISIBLE), asList(a.btnYuntai.getVisibility(),
                a.btnLed.getVisibility(), a.rbVga.getVisibility(), a.btnTalk.getVisibility()));
    }

    @Test
    public void snapshot() {
        CameraPlayActivity a = play(cam1(), null);
        // The shutter count is global to the run, so the check compares against the count before
        // the click.
        int sounds = ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK);
        click(a.lineCamrea);
        assertEquals(sounds + 1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
        until(() -> a.mediaAdapter.getItemCount() == 1);
        File f = new File(a.mediaAdapter.getList().get(0).getFilePath());
        assertEquals(new File(UtilCommon.PHONE_SNAPSHOT_PATH), f.getParentFile());
        assertTrue(f.getName().startsWith(CAM1 + "_") && f.getName().endsWith(".jpg"));
        // The snapshot is also inserted into MediaStore under the same display name.
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().stream().anyMatch(s ->
                f.getName().equals(s.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME))));
        // Lets the first capture's work finish before the observer is attached, so only the second
        // insertion is recorded.
        idle(600);
        List<Integer> inserted = new ArrayList<>();
        a.mediaAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        });
        click(a.lineCamrea2);
        until(() -> a.mediaAdapter.getItemCount() == 2);
        idle(100);
        // The second capture lands at row 1 after the first, so the adapter reports one insertion
        // there rather than a full refresh.
        assertEquals(asList(1), inserted); // announced as an insertion at its own row
        assertEquals(2, a.recycleView.getChildCount()); // the new capture shows in the strip
        click(a.recycleView.getChildAt(1));
        Intent shown = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaShowActivity.class.getName(), shown.getComponent().getClassName());
        // The viewer is told which row was tapped: row 1 gives position 1.
        assertEquals(1, shown.getIntExtra("position", -1));
    }

    @Test
    public void strip_iconByType() {
        CameraPlayActivity a = play(cam1(), null);
        click(a.lineCamrea);
        until(() -> a.mediaAdapter.getItemCount() == 1);
        // Two clicks start and then stop a recording, which adds the video row.
        click(a.lineVideo);
        click(a.lineVideo);
        until(() -> a.mediaAdapter.getItemCount() == 2);
        idle(100);
        ImageView photo = a.recycleView.getChildAt(0).findViewById(R.id.iv_play_media);
        ImageView video = a.recycleView.getChildAt(1).findViewById(R.id.iv_play_media);
        // The photo row keeps a thumbnail not loaded from a resource, the video row shows the
        // record icon.
        assertEquals(asList(-1, R.mipmap.btn_video_record_off), asList(icon(photo), icon(video)));
    }

    @Test
    public void record_resolutionChangeStops() {
        CameraPlayActivity a = play(cam1(), null);
        click(a.lineVideo);
        assertTrue(a.presenter.isPhoneRecordOn());
        assertEquals(VISIBLE, a.tvRecodTime.getVisibility());
        // The record timer is a Chronometer whose format puts the elapsed time after "Rec ".
        assertEquals("Rec %s", a.tvRecodTime.getFormat());
        click(a.lineVideo);
        assertEquals(GONE, a.tvRecodTime.getVisibility());
        until(() -> a.mediaAdapter.getItemCount() == 1);
        File f = new File(a.mediaAdapter.getList().get(0).getFilePath());
        assertEquals(new File(UtilCommon.PHONE_RECORD_PATH), f.getParentFile());
        assertTrue(f.getName().startsWith(CAM1 + "_") && f.length() > 0);

        // The landscape copy of the record control starts the same phone recording.
        click(a.lineVideo2);
        assertTrue(a.presenter.isPhoneRecordOn());
        click(a.lineMore);
        // Changing resolution during a recording stops it and saves the file, which becomes the
        // strip's second item; row 1 is stored as code 1.
        a.rbSpinner.setSelection(1); // 720P
        until(() -> !a.presenter.isPhoneRecordOn());
        assertEquals(GONE, a.tvRecodTime.getVisibility());
        assertEquals(R.mipmap.btn_video_record_off, icon(a.btnVideo));
        assertEquals(1, resolution(CAM1));
        until(() -> a.mediaAdapter.getItemCount() == 2);
    }

    @Test
    public void listen() {
        CameraPlayActivity a = play(cam1(), null);
        AtomicInteger written = new AtomicInteger();
        // Counts every byte written to any AudioTrack, so the wait below sees sound still flowing,
        // not one write.
        ShadowAudioTrack.OnAudioDataWrittenListener l = (t, data, format) -> written.addAndGet(data.length);
        ShadowAudioTrack.addAudioDataListener(l);
        try {
            click(a.lineVoice);
            assertTrue(a.presenter.isAudio());
            assertEquals(R.mipmap.btn_voice_on, icon(a.btnVoice2));
            // At least 6400 bytes must reach the speaker before listening is switched off.
            until(() -> written.get() >= 640 * 10);
            click(a.lineVoice);
            assertFalse(a.presenter.isAudio());
            assertEquals(R.mipmap.btn_voice_off, icon(a.btnVoice));
        } finally {
            // The listener list is static, so it is removed even when an assertion fails, or it
            // would keep counting in later tests.
            ShadowAudioTrack.removeAudioDataListener(l);
        }
    }

    @Test
    public void talk_hold_noPermission() {
        CameraPlayActivity a = play(cam1(), null);
        // Without RECORD_AUDIO the press does not start talk; it shows a toast and asks for the
        // permission.
        touch(a.lineTalk, ACTION_DOWN);
        assertFalse(a.presenter.isTalk());
        assertEquals(app.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each read leaves the buffer untouched and reports it full, so the talk thread sends
        // whole buffers at a steady pace.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                SystemClock.sleep(40); // a real microphone blocks for the buffer's time
                return size;
            }
        });
        try {
            touch(a.lineTalk2, ACTION_DOWN);
            assertTrue(a.presenter.isTalk());
            assertEquals(R.mipmap.btn_talback_on, icon(a.btnTalk));
            assertEquals(VISIBLE, a.ivTalkState.getVisibility());
            until(() -> stub(CAM1, "talkBytes") > 0); // the microphone reaches the camera
            touch(a.lineTalk2, ACTION_UP);
            assertFalse(a.presenter.isTalk());
            assertEquals(R.mipmap.btn_talkback_off, icon(a.btnTalk));
            assertEquals(GONE, a.ivTalkState.getVisibility());
        } finally {
            // The source is static; clearing it keeps the slow reads out of later tests.
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void imageControls() {
        CameraPlayActivity a = play(cam1(), null);
        click(a.lineLeftRightFlip);
        click(a.lineUpDownFlip2);
        // Left-right then up-down flip is stored as 3, the same value the camera reports below.
        assertEquals(3, SaveData.getFlip());
        assertEquals(R.mipmap.btn_flip_lr_on, icon(a.btnLeftRightFlip));
        a.sbBrigthness.setProgress(200);
        a.onStopTrackingTouch(a.sbBrigthness); // sent on release
        // Portrait and landscape each have a bar; releasing one copies its value to the other.
        assertEquals(200, a.sbBrigthness2.getProgress());
        a.sbContrast2.setProgress(60);
        a.onStopTrackingTouch(a.sbContrast2);
        assertEquals(60, a.sbContrast.getProgress());
        a.rbSd.setPressed(true);
        click(a.rbSd); // SD = 1, copied to the landscape group
        assertTrue(a.rbSd1.isChecked());
        assertEquals(1, resolution(CAM1));
        click(a.lineMore);
        a.rbSpinner.setSelection(2); // row 2 = 640P = 0, copied to the other spinner
        until(() -> a.rbSpinner2.getSelectedItemPosition() == 2);
        click(a.linelayoutLed2);
        assertEquals(R.mipmap.btn_led_on, icon(a.btnLed));
        click(a.linelayoutLight); // white light: 1 -> 2 is on
        assertEquals(R.mipmap.btn_ircut_on, icon(a.btnLight));
        // The light change is awaited first so that the report read next already contains it.
        await(RTNativeCaller.CB_IRCUT, CAM1);
        Bundle p = params(CAM1);
        // Expected report: flip 3, brightness 200, contrast 60, resolution 0 (the spinner's row 2
        // overrides the SD choice of 1), LED 1, ircut 2.
        assertEquals(asList(3, 200, 60, 0, 1, 2), asList(p.getInt("flip"), p.getInt("brightness"),
                p.getInt("contrast"), p.getInt("resolution"), p.getInt("led"), p.getInt("ircut")));
        until(() -> icon(a.btnUpDownFlip2) == R.mipmap.btn_flip_ud_on); // the screen shows the report
        assertEquals(200, a.sbBrigthness.getProgress());

        controller.pause().stop().destroy();
        CameraPlayActivity b = play(camera(CAM2, "", "Garage"), null);
        // On the infrared camera the same button goes the other way: 0 means on, so one click
        // sends 1.
        click(b.linelayoutLight); // infrared light: 0 (on) -> 1 (off)
        assertEquals(R.mipmap.btn_ircut_off, icon(b.btnLight2));
        await(RTNativeCaller.CB_IRCUT, CAM2);
        assertEquals(1, params(CAM2).getInt("ircut"));
    }

    @Test
    public void light_togglesFromReport() {
        CameraPlayActivity a = play(cam1(), null); // white light off (1)
        // The toggle works from the camera's latest report, not from the screen's own last click:
        // after the report of 2, one click sends 1.
        RTNativeCaller.RTSetParam(CAM1, RTNativeCaller.PARAM_IRCUT, 2); // switched on elsewhere: the camera reports 2
        until(() -> icon(a.btnLight) == R.mipmap.btn_ircut_on);
        click(a.linelayoutLight);
        assertEquals(1, params(CAM1).getInt("ircut"));
    }

    @Test
    public void ptz_presetsRefused99to102() {
        CameraPlayActivity a = play(cam1(), null);
        // Holding an arrow sends command 0 on press and command 1 on release.
        touch(a.btnUp, ACTION_DOWN);
        ptz(0, 0);
        touch(a.btnUp, ACTION_UP);
        ptz(1, 0);

        long t = SystemClock.uptimeMillis();
        touch(a.textureView, ACTION_DOWN, 50, 60, t);
        // A 40 px drag up gives command 2 with step 10; a drag across almost the whole view to the
        // right gives command 4 with step 17.
        touch(a.textureView, ACTION_UP, 50, 20, t + 100); // short drag up: small step
        ptz(2, 10);
        touch(a.textureView, ACTION_DOWN, 20, 50, t);
        touch(a.textureView, ACTION_UP, a.textureView.getWidth() - 5, 50, t + 100); // long drag right
        ptz(4, 17);
        // A quick move between down and up counts as a fling, sending command 2 with step 1.
        a.onTouch(a.layoutTextureView, MotionEvent.obtain(t, t, ACTION_DOWN, 100, 300, 0)); // a fling
        a.onTouch(a.layoutTextureView, MotionEvent.obtain(t, t + 20, ACTION_MOVE, 100, 200, 0));
        a.onTouch(a.layoutTextureView, MotionEvent.obtain(t, t + 40, ACTION_UP, 100, 100, 0));
        ptz(2, 1);

        // Setting preset 3 sends 34, 1 and calling it 35, 1; preset 100 cannot be set, so the
        // toast shows and the stored command stays 35, 1; calling 100 sends 80, 100 and setting 12
        // sends 70, 12.
        preset(a, 3);
        assertEquals("3", a.btnIndex.getText().toString());
        click(a.btnPreset);
        ptz(34, 1);
        click(a.btnCall);
        ptz(35, 1);
        preset(a, 100);
        click(a.btnPreset); // 99..102 refused
        assertTrue(ShadowToast.showedToast(app.getString(R.string.Special_points)));
        ptz(35, 1);
        click(a.btnCall);
        ptz(80, 100);
        preset(a, 12);
        click(a.btnPreset);
        ptz(70, 12);
    }

    void preset(CameraPlayActivity a, int index) {
        click(a.btnIndex);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.ptz_preset_grid);
        // Grid positions start at 0 for preset 1, hence index - 1; picking one closes the popup.
        grid.performItemClick(null, index - 1, index - 1);
        assertFalse(popup.isShowing());
    }

    @Test
    public void grid() {
        CameraBean cam1 = camera(CAM1, "admin123", "Front door");
        CameraPlayActivity a = play(cam1, new ArrayList<>(asList(cam1, camera(CAM4, "pass4", "Yard"))));
        click(a.btnScreen);
        // The screen button asks for landscape, and rotate then gives the landscape layout the
        // gallery needs.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        rotate("+land");
        click(a.btnCameraGallay);
        assertEquals(VISIBLE, a.recycleViewCamera.getVisibility());
        idle(50);
        // The gallery row goes into the selected cell, 1; its placeholder then hides.
        click(a.recycleViewCamera.getChildAt(1)); // Yard into the selected cell 1
        assertEquals(CAM4, a.presenter.getCameraBeanByFrame(1).getStrDeviceID());
        assertEquals(GONE, a.relaTextureViewBack1.getVisibility());
        // Clearing first means only a frame sent after the switch can end the wait, proving Yard
        // now streams.
        events.clear();
        await(RTNativeCaller.CB_VIDEO_FRAME, CAM4);

        touch(a.textureView3, ACTION_DOWN); // a tap picks cell 3
        assertEquals(3, a.mCurrentSeletCamreaIndex);
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart on cell 1 make a double tap, which opens that cell's camera alone
        // and stops the others.
        for (long d : new long[]{0, 100}) { // a double tap on cell 1
            a.onTouch(a.layoutTextureView1, MotionEvent.obtain(t + d, t + d, ACTION_DOWN, 30, 30, 0));
            a.onTouch(a.layoutTextureView1, MotionEvent.obtain(t + d, t + d + 30, ACTION_UP, 30, 30, 0));
        }
        assertFalse(a.isShowFourCamera);
        assertEquals(CAM4, a.bean.getStrDeviceID());
        assertEquals("Yard", a.tvCameraPlace2.getText().toString());
        assertNull(a.presenter.getCameraBeanByFrame(0)); // the others stopped
        assertEquals(VISIBLE, a.layoutTextureView1.getVisibility());
        assertEquals(INVISIBLE, a.layoutTextureView.getVisibility());
    }

    @Test
    public void rotation() {
        CameraPlayActivity a = play(cam1(), null);
        int width = a.getResources().getDisplayMetrics().widthPixels;
        // Portrait keeps the video at 16:9 of the screen width: a 320 px width gives a height of
        // 180.
        assertEquals(width * 9 / 16, a.layoutTextureViewContent.getLayoutParams().height);
        click(a.btnRotateScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // The width widens as soon as landscape is requested, before the configuration actually
        // changes.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.layoutTextureViewContent.getLayoutParams().width);
        rotate("+land");
        // Landscape turns on full screen and the landscape bar; back in portrait the flag is
        // cleared and the 16:9 height returns.
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(VISIBLE, a.titleLayout3.getVisibility());
        assertEquals(GONE, a.titleLayout.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.layoutTextureViewContent.getLayoutParams().height);
        rotate("+port");
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(VISIBLE, a.titleLayout.getVisibility());
        assertEquals(width * 9 / 16, a.layoutTextureViewContent.getLayoutParams().height);
    }

    @Test
    public void landscapeSidePanel() {
        CameraPlayActivity a = play(cam1(), null);
        // isShown also checks the ancestors, so a panel inside a hidden container counts as not
        // shown.
        assertFalse(a.svCameraLayout.isShown()); // not over the portrait picture
        click(a.btnRotateScreen);
        rotate("+land");
        assertTrue(a.svCameraLayout.isShown());
        // A tap through the window reaches the panel copy of the light button, which goes from 1
        // to 2.
        tap(a.linelayoutLight2); // white light 1 -> 2
        assertEquals(R.mipmap.btn_ircut_on, icon(a.btnLight2));
        click(a.findViewById(R.id.layout_control2));
        assertFalse(a.svCameraLayout.isShown());
    }

    @Test
    public void landscapeTap_showsBars() {
        CameraPlayActivity a = play(cam1(), null);
        click(a.btnRotateScreen);
        rotate("+land");
        // Both bars are hidden first so that the tap must be what shows them again.
        a.titleLayout3.setVisibility(GONE);
        a.titleLayout4.setVisibility(INVISIBLE);
        tap(a.textureView);
        assertEquals(asList(VISIBLE, VISIBLE), asList(a.titleLayout3.getVisibility(), a.titleLayout4.getVisibility()));
    }

    @Test
    public void cameraEvents() {
        CameraPlayActivity a = play(camera(CAM2, "", "Garage"), null);
        // Alarm type 1 shows the motion text and icon in the alarm bar.
        RTNativeCaller.triggerAlarm(CAM2, 1);
        until(() -> a.alarmLayout.getVisibility() == VISIBLE);
        assertEquals(app.getString(R.string.alarm_motion), a.tvAlarmInfo.getText().toString());
        assertEquals(VISIBLE, a.ivAlarm.getVisibility());
        // Battery level 1 shows the matching battery icon.
        RTNativeCaller.reportBattery(CAM2, 1);
        until(() -> icon(a.ivP2pVoltage) == R.mipmap.icon_battery_1);
        // Dropping the camera off line closes the screen, marks the bean 9 and shows the off-line
        // toast.
        RTNativeCaller.dropOffline(CAM2);
        until(a::isFinishing);
        assertEquals(9, a.bean.getOnLineState());
        assertEquals(app.getString(R.string.camera_off_line), ShadowToast.getTextOfLatestToast());

        CameraPlayActivity m = play(camera(MOTN, "", "Motion"), null);
        // For MOTN, alarm type 19 opens a dialog with an OK button and leaves the alarm bar
        // hidden.
        RTNativeCaller.triggerAlarm(MOTN, 19);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.voltage_btn_ok));
        assertEquals(GONE, m.alarmLayout.getVisibility());
    }

    @Test
    public void otherScreens() {
        CameraBean bean = camera(CAM1, "admin123", "Front door");
        CameraPlayActivity a = play(bean, null);
        click(a.btnCameraSet);
        Intent set = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraSetMenuActivity.class.getName(), set.getComponent().getClassName());
        // A settings result carrying a renamed bean updates the title.
        shadowOf(a).receiveResult(set, Activity.RESULT_OK,
                new Intent().putExtra("CameraBean", new CameraBean(CAM1, "admin", "admin123", "Porch")));
        assertEquals("Porch", a.tvCameraPlace.getText().toString());
        click(a.btnMessage);
        Intent msg = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraAlarmLogActivity.class.getName(), msg.getComponent().getClassName());
        assertEquals(CAM1, ((CameraBean) msg.getParcelableExtra("CameraBean")).getStrDeviceID());
        click(a.btnHistory);
        assertEquals(TFCardVideoSearchActivity.class.getName(), next(a));
        click(a.btnCameraSet);
        // A settings result with isDeleteCamrea set closes the screen.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("isDeleteCamrea", true));
        assertTrue(a.isFinishing());

        WifiInfo info = ShadowWifiInfo.newInstance();
        // Android reports the SSID in quotes; on this network the screen asks about Wi-Fi setup in
        // a dialog.
        shadowOf(info).setSSID("\"CAM-8812\""); // the phone is on a camera's own Wi-Fi
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        CameraPlayActivity b = play(bean, null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(d.findViewById(R.id.ap_wifiset_yes));
        assertEquals(NetWorkConfigActivity.class.getName(), next(b));
        controller.pause().stop().destroy();
        play(bean, null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ap_wifiset_skip));
        assertFalse(SaveData.getIsAPWIFI());
        controller.pause().stop().destroy();
        // Shown dialogs accumulate over the run, so the count before opening is the baseline:
        // after Skip no new dialog appears.
        int shown = ShadowDialog.getShownDialogs().size();
        play(bean, null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size()); // Skip stops the asking
    }
}
