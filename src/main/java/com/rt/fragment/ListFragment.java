/*
 * Shows the user's cameras in a list, routes taps on each row's controls to the play, settings,
 * alarm-log, recorded-video or password screens, and hosts a sliding side menu with add-device,
 * local-file and settings entries. Data and connection work is delegated to MainPresenter, which
 * reports back through the MainView callbacks with the loaded list, per-camera states, LAN search
 * hits, capabilities and alarm counts. The lifecycle drives the presenter: onStart restarts it and
 * may start a search, onStop stops it and drops pending search hits, and onDestroy detaches it and
 * stops P2PService. Search hits are gathered in tempCameraBeans and fed into one confirm dialog
 * that adds them to the database.
 */
package com.rt.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.rt.P2PApp;
import com.rt.P2PService;
import com.rt.other.adapter.MainAdapter;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.db.CameraDB;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rt.presenter.MainPresenter;
import com.rt.presenter.view.MainView;
import com.rt.privacyView.AppUtil;
import com.rt.privacyView.SPUtil;
import com.rt.ui.activity.AppSetActivity;
import com.rt.ui.activity.CameraAddMenuActivity;
import com.rt.ui.activity.CameraAlarmLogActivity;
import com.rt.ui.activity.CameraPlayActivity;
import com.rt.ui.activity.CameraPwdSetActivity;
import com.rt.ui.activity.CameraSetMenuActivity;
import com.rt.ui.activity.LocalFileActivity;
import com.rt.ui.activity.NetWorkConfigActivity;
import com.rt.ui.activity.TFCardVideoSearchActivity;
import com.rt.ui.wedget.menu.DrawerAdapter;
import com.rt.ui.wedget.menu.DrawerItem;
import com.rt.ui.wedget.menu.SimpleItem;
import com.rtp2p.R;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;

public class ListFragment extends Fragment implements MainView, DrawerAdapter.OnItemSelectedListener, View.OnClickListener {
    RecyclerView recycleView;
    ImageButton btnAddCamera;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout layoutAddCamera;
    RelativeLayout activityMain;
    RelativeLayout sdlContentLayout;
    ImageView toolbarFourGrid;
    ImageView btnAddCameraHome;
    RelativeLayout layoutTemp;
    TextView toolbarTitle;

    /**
     * Log tag shared by most log calls in this class.
     */
    private String TAG = "MainActivity";

    /**
     * POS_ADD_DEVICE, POS_LOCAL_FILE and POS_SET index both screenIcons and screenTitles in
     * createItemFor, and are the values onItemSelected switches on; the drawer built in
     * onCreateView holds only those three entries.
     */
    private static final int POS_ADD_DEVICE = 0;
    private static final int POS_LOCAL_FILE = 1;
    private static final int POS_SET = 2;
    private static final int POS_LOGOUT = 4;
    private String[] screenTitles;
    private Drawable[] screenIcons;
    SlidingRootNavLayout slidingRootNavLayout;
    MainPresenter presenter;
    MainAdapter adapter;
     /**
      * Created on the first showLoadDialog call and then reused; cloaseLoadDialog only dismisses
      * it.
      */
     public ProgressDialog progressDialog;

    /**
     * Taken from the application context and read by onStart and getCameraStateCallBack to check
     * whether Wi-Fi is on.
     */
    private WifiManager wifiManager;
     RelativeLayout toolLayout;
    /**
     * Static, so the count carries over between instances of this fragment within the process;
     * onStart uses it to search on every fourth start.
     */
    private static int searchCount;

    /**
     * Makes the first onStart search even when cameras are already listed; cleared at the end of
     * every onStart.
     */
    private boolean isFirstLogIn = true;
    private Context mContext;

    /**
     * searchCameraCallBack drops hits while this is true.
     */
    public boolean isStop = false;// onStop时为true， onStart时为false

    //对于隐私政策弹框变量
    //是否同意隐私政策的存储键
    private String SP_PRIVACY = "sp_privacy";
    //本地版本号标识
    private String SP_VERSION_CODE = "sp_version_code";
    // 是否同意隐私政策、免责声明
    private boolean isCheckPrivacy = false;
    //本地保存的版本号
    private long versionCode;
    //当前apk的版本号
    private long currentVersionCode;

