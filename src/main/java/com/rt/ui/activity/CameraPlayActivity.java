/*
 * Runs the live view for one IP camera inside an SDL-based activity and lets the user fill up to
 * three more cells with other cameras in a 2x2 grid. Streaming, recording and device commands are
 * handed to CameraPlayPresenter; results come back through the CameraPlayView callbacks, which
 * update the buttons, labels and capture strip. onCreate registers the four TextureViews with the
 * presenter by cell index 0-3, and checkAbility trims the controls to what the device supports.
 * onStart posts presenter.onStart, and loadVideoEnd later enables the buttons. State shared by the
 * handlers includes isShowFourCamera, the cell to fill next (mCurrentSeletCamreaIndex), the cell
 * shown alone (mCurrentPlayCameraIndex) and currentLayoutParams, which stays null until the
 * presenter reports the video size.
 */
package com.rt.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rt.P2PApp;
import com.rt.fragment.MainFragmentActivity;
import com.rt.model.RTVideoLive;
import com.rt.other.adapter.CameraPlayCameraAdapter;
import com.rt.other.adapter.CameraPlayMediaAdapter;
import com.rt.other.adapter.LocalFileAdapter;
import com.rt.other.bean.AlarmLogBean;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.CameraParamsBean;
import com.rt.other.bean.MediaBean;
import com.rt.other.utils.SaveData;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rt.other.utils.SoundPlayUtils;
import com.rt.other.utils.Utils;
import com.rt.presenter.CameraPlayPresenter;
import com.rt.presenter.textureview.CustomTextureView;
import com.rt.presenter.view.CameraPlayView;
import com.rt.ui.wedget.PopupWindow_PTZ;
import com.rtp2p.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.libsdl.app.SDLActivity;

/**
 * Besides the presenter view, the activity listens to raw touches on the four cells and the PTZ,
 * zoom, focus and talk buttons, to the four brightness and contrast bars, and to the custom
 * texture view's swipe and grid-tap callbacks, which arrive as runPtz and gridAddVideo. The
 * AdapterView item listener only logs the position.
 */
