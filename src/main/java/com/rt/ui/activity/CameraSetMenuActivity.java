/*
 * Shows the settings menu for one camera, whose CameraBean arrives as an Intent extra. onCreate
 * binds the views, hands the bean to a CameraSetPresenter, asks it for voice and firmware values,
 * and then hides rows according to the bean's capability data and a special device ID. Presenter
 * callbacks fill in the firmware version and the voice switch, and they update the bean's online
 * state. onStart dims and disables the camera-dependent rows, and onClick checks that state again
 * before it opens a sub-screen. Deletion breaks the P2P link, broadcasts an EventBus Bundle, asks
 * the presenter to delete, and returns a flagged result to the caller.
 */
package com.rt.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.rt.P2PApp;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.CameraStatusBean;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rt.presenter.CameraSetPresenter;
import com.rt.presenter.view.CameraSetView;
import com.rt.ui.activity.config.CameraConfigMenuActivity;
import com.rt.ui.activity.config.InitSetActivity;
import com.rtp2p.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备设置的界面
 */
public class CameraSetMenuActivity extends BaseActivity implements CameraSetView {
    // 定义指定启动的请求码
    public static final int requestCode_SetWhere = 0x000f;
    /**
     * Read from the "CameraBean" extra and shared with the presenter through setBean.
     * getCameraStateCallBack later updates its online state in place, and onStart and onClick read
     * that state.
     */
    CameraBean bean;

    ImageButton btnBack;
    RelativeLayout titleLayout;
    RelativeLayout layoutCameraInfo;
    Switch switchCamreaAlter;//接收消息的开关
    LinearLayout layoutCameraAlter;//消息提醒
    Button btnDeleteCamera;//删除设备
    TextView tvCameraId;//设备 ID
    TextView tvCamreaWhere;//设备位置
    LinearLayout layoutCameraWhereSet;//更改设备位置
    ImageView ivDeviceName;
    LinearLayout layoutCameraPwdSet;//密码设置
    LinearLayout layoutCameraShare;//设备分享
    LinearLayout layoutCameraNetWorkSet;//网络设置
    LinearLayout layoutCameraMotionSet;//移动侦测设置
    LinearLayout layoutCameraIOSet;//ＩＯ　告警设置
    LinearLayout layoutCameraTFSet;//TF 卡设置
    ImageView ivTFSet;
    LinearLayout layoutCameraConfig;//参数设置
    LinearLayout layoutCameraInfraredSet;
    LinearLayout layoutCameraInit;//初始化
    RelativeLayout layoutAudioSwitch;//音频开关
    Switch switchVoiceEnable;//音频开关按钮
    LinearLayout layoutCameraVersion;//固件版本
    TextView tvVersion;//固件版本信息

    /**
     * Created in onCreate with this activity as its view; it receives the voice, firmware, delete
     * and voice-enable requests.
     */
    CameraSetPresenter presenter;