    /**
     * Turns a string of hex digit pairs into the UTF-8 text those bytes encode, e.g. "4142" gives
     * bytes 0x41, 0x42 and returns "AB". Null or empty input returns null. An odd trailing digit
     * is ignored ("414" gives "A"), and a pair that is not hex throws NumberFormatException, which
     * is not caught here.
     */
    public static String convertUTF8ToString(String strUTF8) {
        if (strUTF8 == null || strUTF8.equals("")) {
            return null;
        }

        try {
            // Radix-16 parsing accepts either case, so upper-casing does not change the bytes; it
            // only affects the string returned if the UTF-8 decode fails.
            strUTF8 = strUTF8.toUpperCase();
            int len = strUTF8.length() / 2;
            byte[] data = new byte[len];
            int offset = 0;
            for (int i = 0; i < len; i++) {
                data[i] = (byte) Integer.parseInt(strUTF8.substring(2 * i, 2 * i + 2), 16);
                // offset ends equal to len, so the whole array is decoded.
                offset++;
            }
            return new String(data, 0, offset, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when UTF-8 is reported unsupported; the upper-cased hex input is returned
        // as is.
        return strUTF8;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, null);
        // Binds against the activity, not the inflated view, so every view below is still looked
        // up by hand.
        ButterKnife.bind(getActivity());
        btnAddCamera = view.findViewById(R.id.btn_addCamera);
        btnAddCameraHome = view.findViewById(R.id.btn_addCameraHome);
        recycleView = view.findViewById(R.id.recycleView);
        activityMain = view.findViewById(R.id.activity_main);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        sdlContentLayout = view.findViewById(R.id.sdlContentLayout);
        layoutAddCamera = view.findViewById(R.id.layout_addCamera);
        layoutTemp = view.findViewById(R.id.layout_temp);
        toolbarFourGrid = view.findViewById(R.id.toolbar_four_grid);
        btnAddCamera.setOnClickListener(this);
        btnAddCameraHome.setOnClickListener(this);

        // The decoded result of this fixed constant is only logged.
        String str = convertUTF8ToString("4293ef2d363033302d415032");
        Log.d(TAG, "onCreate: convertUTF8ToString = " + str);

        wifiManager = (WifiManager) getActivity().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        adapter = new MainAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());//创建布局管理
        recycleView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //加入adapter到recyclerview
        recycleView.setAdapter(adapter);
        //添加分割线
        recycleView.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));
        // One listener serves every control of a row; the tapped view's id picks the action, and
        // bean is the camera of that row.
        adapter.setOnItemClickListener(new MainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CameraBean bean) {
                LinkedHashSet<String> monitors = new LinkedHashSet<>();
                String did = bean.getStrDeviceID().replace("-", "");
                monitors.add(did);
                switch (view.getId()) {

                    case R.id.btn_cameraPreview:
                        // Any online state other than 10 is treated as offline here; return leaves
                        // the listener without opening anything.
                        if (bean.getOnLineState() != 10) {
                            Toast.makeText(getMyContext(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            Log.d(TAG, "onItemClick: bean.getStrDeviceID = " + bean.getStrDeviceID());
                            // From API 30 the play screen opens directly; below that,
                            // WRITE_EXTERNAL_STORAGE must be granted first.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                //如果大于等于的API30的时候执行这里的方法
                                presenter.onStop();
                                Intent intent1 = new Intent(getMyContext(), CameraPlayActivity.class);
                                intent1.putExtra("CameraBean", bean);
                                if (presenter != null && presenter.getBeans() != null) {
                                    intent1.putExtra("CameraBeans", presenter.getBeans());
                                }
                                if (bean.getApabilityBean() != null) {
                                    Log.d("test", "audioFormat =" + bean.getApabilityBean().getAudioFormat());
                                }
                                startActivity(intent1);
                            }else{
                                // Without the permission the user is asked, and Yes requests both
                                // storage permissions with request code 0; the play screen only
                                // opens on a later tap once the permission is granted.
                                if (!checkPermission(getMyContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    //uncheck the permission android 6.0
                                    new AlertDialog.Builder(getMyContext())
                                            .setTitle(R.string.permission_tips)
                                            .setMessage(R.string.file_storage_permission_message)
                                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    requestPermissions(new String[]{
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                                    }, 0);
                                                }
                                            })
                                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .show();
                                } else {//have permission  andrioid 6.0
                                    presenter.onStop();
                                    Intent intent1 = new Intent(getMyContext(), CameraPlayActivity.class);
                                    intent1.putExtra("CameraBean", bean);
                                    if (presenter != null && presenter.getBeans() != null) {
                                        intent1.putExtra("CameraBeans", presenter.getBeans());
                                    }
                                    if (bean.getApabilityBean() != null) {
                                        Log.d("test", "audioFormat =" + bean.getApabilityBean().getAudioFormat());
                                    }
                                    startActivity(intent1);
                                }
                            }
                        }
                        break;

                    case R.id.tv_connectAgain:
                        // States 8 and 4 send the user to the password screen, tagged with "from"
                        // = "MainActivity_update"; any other state triggers a fresh state query
                        // for this camera.
                        if (bean.getOnLineState() == 8
                                || bean.getOnLineState() == 4) {
                            Intent intent = new Intent(getMyContext(), CameraPwdSetActivity.class);
                            intent.putExtra("CameraBean", bean);
                            intent.putExtra("from", "MainActivity_update");
                            startActivity(intent);
                        } else {
                            // The row is set to state 0 first, so it shows a pending check until
                            // getCameraStateCallBack delivers the real state.
                            adapter.updataCameraState(bean.getStrDeviceID(), 0);
                            presenter.getCameraState(bean);
                        }
                        break;

                    case R.id.btn_CameraSet:
                        Intent intent1 = new Intent(getMyContext(), CameraSetMenuActivity.class);
                        intent1.putExtra("CameraBean", bean);
                        startActivity(intent1);
                        break;

                    case R.id.image_single_refresh:
                        presenter.getSingleRefreshCameraState(bean);
                        break;

                    case R.id.btn_message:
                        Intent intent2 = new Intent(getMyContext(), CameraAlarmLogActivity.class);
                        intent2.putExtra("CameraBean", bean);
                        startActivity(intent2);
                        // The unread count is cleared on the bean after the alarm-log screen
                        // starts; the row badge changes when the adapter next rebinds, e.g.
                        // through notifyDataSetChanged in onStart.
                        bean.setNotReadAlarmCount(0);
                        Log.d("zsr", "onBindViewHolder: ===========  did = " + bean.getStrDeviceID() + ", bean.getNotReadAlarmCount() = " + bean.getNotReadAlarmCount());
                        break;

                    case R.id.btn_videoInfo:
                        // Recorded-video search needs the camera online (state 10), and a
                        // capability TF state of 256 blocks it with camera_tfcard_error; a camera
                        // with no capability bean passes the TF check.
                        if (bean.getOnLineState() != 10) {
                            Toast.makeText(getMyContext(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (bean.getApabilityBean() != null) {
                            if (bean.getApabilityBean().getTFState() == 256) {
                                Toast.makeText(getMyContext(), R.string.camera_tfcard_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        Intent intent3 = new Intent(getMyContext(), TFCardVideoSearchActivity.class);
                        intent3.putExtra("CameraBean", bean);
                        startActivity(intent3);
                        break;
                }

            }
        });
        //添加增删动画
        recycleView.setItemAnimator(new DefaultItemAnimator());
        // Created after the adapter so its callbacks can update rows; the fragment is passed in as
        // the presenter's MainView.
        presenter = new MainPresenter(this);
        // If P2PService holds a camera list, it is handed to the presenter and then cleared in the
        // service, so a later onCreateView does not pick the same list up again; any exception is
        // printed and ignored.
        if (P2PService.getInstance() != null) {
            try {
                ArrayList<CameraBean> beans = P2PService.getInstance().getBeans();
                if (beans != null) {
                    Log.d("test", "onCreate=" + beans);
                    presenter.setBeans(beans);
                    P2PService.getInstance().setBeans(null);
                } else {
                    Log.d("test", "onCreate try to setBeans but beans null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Icons and titles must be loaded before createItemFor indexes into them.
        screenIcons = loadScreenIcons();
        screenTitles = loadScreenTitles();
        // The side menu behind the home screen: add device, local files, settings.
        slidingRootNavLayout = new SlidingRootNavBuilder(getActivity()).withMenuLayout(R.layout.menu_left_drawer).inject();
        DrawerAdapter drawerAdapter = new DrawerAdapter(Arrays.asList(createItemFor(POS_ADD_DEVICE), createItemFor(POS_LOCAL_FILE), createItemFor(POS_SET)));
        drawerAdapter.setListener(this);
        // The menu list lives in the injected drawer layout, so it is looked up there rather than
        // in this fragment's view.
        RecyclerView menuList = (RecyclerView) slidingRootNavLayout.findViewById(R.id.list);
        menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        menuList.setAdapter(drawerAdapter);

        // The spinner started by the pull is stopped in getCameraStateCallBack once the presenter
        // reports all states in.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d("test","刷新中");
                presenter.frushCameraState();
            }
        });

        // Opens the play screen for the first online camera in list order, tagged with "type" =
        // "ListFragmentFourGrid"; with states [0, 10, 10] the camera at index 1 is used, and with
        // none online nothing happens.
        toolbarFourGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < presenter.getBeans().size(); i++) {
                    CameraBean cameraBean = presenter.getBeans().get(i);
                    if (cameraBean.getOnLineState() != 10) {
                        continue;
                    } else {
                        Log.d(TAG, "toolbarFourGrid: 在线设备 = " + cameraBean.getStrDeviceID());
                        presenter.onStop();
                        Intent intent1 = new Intent(getMyContext(), CameraPlayActivity.class);
                        intent1.putExtra("CameraBean", cameraBean);
                        if (presenter != null && presenter.getBeans() != null) {
                            intent1.putExtra("CameraBeans", presenter.getBeans());
                        }
                        if (cameraBean.getApabilityBean() != null) {
                            Log.d("test", "audioFormat =" + cameraBean.getApabilityBean().getAudioFormat());
                        }
                        intent1.putExtra("type", "ListFragmentFourGrid");
                        startActivity(intent1);
                        break;
                    }
                }
            }
        });

        Log.d(TAG, "onCreateView:                   获取App包名  AppPackagename = " + getMyContext().getPackageName());
        return view;
    }

    /**
     * Pairs the icon and title at the same array index, so position must be in range for both
     * arrays.
     */
    private DrawerItem createItemFor(int position) {
        return new SimpleItem(screenIcons[position], screenTitles[position])
                .withIconTint(color(R.color.textColorSecondary))
                .withTextTint(color(R.color.textColorPrimary))
                .withSelectedIconTint(color(R.color.colorAccent))
                .withSelectedTextTint(color(R.color.colorAccent));
    }

    private String[] loadScreenTitles() {
        return getResources().getStringArray(R.array.ld_activityScreenTitles);
    }

    /**
     * A resource id of 0 leaves a null icon at that index; the TypedArray is recycled once every
     * entry has been read.
     */
    private Drawable[] loadScreenIcons() {
        TypedArray ta = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] icons = new Drawable[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            int id = ta.getResourceId(i, 0);
            if (id != 0) {
                icons[i] = ContextCompat.getDrawable(getContext(), id);
            }
        }
        ta.recycle();
        return icons;
    }

    /**
     * Resolves a color resource against the fragment's context, which needs the fragment attached.
     */
    private int color(int res) {
        return ContextCompat.getColor(getContext(), res);
    }

    /**
     * Both add-camera buttons open the same tips dialog; a tap on layout_temp closes the side
     * menu.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addCamera:
            case R.id.btn_addCameraHome:
                addDeviceTipsDialog();
                break;
            case R.id.layout_temp:
                slidingRootNavLayout.closeMenu();
                break;
        }
    }

    /**
     * isStop is cleared first so search hits that arrive after the presenter restarts are not
     * dropped.
     */
    @Override
    public void onStart() {
        super.onStart();
        isStop = false;
        presenter.onStart();
        adapter.notifyDataSetChanged();
        // mContext is set here and used again in onStop to give audio focus back.
        mContext = getContext();

        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Transient focus is requested with no listener, so focus changes are not reported back
        // here.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // A search runs only with Wi-Fi on, and then on every fourth start, when the list is
        // empty, or on the first start. Example with cameras listed: starts 1 and 4 search (the
        // first start, then 4 % 4 == 0) and starts 2 and 3 do not.
        if (wifiManager.isWifiEnabled()) {
            searchCount++;
            if (searchCount % 4 == 0) {
                presenter.startSearch();
            } else if (presenter.getBeans().size() == 0) {
                presenter.startSearch();
            } else if (isFirstLogIn) {
                presenter.startSearch();
            }
        }
        // Cleared even when Wi-Fi is off, so only the first start can take the first-login search.
        isFirstLogIn = false;
    }

    @Override
    public void onResume() {
        Log.d("onCreate", "onResume: ");
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Setting isStop before stopping the presenter makes searchCameraCallBack ignore any hit
        // that arrives while stopping.
        isStop = true;
        presenter.onStop();
        // Gives back the audio focus onStart asked for.
        ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        // Hits not yet confirmed are dropped and the dialog flag is reset, so the next search
        // opens a new dialog.
        if (tempCameraBeans != null) {
            tempCameraBeans.clear();
            isShowDialog = false;
        }
    }

    /**
     * Detaches the presenter, destroys it, then stops P2PService through the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dettach();
        for (CameraBean bean : presenter.getBeans()) {
            if (SharedPreferencesUtils.getCameraNoticeOpenState(getContext().getApplicationContext(), bean.getStrDeviceID())) {
                break;
            }
        }
        Log.d("test", "onDestroy");
        presenter.onDestroy();
        getActivity().stopService(new Intent(getContext(), P2PService.class));
    }

    @Override
    public void onTimeOut() {

    }

    /**
     * A null or empty list shows the add-camera layout over the home background; otherwise the
     * list is shown on white. The list is also stored in P2PApp for other screens.
     */
    @Override
    public void getDataListCallBack(ArrayList<CameraBean> cameraBeans) {
        if (cameraBeans != null && cameraBeans.size() > 0) {
            layoutAddCamera.setVisibility(View.GONE);
            activityMain.setBackgroundResource(R.color.colorWhite);
        } else {
            layoutAddCamera.setVisibility(View.VISIBLE);
            activityMain.setBackgroundResource(R.mipmap.bg_home);
        }
        adapter.setCameras(cameraBeans);
        adapter.notifyDataSetChanged();
        P2PApp.getP2PApp().setList(cameraBeans);

    }

    @Override
    public void getCameraStateCallBack(String did, int state) {
        // The view updates are posted to the UI thread, because this callback may come from
        // another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.updataCameraState(did, state);
                // The refresh spinner is only stopped once the presenter reports that every state
                // has come back.
                if (presenter.getStatesIsEnd()) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }

                // Only when the single listed camera has just reported state 10 and Wi-Fi is on,
                // the phone's Wi-Fi address is checked against a fixed address string, and a match
                // opens the network-config dialog.
                if (presenter.getBeans().size() == 1 && state == 10 && wifiManager.isWifiEnabled()) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    String ip = intToIp(wifiInfo.getIpAddress());
                    Log.d("test", "ip = " + ip);
                    if (ip != null && ip.contains("192.168.234.1")) {
                        openGoToSetNetWorkDialog();
                    }

                }
                // P2PApp's copy is refreshed after every state change.
                P2PApp.getP2PApp().setList(presenter.getBeans());
            }
        });
    }

    /**
     * The search dialog; the network-config dialog keeps its own reference, so the search
     * dialog's messages never go to it.
     */
    AlertDialog dialog = null;


    /**
     * OK opens NetWorkConfigActivity for the first camera in the list, which the caller has
     * checked is the only one. Cancel drops pending search hits, shows the add-camera layout,
     * stops the search and resets the search-dialog flag.
     */
    private void openGoToSetNetWorkDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.camera_device_no_networkConfig)
                .setMessage("")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getMyContext(), NetWorkConfigActivity.class);
                        intent.putExtra("CameraBean", presenter.getBeans().get(0));
                        startActivity(intent);
                    }
                })
                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (tempCameraBeans != null) {
                            tempCameraBeans.clear();
                        }
                        layoutAddCamera.setVisibility(View.VISIBLE);
                        activityMain.setBackgroundResource(R.mipmap.bg_home);
                        presenter.stopSearch();
                        isShowDialog = false;
                    }
                }).show();
        // Only the buttons close this dialog.
        dialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public WindowManager getMyWindowManager() {
        return getActivity().getWindowManager();
    }

    @Override
    public void loadVideoEnd(String did, boolean isFail) {
        if (isFail) {
            adapter.setHideCameraPreview(did);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getApalityCallBack(CameraBean cameraBean) {
        ApabilityBean bean = cameraBean.getApabilityBean();
        if (bean != null) {
            if (bean.getIsshowall() == 1) {
                return;
            }
            if (bean.getAlarmparam() == 0) {
                adapter.setHideMessageIcon(true);
                adapter.setHideVideoIcon(true);
            } else if (bean.getAlarmparam() == 1) {

            } else if (bean.getAlarmparam() == 2) {

            } else if (bean.getAlarmparam() == 3) {

            }
        }
    }

    @Override
    public void alarmLogCallBack(String did, int count) {
        // Stores the alarm count for that camera and rebinds the whole list.
        adapter.updataCameraAlarmCount(did, count);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addCameraIsFullCallBack(boolean isFull) {
        if (isFull) {
            cloaseLoadDialog();
            // The limit shown to the user is CameraDB.MAX_CAMERAS, formatted into camera_full.
            Toast.makeText(getContext(), String.format(getString(R.string.camera_full), CameraDB.MAX_CAMERAS), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hits of the current search, at most one per device id, created on the first hit and cleared
     * on stop, confirm and cancel.
     */
    ArrayList<CameraBean> tempCameraBeans = null;

    @Override
    public void searchCameraCallBack(CameraBean cameraBean) {
        Log.d(TAG, " openSearchCameraDialog 11111111111111111111111111111111 " );
        if (isStop) {
            return;
        }
        Log.d(TAG, " openSearchCameraDialog 2222222222222222222222222222222222 " );
        cloaseLoadDialog();
        if (tempCameraBeans == null)
            tempCameraBeans = new ArrayList<>(10);

        for (int i = 0; i < tempCameraBeans.size(); i++) {
            if (tempCameraBeans.get(i).getStrDeviceID().equals(cameraBean.getStrDeviceID())) {
                return;
            }
        }
        tempCameraBeans.add(cameraBean);

        Log.d(TAG, " openSearchCameraDialog 333333333333333333333333333333333333 " );

        currentVersionCode = AppUtil.getAppVersionCode(getActivity());
        //本地上次保存的APP版本号 没有的话 默认0
        versionCode = (long) SPUtil.get(getActivity(), SP_VERSION_CODE, (long) 0);
        //isCheckPrivacy 本地保存的是否同意隐私政策的标志 默认false
        isCheckPrivacy = (boolean) SPUtil.get(getActivity(), SP_PRIVACY, false);

        Log.d(TAG, " openSearchCameraDialog check: currentVersionCode = " + currentVersionCode
        + ", versionCode = " + versionCode
        + ", isCheckPrivacy = " + isCheckPrivacy);

        if (isCheckPrivacy) {
            openSearchCameraDialog(tempCameraBeans.size());
        } else {
            return;
        }

    }

    /**
     * True while the search dialog is showing; later hits then update its message instead of
     * opening another dialog.
     */
    boolean isShowDialog = false;

    /**
     * num is formatted into search_result_and_add, e.g. three gathered hits give a message with 3.
     */
    private void openSearchCameraDialog(int num) {

        String message = String.format(getString(R.string.search_result_and_add), num);
        Log.d("zsr", "openSearchCameraDialog: 111 num =  " + num);
        try {
            if (!isShowDialog) {
                isShowDialog = true;
                dialog = new AlertDialog.Builder(getContext())
                        .setTitle(R.string.camera_add)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cameras are added in hit order, and the loop stops at the first
                                // one addCameraToDB refuses; the rest are dropped by the clear
                                // that follows.
                                for (int i = 0; i < tempCameraBeans.size(); i++) {
                                    if (!presenter.addCameraToDB(tempCameraBeans.get(i)))
                                        break;
                                }
                                tempCameraBeans.clear();
                                // The list is refreshed before the search is stopped, so the newly
                                // added cameras get their states queried.
                                presenter.frushCameraState();

                                presenter.stopSearch();
                                isShowDialog = false;
                            }
                        })
                        .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tempCameraBeans.clear();
                                presenter.stopSearch();
                                isShowDialog = false;
                            }
                        }).show();
                dialog.setCanceledOnTouchOutside(false);
            } else {
                // dialog here is the search dialog shown earlier, so only its message text
                // changes.
                isShowDialog = true;
                dialog.setMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Context getMyContext() {
        return getContext();
    }

    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case POS_LOCAL_FILE:
                startActivity(new Intent(getContext(), LocalFileActivity.class));
                slidingRootNavLayout.closeMenu();
                break;

            case POS_ADD_DEVICE:
                //扫描添加设备
                Intent intent = new Intent(getContext(), CameraAddMenuActivity.class);
                intent.putExtra("from", "MainActivity_add");
                startActivity(intent);
                slidingRootNavLayout.closeMenu();
                break;

            case POS_SET:
                startActivity(new Intent(getContext(), AppSetActivity.class));
                slidingRootNavLayout.closeMenu();
                break;
            case POS_LOGOUT:
                break;
        }

    }


    //参数应为int
    public String intToIp(int ipAddress) {
        if (ipAddress == 0) {
            return getLocalIpAddress();
        }
        return (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
    }

    /**
     * 获取当前设备的IP
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Set opens the password screen for the camera; Skip stops the presenter and opens the play
     * screen the same way a preview tap does.
     */
    private void openWeakPasswordsDialog(final CameraBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.long_title);
        builder.setMessage(R.string.weak_password);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getContext(), CameraPwdSetActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.onStop();
                Intent intent1 = new Intent(getMyContext(), CameraPlayActivity.class);
                intent1.putExtra("CameraBean", bean);
                if (presenter != null && presenter.getBeans() != null) {
                    intent1.putExtra("CameraBeans", presenter.getBeans());
                }
                if (bean.getApabilityBean() != null) {
                    Log.d("test", "audioFormat =" + bean.getApabilityBean().getAudioFormat());
                }
                startActivity(intent1);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The dialog's layout comes from dialog_add_device_tips; the go-to button dismisses it and
     * opens the system Wi-Fi picker through the PICK_WIFI_NETWORK action.
     */
    public void addDeviceTipsDialog() {

        final AlertDialog myAlertDialog = new AlertDialog.Builder(getMyContext()).create();//创建对话框

        View dialogView = LayoutInflater.from(getMyContext()).inflate(R.layout.dialog_add_device_tips, null);
        ImageView ivCancelDialog = dialogView.findViewById(R.id.iv_cancel_dialog);
        Button btnGoTo = dialogView.findViewById(R.id.btn_go_to);

        ivCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.dismiss();
            }
        });

        btnGoTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(intent);
            }
        });
        myAlertDialog.show();
        // The custom view and background are set after show(), since AlertDialog builds its own
        // content when first shown and would otherwise replace them.
        myAlertDialog.getWindow().setContentView(dialogView);
        myAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_add_device_tips_bg_yuanjiao);
        myAlertDialog.setCanceledOnTouchOutside(false);

        DisplayMetrics dm = new DisplayMetrics();
        getMyWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        WindowManager.LayoutParams layoutParams = myAlertDialog.getWindow().getAttributes();
        // The width is 75% of the screen width, e.g. 1080 px gives 810 px.
        layoutParams.width = (int) (screenWidth * 0.75);
        myAlertDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * The title is only set when the dialog is first created, so later calls keep the first title.
     */
    public void showLoadDialog(String title) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setTitle(title);
        }
        progressDialog.show();
    }

    /**
     * Does nothing when showLoadDialog has never been called.
     */
    public void cloaseLoadDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * From API 23 the context's own check is used, below that PermissionChecker; true only when
     * the result is PERMISSION_GRANTED.
     */
    private boolean checkPermission(Context context, String permission) {
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断当前Android的版本号是否大于等于23
            result = context.checkSelfPermission(permission);
        } else {
            result = PermissionChecker.checkSelfPermission(context, permission);
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

}
