/*
 * Robolectric tests of the device list tab, driven through the real home screen. Cameras are put
 * into CameraDB with store before start launches MainFragmentActivity and finds its ListFragment.
 * The tests then poll rows by their title text until connection states settle. setUp and tearDown
 * clear static state, thumbnails and the camera-list system property, so each test starts from an
 * empty database and fresh camera sessions. The tests expect CAM1 with password admin123 to come
 * Online, a wrong password to read Wrong password, and NONE to stay Offline.
 */
package com.rt.fragment;

import static com.rt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rt.TestSupport;
import com.rt.P2PApp;
import com.rt.P2PService;
import com.rt.fragment.custom.NoScrollViewPager;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.common.UtilCommon;
import com.rt.other.db.CameraDB;
import com.rt.presenter.MainPresenter;
import com.rt.privacyView.AppUtil;
import com.rt.privacyView.PrivacyDialog;
import com.rt.privacyView.SPUtil;
import com.rt.ui.activity.CameraAddMenuActivity;
import com.rt.ui.activity.CameraAlarmLogActivity;
import com.rt.ui.activity.CameraPwdSetActivity;
import com.rt.ui.activity.CameraSetMenuActivity;
import com.rtp2p.R;
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;

/** The device list tab, from the launcher, with the camera stand-in's cameras. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DeviceListTest {
    /**
     * The outcomes follow the assertions below: CAM1 with admin123 connects, CAM2 connects with an
     * empty password and reports a wrong password with wrong, and NONE never connects.
     */
    static final String CAM1 = "RTCAM-000001-ABCD", CAM2 = "RTCAM-000002-EFGH", NONE = "RTCAM-999999-NONE";
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainFragmentActivity> controller;
    MainFragmentActivity activity;
    ListFragment lf;

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.reset();
        // UtilCommon's paths are built once per class loader: drop earlier tests' thumbnails.
        File[] old = new File(UtilCommon.PHONE_DEVICE_Thumbnail_PAHT).listFiles();
        // A missing folder gives null, which becomes an empty array so that the loop still runs.
        for (File f : old == null ? new File[0] : old)
            f.delete();
    }

    @After
    public void tearDown() {
        // A test may already have destroyed the activity itself, as the leaving test does, and
        // destroying it twice would fail.
        if (controller != null && !activity.isDestroyed())
            controller.pause().stop().destroy();
        // Undoes the property that the no-alarm test sets. The reset after it then rebuilds the
        // camera sessions without that property.
        System.clearProperty("rtp2p.cameras");
        RTNativeCaller.reset();
        // Runs any work still posted, so that it cannot spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void store(String did, String pwd, String where) {
        // The user is always admin. where is the name shown in the list, and when it is empty the
        // row shows the device ID instead.
        CameraDB.getInstance(app).addCamera(new CameraBean(did, "admin", pwd, where));
    }

    void start() {
        controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        activity = controller.get();
        // get throws if the home screen has no ListFragment.
        lf = (ListFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ListFragment).findFirst().get();
    }

    /** The list row whose title is the given text, or null. */
    View row(String title) {
        RecyclerView rv = lf.getView().findViewById(R.id.recycleView);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A holder exists only for laid-out rows, so a row off screen counts as absent.
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i); // not an old row fading out
            if (h != null && title.equals(((TextView) h.itemView.findViewById(R.id.tv_camera_name)).getText().toString()))
                return h.itemView;
        }
        // The tests wait for null to see a row disappear after a deletion.
        return null;
    }

    String state(String title) {
        View r = row(title);
        return r == null ? null : ((TextView) r.findViewById(R.id.tv_camera_state)).getText().toString();
    }

    void click(String title, int id) {
        row(title).findViewById(id).performClick();
    }

    Intent next() {
        // Consumes the next intent started anywhere in the app, or gives null when none was
        // started.
        return shadowOf(app).getNextStartedActivity();
    }

    String nextClass() {
        return next().getComponent().getClassName();
    }

    AlertDialog alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null for other dialogs, such as the privacy dialog, so waits on alert() skip
        // them.
        return d instanceof AlertDialog ? (AlertDialog) d : null;
    }

    /** A dialog button's listener runs through the main looper. */
    void press(int button) {
        alert().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void tabsSwitchFromTheBottomBarOnly() {
        start();
        NoScrollViewPager pager = activity.findViewById(R.id.tab_viewpager);
        activity.findViewById(R.id.line_fragment_album).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The selected tab's label takes one colour and the others another, and the album icon
        // switches to its selected image.
        assertEquals(0xff3e7ae5, ((TextView) activity.findViewById(R.id.tv_fragment_album)).getCurrentTextColor());
        assertEquals(0xff3c3c3c, ((TextView) activity.findViewById(R.id.tv_fragment_list)).getCurrentTextColor());
        ImageView iv = activity.findViewById(R.id.iv_fragment_album);
        assertEquals(R.mipmap.fragment_album2, shadowOf(iv.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.line_fragment_my).performClick();
        assertEquals(2, pager.getCurrentItem());
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0);
        // A touch down is neither intercepted nor handled, so swiping cannot change tabs.
        assertFalse(pager.onInterceptTouchEvent(down) || pager.onTouchEvent(down));
    }

    @Test
    public void privacyTipsOpenPolicyAndExitClosesTheApp() {
        start();
        // On a first start the privacy dialog is the latest dialog shown.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PrivacyDialog && d.isShowing());
        d.findViewById(R.id.tv_privacy_tips).performClick();
        assertEquals("com.rt.privacyView.PrivacyPolicyActivity", nextClass());
        d.findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
        // Exit stores the refusal and records version code 1, so the app knows which version was
        // asked.
        assertFalse((boolean) SPUtil.get(app, "sp_privacy", true));
        assertEquals(1L, AppUtil.getAppVersionCode(app));
        assertEquals(1L, (long) SPUtil.get(app, "sp_version_code", 0L));
    }

    @Test
    public void privacyEnterSearchesAndOkStoresTheNewCameras() {
        store(CAM1, "admin123", "Front door");
        start();
        // Accepting stores the consent and starts a search for cameras on the network.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        assertTrue((boolean) SPUtil.get(app, "sp_privacy", false));
        waitFor(() -> alert() != null && message(alert()).startsWith("Found 3 "));
        press(DialogInterface.BUTTON_POSITIVE);
        // One stored camera plus three found ones makes 4.
        assertEquals(4, CameraDB.getInstance(app).count());
        waitFor(() -> "Online".equals(state("Garage")) && "Wrong password".equals(state("Yard")));
        // Index 1 is the first camera found by the search, and it is stored with user admin.
        assertEquals("admin", CameraDB.getInstance(app).getCameras().get(1).getStrUser());
    }

    @Test
    public void searchOnFirstStartRefusesTheNinthCamera() {
        // A stored consent skips the privacy dialog, so the search starts straight away.
        SPUtil.put(app, "sp_privacy", true);
        // Six unreachable cameras, whose IDs differ only in the last digit group.
        for (int i = 0; i < 6; i++)
            store("RTCAM-00009" + i + "-NONE", "", "");
        start();
        waitFor(() -> alert() != null && message(alert()).startsWith("Found 4 "));
        press(DialogInterface.BUTTON_POSITIVE);
        // Of the four found, only two fit under the limit of 8 (6 + 2). The other two are refused
        // with a single toast rather than one per camera.
        assertEquals(8, CameraDB.getInstance(app).count());
        assertEquals("At most 8 cameras can be added", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void pullToRefreshConnectsTheCamerasAgain() throws ReflectiveOperationException {
        store(CAM1, "admin123", "Front door");
        start();
        waitFor(() -> "Online".equals(state("Front door")));
        // Drops the camera's session so that the row turns Offline before the refresh.
        RTNativeCaller.dropOffline(CAM1);
        waitFor(() -> "Offline".equals(state("Front door")));
        SwipeRefreshLayout srl = lf.getView().findViewById(R.id.refreshLayout);
        // The refresh listener is private, so reflection calls what a pull would call.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        srl.setRefreshing(true); // what a pull does before it calls the listener
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
        // The spinner has to stop once the new round of connections ends.
        waitFor(() -> "Online".equals(state("Front door")) && !srl.isRefreshing());
    }

    @Test
    public void searchCancelDropsTheFoundCameras() {
        SPUtil.put(app, "sp_privacy", true);
        start();
        // With no cameras stored, the empty-list prompt for adding a camera is shown.
        assertEquals(View.VISIBLE, lf.getView().findViewById(R.id.layout_addCamera).getVisibility());
        waitFor(() -> alert() != null);
        // Neutral cancels the search result, so nothing is stored and the found list is cleared.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0, CameraDB.getInstance(app).count());
        assertTrue(lf.tempCameraBeans.isEmpty());
    }

    @Test
    public void storedCamerasConnectAndShowStatesPreviewAndBadge() {
        store(CAM1, "admin123", "Front door");
        store(CAM2, "wrong", "");
        store(NONE, "", "Attic");
        // Raised before start, so the badge has to come from the first connection.
        RTNativeCaller.triggerAlarm(CAM1, 1);
        start();
        // Waits for the end of the state round and for the last row to appear before reading all
        // three rows.
        waitFor(() -> lf.presenter.getStatesIsEnd() && row("Attic") != null);
        assertEquals("Online", state("Front door"));
        assertEquals("Wrong password", state(CAM2));
        assertEquals("Offline", state("Attic"));
        // The add-camera prompt hides once any camera is listed.
        assertEquals(View.GONE, lf.getView().findViewById(R.id.layout_addCamera).getVisibility());
        // The application keeps its own list of all three cameras, including the offline one.
        assertEquals(3, P2PApp.getP2PApp().getList().size());
        waitFor(() -> row("Front door").findViewById(R.id.tv_alarm_count).isShown()
                && row("Front door").findViewById(R.id.iv_camera_preview).isShown());
        assertEquals("1", ((TextView) row("Front door").findViewById(R.id.tv_alarm_count)).getText().toString());
        // The preview comes from a snapshot saved at the camera's thumbnail path.
        assertTrue(new File(MainPresenter.getThumbnailPath(CAM1)).isFile());
        assertTrue(lf.presenter.getBeans().get(0).getApabilityBean() != null);
    }

    @Test
    public void failedSnapshotHidesThePreview() {
        new File(MainPresenter.getThumbnailPath(CAM1)).mkdirs(); // no snapshot can be written there
        store(CAM1, "admin123", "Front door");
        store(CAM2, "", "Garage");
        start();
        // Garage's preview confirms that snapshots work in general, so Front door's hidden preview
        // is due to its failed write.
        waitFor(() -> "Online".equals(state("Front door")) && row("Garage").findViewById(R.id.iv_camera_preview).isShown());
        waitFor(() -> !row("Front door").findViewById(R.id.iv_camera_preview).isShown());
    }

    @Test
    public void cameraWithoutAlarmsHidesMessageAndVideoIcons() throws Exception {
        File f = File.createTempFile("cams", ".properties");
        // The camera list file names one camera and gives it an alarm parameter of 0.
        Files.write(f.toPath(), "cameras=RTCAM-000009-NOAL\nRTCAM-000009-NOAL.alarmparam=0\n".getBytes());
        System.setProperty("rtp2p.cameras", f.getPath());
        // Reset after setting the property, so the sessions are rebuilt from the file.
        RTNativeCaller.reset();
        store("RTCAM-000009-NOAL", "", "Shed");
        start();
        waitFor(() -> "Online".equals(state("Shed")) && !row("Shed").findViewById(R.id.btn_message).isShown());
        assertFalse(row("Shed").findViewById(R.id.btn_videoInfo).isShown());
    }

    @Test
    public void connectAgainAsksThePasswordOrReconnects() {
        store(CAM1, "wrong", "Front door");
        store(NONE, "", "Attic");
        start();
        waitFor(() -> "Wrong password".equals(state("Front door")) && "Offline".equals(state("Attic")));
        // A camera with a wrong password asks for a new password instead of reconnecting.
        click("Front door", R.id.tv_connectAgain);
        Intent i = next();
        assertEquals(CameraPwdSetActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("MainActivity_update", i.getStringExtra("from"));
        ActivityController<CameraPwdSetActivity> pc = Robolectric.buildActivity(CameraPwdSetActivity.class, i).setup();
        ((EditText) pc.get().findViewById(R.id.et_pwd)).setText("admin123");
        pc.get().findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Online".equals(state("Front door")));
        pc.destroy();
        assertEquals("admin123", CameraDB.getInstance(app).getCameras().get(0).getStrPwd());

        click("Attic", R.id.tv_connectAgain);
        // Right after the tap a new state round is running, and it ends with the same Offline
        // result.
        assertFalse(lf.presenter.getStatesIsEnd());
        waitFor(() -> "Offline".equals(state("Attic")));

        // Refresh starts a new round for an online camera too, and the row comes back Online.
        click("Front door", R.id.image_single_refresh);
        assertFalse(lf.presenter.getStatesIsEnd());
        waitFor(() -> lf.presenter.getStatesIsEnd() && "Online".equals(state("Front door")));
    }

    @Test
    public void rowButtonsOpenTheirScreens() {
        store(CAM1, "admin123", "Front door");
        store(NONE, "", "Attic");
        RTNativeCaller.triggerAlarm(CAM1, 1);
        start();
        waitFor(() -> "Online".equals(state("Front door")) && row("Front door").findViewById(R.id.tv_alarm_count).isShown());
        click("Attic", R.id.btn_cameraPreview);
        // An offline camera gets a toast and starts no screen.
        assertEquals("Camera is offline", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        click("Front door", R.id.btn_cameraPreview);
        Intent i = next();
        assertEquals("com.rt.ui.activity.CameraPlayActivity", i.getComponent().getClassName());
        assertEquals(CAM1, ((CameraBean) i.getParcelableExtra("CameraBean")).getStrDeviceID());
        // The play screen receives the tapped camera and the full list of 2.
        assertEquals(2, ((ArrayList<?>) i.getSerializableExtra("CameraBeans")).size());
        click("Front door", R.id.btn_CameraSet);
        assertEquals(CameraSetMenuActivity.class.getName(), nextClass());
        click("Front door", R.id.btn_videoInfo);
        assertEquals("com.rt.ui.activity.TFCardVideoSearchActivity", nextClass());
        lf.getView().findViewById(R.id.toolbar_four_grid).performClick();
        i = next();
        assertEquals("ListFragmentFourGrid", i.getStringExtra("type"));
        // The four-grid button opens the play screen with the first camera, CAM1.
        assertEquals(CAM1, ((CameraBean) i.getParcelableExtra("CameraBean")).getStrDeviceID());

        click("Front door", R.id.btn_message);
        i = next();
        assertEquals(CameraAlarmLogActivity.class.getName(), i.getComponent().getClassName());
        // The home screen is paused while the alarm log is open, as it would be on a device.
        controller.pause().stop();
        ActivityController<CameraAlarmLogActivity> ac = Robolectric.buildActivity(CameraAlarmLogActivity.class, i).setup();
        waitFor(() -> ((android.widget.ListView) ac.get().findViewById(R.id.lv_alarm)).getCount() == 1);
        ac.pause().stop().destroy();
        controller.restart().resume();
        // After returning, the badge hides because the alarm has been seen.
        waitFor(() -> "Online".equals(state("Front door")) && !row("Front door").findViewById(R.id.tv_alarm_count).isShown());
    }

    @Test
    public void addDeviceTipsDialogClosesOrOpensWifiPicker() {
        start();
        lf.getView().findViewById(R.id.btn_addCamera).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The cancel icon closes the tips dialog. The home button's dialog offers a button that
        // opens the system Wi-Fi picker.
        d.findViewById(R.id.iv_cancel_dialog).performClick();
        assertFalse(d.isShowing());
        lf.getView().findViewById(R.id.btn_addCameraHome).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_go_to).performClick();
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", next().getAction());
    }

    @Test
    public void cameraInApModeOffersNetworkConfig() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Gives the phone's Wi-Fi connection a fixed address before start, so the camera's row can
        // react to it.
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.234.10"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        store(CAM1, "admin123", "Front door");
        start();
        waitFor(() -> alert() != null && alert().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent i = next();
        // Positive opens network setup for that camera.
        assertEquals("com.rt.ui.activity.NetWorkConfigActivity", i.getComponent().getClassName());
        assertEquals(CAM1, ((CameraBean) i.getParcelableExtra("CameraBean")).getStrDeviceID());
        // Kept so the wait can tell the dialog raised by the refresh apart from this one.
        Dialog first = alert();
        click("Front door", R.id.image_single_refresh);
        waitFor(() -> alert() != first && alert().isShowing());
        press(DialogInterface.BUTTON_NEUTRAL);
        // Declining shows the add-camera prompt again.
        assertEquals(View.VISIBLE, lf.getView().findViewById(R.id.layout_addCamera).getVisibility());
    }

    @Test
    public void sideMenuOpensItsScreensAndCloses() {
        start();
        SlidingRootNavLayout nav = lf.slidingRootNavLayout;
        RecyclerView menu = nav.findViewById(R.id.list);
        nav.openMenu();
        // The menu builds three rows: add device, local files and settings.
        waitFor(() -> menu.getChildCount() == 3);
        assertEquals("Add device", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_option_title)).getText().toString());
        menu.getChildAt(0).performClick();
        // Choosing a row closes the menu before the next screen opens.
        assertTrue(nav.isMenuClosed());
        Intent i = next();
        assertEquals(CameraAddMenuActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("MainActivity_add", i.getStringExtra("from"));
        controller.pause().stop();
        ActivityController<CameraAddMenuActivity> ac = Robolectric.buildActivity(CameraAddMenuActivity.class, i).setup();
        ((EditText) ac.get().findViewById(R.id.et_did)).setText(CAM2);
        ((EditText) ac.get().findViewById(R.id.et_name)).setText("Garage");
        // Adding finishes the add screen, and when the home screen resumes it connects the new
        // camera.
        ac.get().findViewById(R.id.btn_add).performClick();
        assertTrue(ac.get().isFinishing());
        ac.pause().stop().destroy();
        controller.restart().resume();
        waitFor(() -> "Online".equals(state("Garage")));

        nav.openMenu();
        menu.getChildAt(1).performClick();
        assertEquals("com.rt.ui.activity.LocalFileActivity", nextClass());
        nav.openMenu();
        menu.getChildAt(2).performClick();
        assertEquals("com.rt.ui.activity.AppSetActivity", nextClass());
        assertTrue(nav.isMenuClosed());
    }

    @Test
    public void cameraDeletedInItsSettingsLeavesTheList() {
        store(CAM1, "admin123", "Front door");
        store(CAM2, "", "Garage");
        start();
        waitFor(() -> "Online".equals(state("Front door")) && "Online".equals(state("Garage")));
        click("Front door", R.id.btn_CameraSet);
        ActivityController<CameraSetMenuActivity> sc = Robolectric.buildActivity(CameraSetMenuActivity.class, next()).setup();
        sc.get().findViewById(R.id.btn_deleteCamera).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        sc.pause().stop().destroy();
        // The presenter drops the deleted camera as soon as the settings screen is gone.
        assertEquals(1, lf.presenter.getBeans().size());
        waitFor(() -> row("Front door") == null && row("Garage") != null);
        // The database keeps only Garage.
        assertEquals(1, CameraDB.getInstance(app).count());
    }

    @Test
    public void leavingDetachesThePresenterAndStopsTheService() {
        start();
        MainPresenter p = lf.presenter;
        // The presenter listens for events only while the home screen is alive.
        assertTrue(EventBus.getDefault().isRegistered(p));
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(p));
        // Destroying the home screen also stops the P2P service.
        assertEquals(P2PService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