    /**
     * Set once in onCreate to a 14-character local timestamp in yyyyMMddHHmmss form.
     */
    String registTime = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_set);
        // SimpleDateFormat here uses the device's default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        registTime = df.format(new Date(System.currentTimeMillis()));
        // Must come after setContentView, because the binder looks up every required view in the
        // layout that is already inflated.
        ButterKnife.bind(this);
        presenter = new CameraSetPresenter(this);
        bean = getIntent().getParcelableExtra("CameraBean");
        // setBean runs even when the extra is absent, so the presenter may receive null.
        presenter.setBean(bean);
        //获取音频和固件参数
        presenter.getVoiceAndFirmwareParams();

        if (bean != null) {
            tvCamreaWhere.setText(bean.getStrWhere());
            tvCameraId.setText(bean.getStrDeviceID());
            // The notice switch state is stored per device ID in shared preferences, and the
            // switch is restored from it here.
            if (SharedPreferencesUtils.getCameraNoticeOpenState(this, bean.getStrDeviceID())) {
                switchCamreaAlter.setChecked(true);
            } else {
                switchCamreaAlter.setChecked(false);
            }

        }

        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not write it straight back.
        switchCamreaAlter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle persists the new state under the same device-ID key that onCreate
                // reads.
                SharedPreferencesUtils.setCameraNoticeOpenState(getApplicationContext(), bean.getStrDeviceID(), isChecked);
                LinkedHashSet<String> didSet = new LinkedHashSet<>();
                didSet.add(bean.getStrDeviceID().replace("-", ""));

                if (isChecked) {
                    Log.d("SetMenu", "isChecked: " + isChecked);
                } else {
                    Log.d("SetMenu", "isChecked: " + isChecked);
                }

            }
        });
        //能力集处理
        checkAbility();
        // For this device ID, most rows are hidden and the init and version rows are forced
        // visible; this happens even when checkAbility left them visible. For example, the
        // infrared row is hidden even when timeircut is 1. The TF row is left as checkAbility set
        // it.
        if (bean.getStrDeviceID().equals(P2PApp.MotionCameraUID)) {
            layoutCameraPwdSet.setVisibility(View.GONE);
            layoutCameraShare.setVisibility(View.GONE);
            layoutCameraAlter.setVisibility(View.GONE);
            layoutCameraNetWorkSet.setVisibility(View.GONE);
            layoutCameraMotionSet.setVisibility(View.GONE);
            layoutCameraIOSet.setVisibility(View.GONE);
            layoutCameraInfraredSet.setVisibility(View.GONE);
            layoutCameraConfig.setVisibility(View.GONE);
            layoutCameraInit.setVisibility(View.VISIBLE);
            layoutAudioSwitch.setVisibility(View.GONE);
            layoutCameraVersion.setVisibility(View.VISIBLE);
        }
        // Maps the switch state to 1 or 0 for presenter.setVideoEnable.
        switchVoiceEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchVoiceEnable.setChecked(isChecked);
                if (isChecked) {
                    presenter.setVideoEnable(1);
                } else {
                    presenter.setVideoEnable(0);
                }
            }
        });
    }

    /**
     * Hides menu rows according to the bean's capability values, starting from the layout's own
     * visibility. It returns without changes when the bean or its capability data is missing, or
     * when isshowall is 1. For alarmparam, 0 hides the IO, motion and notice rows, 1 hides only
     * IO, 2 hides only motion, and other values keep all three. For tfparam, 0 or 2 hides the TF
     * row. For timeircut, 0 hides the infrared row, 1 shows it, and other values leave it as laid
     * out.
     */
    private void checkAbility() {
        if (bean == null)
            return;
        ApabilityBean apability = bean.getApabilityBean();
        if (apability == null)
            return;
        if (apability.getIsshowall() == 1) {
            return;
        } else {
            if (!(apability.getNetworkparam() == 0)) {

            }

            if (apability.getAlarmparam() == 0) {
                //全隐藏
                layoutCameraIOSet.setVisibility(View.GONE);
                layoutCameraMotionSet.setVisibility(View.GONE);
                layoutCameraAlter.setVisibility(View.GONE);
            } else if (apability.getAlarmparam() == 1) {
                layoutCameraIOSet.setVisibility(View.GONE);
            } else if (apability.getAlarmparam() == 2) {
                layoutCameraMotionSet.setVisibility(View.GONE);
            } else {
                //至少有一个存在
            }

            if (apability.getTfparam() == 0) {
                layoutCameraTFSet.setVisibility(View.GONE);
            } else if (apability.getTfparam() == 1) {

            } else if (apability.getTfparam() == 2) {
                layoutCameraTFSet.setVisibility(View.GONE);
            }
            Log.d("cameraSetMenu", "checkAbility: apabilityBean.getTimeircut() = " + apability.getTimeircut() + ", getAlarmparam = " + apability.getAlarmparam());
            if (apability.getTimeircut() == 0) {
                layoutCameraInfraredSet.setVisibility(View.GONE);
            } else if (apability.getTimeircut() == 1) {//显示
                layoutCameraInfraredSet.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onStart() {

        super.onStart();
        // Runs each time the screen becomes visible, so returning from a sub-screen applies any
        // online state that getCameraStateCallBack stored meanwhile. Any state other than 10
        // disables the rows.
        if (bean.getOnLineState() == 10) {
            setItemState(true);
        } else {
            setItemState(false);
        }
    }

    /**
     * @param enable 控制所有项目是否使用
     */
    private void setItemState(boolean enable) {
        float alpha = 1.0f;
        if (!enable) {
            alpha = 0.5f;
        }
        layoutCameraNetWorkSet.setEnabled(enable);
        int count = layoutCameraNetWorkSet.getChildCount();
        for (int a = 0; a < count; a++) {
            layoutCameraNetWorkSet.getChildAt(a).setAlpha(alpha);

        }
        layoutCameraMotionSet.setEnabled(enable);
        count = layoutCameraMotionSet.getChildCount();
        for (int a = 0; a < count; a++) {
            layoutCameraMotionSet.getChildAt(a).setAlpha(alpha);

        }
        layoutCameraIOSet.setEnabled(enable);
        count = layoutCameraIOSet.getChildCount();
        for (int a = 0; a < count; a++) {
            layoutCameraIOSet.getChildAt(a).setAlpha(alpha);
        }
        layoutCameraTFSet.setEnabled(enable);
        count = layoutCameraTFSet.getChildCount();
        for (int a = 0; a < count; a++) {
            layoutCameraTFSet.getChildAt(a).setAlpha(alpha);

        }
        layoutCameraInfraredSet.setEnabled(enable);
        count = layoutCameraInfraredSet.getChildCount();
        for (int a = 0; a < count; a++) {
            layoutCameraInfraredSet.getChildAt(a).setAlpha(alpha);

        }
        layoutCameraConfig.setEnabled(enable);
        count = layoutCameraConfig.getChildCount();
        for (int a = 0; a < count; a++) {
            layoutCameraConfig.getChildAt(a).setAlpha(alpha);

        }
        layoutCameraInit.setEnabled(enable);
        count = layoutCameraInit.getChildCount();
        for (int a = 0; a < count; a++) {
            layoutCameraInit.getChildAt(a).setAlpha(alpha);

        }
        layoutAudioSwitch.setEnabled(enable);
        count = layoutAudioSwitch.getChildCount();
        for (int a = 0; a < count; a++) {
            layoutAudioSwitch.getChildAt(a).setAlpha(alpha);

        }
        // setEnabled on a ViewGroup does not reach its children, so the switch inside the audio
        // row has to be disabled on its own to block toggling.
        switchVoiceEnable.setEnabled(enable);
        layoutCameraVersion.setEnabled(enable);
        count = layoutCameraVersion.getChildCount();
        for (int a = 0; a < count; a++) {
            layoutCameraVersion.getChildAt(a).setAlpha(alpha);

        }

    }

    /**
     * Dispatches on the clicked view's id. Ids with no case here, such as layout_cameraAlter, pass
     * through the switch without any action.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_back:
                // Returns RESULT_OK with no data, and this replaces any result set earlier on this
                // activity.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_deleteCamera://删除设备
                openOptionDialog();
                break;
            case R.id.layout_cameraWhereSet://更改设备位置
                // Started for a result so that onActivityResult can show the returned location.
                intent = new Intent(this, CameraNameSetActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivityForResult(intent, requestCode_SetWhere);
                break;
            case R.id.layout_cameraPwdSet://密码设置
                intent = new Intent(getMyContext(), CameraPwdSetActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraShare://设备分享
                intent = new Intent(getMyContext(), CameraQrCodecShareActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraNetWorkSet://网络设置
                // The guarded rows repeat this check because the online state can change after
                // onStart and leave a row enabled. Any value other than 10 shows the offline toast
                // and opens nothing.
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, NetWorkConfigActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraMotionSet://移动侦测设置
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, CameraMoveAlarmActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraIOSet://IO 告警设置
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, CameraIoAlarmActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraTFSet://TF 卡设置
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, TFCardSetActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraConfig://配置参数
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, CameraConfigMenuActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraInfraredSet://红外定时
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, CameraInfraredActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraInit://初始化
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, InitSetActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_audio_switch://音频开关
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                // When online, the audio row does nothing here; the voice switch's change listener
                // handles the toggle.
                break;
        }


    }

    @Override
    public void getFirmwareParamsCallback(CameraStatusBean statusBean) {
        cloaseLoadDialog();
        Log.d("CameraSetMenuActivity", "getFirmwareParamsCallback:      bean = " + statusBean);
        tvVersion.setText(statusBean.getSysver());
    }

    @Override
    public void getVoiceEnable(String did, int enable) {
        if (bean == null)
            return;
        if (bean.getStrDeviceID().equals(did)) {
            if (enable == 1) {
                switchVoiceEnable.setChecked(true);
            } else if (enable == 0) {
                switchVoiceEnable.setChecked(false);
            }
        }

    }

    @Override
    public void onTimeOut() {
        cloaseLoadDialog();
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the location screen is handled. The returned Intent is
        // passed on unchanged as this activity's result, so the caller also receives the updated
        // bean.
        if ((requestCode == requestCode_SetWhere) && (resultCode == RESULT_OK)) {
            if (data != null) {
                // Only the shown location text changes, while the stored bean keeps its old location.
                CameraBean returnedBean = data.getParcelableExtra("CameraBean");
                if (returnedBean != null) {
                    tvCamreaWhere.setText(returnedBean.getStrWhere());
                    setResult(RESULT_OK, data);
                }
            }

        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择是否删除
     */
    private void openOptionDialog() {
        new AlertDialog.Builder(CameraSetMenuActivity.this)
                .setTitle(R.string.camera_delete)
                .setMessage(bean.getStrDeviceID() + "(" + bean.getStrWhere() + ")")
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (bean != null) {
                                    Log.d("camera_delete", "camera_delete uid " + bean.getStrDeviceID());
                                    // The P2P connection for the device is broken before the
                                    // delete event and the presenter call.
                                    RTNativeCaller.RTBreakPPPP(bean.getStrDeviceID());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("CallBackType", "call_back_delete_camera");
                                    bundle.putString("did", bean.getStrDeviceID());
                                    // Posts a plain Bundle on the default EventBus; the
                                    // CallBackType and did keys carry the event type and the
                                    // device ID to subscribers.
                                    EventBus.getDefault().post(bundle);
                                    presenter.deleteCamera(bean.getStrDeviceID());
                                    //返回列表页面
                                    Intent intent = new Intent();
                                    // The caller can tell a deletion from a normal back press by
                                    // the isDeleteCamrea extra.
                                    intent.putExtra("isDeleteCamrea", true);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    Toast.makeText(getMyContext(), R.string.camera_delete_faile, Toast.LENGTH_SHORT).show();
                                }
                            }

                        }).setNeutralButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show().setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter was created with this activity as its view, and dettach is called on it
        // here at the end of the lifecycle.
        presenter.dettach();
    }

    @Override
    public Context getMyContext() {
        // Returns the activity itself; onClick and the delete dialog use it to build intents and
        // toasts.
        return this;
    }

    @Override
    public void getCameraStateCallBack(String did, int state) {
        if (bean != null) {
            bean.setOnLineState(state);
        }
    }

}
