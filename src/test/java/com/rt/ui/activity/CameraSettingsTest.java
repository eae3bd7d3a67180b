/*
 * Robolectric tests drive the camera settings menu, the screens its rows open, the alarm log and
 * the add-camera screen, checking views, stored values, results and the events the native caller
 * posts. setUp resets shared test state and registers a Recorder on the default EventBus, which
 * turns each posted Bundle into a string in events that tests wait on. Activities are built
 * through build(), which keeps their controllers so tearDown can close any still alive before it
 * unregisters the recorder, resets RTNativeCaller and drains the main looper. cam1() stores the
 * camera and can open a session, and settings() opens the menu for a given bean.
 */
package com.rt.ui.activity;

import static com.rt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rt.TestSupport;
import com.rt.P2PApp;
import com.rt.fragment.ListFragment;
import com.rt.fragment.MainFragmentActivity;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.db.CameraDB;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rt.ui.activity.config.CameraConfigMenuActivity;
import com.rt.ui.activity.config.InitSetActivity;
import com.rtp2p.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

/** The camera settings screen and the screens it opens, with the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    /**
     * CAM1 is the ID most tests store and connect; MOTN is the app's motion-camera ID, which the
     * rows test expects to hide most rows.
     */
    static final String CAM1 = "RTCAM-000001-ABCD", MOTN = P2PApp.MotionCameraUID;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity built here is added, so tearDown can close it even when a test fails midway.
     */
    final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Tests clear this before an action when an earlier matching entry could satisfy the next
     * check too early.
     */
    final List<String> events = new ArrayList<>();

    /** Records what the SDK (and the app) post: "type did [state]". */
    public class Recorder {
        /**
         * MAIN delivery means posts from other threads reach events only when the main looper
         * runs.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(Bundle b) {
            // A Bundle with CallBackType "state", did CAM1 and state 10 becomes "state
            // RTCAM-000001-ABCD 10"; without a state key only type and did remain, as in
            // "call_back_delete_camera RTCAM-000001-ABCD".
            events.add(b.getString("CallBackType") + " " + b.getString("did")
                    + (b.containsKey("state") ? " " + b.getInt("state") : ""));
        }
    }

    final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Shared state is reset before the recorder is registered.
        TestSupport.reset();
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        // Controllers whose activity is already destroyed are skipped, so each one is driven
        // through pause, stop and destroy at most once here.
        for (ActivityController<?> c : controllers)
            if (!c.get().isDestroyed())
                c.pause().stop().destroy();
        EventBus.getDefault().unregister(recorder);
        RTNativeCaller.reset();
        // Idling runs whatever the teardown queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Activity> T build(Class<T> cls, Intent intent) {
        // setup() runs the activity through create, start and resume, so its views are laid out
        // before the test reads them.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** CAM1 as the device list stores it; when online, also in session with the stand-in. */
    CameraBean cam1(boolean online) {
        // The same user and password are used for RTConnect, so the stored bean and the session
        // agree until a test changes the password.
        CameraBean b = new CameraBean(CAM1, "admin", "admin123", "Front door");
        // Stored first, so the device list, count() and the duplicate check all see it.
        CameraDB.getInstance(app).addCamera(b);
        if (online) {
            RTNativeCaller.RTConnect(CAM1, "admin", "admin123");
            // 10 is the state the tests wait for after a connect ("state CAM1 10"), so the bean
            // starts out matching the session.
            b.setOnLineState(10);
        }
        return b;
    }

    CameraSetMenuActivity settings(CameraBean b) {
        // Every screen in these tests reads the camera from the "CameraBean" extra.
        return build(CameraSetMenuActivity.class, new Intent(app, CameraSetMenuActivity.class).putExtra("CameraBean", b));
    }

    /**
     * Builds capabilities from the same Bundle keys the bean reads; in the rows test caps(0,0,2,0)
     * hides the IO, motion, alarm, TF, infrared and init rows, while caps(1,0,0,0) shows IO and
     * TF.
     */
    static ApabilityBean caps(int isshowall, int alarmparam, int tfparam, int timeircut) {
        Bundle b = new Bundle();
        b.putInt("isshowall", isshowall);
        b.putInt("alarmparam", alarmparam);
        b.putInt("tfparam", tfparam);
        b.putInt("timeircut", timeircut);
        return ApabilityBean.fromBundle(b);
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A tap, then the frame that lets the next tap through. */
    static void tap(View v) {
        v.performClick();
        // Idling after the click lets handlers the click posted run before the next assertion or
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent next(Activity a) {
        // Reading the next started Intent consumes it, so a later null means the tap started
        // nothing new.
        return shadowOf(a).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void open_fromDeviceListShowsCameraAndStoresNoticeSwitch() {
        cam1(false);
        SharedPreferencesUtils.setCameraNoticeOpenState(app, CAM1, true);
        ActivityController<MainFragmentActivity> mc = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        controllers.add(mc);
        ListFragment lf = (ListFragment) mc.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ListFragment).findFirst().get();
        RecyclerView rv = lf.getView().findViewById(R.id.recycleView);
        waitFor(() -> rv.getChildCount() == 1 && "Online".equals(
                ((TextView) rv.getChildAt(0).findViewById(R.id.tv_camera_state)).getText().toString()));
        rv.getChildAt(0).findViewById(R.id.btn_CameraSet).performClick();
        // The fragment starts the menu through the application, so the Intent is read from the
        // application's shadow.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraSetMenuActivity.class.getName(), i.getComponent().getClassName());

        // The menu is built from the exact Intent the row sent, so it sees the row's extras.
        CameraSetMenuActivity a = build(CameraSetMenuActivity.class, i);
        assertEquals(CAM1, text(a, R.id.tv_cameraId));
        assertEquals("Front door", text(a, R.id.tv_camreaWhere));
        Switch notice = a.findViewById(R.id.switch_camreaAlter);
        assertTrue(notice.isChecked());
        // Each click flips the switch and writes the notice state for CAM1, which the next read of
        // preferences shows.
        notice.performClick();
        assertFalse(SharedPreferencesUtils.getCameraNoticeOpenState(app, CAM1));
        notice.performClick();
        assertTrue(SharedPreferencesUtils.getCameraNoticeOpenState(app, CAM1));
        assertTrue(a.findViewById(R.id.layout_cameraNetWorkSet).isEnabled());
    }

    @Test
    public void rows_followCapabilityMotionCameraAndOnlineState() {
        CameraBean b = cam1(true);
        // tfparam 2 together with zeros is expected to hide the TF row as well as the
        // capability-driven rows.
        b.setApabilityBean(caps(0, 0, 2, 0));
        CameraSetMenuActivity a = settings(b);
        for (int id : new int[]{R.id.layout_cameraIOSet, R.id.layout_cameraMotionSet, R.id.layout_cameraAlter,
                R.id.layout_cameraTFSet, R.id.layout_cameraInfraredSet, R.id.layout_cameraInit})
            assertFalse(shown(a, id));
        assertTrue(shown(a, R.id.layout_cameraNetWorkSet) && shown(a, R.id.layout_audio_switch));

        // Online: rows enabled. The camera drops off: the presenter stores it, the next start dims.
        View net = a.findViewById(R.id.layout_cameraNetWorkSet);
        assertTrue(net.isEnabled());
        // The bean's state changes at once, but the rows keep their look until the activity starts
        // again.
        RTNativeCaller.dropOffline(CAM1);
        waitFor(() -> a.bean.getOnLineState() == 9);
        assertTrue(net.isEnabled());
        // Going through pause, stop, restart and resume makes the menu apply the offline state it
        // stored.
        controllers.get(0).pause().stop().restart().resume();
        assertFalse(net.isEnabled() || a.findViewById(R.id.switch_voiceEnable).isEnabled());
        // A disabled row is dimmed through its first child's alpha, here 0.5.
        assertEquals(0.5f, ((android.view.ViewGroup) net).getChildAt(0).getAlpha(), 0);
        // A dimmed row still takes taps: the tap shows camera_off_line and starts nothing.
        tap(net);
        assertEquals(app.getString(R.string.camera_off_line), toast());
        assertNull(next(a));

        // alarmparam 1 shows motion but not IO, and isshowall 1 below shows IO as well.
        b.setApabilityBean(caps(0, 1, 1, 1));
        CameraSetMenuActivity io = settings(b);
        assertFalse(shown(io, R.id.layout_cameraIOSet));
        assertTrue(shown(io, R.id.layout_cameraMotionSet) && shown(io, R.id.layout_cameraTFSet)
                && shown(io, R.id.layout_cameraInfraredSet));
        b.setApabilityBean(caps(1, 0, 0, 0));
        CameraSetMenuActivity all = settings(b);
        assertTrue(shown(all, R.id.layout_cameraIOSet) && shown(all, R.id.layout_cameraTFSet));

        // The motion camera's bean is neither stored nor connected; only the init and version rows
        // are expected.
        CameraSetMenuActivity m = settings(new CameraBean(MOTN, "admin", "", "Motion sensor"));
        for (int id : new int[]{R.id.layout_cameraPwdSet, R.id.layout_cameraShare, R.id.layout_cameraAlter,
                R.id.layout_cameraNetWorkSet, R.id.layout_cameraMotionSet, R.id.layout_cameraIOSet,
                R.id.layout_cameraInfraredSet, R.id.layout_cameraConfig, R.id.layout_audio_switch})
            assertFalse(shown(m, id));
        assertTrue(shown(m, R.id.layout_cameraInit) && shown(m, R.id.layout_cameraVersion));
    }

    @Test
    public void firmwareAndAudio_followTheCameraAndTheSwitchSetsIt() {
        CameraSetMenuActivity a = settings(cam1(true));
        // The version comes from the camera's report, so waiting for it also means the audio
        // switch has been set from that report.
        waitFor(() -> text(a, R.id.tv_version).equals("2.4.1"));
        Switch audio = a.findViewById(R.id.switch_voiceEnable);
        assertTrue(audio.isChecked());
        // The click changes the switch and sends the new audio state to the camera.
        audio.performClick();
        assertFalse(audio.isChecked());
        // The camera's next report agrees: a new settings screen shows audio off.
        CameraSetMenuActivity b = settings(a.bean);
        waitFor(() -> text(b, R.id.tv_version).equals("2.4.1"));
        assertFalse(((Switch) b.findViewById(R.id.switch_voiceEnable)).isChecked());
    }

    @Test
    public void locationName_savedReturnedShownAndPassedOn() {
        CameraSetMenuActivity a = settings(cam1(true));
        tap(a, R.id.layout_cameraWhereSet);
        // The location row starts the name screen for a result, with the menu's
        // requestCode_SetWhere.
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CameraNameSetActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(CameraSetMenuActivity.requestCode_SetWhere, r.requestCode);
        CameraNameSetActivity n = build(CameraNameSetActivity.class, r.intent);
        assertEquals("Front door", text(n, R.id.et_name));
        ((EditText) n.findViewById(R.id.et_name)).setText("Back door");
        tap(n, R.id.btn_save);
        assertTrue(n.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(n).getResultCode());
        Intent data = shadowOf(n).getResultIntent();
        assertEquals("Back door", ((CameraBean) data.getParcelableExtra("CameraBean")).getStrWhere());
        // The name screen writes the database itself before its result reaches the menu.
        assertEquals("Back door", CameraDB.getInstance(app).getCameras().get(0).getStrWhere());

        // Passing the result on by hand runs the menu's result handling, which updates the label
        // and sets the menu's own result with the renamed bean.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
        assertEquals("Back door", text(a, R.id.tv_camreaWhere));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Back door", ((CameraBean) shadowOf(a).getResultIntent().getParcelableExtra("CameraBean")).getStrWhere());
    }

    /** The Intent as a phone hands it over: its own copy of the extras. */
    static Intent copy(Intent i) {
        // Writing the extras to a Parcel and reading them back gives the started screen its own
        // CameraBean objects, not references shared with the sender; the class loader lets the
        // bean be read back.
        Parcel p = Parcel.obtain();
        i.getExtras().writeToParcel(p, 0);
        p.setDataPosition(0);
        return new Intent(i).replaceExtras(p.readBundle(CameraBean.class.getClassLoader()));
    }

    @Test
    public void renamePasswordRename_inOneVisitKeepEverySavedValue() {
        CameraSetMenuActivity a = settings(cam1(true));
        tap(a, R.id.layout_cameraWhereSet);
        Intent i = next(a);
        CameraNameSetActivity n = build(CameraNameSetActivity.class, copy(i));
        ((EditText) n.findViewById(R.id.et_name)).setText("Back door");
        tap(n, R.id.btn_save);
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, copy(shadowOf(n).getResultIntent()));
        tap(a, R.id.layout_cameraPwdSet);
        CameraPwdSetActivity p = build(CameraPwdSetActivity.class, copy(next(a)));
        ((EditText) p.findViewById(R.id.et_pwd)).setText("new-pwd");
        tap(p, R.id.btn_save);
        waitFor(p::isFinishing);
        tap(a, R.id.layout_cameraWhereSet);
        n = build(CameraNameSetActivity.class, copy(next(a)));
        // The second name screen must open with the first rename, even though the password screen
        // saved in between.
        assertEquals("Back door", text(n, R.id.et_name));
        ((EditText) n.findViewById(R.id.et_name)).setText("Side door");
        tap(n, R.id.btn_save);
        CameraBean stored = CameraDB.getInstance(app).getCameras().get(0);
        // Both the last name and the new password have to be in the stored row.
        assertEquals("Side door new-pwd", stored.getStrWhere() + " " + stored.getStrPwd());
    }

    @Test
    public void password_fromSettingsSetsItOnTheCameraFromListOnlyStores() {
        CameraSetMenuActivity a = settings(cam1(true));
        tap(a, R.id.layout_cameraPwdSet);
        Intent i = next(a);
        // Without a "from" extra the password screen sets the password on the camera, not just in
        // the database.
        assertNull(i.getStringExtra("from"));
        CameraPwdSetActivity p = build(CameraPwdSetActivity.class, i);
        tap(p, R.id.btn_save);
        // An empty password is refused with pwd_empty and the screen stays open.
        assertEquals(app.getString(R.string.pwd_empty), toast());
        ((EditText) p.findViewById(R.id.et_pwd)).setText("new-pwd");
        tap(p, R.id.btn_save);
        waitFor(p::isFinishing);
        assertEquals("new-pwd", CameraDB.getInstance(app).getCameras().get(0).getStrPwd());
        // Two "state CAM1 10" events are needed: one from cam1's connect and one from the
        // reconnect after the change.
        waitFor(() -> events.stream().filter(("state " + CAM1 + " 10")::equals).count() == 2); // reconnected
        events.clear();
        RTNativeCaller.RTConnect(CAM1, "admin", "admin123"); // the old password is refused now
        // Old credentials are turned away with state 8 once the camera has the new password.
        waitFor(() -> events.contains("state " + CAM1 + " 8"));

        // From the list (the stored password was refused): only stored, then reconnected.
        CameraBean b = new CameraBean(CAM1, "admin", "wrong", "Front door");
        p = build(CameraPwdSetActivity.class, new Intent(app, CameraPwdSetActivity.class)
                .putExtra("CameraBean", b).putExtra("from", "MainActivity_update"));
        ((EditText) p.findViewById(R.id.et_pwd)).setText("new-pwd");
        events.clear();
        tap(p, R.id.btn_save);
        // On this path the screen finishes right away instead of waiting for the camera.
        assertTrue(p.isFinishing());
        waitFor(() -> events.contains("state " + CAM1 + " 10"));
        // No CB_USER_PWD event shows the password was not sent to the camera.
        assertFalse(events.contains(RTNativeCaller.CB_USER_PWD + " " + CAM1));
        assertEquals("new-pwd", CameraDB.getInstance(app).getCameras().get(0).getStrPwd());
    }

    @Test
    public void otherRows_openTheirScreensWithTheCamera() {
        CameraBean b = cam1(true);
        // isshowall 1 with non-zero fields shows every row tested below.
        b.setApabilityBean(caps(1, 3, 1, 1));
        CameraSetMenuActivity a = settings(b);
        int[] rows = {R.id.layout_cameraShare, R.id.layout_cameraNetWorkSet, R.id.layout_cameraMotionSet,
                R.id.layout_cameraIOSet, R.id.layout_cameraTFSet, R.id.layout_cameraConfig,
                R.id.layout_cameraInfraredSet, R.id.layout_cameraInit};
        Class<?>[] screens = {CameraQrCodecShareActivity.class, NetWorkConfigActivity.class,
                CameraMoveAlarmActivity.class, CameraIoAlarmActivity.class, TFCardSetActivity.class,
                CameraConfigMenuActivity.class, CameraInfraredActivity.class, InitSetActivity.class};
        for (int k = 0; k < rows.length; k++) {
            tap(a, rows[k]);
            Intent i = next(a);
            assertEquals(screens[k].getName(), i.getComponent().getClassName());
            assertEquals(CAM1, ((CameraBean) i.getParcelableExtra("CameraBean")).getStrDeviceID());
            // Index 1 is the network screen, which is checked only for its Intent here and fully
            // in its own test.
            if (k != 1) {
                @SuppressWarnings("unchecked")
                Activity s = build((Class<Activity>) screens[k], i);
                assertEquals(CAM1, text(s, R.id.tv_camera_did));
                assertEquals("Front door", text(s, R.id.tv_camera_name));
                assertFalse(text(s, R.id.tv_title).isEmpty());
                // Every opened screen shows the camera's ID and name and a title, and its back
                // button finishes it.
                tap(s, R.id.btn_back);
                assertTrue(s.isFinishing());
            }
        }
        // Offline: the share row still opens, the others that check show camera_off_line.
        a.bean.setOnLineState(9);
        tap(a, R.id.layout_cameraShare);
        assertEquals(CameraQrCodecShareActivity.class.getName(), next(a).getComponent().getClassName());
        for (int k = 1; k < rows.length; k++) {
            // Resetting toasts per row keeps a previous row's toast from passing this row's check.
            ShadowToast.reset();
            tap(a, rows[k]);
            assertEquals(app.getString(R.string.camera_off_line), toast());
            assertNull(next(a));
        }
    }

    @Test
    public void network_prefillsPhoneSsidAndItsPasswordAndSendsIt() {
        // The phone's Wi-Fi is set to "HomeNet" and a password is saved for it, so the screen can
        // fill in both fields.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Application.WIFI_SERVICE)).setConnectionInfo(info);
        SharedPreferencesUtils.setWifiPwd(app, "HomeNet", "home-pwd");
        NetWorkConfigActivity n = build(NetWorkConfigActivity.class,
                new Intent(app, NetWorkConfigActivity.class).putExtra("CameraBean", cam1(true)));
        EditText ssid = n.findViewById(R.id.et_ssid), pwd = n.findViewById(R.id.et_wifi_pwd);
        assertEquals("HomeNet", ssid.getText().toString());
        assertEquals("home-pwd", pwd.getText().toString());
        pwd.setText("new-pwd");
        tap(n, R.id.btn_send);
        // The new password is saved under the SSID when sending.
        assertEquals("new-pwd", SharedPreferencesUtils.getWifiPwd(app, "HomeNet"));
        waitFor(n::isFinishing);
        assertEquals(app.getString(R.string.wifi_sent), toast());
        // CB_WIFI events carry no state, so the string is only type and ID.
        assertTrue(events.contains(RTNativeCaller.CB_WIFI + " " + CAM1));
    }

    @Test
    public void delete_cancelKeepsOkBreaksPostsRemovesAndReturns() {
        CameraSetMenuActivity a = settings(cam1(true));
        // Waiting for the session first means the later state 0 can only come from a new session.
        waitFor(() -> events.contains("state " + CAM1 + " 10"));
        tap(a, R.id.btn_deleteCamera);
        // The neutral button cancels: the menu stays open and the camera stays stored.
        tap(alert().getButton(DialogInterface.BUTTON_NEUTRAL));
        assertFalse(a.isFinishing());
        assertEquals(1, CameraDB.getInstance(app).count());

        tap(a, R.id.btn_deleteCamera);
        // The dialog names the camera as ID followed by location in brackets.
        assertEquals(CAM1 + "(Front door)", ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
        tap(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(a.isFinishing());
        assertEquals(0, CameraDB.getInstance(app).count());
        assertTrue(events.contains("call_back_delete_camera " + CAM1));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result carries isDeleteCamrea true, so the opener can tell a delete from a plain
        // back.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isDeleteCamrea", false));
        // The session was broken: connecting again starts from 0.
        events.clear();
        RTNativeCaller.RTConnect(CAM1, "admin", "admin123");
        waitFor(() -> events.contains("state " + CAM1 + " 10"));
        // State 0 appearing before 10 shows the reconnect built a new session, so the delete had
        // broken the old one.
        assertTrue(events.contains("state " + CAM1 + " 0"));
    }

    @Test
    public void back_returnsOk() {
        CameraSetMenuActivity a = settings(cam1(false));
        tap(a, R.id.btn_back);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Back sets RESULT_OK with no data, unlike the rename and delete paths.
        assertNull(shadowOf(a).getResultIntent());
    }

    @Test
    public void alarmLog_newestFirstWithTypeTexts() {
        CameraBean b = cam1(true);
        // Alarms are raised in the order 2, 17, 99, and the list must show them newest first.
        RTNativeCaller.triggerAlarm(CAM1, 2);
        RTNativeCaller.triggerAlarm(CAM1, 17);
        RTNativeCaller.triggerAlarm(CAM1, 99);
        CameraAlarmLogActivity l = build(CameraAlarmLogActivity.class,
                new Intent(app, CameraAlarmLogActivity.class).putExtra("CameraBean", b));
        ListView lv = l.findViewById(R.id.lv_alarm);
        waitFor(() -> lv.getAdapter().getCount() == 3);
        // Type 99 has no text, so its entry starts with the separator followed straight away by
        // the time text.
        assertTrue(lv.getAdapter().getItem(0).toString().startsWith("  20")); // unknown type: no text
        assertTrue(lv.getAdapter().getItem(1).toString().startsWith(app.getString(R.string.alarm_motion) + "  "));
        assertTrue(lv.getAdapter().getItem(2).toString().startsWith(app.getString(R.string.alarm_gpio) + "  "));
    }

    @Test
    public void addCamera_refusesEmptyDuplicateAndNinth() {
        cam1(false);
        CameraAddMenuActivity a = build(CameraAddMenuActivity.class, new Intent(app, CameraAddMenuActivity.class));
        tap(a, R.id.btn_add);
        assertEquals(app.getString(R.string.did_empty), toast());
        ((EditText) a.findViewById(R.id.et_did)).setText(CAM1);
        tap(a, R.id.btn_add);
        assertEquals(app.getString(R.string.camera_exists), toast());
        // Seven more IDs bring the stored cameras to eight, the count camera_full is formatted
        // with.
        for (int k = 2; k <= 8; k++)
            CameraDB.getInstance(app).addCamera(new CameraBean("RTCAM-00009" + k + "-NONE", "admin", "", ""));
        ((EditText) a.findViewById(R.id.et_did)).setText("RTCAM-000002-EFGH");
        tap(a, R.id.btn_add);
        // A ninth ID is refused with camera_full and the screen stays open.
        assertEquals(String.format(app.getString(R.string.camera_full), 8), toast());
        assertFalse(a.isFinishing());
    }
}