public class CameraPlayActivity extends SDLActivity implements  CameraPlayView, View.OnTouchListener,
        AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, CustomTextureView.onTouchCustomTexture   {
    private static final String TAG="CameraPlayActivity";

    /**
     * Request code for the settings screen. onActivityResult handles a result itself only when it
     * carries this code together with RESULT_OK; any other result goes to the superclass.
     */
    static final int requestCode_SetWhere = 11;
    ImageButton btnBack;
    ImageButton btnMessage;
    ImageButton btnScreen;
    ImageButton btnBack2;
    ImageButton btnScreen2;
    ImageButton btnYuntai;
    ImageButton btnHistory;
    ImageButton btnCameraSet;
    ImageButton btnCameraGallay;
    Button btnIndex;
    RelativeLayout activityCameraPlay;
    ImageView btnClose;
    ImageView btnLightOut;
    ImageView btnLightIn;
    Button btnPreset;
    Button btnCall;
    TextView tvVoice;
    TextView tvVoice2;

    RelativeLayout titleLayout;
    RelativeLayout titleLayout2;
    @BindView(R.id.titleLayout3)
    RelativeLayout titleLayout3;
    RelativeLayout titleLayout4;
    @BindView(R.id.titleLayout5)
    RelativeLayout titleLayout5;
    RelativeLayout preViewLayout;
    RelativeLayout alarmLayout;

    LinearLayout lineVideo;
    LinearLayout lineCamrea;
    LinearLayout lineTalk;
    LinearLayout lineVoice;
    LinearLayout lineMore;

    /**
     * Most controls come in pairs, one name with a 2 suffix. The handlers set both copies together
     * so that whichever bar is on screen shows the same state.
     */
    LinearLayout lineVideo2;
    LinearLayout lineCamrea2;
    LinearLayout lineTalk2;
    LinearLayout lineVoice2;

    LinearLayout lineLeftRightFlip;
    LinearLayout lineUpDownFlip;
    LinearLayout linelayoutBrightness;
    LinearLayout linelayoutContrast;
    LinearLayout linelayoutLight;
    LinearLayout linelayoutLed;

    LinearLayout lineLeftRightFlip2;
    LinearLayout lineUpDownFlip2;
    LinearLayout linelayoutBrightness2;
    LinearLayout linelayoutContrast2;
    LinearLayout linelayoutLight2;
    LinearLayout linelayoutLed2;

    ImageView btnCamrea;
    ImageView btnVideo;
    @BindView(R.id.btn_rotateScreen)
    ImageView btnRotateScreen;
    ImageView btnVoice;
    ImageView btnTalk;
    ImageView btnLeftRightFlip;
    ImageView btnUpDownFlip;
    ImageView btnBrightness;
    ImageView btnContrast;
    @BindView(R.id.btn_light)
    ImageView btnLight;
    ImageView btnLed;
    @BindView(R.id.btn_more)
    ImageView btnMore;

    ImageView btnCamrea2;
    ImageView btnVideo2;
    ImageView btnVoice2;
    ImageView btnTalk2;
    @BindView(R.id.btn_left_right_flip2)
    ImageView btnLeftRightFlip2;
    @BindView(R.id.btn_up_down_flip2)
    ImageView btnUpDownFlip2;
    @BindView(R.id.btn_brightness2)
    ImageView btnBrightness2;
    @BindView(R.id.btn_contrast2)
    ImageView btnContrast2;
    @BindView(R.id.btn_light2)
    ImageView btnLight2;
    @BindView(R.id.btn_led2)
    ImageView btnLed2;

    @BindView(R.id.iv_isNew)
    ImageView ivIsNew;
    ImageView ivAlarm;
    ImageView ivTalkState;

    /**
     * The four cell containers. Their order matches the texture views registered with the
     * presenter at indexes 0 to 3, and that same index is used by getCameraBeanByFrame,
     * setCameraFrame and showSingleCamera.
     */
    FrameLayout layoutTextureView;
    FrameLayout layoutTextureView1;
    FrameLayout layoutTextureView2;
    FrameLayout layoutTextureView3;
    ProgressBar progressBar;

    Chronometer tvRecodTime;
    Chronometer tvDate;
    TextView tvWeek;
    TextView tvCameraPlace;
    TextView tvAlarmInfo;

    TextView tvCameraPlace2;
    @BindView(R.id.tv_light)
    TextView tvLight;
    TextView tvLed;

    @BindView(R.id.tv_light2)
    TextView tvLight2;
    TextView tvLed2;

    TextView tvBrigthness;
    TextView tvBrigthness2;
    TextView tvContrast;
    TextView tvContrast2;
    SeekBar sbBrigthness;
    SeekBar sbBrigthness2;
    SeekBar sbContrast;
    SeekBar sbContrast2;

    RecyclerView recycleView;
    ScrollView svCameraLayout;
    RecyclerView recycleViewCamera;

    /**
     * The four video surfaces. getTextTureViewRight hands one of them to the presenter, and their
     * touch flags (can touch, click, PTZ swipe, grid add) are switched together whenever the grid
     * mode or the orientation changes.
     */
    CustomTextureView textureView;
    CustomTextureView textureView1;
    CustomTextureView textureView2;
    CustomTextureView textureView3;

    /**
     * Whether the portrait bottom bar is expanded. line_more toggles it, and a return to portrait
     * restores the bar and the more-button icon from this flag.
     */
    boolean isShowMore = false;
    /**
     * onCreate gives all three fades a 500 ms duration. amHide2 is used only for the capture
     * strip, so cancelling it when a thumbnail is opened leaves amHide free for the alarm banner
     * and the snapshot flash.
     */
    AlphaAnimation amShow = new AlphaAnimation(0f, 1f);
    AlphaAnimation amHide = new AlphaAnimation(1f, 0f);
    AlphaAnimation amHide2 = new AlphaAnimation(1f, 0f);
    boolean isAming = false;//动画是否在执行
    /**
     * Countdown in chronometer ticks, about one per second, before the capture strip hides. The
     * capture callbacks reset it to 5. The ticks then take it to 4, 3, 2, 1, 0 and -1, and on that
     * sixth tick it is clamped to 0 and the strip fades.
     */
    int stayRecycleViewTime = 5;
    /**
     * The camera shown in single view. It comes from the intent and is replaced when a double tap
     * in the grid plays a different camera. Its device ID is used for the audio queue, the saved
     * resolution and the alarm dialog check.
     */
    CameraBean bean;
    /**
     * All cameras passed in by the caller. They go to the presenter and to the side list from
     * which extra cameras are placed into grid cells.
     */
    ArrayList<CameraBean> beans;

    CameraPlayMediaAdapter mediaAdapter;
    CameraPlayCameraAdapter cameraAdapter;
    /**
     * Size of the video area as reported by the presenter. It is null until
     * setInitTextureViewSizeCallBack runs, and until then showFourCamera and showSingleCamera
     * return without touching the layout.
     */
    RelativeLayout.LayoutParams currentLayoutParams;
    //摄像头标题栏布局
    @BindView(R.id.cameraControlLayout)
    LinearLayout cameraControlLayout;
    CameraPlayPresenter presenter;
    private LinearLayout portraitLineTopView;//竖屏下的标题栏
    private LinearLayout portraitLineBottmView;//竖屏下的底部栏
    private LinearLayout lineBrigthness;//亮度
    private LinearLayout lineContrast;//对比度

    private LinearLayout landscapeLineTopView;//横屏下的标题栏
    private LinearLayout landscapeLineBottomView;//横屏下的底部栏
    //横屏时下的布局
    private LinearLayout lineBrigthness2;//亮度
    private LinearLayout lineContrast2;//对比度
    @BindView(R.id.rb_sd)
    RadioButton rbSd;
    @BindView(R.id.rb_hd)
    RadioButton rbHd;
    @BindView(R.id.rb_vga)
    RadioButton rbVga;
    RadioButton rbSd1;
    RadioButton rbHd1;
    RadioButton rbVga1;
    @BindView(R.id.radioGrop)
    RadioGroup radioGrop;
    @BindView(R.id.radioGrop2)
    RadioGroup radioGrop2;
    @BindView(R.id.rb_spinner)
    Spinner rbSpinner;
    @BindView(R.id.rb_spinner2)
    Spinner rbSpinner2;
    @BindView(R.id.layout_br_con)
    LinearLayout layoutBrCon;
    @BindView(R.id.layout_rotate)
    RadioGroup layoutRotate;
    /**
     * Overlay that fades out over 500 ms after a snapshot is taken. setInitTextureViewSizeCallBack
     * gives it the same size as the video area.
     */
    View animView;

    /**
     * Preset picker, 90% of the screen width. Its selection only records the preset index and
     * command; the Preset and Call buttons are what send them to the camera.
     */
    private PopupWindow_PTZ popupWindow_ptz;

    private GestureDetector mGestureDetector;
    /**
     * Watches the system auto-rotate setting. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    private RotationObserver mRotationObserver;
    /**
     * The value -1 is replaced by 1 in onCreate. A single tap or gridAddVideo changes it, and
     * placing a camera from the side list advances it by one up to 3.
     */
    int mCurrentSeletCamreaIndex = -1;//当前帧，从0开始，即0 - 3
    /**
     * getTextTureViewRight and showSingleCamera both read this value. Only a double tap on a cell
     * in grid mode changes it.
     */
    int mCurrentPlayCameraIndex = 0;//正在播放的Frame, 0 -3
    /**
     * Minimum fling distance, in pixels along one axis, before onFling sends a pan command.
     */
    private final int MINLEN = 80;
    /**
     * Start and end coordinates of the last fling, written by onFling and compared against MINLEN.
     */
    float x1 = 0;
    float y1 = 0;
    float x2 = 0;
    float y2 = 0;
    /**
     * GestureDetector callbacks receive only the MotionEvent, so onTouch records the touched
     * view's ID here. The tap handlers use it to tell which cell was hit.
     */
    private int mCurrentTouchViewId;//记录移动时触摸的是哪一个View
    @BindView(R.id.layout_textureViewContent)
    RelativeLayout layoutTextureViewContent;
    /**
     * Current preset selection, set by the popup. btn_Preset and btn_call encode it one way when
     * the index is below 9 and another way from 9 upward.
     */
    private int yunTaiCommed = 31;
    private int yunTaiIndex = 1;
    @BindView(R.id.layout_zoomattr)
    LinearLayout layoutZoomattr;
    @BindView(R.id.layout_focusattr)
    LinearLayout layoutFocusattr;
    @BindView(R.id.layout_control_yuntai)
    LinearLayout layoutControlYuntai;
    @BindView(R.id.rela_textureView_back)
    RelativeLayout relaTextureViewBack;
    @BindView(R.id.rela_textureView_back1)
    RelativeLayout relaTextureViewBack1;
    @BindView(R.id.rela_textureView_back2)
    RelativeLayout relaTextureViewBack2;
    @BindView(R.id.rela_textureView_back3)
    RelativeLayout relaTextureViewBack3;
    /**
     * Counts chronometer ticks so that the audio queue check runs on every fifth tick.
     */
    private int mGetSizeCount = 0;
    /**
     * Stays true until the AP-to-WiFi dialog has been shown. openAPToWIFIDialog clears it before
     * showing the dialog, and onConfigurationChanged only retries while it is still true, so each
     * activity instance shows the dialog at most once.
     */
    boolean isAPToWIFIDialog = true;
    String registTime = null;
    @BindView(R.id.btn_zoom_in)
    ImageView btnZoomIn;
    @BindView(R.id.btn_zoom_out)
    ImageView btnZoomOut;
    @BindView(R.id.btn_focus_out)
    ImageView btnFocusOut;
    @BindView(R.id.btn_focus_in)
    ImageView btnFocusIn;
    @BindView(R.id.btn_up)
    ImageView btnUp;
    @BindView(R.id.btn_down)
    ImageView btnDown;
    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.btn_right)
    ImageView btnRight;
    @BindView(R.id.btn_center)
    ImageView btnCenter;
    /**
     * The spinner listeners ignore selections while this is false. getCameraParamsCallBack sets it
     * only after it has applied the saved resolution, and only when that value maps to a spinner
     * position.
     */
    private boolean isSpinner = false;
    /**
     * Resolution labels filled by checkAbility. One adapter wraps this list and serves both
     * spinners, so the two always offer the same entries.
     */
    List<String> list=new ArrayList<>();
    /**
     * Number of '-' separators in the capability resolution string, as returned by countStr, or -1
     * when there are none. A value of 1 selects the two-entry mapping in the spinner listeners and
     * in getCameraParamsCallBack; every other value selects the three-entry mapping.
     */
    int charNum=0;
    /**
     * Light control type taken from the capability bean. The value 1 or 2 decides which ircut
     * values the light button toggles between. It is assigned only in the branch where isshowall
     * is not 1, and while it stays 0 the light button click does nothing.
     */
    int ABircut=0;
    @BindView(R.id.iv_p2p_voltage)
    ImageView ivP2pVoltage;
    @BindView(R.id.iv_p2p_voltage2)
    ImageView ivP2pVoltage2;
    @BindView(R.id.iv_p2p_voltage1)
    ImageView ivP2pVoltage1;
    @BindView(R.id.iv_p2p_voltage3)
    ImageView ivP2pVoltage3;
    /**
     * The setup steps run in a fixed order. Views must be bound before any view is touched, the
     * presenter must exist before the texture views are registered, and checkAbility must run
     * before the spinner adapter and listeners are built, because it fills the list and sets
     * charNum.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_play_media);
        // Fills every @BindView field and wires the @OnClick handler. Those fields are null before
        // this call.
        ButterKnife.bind(this);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        registTime = simpleDateFormat.format(date);
        // Shows all four cell placeholders. Each one is hidden once a camera is placed in its
        // cell, and onStart hides cell 0's.
        relaTextureViewBack3.setVisibility(View.VISIBLE);
        relaTextureViewBack2.setVisibility(View.VISIBLE);
        relaTextureViewBack1.setVisibility(View.VISIBLE);
        relaTextureViewBack.setVisibility(View.VISIBLE);
        // Views without @BindView are looked up by ID here.
        portraitLineTopView = findViewById(R.id.portrait_line_top_view);
        portraitLineBottmView = findViewById(R.id.portrait_line_bottom_view);//竖屏下的底部栏
        lineBrigthness = findViewById(R.id.line_brigthness);//亮度
        lineContrast = findViewById(R.id.line_contrast);//对比度

        landscapeLineTopView = findViewById(R.id.landscape_line_top_view);//横屏下的标题栏
        landscapeLineBottomView = findViewById(R.id.landscape_bottom_line_view);//横屏下的底部栏
        lineBrigthness2 = findViewById(R.id.line_brigthness2);//亮度
        lineContrast2 = findViewById(R.id.line_contrast2);//对比度
        openAPToWIFIDialog();
        // The observer is registered here for the activity's whole lifetime and is only
        // unregistered in onDestroy.
        mRotationObserver = new RotationObserver(new Handler());
        mRotationObserver.startObserver();
        // If reading the extras throws, a toast is shown and onCreate returns, skipping the rest
        // of the setup.
        try {
            bean = getIntent().getParcelableExtra("CameraBean");
            beans = (ArrayList<CameraBean>) getIntent().getSerializableExtra("CameraBeans");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The place label falls back to the device ID when the location name is an empty string.
        if (bean != null) {
            if (bean.getStrWhere().equals("")) {
                tvCameraPlace.setText(bean.getStrDeviceID());
                tvCameraPlace2.setText(bean.getStrDeviceID());
            } else {
                tvCameraPlace.setText(bean.getStrWhere());
                tvCameraPlace2.setText(bean.getStrWhere());
            }

            if (bean.getNotReadAlarmCount() > 0) {
                ivAlarm.setVisibility(View.VISIBLE);
            } else {
                ivAlarm.setVisibility(View.GONE);
            }
        }
        // The index passed with each texture view is the cell number that the presenter's frame
        // methods use later.
        presenter = new CameraPlayPresenter(this);
        presenter.setCurrentPlayBean(bean);
        if (beans != null) {
            presenter.setBeens(beans);
        }
        presenter.addTextureViewToList(textureView, 0);
        presenter.addTextureViewToList(textureView1, 1);
        presenter.addTextureViewToList(textureView2, 2);
        presenter.addTextureViewToList(textureView3, 3);
        // Start state for single view: every cell accepts touch and swipe-to-pan. The grid mode
        // later turns these off and enables grid-add instead.
        textureView.setIsCanTouch(true);
        textureView1.setIsCanTouch(true);
        textureView2.setIsCanTouch(true);
        textureView3.setIsCanTouch(true);

        textureView3.setIsRunPtzTouch(true);
        textureView2.setIsRunPtzTouch(true);
        textureView1.setIsRunPtzTouch(true);
        textureView.setIsRunPtzTouch(true);

        // Routes each texture view's swipe and grid-tap callbacks to runPtz and gridAddVideo.
        textureView.setOnCustomhuadong(this);
        textureView1.setOnCustomhuadong(this);
        textureView2.setOnCustomhuadong(this);
        textureView3.setOnCustomhuadong(this);

        setPreViewLayoutTouchListener();
        //使用系统时间初始化时间
        Date myDate = new Date(System.currentTimeMillis());
        SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tvDate.setText("GMT " + mySimpleDateFormat.format(myDate));
        // The chronometer here serves only as a once-per-second timer. Each tick refreshes the
        // clock label, trims the audio queue and runs the capture strip countdown.
        tvDate.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                Date myDate = new Date(System.currentTimeMillis());
                SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tvDate.setText("GMT " + mySimpleDateFormat.format(myDate));
                mGetSizeCount++;
                // About every 5 seconds, queue 1 for the current device is checked, and it is
                // cleared once it holds more than 5 entries.
                if (mGetSizeCount % 5 == 0) {
                    int count = RTVideoLive.getQueueSize(bean.getStrDeviceID(), 1);
                    if (count > 5) {
                        Log.d("test", "audio queue size" + count);
                        RTVideoLive.clearQueueSize(bean.getStrDeviceID(), 1);
                    }
                }
                stayRecycleViewTime--;
                if (stayRecycleViewTime < 0) {
                    stayRecycleViewTime = 0;
                    if (recycleView.getVisibility() == View.VISIBLE) {
                        recycleView.startAnimation(amHide2);
                        // The 500 ms delay matches amHide2's duration, so the strip is emptied and
                        // removed only after the fade ends. Clearing the items makes the next
                        // capture start a new strip.
                        recycleView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mediaAdapter.cleanItems();
                                mediaAdapter.notifyDataSetChanged();
                                recycleView.setVisibility(View.GONE);
                            }
                        }, 500);
                    }
                }
            }
        });
        tvDate.start();
        //获取星期
        TypedArray typedArray = getResources().obtainTypedArray(R.array.strWeeks);
        Calendar myCalendar = Calendar.getInstance();
        int dayOfWeek = myCalendar.get(Calendar.DAY_OF_WEEK);
        //dayOfWeek-1 对应支持前端显示的返回数组 0-6
        tvWeek.setText(typedArray.getString(dayOfWeek - 1));
        // Returns the typed array to the system once the weekday string has been read.
        typedArray.recycle();
        amShow.setDuration(500);
        amHide.setDuration(500);
        amHide2.setDuration(500);
        //音效初始化
        SoundPlayUtils.init(getApplicationContext());

        // Horizontal strip of recent captures. The capture callbacks add items to it, and the tick
        // countdown hides it again.
        mediaAdapter = new CameraPlayMediaAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(mediaAdapter);
        // Opening a thumbnail stops the presenter, then passes the position and the full capture
        // list to MediaShowActivity. After that it cancels the pending fade and empties and hides
        // the strip at once.
        mediaAdapter.setOnItemClickListener(new LocalFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.onStop();
                Intent intent = new Intent(getApplication(), MediaShowActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("list", mediaAdapter.getList());
                startActivity(intent);
                amHide2.cancel();
                mediaAdapter.notifyDataSetChanged();
                recycleView.setVisibility(View.GONE);
                recycleView.clearAnimation();
                mediaAdapter.cleanItems();
            }
        });

        //设置默认的全部设备
        cameraAdapter = new CameraPlayCameraAdapter(this);
        LinearLayoutManager cameraLayoutManager = new LinearLayoutManager(this);
        cameraLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置竖向
        recycleViewCamera.setLayoutManager(cameraLayoutManager);
        recycleViewCamera.setAdapter(cameraAdapter);
        mCurrentSeletCamreaIndex = 1;//默认选中第二帧
        cameraAdapter.setList(beans);
        cameraAdapter.updataCameraPrwState(bean);
        // Adds a camera from the side list to the selected cell. It is rejected with a toast if
        // the camera is already previewing, if its online state is anything other than 10, or if
        // the cell already holds a camera. Outside grid mode it returns silently.
        cameraAdapter.setmOnItemClickListener(new CameraPlayCameraAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CameraBean cameraBean) {
                if (cameraBean.getPreViewing()) {
                    Toast.makeText(getApplicationContext(), R.string.camera_playing, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (cameraBean.getOnLineState() != 10) {
                    Toast.makeText(getApplicationContext(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (presenter.getCameraBeanByFrame(mCurrentSeletCamreaIndex) != null) {
                    Toast.makeText(getApplicationContext(), R.string.frame_is_used, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isShowFourCamera) {//假如当前不是四屏模式，点击失效
                    return;
                }
                // Example: with the selection at 1, the first pick fills cell 1 and moves to 2,
                // and the next fills 2 and moves to 3. Once at 3 the index stays there, so a
                // further pick hits the frame-in-use toast unless another cell is tapped first.
                presenter.setCameraFrame(cameraBean, mCurrentSeletCamreaIndex);
                if (mCurrentSeletCamreaIndex == 0) {
                    relaTextureViewBack.setVisibility(View.GONE);
                } else if (mCurrentSeletCamreaIndex == 1) {
                    relaTextureViewBack1.setVisibility(View.GONE);
                } else if (mCurrentSeletCamreaIndex == 2) {
                    relaTextureViewBack2.setVisibility(View.GONE);
                } else if (mCurrentSeletCamreaIndex == 3) {
                    relaTextureViewBack3.setVisibility(View.GONE);
                }
                if (mCurrentSeletCamreaIndex < 3) {
                    mCurrentSeletCamreaIndex++;
                }
                // Marking the camera as previewing makes a second click on the same entry show the
                // already-playing toast.
                cameraBean.setPreViewing(true);
                cameraAdapter.notifyDataSetChanged();
                // If addCameraAndPlay returns false, only the offline toast is shown. The cell
                // keeps the camera, and the camera stays marked as previewing.
                if (!presenter.addCameraAndPlay(cameraBean)) {
                    Toast.makeText(getApplicationContext(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                }
                recycleViewCamera.setVisibility(View.VISIBLE);
            }
        });
        // Fed from onTouch with every event on the cells and buttons, so that flings and taps
        // reach MyOnGestureListener.
        mGestureDetector = new GestureDetector(this, new MyOnGestureListener());
        Window window = getWindow();
        double screenWidth = getResources().getDisplayMetrics().widthPixels;
        popupWindow_ptz = new PopupWindow_PTZ(this, window, (int) (screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Records the chosen preset and shows its index on btnIndex. Nothing is sent to the camera
        // until Preset or Call is pressed.
        popupWindow_ptz.setPtzButtonOnClickListener(new PopupWindow_PTZ.PTZOnClickListener() {
            @Override
            public void preButtonOnClick(int index, int command) {
                Log.d(TAG, "index=" + index + "   commed=" + command);
                yunTaiIndex = index;
                yunTaiCommed = command;
                btnIndex.setText("" + yunTaiIndex);
            }
        });

        // Undoes the 0.5 window alpha that btn_index applied when the popup opened.
        popupWindow_ptz.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                //当弹出窗口关闭后，activity恢复正常的样式
                params.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });

        // The brightness and contrast panels exclude each other. Tapping one shows it and hides
        // the other, and tapping it again hides both. The same pair of handlers is repeated below
        // for the landscape copies.
        linelayoutBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lineBrigthness.getVisibility() == View.GONE) {
                    lineBrigthness.setVisibility(View.VISIBLE);
                    lineContrast.setVisibility(View.GONE);
                } else if (lineBrigthness.getVisibility() == View.VISIBLE) {
                    lineBrigthness.setVisibility(View.GONE);
                    lineContrast.setVisibility(View.GONE);
                }
            }
        });

        linelayoutContrast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lineContrast.getVisibility() == View.GONE) {
                    lineBrigthness.setVisibility(View.GONE);
                    lineContrast.setVisibility(View.VISIBLE);
                } else if (lineContrast.getVisibility() == View.VISIBLE) {
                    lineBrigthness.setVisibility(View.GONE);
                    lineContrast.setVisibility(View.GONE);
                }
            }
        });

        linelayoutBrightness2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lineBrigthness2.getVisibility() == View.GONE) {
                    lineBrigthness2.setVisibility(View.VISIBLE);
                    lineContrast2.setVisibility(View.GONE);
                } else if (lineBrigthness2.getVisibility() == View.VISIBLE) {
                    lineBrigthness2.setVisibility(View.GONE);
                    lineContrast2.setVisibility(View.GONE);
                }
            }
        });

        linelayoutContrast2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lineContrast2.getVisibility() == View.GONE) {
                    lineBrigthness2.setVisibility(View.GONE);
                    lineContrast2.setVisibility(View.VISIBLE);
                } else if (lineContrast2.getVisibility() == View.VISIBLE) {
                    lineBrigthness2.setVisibility(View.GONE);
                    lineContrast2.setVisibility(View.GONE);
                }
            }
        });
        // Must come before the adapter is built, because it fills list and sets charNum, which
        // chooses the listener set below.
        checkAbility();
        getResources().getStringArray(R.array.rb_type);
        // If the capability bean is null, list stays empty and both spinners show no entries.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_item,list);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        rbSpinner.setAdapter(adapter);
        rbSpinner2.setAdapter(adapter);

        // Two-entry devices: position 0 sends resolution 1 and position 1 sends 0. Each listener
        // then moves the other spinner to the same position so both bars agree.
        if (charNum == 1){
            rbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (isSpinner == true){
                        if (i == 0){
                            Log.d("test", "onCheckedChanged  sd");
                            presenter.setResolution(1);
                            rbSpinner2.setSelection(0);
                            Log.d(TAG, "onItemClick111: position = " + i);
                        }else if (i == 1){
                            presenter.setResolution(0);
                            rbSpinner2.setSelection(1);
                            Log.d(TAG, "onItemClick000: position = " + i);
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            rbSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (isSpinner == true){
                        if (i == 0){
                            Log.d("test", "onCheckedChanged  sd");
                            presenter.setResolution(1);
                            rbSpinner.setSelection(0);
                            Log.d(TAG, "onItemClick111: position = " + i);
                        }else if (i == 1){
                            presenter.setResolution(0);
                            rbSpinner.setSelection(1);
                            Log.d(TAG, "onItemClick000: position = " + i);
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }else {
            // All other devices use three entries: position 0 sends resolution 3, position 1 sends
            // 1 and position 2 sends 0. This covers charNum values of 0, 2 and -1 alike.
            rbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (isSpinner == true){
                        if (i == 0){
                            Log.d("test", "onCheckedChanged  hd");
                            presenter.setResolution(3);
                            rbSpinner2.setSelection(0);
                            Log.d(TAG, "onItemClick333: position = " + i);
                        }else if (i == 1){
                            Log.d("test", "onCheckedChanged  sd");
                            presenter.setResolution(1);
                            rbSpinner2.setSelection(1);
                            Log.d(TAG, "onItemClick111: position = " + i);
                        }else if (i == 2){
                            presenter.setResolution(0);
                            rbSpinner2.setSelection(2);
                            Log.d(TAG, "onItemClick000: position = " + i);
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            rbSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (isSpinner == true){
                        if (i == 0){
                            Log.d("test", "onCheckedChanged  hd");
                            presenter.setResolution(3);
                            rbSpinner.setSelection(0);
                            Log.d(TAG, "onItemClick333: position = " + i);
                        }else if (i == 1){
                            Log.d("test", "onCheckedChanged  sd");
                            presenter.setResolution(1);
                            rbSpinner.setSelection(1);
                            Log.d(TAG, "onItemClick111: position = " + i);
                        }else if (i == 2){
                            presenter.setResolution(0);
                            rbSpinner.setSelection(2);
                            Log.d(TAG, "onItemClick000: position = " + i);
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }


    }
    //判断是否弹出是否连接WiFi弹窗，true允许弹出
    private void openAPToWIFIDialog(){
        // Shows the dialog only if the connected network is a camera AP for either of the two
        // tags, the screen is in portrait and the saved preference still allows it. The flag is
        // cleared first, so later rotations do not show it again.
        if((Utils.isCameraAPMode(getMyContext(),"CAM") ||
                Utils.isCameraAPMode(getMyContext(),"SAN")) &&
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT &&
                SaveData.getIsAPWIFI()){
            isAPToWIFIDialog = false;
            showAPToWIFIDialog();
        }
    }

    /**
     * Reads the device's capability bean. From it, this builds the resolution list and sets
     * charNum, sets the battery icon, and hides controls the device lacks. Nothing happens when
     * the bean or its capabilities are null.
     */
    private void checkAbility(){
        if (bean != null){
            ApabilityBean apabilityBean = bean.getApabilityBean();
            if (apabilityBean!=null){
                Log.d("test",apabilityBean.toString());
                if (!apabilityBean.getShowStmSwitch().equals("")){
                    // Example: "1080P-720P" has one '-', so charNum is 1 and the list becomes
                    // [1080P, 720P]. A string with two dashes gives three entries. With no dash,
                    // or three or more, countStr's result matches neither branch and the list
                    // stays empty.
                    charNum = countStr(apabilityBean.getShowStmSwitch(),'-');
                    Log.d(TAG, "checkAbility: getShowStmSwitch = " + apabilityBean.getShowStmSwitch()
                            + ", countStr = " + countStr(apabilityBean.getShowStmSwitch(),'-'));
                    if (charNum == 1){
                        String firstResolution = apabilityBean.getShowStmSwitch().split("-")[0];
                        String secondResolution = apabilityBean.getShowStmSwitch().split("-")[1];
                        Log.d(TAG, "checkAbility: getShowStmSwitch firstResolution = " + firstResolution + ", secondResolution = " + secondResolution);
                        list.add(firstResolution);
                        list.add(secondResolution);
                    }else if (charNum == 2){
                        String firstResolution = apabilityBean.getShowStmSwitch().split("-")[0];
                        String secondResolution = apabilityBean.getShowStmSwitch().split("-")[1];
                        String thirdResolution = apabilityBean.getShowStmSwitch().split("-")[2];
                        Log.d(TAG, "checkAbility: getShowStmSwitch firstResolution = " + firstResolution + ", secondResolution = " + secondResolution + ", thirdResolution = " + thirdResolution);
                        list.add(firstResolution);
                        list.add(secondResolution);
                        list.add(thirdResolution);
                    }
                }else {
                    // An empty capability string leaves charNum at 0, which selects the
                    // three-entry mapping for these three defaults.
                    list.add("1080P");
                    list.add("720P");
                    list.add("640P");
                }
                Log.d(TAG, "checkAbility: resolution = " + apabilityBean.getResolution());

                // A battery value of -1 hides the icon, and 0 to 4 pick the matching image. Any
                // other value leaves the icon visible with its layout image.
                if (apabilityBean.getBatvalue() == -1){
                    ivP2pVoltage.setVisibility(View.GONE);
                }else {
                    ivP2pVoltage.setVisibility(View.VISIBLE);
                    if (apabilityBean.getBatvalue() == 0){
                        ivP2pVoltage.setImageResource(R.mipmap.icon_battery_0);
                    }else if (apabilityBean.getBatvalue() == 1){
                        ivP2pVoltage.setImageResource(R.mipmap.icon_battery_1);
                    }else if (apabilityBean.getBatvalue() == 2){
                        ivP2pVoltage.setImageResource(R.mipmap.icon_battery_2);
                    }else if (apabilityBean.getBatvalue() == 3){
                        ivP2pVoltage.setImageResource(R.mipmap.icon_battery_3);
                    }else if (apabilityBean.getBatvalue() == 4){
                        ivP2pVoltage.setImageResource(R.mipmap.icon_battery_4);
                    }
                }
                Log.d("checkAbility11111111", "getPtzControl: " + apabilityBean.getPtzControl() +
                        ", getIsshowall = " + apabilityBean.getIsshowall());
                // When isshowall is 1, every control stays visible. Otherwise each capability
                // reported as 0 hides the matching control.
                if (apabilityBean.getIsshowall() != 1) {
                    if (apabilityBean.getPtzControl() == 0) {
                        btnYuntai.setVisibility(View.GONE);
                    }
                    if (apabilityBean.getVoicespeak() == 0) {
                        btnTalk.setVisibility(View.INVISIBLE);
                        btnTalk2.setVisibility(View.GONE);
                    }

                    if (apabilityBean.getVoicelisten() == 0) {
                        btnVoice.setVisibility(View.GONE);
                        btnVoice2.setVisibility(View.GONE);
                    }
                    // Stream attribute 0 removes both resolution groups, 1 hides only the VGA
                    // buttons, and 2 shows all three with their labels. Other values leave the
                    // layout as inflated.
                    switch (apabilityBean.getStreamattr()) {
                        case 0:
                            radioGrop.setVisibility(View.GONE);
                            radioGrop2.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            rbVga1.setVisibility(View.GONE);
                            rbVga.setVisibility(View.GONE);
                            break;
                        case 2:
                            rbVga1.setVisibility(View.VISIBLE);
                            rbVga.setVisibility(View.VISIBLE);
                            rbHd.setText(R.string.hd);
                            rbHd1.setText(R.string.hd);
                            rbSd.setText(R.string.sd);
                            rbSd1.setText(R.string.sd);
                            rbVga1.setText(R.string.vga);
                            rbVga.setText(R.string.vga);
                            break;
                    }
                    if (apabilityBean.getFlipmirror() == 0) {
                        layoutRotate.setVisibility(View.GONE);
                    }
                    if (apabilityBean.getColorattr() == 0) {
                        layoutBrCon.setVisibility(View.GONE);
                    }
                    Log.d(TAG, "checkAbility: apabilityBean.getControlircut() = " +apabilityBean.getControlircut());

                    // A zero here hides the light buttons and leaves ABircut at 0. Any other value
                    // is kept for the toggle logic.
                    if (apabilityBean.getControlircut() == 0) {
                        linelayoutLight.setVisibility(View.GONE);
                        linelayoutLight2.setVisibility(View.GONE);
                    }else {
                        ABircut = apabilityBean.getControlircut();
                    }
                    if (apabilityBean.getControlled() == 0) {
                        btnLed.setVisibility(View.GONE);
                        btnLed2.setVisibility(View.GONE);
                    }
                    // INVISIBLE, unlike GONE, keeps the zoom and focus rows' space so the PTZ
                    // panel layout does not shift.
                    if (apabilityBean.getZoomattr() == 0) {
                        layoutZoomattr.setVisibility(View.INVISIBLE);
                    }
                    if (apabilityBean.getFocusattr() == 0) {
                        layoutFocusattr.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Runs on every return to the screen. It resets to single view, requests audio focus, and
     * refuses to continue for an offline camera. Presenter start is deferred to a posted runnable,
     * and the buttons stay disabled until loadVideoEnd.
     */
    @Override
    protected void onStart() {
        super.onStart();
    	Log.d("test", "------------------------onStart----------------------------");
        // Points the SDL base class's shared context at this instance before it is used for the
        // audio service lookup.
        SDLActivity.mContext = this;
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Asks for transient focus on the music stream without a listener, so a later loss of
        // focus is not reported here.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // Cell 0's placeholder is hidden because mCurrentPlayCameraIndex starts at 0, so the
        // current camera's texture is the one in cell 0.
        relaTextureViewBack.setVisibility(View.GONE);
        btnRotateScreen.setVisibility(View.GONE);
        // When the activity starts already in landscape, this applies the same full-screen layout
        // and single-view touch flags that onConfigurationChanged sets for landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            presenter.initTextureViewSize(true, CameraPlayActivity.this);
            presenter.fullscreen(true);
            titleLayout.setVisibility(View.GONE);
            titleLayout2.setVisibility(View.GONE);
            titleLayout3.setVisibility(View.VISIBLE);
            cameraControlLayout.setVisibility(View.GONE);
            portraitLineTopView.setVisibility(View.GONE);
            portraitLineBottmView.setVisibility(View.GONE);
            landscapeLineTopView.setVisibility(View.GONE);
            landscapeLineBottomView.setVisibility(View.GONE);
            textureView3.setIsClickTouch(true);
            textureView2.setIsClickTouch(true);
            textureView1.setIsClickTouch(true);
            textureView.setIsClickTouch(true);

            textureView3.setIsRunPtzTouch(true);
            textureView2.setIsRunPtzTouch(true);
            textureView1.setIsRunPtzTouch(true);
            textureView.setIsRunPtzTouch(true);
            textureView3.setIsGridAddVideoTouch(false);
            textureView2.setIsGridAddVideoTouch(false);
            textureView1.setIsGridAddVideoTouch(false);
            textureView.setIsGridAddVideoTouch(false);
            preViewLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }
        // Shown until the presenter reports the end of loading through loadVideoEnd.
        progressBar.setVisibility(View.VISIBLE);
        bean.getPreViewing().booleanValue();
        // onStop collapses the grid, so each start begins in single view. This is also why the
        // performClick below always switches the grid on.
        isShowFourCamera = false;

        String type = getIntent().getStringExtra("type");
        Log.d(TAG, "onStart: type = " + type);
        if (type != null){
            // When a type extra is present, the screen opens straight into grid mode with the
            // camera list shown.
            btnScreen.performClick();
            recycleViewCamera.setVisibility(View.VISIBLE);
            btnRotateScreen.setVisibility(View.GONE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        // An offline camera closes the screen before the presenter is started.
        if(bean.getOnLineState() != 10){
            Toast.makeText(getApplication(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A zero delay still queues the runnable, so presenter.onStart runs after onStart has
        // returned, on the main thread.
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.onStart();
                if (getApplicationContext().getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT) {
                    presenter.initTextureViewSize(false, getApplicationContext());
                } else if (getApplicationContext().getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    presenter.initTextureViewSize(true, getApplicationContext());
                }
                if (bean.getNotReadAlarmCount() > 0){
                    ivAlarm.setVisibility(View.VISIBLE);
                }else{
                    ivAlarm.setVisibility(View.GONE);
                }
            }
        }, 0);
        // The action buttons stay disabled until loadVideoEnd.
        setBtnEnable(false);
        // Does nothing if the presenter has not yet reported a size.
        // setInitTextureViewSizeCallBack repeats the layout once the size arrives.
        showSingleCamera(mCurrentPlayCameraIndex);

        btnVoice.setImageResource(R.mipmap.btn_voice_off);
        layoutControlYuntai.setVisibility(View.GONE);
    }

    /**
     * Clears the recording timer, stops the presenter and collapses the grid to the playing cell.
     * isShowFourCamera itself is only reset in onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("test", "------------------------onStop----------------------------");
        tvRecodTime.setVisibility(View.GONE);
        tvRecodTime.stop();
        tvRecodTime.setBase(SystemClock.elapsedRealtime());
        presenter.onStop();
        showFourCamera(false);
    }

    /**
     * Unregisters the rotation observer and detaches the presenter once the activity is being
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRotationObserver.stopObserver();
        presenter.dettach();
        //finish之后销毁Presenter
    }

    /**
     * Lays out all four cells as a 2x2 grid, or the playing cell alone when showGrid is false.
     * Does nothing until the presenter has reported a size through setInitTextureViewSizeCallBack.
     */
    private void showFourCamera(boolean showGrid){
        if (currentLayoutParams == null) return;
        if (showGrid){
            if (currentLayoutParams != null){
                // Each cell gets half the screen's width and height. On a 1920x1080 display, for
                // example, every cell is 960x540.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int width = dm.widthPixels / 2;
                int height = dm.heightPixels / 2;
                Log.d(TAG, "showFourCamera: width = " + width + ", height = " + height);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                layoutTextureView.setLayoutParams(params);
                layoutTextureView.setVisibility(View.VISIBLE);
                // The 1 px padding draws thin separators between the cells. showSingleCamera sets
                // it back to 0.
                layoutTextureView.setPadding(1, 1, 1, 1);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, height);
                // In RelativeLayout rules, -1 is RelativeLayout.TRUE. Cell 0 keeps the default
                // top-left position, cell 1 aligns right, cell 2 bottom-left and cell 3
                // bottom-right.
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                layoutTextureView1.setLayoutParams(params1);
                layoutTextureView1.setVisibility(View.VISIBLE);
                layoutTextureView1.setPadding(1, 1, 1, 1);

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, height);
                params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                layoutTextureView2.setLayoutParams(params2);
                layoutTextureView2.setVisibility(View.VISIBLE);
                layoutTextureView2.setPadding(1, 1, 1, 1);

                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(width, height);
                params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                layoutTextureView3.setLayoutParams(params3);
                layoutTextureView3.setVisibility(View.VISIBLE);
                layoutTextureView3.setPadding(1, 1, 1, 1);
            }
        }else{
            //播放正在播放的Frame
            showSingleCamera(mCurrentPlayCameraIndex);
        }
    }
    /**
     * Enlarges the cell at the given index and hides the other three. INVISIBLE keeps their
     * surfaces in the layout. An index outside 0-3 changes only the padding.
     */
    private void showSingleCamera(int index){
        if (currentLayoutParams == null) return;
        // Both sides take currentLayoutParams.width, so the cell is a square. A 1080 px width, for
        // example, gives a 1080x1080 cell.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(currentLayoutParams.width, currentLayoutParams.width);
        switch (index){
            case 0:
                layoutTextureView.setVisibility(View.VISIBLE);
                layoutTextureView.setLayoutParams(params);
                layoutTextureView1.setVisibility(View.INVISIBLE);
                layoutTextureView2.setVisibility(View.INVISIBLE);
                layoutTextureView3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                layoutTextureView1.setVisibility(View.VISIBLE);
                layoutTextureView1.setLayoutParams(params);
                layoutTextureView.setVisibility(View.INVISIBLE);
                layoutTextureView2.setVisibility(View.INVISIBLE);
                layoutTextureView3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                layoutTextureView2.setVisibility(View.VISIBLE);
                layoutTextureView2.setLayoutParams(params);
                layoutTextureView1.setVisibility(View.INVISIBLE);
                layoutTextureView.setVisibility(View.INVISIBLE);
                layoutTextureView3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                layoutTextureView3.setVisibility(View.VISIBLE);
                layoutTextureView3.setLayoutParams(params);
                layoutTextureView1.setVisibility(View.INVISIBLE);
                layoutTextureView2.setVisibility(View.INVISIBLE);
                layoutTextureView.setVisibility(View.INVISIBLE);
                break;

        }
        // Removes the 1 px grid padding so that the single cell fills its area.
        layoutTextureView1.setPadding(0, 0, 0, 0);
        layoutTextureView2.setPadding(0, 0, 0, 0);
        layoutTextureView3.setPadding(0, 0, 0, 0);
        layoutTextureView.setPadding(0, 0, 0, 0);
    }

    //是否显示四路摄像头,该值根据情况改变
    boolean isShowFourCamera = false;
    /**
     * ButterKnife binds every listed ID to this one handler, and the switch dispatches on the
     * clicked view.
     */
    @OnClick({R.id.btn_back, R.id.btn_back2, R.id.btn_message, R.id.btn_history, R.id.line_camrea,
            R.id.line_camrea2, R.id.line_video, R.id.line_video2, R.id.line_voice, R.id.line_voice2,
            R.id.btn_yuntai, R.id.line_more, R.id.line_left_right_flip, R.id.line_left_right_flip2,
            R.id.line_up_down_flip, R.id.line_up_down_flip2, R.id.btn_screen, R.id.btn_screen2,
            R.id.btn_rotateScreen, R.id.btn_CameraSet, R.id.btn_close, R.id.linelayout_led,
            R.id.linelayout_led2, R.id.linelayout_light, R.id.linelayout_light2, R.id.btn_call,
            R.id.btn_CameraGallay, R.id.layout_control2, R.id.btn_Preset, R.id.btn_index})
    public void onClick(View v) {
        switch (v.getId()) {

            // Disabling the buttons first stops repeated taps from reaching the presenter while
            // the activity finishes.
            case R.id.btn_back:
                //返回按钮
                setBtnEnable(false);
                btnBack.setEnabled(false);
                presenter.onStop();
                finish();
                break;

            case R.id.btn_screen:
            case R.id.btn_screen2:
                //点击 四路画面与实时画面切换
                isShowFourCamera = !isShowFourCamera;
                // When the grid is on, the four cells are laid out. When it is off, only
                // mCurrentPlayCameraIndex's cell is shown.
                showFourCamera(isShowFourCamera);
                if (!isShowFourCamera){
                    //移除其他的，保留原始的摄像头
                    //当回到单个摄像头时,假如选择的却不是带有原始摄像头，如原数据保存的是G0300 而当前的正再播放的是G0301，那我就播放G0300
                    //而不是播放当前正在播放的G0301
                    presenter.stopOtherCameraFrame(bean);
                    // Refreshes the list's preview flags after the other cameras have been
                    // stopped.
                    cameraAdapter.updataCamerasPrwState();
                }
                // Hidden by default. Only the landscape grid branch below shows it again.
                btnCameraGallay.setVisibility(View.INVISIBLE);
                //就算是此时正处于竖屏中，点击这个按钮就会变为横屏，我只需让他去处理横屏就好
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                // The resources still report the old orientation until the change is delivered.
                // When the tap comes in portrait, this block is skipped and onConfigurationChanged
                // applies the same flags.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    presenter.initTextureViewSize(true, CameraPlayActivity.this);
                    // In the grid every cell ignores swipes and clicks, and only grid-add is on. A
                    // touch then picks the target cell through gridAddVideo instead of panning the
                    // camera.
                    if (isShowFourCamera){
                        titleLayout3.setVisibility(View.VISIBLE);
                        titleLayout4.setVisibility(View.INVISIBLE);
                        btnCameraGallay.setVisibility(View.VISIBLE);
                        recycleViewCamera.setVisibility(View.VISIBLE);
                        //只要点击按钮将4个摄像头全部设置为不可点击
                        textureView.setIsCanTouch(false);
                        textureView1.setIsCanTouch(false);
                        textureView2.setIsCanTouch(false);
                        textureView3.setIsCanTouch(false);

                        textureView3.setIsClickTouch(false);
                        textureView2.setIsClickTouch(false);
                        textureView1.setIsClickTouch(false);
                        textureView.setIsClickTouch(false);

                        textureView3.setIsRunPtzTouch(false);
                        textureView2.setIsRunPtzTouch(false);
                        textureView1.setIsRunPtzTouch(false);
                        textureView.setIsRunPtzTouch(false);

                        textureView3.setIsGridAddVideoTouch(true);
                        textureView2.setIsGridAddVideoTouch(true);
                        textureView1.setIsGridAddVideoTouch(true);
                        textureView.setIsGridAddVideoTouch(true);
                    }else{
                        titleLayout3.setVisibility(View.GONE);
                        recycleViewCamera.setVisibility(View.GONE);
                        //只要点击按钮将4个摄像头全部设置为可点击
                        textureView.setIsCanTouch(true);
                        textureView1.setIsCanTouch(true);
                        textureView2.setIsCanTouch(true);
                        textureView3.setIsCanTouch(true);

                        textureView3.setIsClickTouch(true);
                        textureView2.setIsClickTouch(true);
                        textureView1.setIsClickTouch(true);
                        textureView.setIsClickTouch(true);

                        textureView3.setIsRunPtzTouch(true);
                        textureView2.setIsRunPtzTouch(true);
                        textureView1.setIsRunPtzTouch(true);
                        textureView.setIsRunPtzTouch(true);

                        textureView3.setIsGridAddVideoTouch(false);
                        textureView2.setIsGridAddVideoTouch(false);
                        textureView1.setIsGridAddVideoTouch(false);
                        textureView.setIsGridAddVideoTouch(false);
                    }
                }
                break;

            // Both known type values return to the main screen, and any other value starts
            // nothing. The case has no break, so the rotation handling below runs as well.
            case R.id.btn_back2:
                Intent intent;
                String type = getIntent().getStringExtra("type");
                if(type != null){
                    if(type.equals("fourGrid")){
                        intent = new Intent(this, MainFragmentActivity.class);
                        startActivity(intent);
                    }else if(type.equals("ListFragmentFourGrid")){
                        intent = new Intent(this, MainFragmentActivity.class);
                        startActivity(intent);
                    }
                }
                //继续执行旋转屏幕的处理
            case R.id.btn_rotateScreen:
                //正方向,假设是竖屏，找到横屏或者假设是横屏找到横屏
                recycleViewCamera.setVisibility(View.GONE);
                // Computes the texture size for the target orientation before requesting it, then
                // forces the opposite orientation.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //横屏需要旋转到竖屏
                    presenter.initTextureViewSize(false, CameraPlayActivity.this);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏需要旋转到横屏
                    presenter.initTextureViewSize(true, CameraPlayActivity.this);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                // With system auto-rotate on, the forced orientation is released after 2 seconds
                // and the sensor takes over again.
                if (getRotationStatus(this) == 1){
                    btnRotateScreen.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), R.string.rotate_sreen_open, Toast.LENGTH_SHORT).show();
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                        }
                    }, 2000);
                }
                break;

            // The presenter is stopped before leaving for the alarm log or for the card playback
            // search, and both receive the current camera.
            case R.id.btn_message:
                presenter.onStop();
                Intent intentMessage = new Intent(this, CameraAlarmLogActivity.class);
                intentMessage.putExtra("CameraBean", bean);
                startActivity(intentMessage);
                break;

            case R.id.btn_history:
                presenter.onStop();
                Intent intentVideoSearch = new Intent(this, TFCardVideoSearchActivity.class);
                intentVideoSearch.putExtra("CameraBean", bean);
                startActivity(intentVideoSearch);
                break;

            // The snapshot flash lasts 500 ms, and both shutter buttons are disabled for the same
            // time to block double shots. The file arrives later through takePicCallBack.
            case R.id.line_camrea:
            case R.id.line_camrea2:
                //拍照
                animView.setVisibility(View.VISIBLE);
                animView.startAnimation(amHide);
                btnCamrea.setEnabled(false);
                btnCamrea2.setEnabled(false);
                animView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnCamrea.setEnabled(true);
                        btnCamrea2.setEnabled(true);
                        animView.setVisibility(View.GONE);
                    }
                }, 500);
                SoundPlayUtils.play(1);
                presenter.takePic();

                break;

            case R.id.line_video:
            case R.id.line_video2:
                // videoRecordToPhone toggles recording, and its return value tells whether
                // recording is now on. The timer then counts up as "Rec mm:ss" from zero.
                if (presenter.videoRecordToPhone()) {
                    //录像开始，改变按钮状态
                    btnVideo.setImageResource(R.mipmap.btn_video_record_on);
                    btnVideo2.setImageResource(R.mipmap.btn_video_record_on);
                    tvRecodTime.setVisibility(View.VISIBLE);
                    tvRecodTime.setBase(SystemClock.elapsedRealtime());
                    tvRecodTime.setFormat("Rec %s");
                    tvRecodTime.start();
                    Toast.makeText(this, R.string.video_receive_start, Toast.LENGTH_SHORT).show();
                } else {
                    btnVideo.setImageResource(R.mipmap.btn_video_record_off);
                    btnVideo2.setImageResource(R.mipmap.btn_video_record_off);
                    tvRecodTime.setVisibility(View.GONE);
                    tvRecodTime.stop();
                    tvRecodTime.setBase(SystemClock.elapsedRealtime());
                    Toast.makeText(this, R.string.video_receive_success, Toast.LENGTH_SHORT).show();

                }
                break;

            // setOpenAudio toggles listening, and its return value tells which icon to show.
            case R.id.line_voice:
            case R.id.line_voice2:
                //开关声音
                if (presenter.setOpenAudio()) {
                    btnVoice.setImageResource(R.mipmap.btn_voice_on);
                    btnVoice2.setImageResource(R.mipmap.btn_voice_on);
                } else {
                    btnVoice.setImageResource(R.mipmap.btn_voice_off);
                    btnVoice2.setImageResource(R.mipmap.btn_voice_off);
                }
                break;

            // The flip value is shared through SaveData. Judging by the icons, 2 marks left-right
            // and 1 marks up-down, so 3 is both. A left-right tap toggles the 2 part: for example
            // 1 becomes 3. Values outside 0-3 change nothing.
            case R.id.line_left_right_flip:
            case R.id.line_left_right_flip2:
                if (SaveData.getFlip() == 0){
                    presenter.setCameraDirection(2);
                    SaveData.setFlip(2);
                    btnLeftRightFlip.setImageResource(R.mipmap.btn_flip_lr_on);
                    btnLeftRightFlip2.setImageResource(R.mipmap.btn_flip_lr_on);
                    btnUpDownFlip.setImageResource(R.mipmap.btn_flip_ud_off);
                    btnUpDownFlip2.setImageResource(R.mipmap.btn_flip_ud_off);
                }else if (SaveData.getFlip() == 1){
                    presenter.setCameraDirection(3);
                    SaveData.setFlip(3);
                    btnLeftRightFlip.setImageResource(R.mipmap.btn_flip_lr_on);
                    btnLeftRightFlip2.setImageResource(R.mipmap.btn_flip_lr_on);
                    btnUpDownFlip.setImageResource(R.mipmap.btn_flip_ud_on);
                    btnUpDownFlip2.setImageResource(R.mipmap.btn_flip_ud_on);
                }else if (SaveData.getFlip() == 3){
                    presenter.setCameraDirection(1);
                    SaveData.setFlip(1);
                    btnLeftRightFlip.setImageResource(R.mipmap.btn_flip_lr_off);
                    btnLeftRightFlip2.setImageResource(R.mipmap.btn_flip_lr_off);
                    btnUpDownFlip.setImageResource(R.mipmap.btn_flip_ud_on);
                    btnUpDownFlip2.setImageResource(R.mipmap.btn_flip_ud_on);
                }else if (SaveData.getFlip() == 2){
                    presenter.setCameraDirection(0);
                    SaveData.setFlip(0);
                    btnLeftRightFlip.setImageResource(R.mipmap.btn_flip_lr_off);
                    btnLeftRightFlip2.setImageResource(R.mipmap.btn_flip_lr_off);
                    btnUpDownFlip.setImageResource(R.mipmap.btn_flip_ud_off);
                    btnUpDownFlip2.setImageResource(R.mipmap.btn_flip_ud_off);
                }
                break;
            // An up-down tap toggles the 1 part of the same value. For example, 2 becomes 3 and 3
            // becomes 2.
            case R.id.line_up_down_flip:
            case R.id.line_up_down_flip2:
                if (SaveData.getFlip() == 0){
                    presenter.setCameraDirection(1);
                    SaveData.setFlip(1);
                    btnLeftRightFlip.setImageResource(R.mipmap.btn_flip_lr_off);
                    btnLeftRightFlip2.setImageResource(R.mipmap.btn_flip_lr_off);
                    btnUpDownFlip.setImageResource(R.mipmap.btn_flip_ud_on);
                    btnUpDownFlip2.setImageResource(R.mipmap.btn_flip_ud_on);
                }else if (SaveData.getFlip() == 2){
                    presenter.setCameraDirection(3);
                    SaveData.setFlip(3);
                    btnLeftRightFlip.setImageResource(R.mipmap.btn_flip_lr_on);
                    btnLeftRightFlip2.setImageResource(R.mipmap.btn_flip_lr_on);
                    btnUpDownFlip.setImageResource(R.mipmap.btn_flip_ud_off);
                    btnUpDownFlip2.setImageResource(R.mipmap.btn_flip_ud_off);
                }else if (SaveData.getFlip() == 3){
                    presenter.setCameraDirection(2);
                    SaveData.setFlip(2);
                    btnLeftRightFlip.setImageResource(R.mipmap.btn_flip_lr_on);
                    btnLeftRightFlip2.setImageResource(R.mipmap.btn_flip_lr_on);
                    btnUpDownFlip.setImageResource(R.mipmap.btn_flip_ud_on);
                    btnUpDownFlip2.setImageResource(R.mipmap.btn_flip_ud_on);
                }else if (SaveData.getFlip() == 1){
                    presenter.setCameraDirection(0);
                    SaveData.setFlip(0);
                    btnLeftRightFlip.setImageResource(R.mipmap.btn_flip_lr_off);
                    btnLeftRightFlip2.setImageResource(R.mipmap.btn_flip_lr_off);
                    btnUpDownFlip.setImageResource(R.mipmap.btn_flip_ud_off);
                    btnUpDownFlip2.setImageResource(R.mipmap.btn_flip_ud_off);
                }
                break;

            // Expands or collapses the portrait bottom bar. The flag also restores it after a
            // rotation.
            case R.id.line_more:
                if (isShowMore) {
                    portraitLineBottmView.setVisibility(View.GONE);
                    btnMore.setImageResource(R.mipmap.btn_more_function_off);
                    isShowMore = false;
                } else {
                    portraitLineBottmView.setVisibility(View.VISIBLE);
                    btnMore.setImageResource(R.mipmap.btn_more_function_on);
                    isShowMore = true;
                }
                break;

            // Dims the activity to half opacity and centres the preset popup. The popup's dismiss
            // listener restores full opacity.
            case R.id.btn_index:
                WindowManager.LayoutParams params = this.getWindow().getAttributes();
                //弹出窗口时，activity变为半透明
                params.alpha = 0.5f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.getWindow().setAttributes(params);
                popupWindow_ptz.showAtLocation(preViewLayout, Gravity.CENTER, 0, 0);
                break;

            // Below index 9, (command - 1, 1) is sent; the defaults of index 1 and command 31, for
            // example, send (30, 1). From index 9 up, commands 99-102 are refused with a toast,
            // and the break skips the success toast. Any other command is sent as (70, command).
            case R.id.btn_Preset:
                if (yunTaiIndex < 9) {
                    presenter.setPTZControl(yunTaiCommed - 1, 1);
                } else {

                    if (yunTaiCommed > 98 && yunTaiCommed < 103) {
                        Toast.makeText(this, R.string.Special_points, Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        presenter.setPTZControl(70, yunTaiCommed);
                    }
                }
                Toast.makeText(this, R.string.set_succ, Toast.LENGTH_SHORT).show();
                break;

            // Below index 9, (command, 1) is sent, so the defaults send (31, 1). From index 9 up,
            // (80, command) is sent. No commands are excluded here.
            case R.id.btn_call:
                if (yunTaiIndex < 9) {
                    presenter.setPTZControl(yunTaiCommed, 1);
                } else {
                    presenter.setPTZControl(80, yunTaiCommed);
                }
                Toast.makeText(this, R.string.begin_call, Toast.LENGTH_SHORT).show();
                break;

            // Toggles the camera list used to fill grid cells.
            case R.id.btn_CameraGallay:
                //摄像头图库
                recycleViewCamera.setVisibility(recycleViewCamera.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                titleLayout4.setVisibility(View.INVISIBLE);
                break;

            // The settings screen is started for a result so that a renamed or deleted camera can
            // be handled in onActivityResult.
            case R.id.btn_CameraSet:
                presenter.onStop();
                //设置页面
                Intent intentCameraSet = new Intent(this, CameraSetMenuActivity.class);
                intentCameraSet.putExtra("CameraBean", bean);
                startActivityForResult(intentCameraSet, requestCode_SetWhere);
                break;

            // Tapping the control area hides the scrollable camera panel if it is showing.
            case R.id.layout_control2:
                //点击后隐藏控制组件
                if (svCameraLayout.getVisibility() == View.VISIBLE){
                    svCameraLayout.setVisibility(View.GONE);
                }
                break;

            // The PTZ panel and the control bar swap places. The bar is only made INVISIBLE while
            // the panel is open, so the layout keeps its height.
            case R.id.btn_close:
                layoutControlYuntai.setVisibility(View.GONE);
                cameraControlLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_yuntai:
                layoutControlYuntai.setVisibility(View.VISIBLE);
                cameraControlLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.linelayout_led:
            case R.id.linelayout_led2:
                // A state of 0 becomes 1, and any other state becomes 0. The icons follow the new
                // value.
                int led = presenter.getLedState() == 0 ? 1 : 0;
                Log.d("btn_led", "letState: " + led);
                presenter.setLedState(led);
                if (led == 1){
                    btnLed.setImageResource(R.mipmap.btn_led_on);
                    btnLed2.setImageResource(R.mipmap.btn_led_on);
                }else{
                    btnLed.setImageResource(R.mipmap.btn_led_off);
                    btnLed2.setImageResource(R.mipmap.btn_led_off);
                }
                break;
            case R.id.linelayout_light:
            case R.id.linelayout_light2:
                int ircat = presenter.getIrCatState();
                // For type 1, any value other than 2 becomes 2 and 2 becomes 1, with the on icon
                // shown for 2. For type 2, any value other than 1 becomes 1 and 1 becomes 0, with
                // the on icon shown for 0. For type 0, nothing happens.
                if (ABircut == 1){
                    //1表示白光灯
                    ircat = ircat == 2 ? 1 : 2;
                    Log.d("btn_led", "ircat: " + ircat);
                    presenter.setLightState(ircat);
                    if (ircat == 2){
                        btnLight.setImageResource(R.mipmap.btn_ircut_on);
                        btnLight2.setImageResource(R.mipmap.btn_ircut_on);
                    }else{
                        btnLight.setImageResource(R.mipmap.btn_ircut_off);
                        btnLight2.setImageResource(R.mipmap.btn_ircut_off);
                    }
                }else if (ABircut ==2) {
                    //2表示 红外灯
                    ircat = ircat == 1 ? 0 : 1;
                    Log.d("btn_led ABircut == 2", "ircat: " + ircat);
                    presenter.setLightState(ircat);
                    if (ircat == 0 ){
                        btnLight.setImageResource(R.mipmap.btn_ircut_on);
                        btnLight2.setImageResource(R.mipmap.btn_ircut_on);
                    }else if (ircat == 1){
                        btnLight.setImageResource(R.mipmap.btn_ircut_off);
                        btnLight2.setImageResource(R.mipmap.btn_ircut_off);
                    }
                }

                break;
        }
    }


    /**
     * When opened with a type extra, Back starts the main screen and returns without finishing
     * this one. In landscape it only rotates to portrait. In portrait it finishes, then stops the
     * presenter.
     */
    @Override
    public void onBackPressed() {
        String type = getIntent().getStringExtra("type");
        Intent intent;
        if(type != null){
            if(type.equals("fourGrid")){
                intent = new Intent(this, MainFragmentActivity.class);
                startActivity(intent);
            }else if(type.equals("ListFragmentFourGrid")){
                intent = new Intent(this, MainFragmentActivity.class);
                startActivity(intent);
            }
            return;
        }
        /**  假如此时是横屏 */
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            super.onBackPressed();
            if (presenter != null) {
                presenter.onStop();
            }
        }

    }

    @Override
    public WindowManager getMyWindowManager() {
        return getWindowManager();
    }

    /**
     * Sets the size once the presenter has measured the video area. The first call switches on the
     * layout methods that bail out while currentLayoutParams is null, and each call re-lays the
     * cells for the current mode.
     */
    @Override
    public void setInitTextureViewSizeCallBack(RelativeLayout.LayoutParams params) {
        currentLayoutParams = params;
        layoutTextureViewContent.setLayoutParams(params);
        animView.setLayoutParams(params);
        showFourCamera(isShowFourCamera);
        layoutTextureViewContent.setBackgroundColor(Color.parseColor("#000000"));
    }

    /**
     * Gives the presenter the surface of the cell shown alone. Any index outside 0-3 falls back to
     * cell 0.
     */
    @Override
    public TextureView getTextTureViewRight() {
        if (mCurrentPlayCameraIndex == 0){
            return textureView;
        }else if (mCurrentPlayCameraIndex == 1){
            return textureView1;
        }else if (mCurrentPlayCameraIndex == 2){
            return textureView2;
        }else if (mCurrentPlayCameraIndex == 3){
            return textureView3;
        }
        return textureView;
    }

    @Override
    public Window getMyWindow() {
        return getWindow();
    }

    /**
     * The success flag is not checked. The spinner is hidden and the buttons are enabled either
     * way.
     */
    @Override
    public void loadVideoEnd(boolean isSuccess) {
        progressBar.setVisibility(View.GONE);
        setBtnEnable(true);
    }

    /**
     * Touches only the portrait action buttons plus the rotate and PTZ buttons. The copies with a
     * 2 suffix are left as they are.
     */
    private void setBtnEnable(boolean isOn) {
        btnCamrea.setEnabled(isOn);
        btnHistory.setEnabled(isOn);
        btnMessage.setEnabled(isOn);
        btnVideo.setEnabled(isOn);
        btnVoice.setEnabled(isOn);
        btnTalk.setEnabled(isOn);
        btnRotateScreen.setEnabled(isOn);
        btnYuntai.setEnabled(isOn);
    }

    @Override
    public void onTimeOut() {

    }

    /**
     * Reports of going offline close the screen after stopping the presenter. Online reports do
     * nothing, and the device ID is not compared with the current camera.
     */
    @Override
    public void cameraOffLineCallBack(String strDeviceId, boolean isOnLine) {
        if (!isOnLine) {
            //摄像头离线提醒
            Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
            presenter.onStop();
            finish();
        }
    }

    /**
     * Fills the alarm text from its type. Types 1 and 17 share a message, as do 2 and 18, and
     * unknown types get an empty string. The alarm is then shown either as a dialog or as a
     * banner.
     */
    @Override
    public void alarmCallBack(AlarmLogBean alarmLogBean) {
        switch (alarmLogBean.getAlarmType()){
            case 1:
            case 17:
                alarmLogBean.setContent(getResources().getString(R.string.alarm_motion));
                break;
            case 2:
            case 18:
                alarmLogBean.setContent(getResources().getString(R.string.alarm_gpio));
                break;
            case 3:
                alarmLogBean.setContent(getResources().getString(R.string.alarm_schdeule));
                break;
            case 4:
                alarmLogBean.setContent(getResources().getString(R.string.alarm_control));
                break;
            case 5:
                alarmLogBean.setContent(getResources().getString(R.string.alarm_humi));
                break;
            case 6:
                alarmLogBean.setContent(getResources().getString(R.string.alarm_pm25));
                break;
            case 7:
                alarmLogBean.setContent(getResources().getString(R.string.alarm_smoke));
                break;
            case 8:
                alarmLogBean.setContent(getResources().getString(R.string.alarm_sound));
                break;
            case 19:
                alarmLogBean.setContent(getResources().getString(R.string.alarm_voltage));
                break;
            default:
                alarmLogBean.setContent("");
                break;
        }
        // Only the device matching P2PApp.MotionCameraUID gets the modal dialog. Every other
        // device gets the 2 second banner over the video.
        if(bean.getStrDeviceID().equals(P2PApp.MotionCameraUID)){
            final AlertDialog dialog = new AlertDialog.Builder(CameraPlayActivity.this).create();// 创建一个AlertDialog对话框
            View contentView = LayoutInflater.from(CameraPlayActivity.this).inflate(R.layout.dialog_voltage_alarm_tips, null);
            View btnOk = contentView.findViewById(R.id.voltage_btn_ok);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Content is set after show(), for the same reason as in showAPToWIFIDialog.
            dialog.show();// 对话框是一个独立的控件，显示不影响后面的控件使用
            dialog.getWindow().setContentView(contentView);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_voltage_alarm_tips_yunajiao);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is sized to 60% of the screen width after it is shown, once its window
            // exists.
            DisplayMetrics dm = new DisplayMetrics();
            getMyWindowManager().getDefaultDisplay().getMetrics(dm);
            int winw = dm.widthPixels;// 获取屏幕宽度
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) (winw * 0.6);// 设置对话框在屏幕中的宽度
            dialog.getWindow().setAttributes(params);

            // The dialog closes itself after 2 seconds unless OK was pressed first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 2000);
        }else{
            // The banner fades in. After 2 seconds the fade-out starts and the banner is set GONE
            // straight away.
            tvAlarmInfo.setText(alarmLogBean.getContent());
            ivAlarm.setVisibility(View.VISIBLE);
            alarmLayout.setVisibility(View.VISIBLE);
            alarmLayout.startAnimation(amShow);
            this.alarmLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    alarmLayout.startAnimation(amHide);
                    alarmLayout.setVisibility(View.GONE);
                }
            }, 2000);
        }

    }

    @Override
    public void takePicCallBack(File file) {
        Log.d("test","takePicCallBack");
        // The first argument is 1 here and 0 in recVideoCallBack, which is how the strip tells
        // snapshots from recordings.
        MediaBean mediaBean = new MediaBean(1, "", file.getAbsolutePath(), file.getName());
        // The list and view updates are posted to the main thread because this callback may
        // arrive on another one.
        CameraPlayActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mediaAdapter.addItem(mediaBean);
                // Restarting the countdown keeps the strip on screen for about 6 seconds after the
                // latest capture.
                stayRecycleViewTime = 5;
                mediaAdapter.notifyItemInserted(mediaAdapter.getItemCount() - 1);
                recycleView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Works the same way as takePicCallBack, but refreshes the whole list instead of announcing a
     * single insert.
     */
    @Override
    public void recVideoCallBack(File file) {
        MediaBean mediaBean = new MediaBean(0, "", file.getAbsolutePath(), file.getName());
        CameraPlayActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mediaAdapter.addItem(mediaBean);
                stayRecycleViewTime = 5;
                mediaAdapter.notifyDataSetChanged();
                recycleView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Syncs the controls with the camera's current parameters: flip icons, brightness and contrast
     * bars, spinner selection, LED and light icons. The resolution and seek bar listeners are only
     * attached here, so they cannot send anything before the parameters have arrived.
     */
    @Override
    public void getCameraParamsCallBack(CameraParamsBean cameraParams) {
        //调整水平和垂直方向
        int flip = cameraParams.getFlip();
        // Saving the flip value lets the flip buttons' toggle logic start from the camera's real
        // state.
        SaveData.setFlip(flip);
        switch (flip){
            case 0:
                btnLeftRightFlip.setImageResource(R.mipmap.btn_flip_lr_off);
                btnLeftRightFlip2.setImageResource(R.mipmap.btn_flip_lr_off);
                btnUpDownFlip.setImageResource(R.mipmap.btn_flip_ud_off);
                btnUpDownFlip2.setImageResource(R.mipmap.btn_flip_ud_off);
                break;
            case 1:
                btnLeftRightFlip.setImageResource(R.mipmap.btn_flip_lr_off);
                btnLeftRightFlip2.setImageResource(R.mipmap.btn_flip_lr_off);
                btnUpDownFlip.setImageResource(R.mipmap.btn_flip_ud_on);
                btnUpDownFlip2.setImageResource(R.mipmap.btn_flip_ud_on);
                break;
            case 2:
                btnLeftRightFlip.setImageResource(R.mipmap.btn_flip_lr_on);
                btnLeftRightFlip2.setImageResource(R.mipmap.btn_flip_lr_on);
                btnUpDownFlip.setImageResource(R.mipmap.btn_flip_ud_off);
                btnUpDownFlip2.setImageResource(R.mipmap.btn_flip_ud_off);
                break;
            case 3:
                btnLeftRightFlip.setImageResource(R.mipmap.btn_flip_lr_on);
                btnLeftRightFlip2.setImageResource(R.mipmap.btn_flip_lr_on);
                btnUpDownFlip.setImageResource(R.mipmap.btn_flip_ud_on);
                btnUpDownFlip2.setImageResource(R.mipmap.btn_flip_ud_on);
                break;
        }
        // Both bars run from 0 to 255. The value is only sent back to the camera in
        // onStopTrackingTouch.
        sbBrigthness.setMax(255);
        sbBrigthness.setProgress(cameraParams.getBrightness());
        sbBrigthness2.setMax(255);
        sbBrigthness2.setProgress(cameraParams.getBrightness());
        tvBrigthness.setText(getResources().getString(R.string.camera_brigthness));
        tvBrigthness2.setText(getResources().getString(R.string.camera_brigthness));
        sbContrast.setMax(255);
        sbContrast.setProgress(cameraParams.getContrast());
        sbContrast2.setMax(255);
        sbContrast2.setProgress(cameraParams.getContrast());
        tvContrast.setText(getResources().getString(R.string.camera_contrast));
        tvContrast2.setText(getResources().getString(R.string.camera_contrast));

        Log.d(TAG, "onItemClick: getCameraPlayResoluton = " +
                SharedPreferencesUtils.getCameraResoluton(this,bean.getStrDeviceID())+ ", charNum = " + charNum);
        // This maps the saved resolution to a position, the reverse of the spinner listeners. With
        // two entries, 0 maps to position 1 and 1 to position 0. With three, 0 maps to 2, 1 to 1
        // and 3 to 0. Any other saved value leaves isSpinner false, so the spinners send nothing.
        if (charNum == 1){
            if (SharedPreferencesUtils.getCameraResoluton(this, bean.getStrDeviceID())== 0x00){
                rbSpinner.setSelection(1);
                rbSpinner2.setSelection(1);
                isSpinner = true;
                Log.d(TAG, "onItemClick: getResolution = 640P");
            }else if (SharedPreferencesUtils.getCameraResoluton(this, bean.getStrDeviceID()) == 0x01){
                rbSpinner.setSelection(0);
                rbSpinner2.setSelection(0);
                isSpinner = true;
                Log.d(TAG, "onItemClick: getResolution = 720P");
            }
        }else {
            if (SharedPreferencesUtils.getCameraResoluton(this, bean.getStrDeviceID()) == 0x00){
                rbSpinner.setSelection(2);
                rbSpinner2.setSelection(2);
                isSpinner = true;
                Log.d(TAG, "onItemClick: getResolution = 640P");
            }else if (SharedPreferencesUtils.getCameraResoluton(this, bean.getStrDeviceID()) == 0x01){
                rbSpinner.setSelection(1);
                rbSpinner2.setSelection(1);
                isSpinner = true;
                Log.d(TAG, "onItemClick: getResolution = 720P");
            }else if (SharedPreferencesUtils.getCameraResoluton(this, bean.getStrDeviceID()) == 0x03){
                rbSpinner.setSelection(0);
                rbSpinner2.setSelection(0);
                isSpinner = true;
                Log.d(TAG, "onItemClick: getResolution = 1080P");
            }
        }

        // Each branch acts only when its button is pressed by the user. The setChecked call on the
        // mirror group therefore returns early there, which avoids a second resolution command and
        // a loop between the groups.
        radioGrop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_hd) {
                    Log.d("test", "onCheckedChanged  hd");
                    if (!rbHd.isPressed()) return;
                    presenter.setResolution(3);
                    rbHd1.setChecked(true);
                } else if (checkedId == R.id.rb_sd) {
                    Log.d("test", "onCheckedChanged  sd");
                    if (!rbSd.isPressed()) return;
                    presenter.setResolution(1);
                    rbSd1.setChecked(true);
                } else if (checkedId == R.id.rb_vga) {
                    if (!rbVga.isPressed()) return;
                    presenter.setResolution(0);
                    rbVga1.setChecked(true);
                }
            }
        });
        radioGrop2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_hd1) {
                    Log.d("test", "onCheckedChanged  hd");
                    if (!rbHd1.isPressed()) return;
                    presenter.setResolution(3);
                    rbHd.setChecked(true);
                } else if (checkedId == R.id.rb_sd1) {
                    Log.d("test", "onCheckedChanged  sd");
                    if (!rbSd1.isPressed()) return;
                    presenter.setResolution(1);
                    rbSd.setChecked(true);
                } else if (checkedId == R.id.rb_vga1) {
                    if (!rbVga1.isPressed()) return;
                    presenter.setResolution(0);
                    rbVga.setChecked(true);
                }
            }
        });

        // A single listener serves all four bars. It tells them apart by view ID.
        sbContrast.setOnSeekBarChangeListener(this);
        sbContrast2.setOnSeekBarChangeListener(this);
        sbBrigthness.setOnSeekBarChangeListener(this);
        sbBrigthness2.setOnSeekBarChangeListener(this);
        if (cameraParams.getLed() == 1){
            btnLed.setImageResource(R.mipmap.btn_led_on);
            btnLed2.setImageResource(R.mipmap.btn_led_on);
        }else {
            btnLed.setImageResource(R.mipmap.btn_led_off);
            btnLed2.setImageResource(R.mipmap.btn_led_off);
        }

        // Sets the light icon with the same rules per ABircut as the light click handler.
        int ircat = cameraParams.getIrcut();
        Log.d(TAG, "getCameraParamsCallBack: ircat = " + ircat);
        if (ABircut == 1){
            if (ircat == 2){
                btnLight.setImageResource(R.mipmap.btn_ircut_on);
                btnLight2.setImageResource(R.mipmap.btn_ircut_on);
            }else {
                btnLight.setImageResource(R.mipmap.btn_ircut_off);
                btnLight2.setImageResource(R.mipmap.btn_ircut_off);
            }
        }else if (ABircut == 2){
            if (ircat == 0){
                btnLight.setImageResource(R.mipmap.btn_ircut_on);
                btnLight2.setImageResource(R.mipmap.btn_ircut_on);
            }else if (ircat ==1){
                btnLight.setImageResource(R.mipmap.btn_ircut_off);
                btnLight2.setImageResource(R.mipmap.btn_ircut_off);
            }
        }

    }

    @Override
    public void setTalkStateCallBack(boolean isOpenTalkAccess) {
        //不具备权限执行UI恢复 回调自动为子线程，需要转为主线程
        if (!isOpenTalkAccess) {
            CameraPlayActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getMyContext(), R.string.no_permission, Toast.LENGTH_SHORT).show();
                    btnTalk.setImageResource(R.mipmap.btn_talkback_off);
                }
            });

        }
    }

    /**
     * Resets the recording timer when the presenter ends a recording itself.
     */
    @Override
    public void videoRecordToPhoneTimeOutCallBack() {
        tvRecodTime.setVisibility(View.GONE);
        tvRecodTime.stop();
        tvRecodTime.setBase(SystemClock.elapsedRealtime());
        Toast.makeText(this, R.string.video_receive_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * The new resolution value is not used. Any phone recording in progress is stopped, with its
     * UI reset, so recording does not continue across the change.
     */
    @Override
    public void resolutionCallBack(int resolution) {
        if (presenter.isPhoneRecordOn()){
            presenter.videoRecordToPhone();
            Log.i("CameraPlayActivity", "resolutionCallBack: sssssssssss");
            btnVideo.setImageResource(R.mipmap.btn_video_record_off);
            btnVideo2.setImageResource(R.mipmap.btn_video_record_off);
            tvRecodTime.setVisibility(View.GONE);
            tvRecodTime.stop();
            tvRecodTime.setBase(SystemClock.elapsedRealtime());
            Toast.makeText(this, R.string.video_receive_success, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A value of 1 shows the off icon and 2 the on icon. Other values leave the icon unchanged,
     * whatever ABircut is.
     */
    @Override
    public void ircutValCallBack(int val) {
        if (val == 1){
            btnLight.setImageResource(R.mipmap.btn_ircut_off);
            btnLight2.setImageResource(R.mipmap.btn_ircut_off);
        }else if (val == 2){
            btnLight.setImageResource(R.mipmap.btn_ircut_on);
            btnLight2.setImageResource(R.mipmap.btn_ircut_on);
        }
    }

    /**
     * Uses the same mapping as checkAbility, but does not change the icon's visibility.
     */
    @Override
    public void batvalueCallBack(int val) {
        if (val == 0){
            ivP2pVoltage.setImageResource(R.mipmap.icon_battery_0);
        }else if (val == 1){
            ivP2pVoltage.setImageResource(R.mipmap.icon_battery_1);
        }else if (val == 2){
            ivP2pVoltage.setImageResource(R.mipmap.icon_battery_2);
        }else if (val == 3){
            ivP2pVoltage.setImageResource(R.mipmap.icon_battery_3);
        }else if (val == 4){
            ivP2pVoltage.setImageResource(R.mipmap.icon_battery_4);
        }
    }

    /**
     * Stores the new state on the current camera and hands the bean back to the presenter. onStart
     * checks that state on the next start.
     */
    @Override
    public void cameraOffLineCallBack(int onLineState) {
        if (bean != null){
            bean.setOnLineState(onLineState);
            presenter.setCurrentPlayBean(bean);
        }
    }


    @Override
    public Context getMyContext() {
        return this;
    }

    /**
     * Only called instead of recreating the activity when the rotation is declared as handled by
     * the app. It redoes the layout, the bar visibility and the touch flags for the new
     * orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("CameraPlayActivity", " 横屏");
            presenter.initTextureViewSize(true, CameraPlayActivity.this);
            presenter.fullscreen(true);
            titleLayout.setVisibility(View.GONE);
            titleLayout2.setVisibility(View.GONE);
            cameraControlLayout.setVisibility(View.GONE);
            titleLayout3.setVisibility(View.VISIBLE);
            portraitLineTopView.setVisibility(View.GONE);
            portraitLineBottmView.setVisibility(View.GONE);
            landscapeLineTopView.setVisibility(View.GONE);
            landscapeLineBottomView.setVisibility(View.GONE);
            // In the landscape grid a cell tap only picks the target cell. Single view allows
            // swipe-to-pan and click.
            if (isShowFourCamera) {//四屏模式下只允许选择窗口添加视频
                textureView.setIsCanTouch(false);
                textureView1.setIsCanTouch(false);
                textureView2.setIsCanTouch(false);
                textureView3.setIsCanTouch(false);

                textureView3.setIsClickTouch(false);
                textureView2.setIsClickTouch(false);
                textureView1.setIsClickTouch(false);
                textureView.setIsClickTouch(false);

                textureView3.setIsRunPtzTouch(false);
                textureView2.setIsRunPtzTouch(false);
                textureView1.setIsRunPtzTouch(false);
                textureView.setIsRunPtzTouch(false);

                textureView3.setIsGridAddVideoTouch(true);
                textureView2.setIsGridAddVideoTouch(true);
                textureView1.setIsGridAddVideoTouch(true);
                textureView.setIsGridAddVideoTouch(true);

            } else {
                textureView.setIsCanTouch(true);
                textureView1.setIsCanTouch(true);
                textureView2.setIsCanTouch(true);
                textureView3.setIsCanTouch(true);

                textureView3.setIsClickTouch(true);
                textureView2.setIsClickTouch(true);
                textureView1.setIsClickTouch(true);
                textureView.setIsClickTouch(true);

                textureView3.setIsRunPtzTouch(true);
                textureView2.setIsRunPtzTouch(true);
                textureView1.setIsRunPtzTouch(true);
                textureView.setIsRunPtzTouch(true);

                textureView3.setIsGridAddVideoTouch(false);
                textureView2.setIsGridAddVideoTouch(false);
                textureView1.setIsGridAddVideoTouch(false);
                textureView.setIsGridAddVideoTouch(false);
            }
            preViewLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            // The gallery button is shown only in the landscape grid.
            if (isShowFourCamera) {
                titleLayout4.setVisibility(View.INVISIBLE);
                btnCameraGallay.setVisibility(View.VISIBLE);
            } else {
                btnCameraGallay.setVisibility(View.INVISIBLE);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait always uses single-view flags, with click off. This keeps taps from
            // toggling the landscape-only title bars.
            Log.i("CameraPlayActivity", "竖屏");
            presenter.initTextureViewSize(false, CameraPlayActivity.this);
            presenter.fullscreen(false);
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout2.setVisibility(View.VISIBLE);
            cameraControlLayout.setVisibility(View.VISIBLE);
            titleLayout3.setVisibility(View.GONE);

            portraitLineTopView.setVisibility(View.VISIBLE);
            if (isShowMore) {
                portraitLineBottmView.setVisibility(View.VISIBLE);
                btnMore.setImageResource(R.mipmap.btn_more_function_on);
            } else {
                portraitLineBottmView.setVisibility(View.GONE);
                btnMore.setImageResource(R.mipmap.btn_more_function_off);
            }
            landscapeLineTopView.setVisibility(View.GONE);
            landscapeLineBottomView.setVisibility(View.GONE);

            textureView.setIsCanTouch(true);
            textureView1.setIsCanTouch(true);
            textureView2.setIsCanTouch(true);
            textureView3.setIsCanTouch(true);

            textureView3.setIsClickTouch(false);
            textureView2.setIsClickTouch(false);
            textureView1.setIsClickTouch(false);
            textureView.setIsClickTouch(false);

            textureView3.setIsRunPtzTouch(true);
            textureView2.setIsRunPtzTouch(true);
            textureView1.setIsRunPtzTouch(true);
            textureView.setIsRunPtzTouch(true);

            recycleViewCamera.setVisibility(View.GONE);
            preViewLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (svCameraLayout.getVisibility() == View.VISIBLE){
                svCameraLayout.setVisibility(View.GONE);
            }
        }
        // A start in landscape skips the dialog because of its portrait check, so the first
        // rotation into portrait shows it.
        if (isAPToWIFIDialog){
            openAPToWIFIDialog();
        }
    }

    /**
     * Routes raw touches to onTouch so that PTZ, zoom, focus and talk act while held and stop on
     * release.
     */
    private void setPreViewLayoutTouchListener() {
        Log.d("test", "setPreViewLayoutTouchListener");
        layoutTextureView.setOnTouchListener(this);
        layoutTextureView1.setOnTouchListener(this);
        layoutTextureView2.setOnTouchListener(this);
        layoutTextureView3.setOnTouchListener(this);
        //设置点击监听
        lineTalk.setOnTouchListener(this);
        lineTalk2.setOnTouchListener(this);
        btnZoomOut.setOnTouchListener(this);
        btnZoomIn.setOnTouchListener(this);
        btnFocusOut.setOnTouchListener(this);
        btnFocusIn.setOnTouchListener(this);

        btnUp.setOnTouchListener(this);
        btnDown.setOnTouchListener(this);
        btnLeft.setOnTouchListener(this);
        btnRight.setOnTouchListener(this);
        btnCenter.setOnTouchListener(this);
        preViewLayout.setLongClickable(true);

    }

    /**
     * A press starts the action, and the release of the same button sends the stop value 1 for PTZ
     * or closes the talk channel. Returning true consumes the press, which is what lets the
     * ACTION_UP reach this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.i(TAG, "onTouch: sssssssssssssssssssssssssssssss");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i("test", "onTouch  ACTION_DOWN");
            switch (v.getId()) {
                case R.id.btn_zoom_in:
                    Log.i("test", "onTouch  CMD_PTZ_ZOOM_OUT");
                    presenter.setPTZControl(100, 0);
                    break;
                case R.id.btn_zoom_out:
                    Log.i("test", "onTouch  CMD_PTZ_ZOOM_IN");
                    presenter.setPTZControl(99, 0);
                    break;
                case R.id.btn_focus_out:
                    Log.i("test", "onTouch  CMD_PTZ_FOCUS_IN");
                    presenter.setPTZControl(101, 0);
                    break;
                case R.id.btn_focus_in:
                    Log.i("test", "onTouch  CMD_PTZ_FOCUS_OUT");
                    presenter.setPTZControl(102, 0);
                    break;
                case R.id.btn_up:
                    Log.i("test", "onTouch  CMD_PTZ_UP");
                    presenter.setPTZControl(0, 0);
                    break;
                case R.id.btn_down:
                    Log.i("test", "onTouch  CMD_PTZ_DOWN");
                    presenter.setPTZControl(2, 0);
                    break;
                case R.id.btn_left:
                    Log.i("test", "onTouch  CMD_PTZ_LEFT");
                    presenter.setPTZControl(4, 0);
                    break;
                case R.id.btn_right:
                    Log.i("test", "onTouch  CMD_PTZ_RIGHT");
                    presenter.setPTZControl(6, 0);
                    break;
                case R.id.btn_center:
                    Log.i("test", "onTouch  CMD_PTZ_CENTER");
                    presenter.setPTZControl(25, 0);
                    break;
                case R.id.line_talk:
                case R.id.line_talk2:
                    // Talk opens only if it is not already open. The icon and indicator change
                    // only when setOpenTalk reports success.
                    if (!presenter.isTalk()){
                        if (presenter.setOpenTalk()) {
                            btnTalk.setImageResource(R.mipmap.btn_talback_on);
                            ivTalkState.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

            }
            mCurrentTouchViewId = v.getId();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.btn_zoom_in:
                case R.id.btn_zoom_out:
                case R.id.btn_focus_out:
                case R.id.btn_focus_in:
                case R.id.btn_up:
                case R.id.btn_down:
                case R.id.btn_left:
                case R.id.btn_right:
                case R.id.btn_center:
                    Log.i("test", "onTouch  CMD_PTZ_UP_STOP");
                    // Every PTZ, zoom and focus button stops on release with the same command, 1.
                    presenter.setPTZControl(1, 0);
                    break;
                case R.id.line_talk:
                case R.id.line_talk2:
                    Log.d("test", "onTouch  ACTION_UP");
                    // setOpenTalk toggles, so it is called only when talk is open. The icon and
                    // indicator are reset either way.
                    if (presenter.isTalk()) {
                        //stop
                        presenter.setOpenTalk();
                    }
                    btnTalk.setImageResource(R.mipmap.btn_talkback_off);
                    ivTalkState.setVisibility(View.GONE);
                    break;

            }
        }
        // Recorded before the event reaches the gesture detector, because the tap callbacks read
        // it synchronously.
        mCurrentTouchViewId = v.getId();
        mGestureDetector.onTouchEvent(event);

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d(TAG, "onItemClick: position = " + position);
    }

    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            Log.i(TAG, "onDown-----");
            return super.onDown(e);
        }

        /**
         * Vertical movement is tested first, so a diagonal fling larger than 80 px on both axes
         * pans vertically. Example: a fling from y=500 to y=380 is 120 px upward and sends (2, 1).
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.i(TAG, "------------onFling----------");
            x1 = e1.getX();
            y1 = e1.getY();
            x2 = e2.getX();
            y2 = e2.getY();

            if (y1 - y2 > MINLEN) {
                presenter.setPTZControl(2, 1);
            } else if (y2 - y1 > MINLEN) {
                presenter.setPTZControl(0, 1);
            } else if (x1 - x2 > MINLEN) {
                presenter.setPTZControl(6, 1);
            } else if (x2 - x1 > MINLEN) {
                presenter.setPTZControl(4, 1);
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        //单击 点击选中当前选择的Frame,不是点击后就播放摄像头，而是等到双击时播放摄像头
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // In grid mode, a single tap picks the cell the next camera from the list will fill.
            // In landscape it also hides all three title bars in the grid and shows bars 3 and 4
            // in single view.
            Log.i(TAG, "------------onSingleTapConfirmed----------");
            if (isShowFourCamera){
                switch (mCurrentTouchViewId){
                    case R.id.layout_textureView:
                        mCurrentSeletCamreaIndex = 0;
                        Log.d(TAG, "onSingleTapConfirmed: 00000000000000");
                        break;
                    case R.id.layout_textureView1:
                        mCurrentSeletCamreaIndex = 1;
                        Log.d(TAG, "onSingleTapConfirmed: 11111111111");
                        break;
                    case R.id.layout_textureView2:
                        mCurrentSeletCamreaIndex = 2;
                        Log.d(TAG, "onSingleTapConfirmed: 22222222222222");
                        break;
                    case R.id.layout_textureView3:
                        mCurrentSeletCamreaIndex = 3;
                        Log.d(TAG, "onSingleTapConfirmed: 333333333333");
                        break;
                }
            }
            if (getMyContext().getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                if (isShowFourCamera) {
                    titleLayout3.setVisibility(View.GONE);
                    titleLayout4.setVisibility(View.GONE);
                    titleLayout5.setVisibility(View.GONE);
                } else {
                    titleLayout3.setVisibility(View.VISIBLE);
                    if (!isShowFourCamera) {
                        titleLayout4.setVisibility(View.VISIBLE);
                    }
                }
            }
            return super.onSingleTapConfirmed(e);
        }

        //双击，选中当前帧，双击播放
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Works only in grid mode, and only on a cell whose camera is online and previewing.
            // That cell's camera becomes the single view. Empty or offline cells leave the grid
            // unchanged.
            Log.i(TAG, "------------onDoubleTap----------");
            if (isShowFourCamera) {
                switch (mCurrentTouchViewId) {
                    case R.id.layout_textureView:
                        mCurrentPlayCameraIndex = 0;
                        break;
                    case R.id.layout_textureView1:
                        mCurrentPlayCameraIndex = 1;
                        break;
                    case R.id.layout_textureView2:
                        mCurrentPlayCameraIndex = 2;
                        break;
                    case R.id.layout_textureView3:
                        mCurrentPlayCameraIndex = 3;
                        break;
                }
                CameraBean cameraBeanWillPlay = presenter.getCameraBeanByFrame(mCurrentPlayCameraIndex);
                if (cameraBeanWillPlay == null){
                    return super.onDoubleTap(e);//Frame上是没数据的
                }
                if (cameraBeanWillPlay.getOnLineState() != 10) {
                    Toast.makeText(getMyContext(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return super.onDoubleTap(e);
                }
                // Flips the grid mode, which is always on here, so the screen returns to single
                // view.
                if (cameraBeanWillPlay.getPreViewing()){
                    isShowFourCamera = !isShowFourCamera;//按钮开启或者关闭四屏
                    if (!isShowFourCamera) {
                        //移除其他的，保留原始的摄像头
                        cameraAdapter.updataCamerasPrwState();
                    }
                    btnCameraGallay.setVisibility(View.INVISIBLE);
                    if (getMyContext().getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE) {
                        if (isShowFourCamera) {
                            titleLayout4.setVisibility(View.INVISIBLE);
                            recycleViewCamera.setVisibility(View.GONE);
                            btnCameraGallay.setVisibility(View.VISIBLE);
                        } else {
                            titleLayout4.setVisibility(View.VISIBLE);
                            recycleViewCamera.setVisibility(View.GONE);
                        }
                    }
                    // When the tapped camera differs from the current one, recording, listening
                    // and talk are stopped on the old stream first, and only then does bean switch
                    // to the new camera.
                    if (!bean.getStrDeviceID().equals(cameraBeanWillPlay.getStrDeviceID())){
                        if (presenter.isPhoneRecordOn()){
                            presenter.videoRecordToPhone();
                            tvRecodTime.setVisibility(View.GONE);
                            tvRecodTime.stop();
                            tvRecodTime.setBase(SystemClock.elapsedRealtime());
                        }
                        if (presenter.isAudio()){
                            presenter.setOpenAudio();
                            btnVoice.setImageResource(R.mipmap.btn_voice_off);
                            btnVoice2.setImageResource(R.mipmap.btn_voice_off);
                        }
                        if (presenter.isTalk()){
                            presenter.setOpenTalk();
                            btnTalk.setImageResource(R.mipmap.btn_talkback_off);
                        }
                        cameraAdapter.updataCameraPrwState(cameraBeanWillPlay);
                        cameraAdapter.updataCamerasPrwState();

                        bean = cameraBeanWillPlay;
                    }
                    if (bean != null) {
                        if (bean.getStrWhere().equals("")) {
                            tvCameraPlace.setText(bean.getStrDeviceID());
                            tvCameraPlace2.setText(bean.getStrDeviceID());
                        } else {
                            tvCameraPlace.setText(bean.getStrWhere());
                            tvCameraPlace2.setText(bean.getStrWhere());
                        }
                        if (bean.getNotReadAlarmCount() > 0) {
                            ivAlarm.setVisibility(View.VISIBLE);
                        } else {
                            ivAlarm.setVisibility(View.GONE);
                        }
                    }

                    // Shows the chosen cell alone, stops the other cells' streams and tells the
                    // presenter which cell is now playing.
                    showSingleCamera(mCurrentPlayCameraIndex);
                    presenter.stopOtherCameraFrame(bean);
                    presenter.setmCurrentPlayPosition(mCurrentPlayCameraIndex);
                }

            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.i(TAG, "onSingleTapUp-----");
            return super.onSingleTapUp(e);
        }
    }

    //根据滑动方向和步长控制云台
    @Override
    public void runPtz(int direction ,int level){
        // Swipe level 0 sends a step of 10 and level 1 a step of 17. Only directions 0, 2, 4 and 6
        // are passed on; other directions and levels are ignored.
        Log.i(TAG, "ptz: " + direction);
        if (level == 0){
            Log.i("runPtz", "小步ptz = " + direction + ", type = " + level);
            switch (direction){
                case 0:
                    presenter.setPTZControl(0, 10);
                    break;
                case 2:
                    presenter.setPTZControl(2, 10);
                    break;
                case 4:
                    presenter.setPTZControl(4, 10);
                    break;
                case 6:
                    presenter.setPTZControl(6, 10);
                    break;
            }

        }else if (level == 1){
            Log.i("runPtz", "大步ptz = " + direction + ", type = " + level);

            switch (direction){
                case 0:
                    presenter.setPTZControl(0, 17);
                    break;
                case 2:
                    presenter.setPTZControl(2, 17);
                    break;
                case 4:
                    presenter.setPTZControl(4, 17);
                    break;
                case 6:
                    presenter.setPTZControl(6, 17);
                    break;
            }

        }
    }

    /**
     * Maps the tapped texture view to its cell index, which the next pick from the camera list
     * fills. Other IDs leave the selection unchanged.
     */
    @Override
    public void gridAddVideo(int id) {
        switch (id){
            case R.id.textureView:
                mCurrentSeletCamreaIndex = 0;
                break;
            case R.id.textureView1:
                mCurrentSeletCamreaIndex = 1;
                break;
            case R.id.textureView2:
                mCurrentSeletCamreaIndex = 2;
                break;
            case R.id.textureView3:
                mCurrentSeletCamreaIndex = 3;
                break;
        }
    }

    /**
     * Only a settings result with RESULT_OK is handled here. The labels take the returned camera's
     * name, or its ID when the name is empty, while the bean field is left unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理子界面的数据
        if (requestCode == requestCode_SetWhere && resultCode == RESULT_OK) {
            if (data != null) {
                CameraBean cameraBean = data.getParcelableExtra("CameraBean");
                if (cameraBean != null) {
                    if (cameraBean.getStrWhere().equals("")) {
                        tvCameraPlace.setText(cameraBean.getStrDeviceID());
                        tvCameraPlace2.setText(cameraBean.getStrDeviceID());
                    } else {
                        tvCameraPlace.setText(cameraBean.getStrWhere());
                        tvCameraPlace2.setText(cameraBean.getStrWhere());
                    }
                }
                // A deleted camera closes the screen.
                boolean isDeleteCamrea = data.getBooleanExtra("isDeleteCamrea", false);
                if (isDeleteCamrea) {
                    finish();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the captions are refreshed here. The value is sent once, when the drag ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.sb_brigthness || seekBar.getId() == R.id.sb_brigthness2) {
            tvBrigthness.setText(getResources().getString(R.string.camera_brigthness));
            tvBrigthness2.setText(getResources().getString(R.string.camera_brigthness));
        } else if (seekBar.getId() == R.id.sb_contrast || seekBar.getId() == R.id.sb_contrast2) {
            tvContrast.setText(getResources().getString(R.string.camera_contrast));
            tvContrast2.setText(getResources().getString(R.string.camera_contrast));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Sends the final value once per drag and copies it to the other orientation's bar. Setting
     * the progress in code does not fire this callback again, so there is no loop.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.sb_brigthness || seekBar.getId() == R.id.sb_brigthness2){
            presenter.setBrightness(seekBar.getProgress());
            sbBrigthness.setProgress(seekBar.getProgress());
            sbBrigthness2.setProgress(seekBar.getProgress());
            Log.d(TAG, "onStopTrackingTouch:        亮度     seekBar.getProgress() = " + seekBar.getProgress());
        }else if (seekBar.getId() == R.id.sb_contrast || seekBar.getId() == R.id.sb_contrast2){
            presenter.setContrast(seekBar.getProgress());
            sbContrast.setProgress(seekBar.getProgress());
            sbContrast2.setProgress(seekBar.getProgress());
            Log.d(TAG, "onStopTrackingTouch:        对比度     seekBar.getProgress() = " + seekBar.getProgress());
        }
    }


    /**
     * 获取系统自动旋转屏幕的开关状态
     *
     * @param context
     * @return 1 开启，0 关闭或读取失败
     */
    private int getRotationStatus(Context context) {
        // Starts at 0, so a missing setting reads as auto-rotate off.
        int val = 0;
        try {
            val = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * 监听系统自动旋转屏幕设置的变化
     */
    private class RotationObserver extends ContentObserver {
        /**
         * Resolver used to register and unregister for the auto-rotate setting.
         */
        ContentResolver mResolver;

        RotationObserver(Handler handler) {
            super(handler);
            mResolver = getContentResolver();
        }

        /**
         * With auto-rotate on, the sensor is allowed to pick the orientation. With it off, the
         * screen is locked to whichever orientation is current.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (getRotationStatus(getApplicationContext()) == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            Toast.makeText(CameraPlayActivity.this, "旋转屏幕设置有变化", Toast.LENGTH_SHORT).show();
        }

        /**
         * Passing false for descendants means only changes to the exact auto-rotate URI are
         * delivered.
         */
        void startObserver() {
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }

    /**
     * The dialog offers three choices. No just closes it, Skip also clears the saved flag so later
     * screens do not ask again, and Yes opens network setup for this camera.
     */
    private void showAPToWIFIDialog(){
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_ap2wifi_dialog, null);

        View btnNo = contentView.findViewById(R.id.ap_wifiset_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "mainLuoheLogo: onLongClick3333333333333333333333: ");
                dialog.dismiss();
            }
        });

        View btnSkip = contentView.findViewById(R.id.ap_wifiset_skip);
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveData.setIsAPWIFI(false);
                Log.d(TAG, "mainLuoheLogo: onLongClick3333333333333333333333: ");
                dialog.dismiss();
            }
        });

        View btnOK = contentView.findViewById(R.id.ap_wifiset_yes);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CameraPlayActivity.this, NetWorkConfigActivity.class);
                intent.putExtra("CameraBean",bean);
                startActivity(intent);
                Log.d(TAG, "mainLuoheLogo: onLongClick2222222222222222222222: ");
                dialog.dismiss();
            }
        });


        dialog.show();// 对话框是一个独立的控件，显示不影响后面的控件使用
        // AlertDialog installs its own layout while it is being shown, so the custom view is set
        // on the window after show(). Set before, it would be replaced.
        dialog.getWindow().setContentView(contentView);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.addsearch_yuanjiao);// 圆角
        dialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int winw = dm.widthPixels;// 获取屏幕宽度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog takes 86% of the screen width. The attributes can only be applied once the
        // dialog's window exists.
        params.width = (int) (winw * 0.86);// 设置对话框在屏幕中的宽度
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Counts the occurrences of c in str, and returns -1 instead of 0 when there are none. For
     * example, "1080P-720P" with '-' gives 1 and "720P" gives -1. A null str throws.
     */
    public static int countStr(String str, char c) {
        int count = 0;
        for(int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c) {
                count++;
            }
        }
        return count == 0 ? -1 : count;
    }
}
