/*
 * Connects the views of CameraSetMenuActivity's layout to its fields and sends their clicks to the
 * activity's single onClick method. ButterKnife.bind(activity) reaches bind, which finds each view
 * by id inside source, casts it to the field's type and assigns it to target. Fourteen of the
 * views also get a debouncing click listener. unbind sets all twenty-four view fields back to
 * null. bind must run after the activity's content view is set, because every lookup is required
 * and fails when the id is missing.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rtp2p.R;

/**
 * T is bounded to CameraSetMenuActivity so bind and unbind can assign its package-private view
 * fields directly.
 */
public class CameraSetMenuActivity$$ViewBinder<T extends com.rt.ui.activity.CameraSetMenuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view variable is reused for every view that needs both a field and a listener,
        // so the listener goes on the same instance that was stored.
        View view;
        // With ButterKnife's findRequiredView, a missing id fails binding at once, and the message
        // includes the description string; castView does the same when the view's type does not
        // match the field.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before it calls
        // doClick, so a double tap on back cannot finish the activity twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        // Every listener forwards the raw view to the same onClick, which switches
                        // on view.getId() to decide what to do.
                        target.onClick(v);
                    }
                });
        // Views that only need a field use the one-expression form: they are found, cast and
        // assigned with no listener attached.
        target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
        target.layoutCameraInfo = finder.castView(finder.findRequiredView(source, R.id.layout_cameraInfo, "field 'layoutCameraInfo'"), R.id.layout_cameraInfo, "field 'layoutCameraInfo'");
        target.switchCamreaAlter = finder.castView(finder.findRequiredView(source, R.id.switch_camreaAlter, "field 'switchCamreaAlter'"), R.id.switch_camreaAlter, "field 'switchCamreaAlter'");
        // onClick has no case for layout_cameraAlter, so clicks on this row pass through the
        // switch with no effect; the notice switch inside it has its own listener in onCreate.
        view = finder.findRequiredView(source, R.id.layout_cameraAlter, "field 'layoutCameraAlter' and method 'onClick'");
        target.layoutCameraAlter = finder.castView(view, R.id.layout_cameraAlter, "field 'layoutCameraAlter'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // Handled in onClick by opening the delete confirmation dialog.
        view = finder.findRequiredView(source, R.id.btn_deleteCamera, "field 'btnDeleteCamera' and method 'onClick'");
        target.btnDeleteCamera = finder.castView(view, R.id.btn_deleteCamera, "field 'btnDeleteCamera'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        target.tvCameraId = finder.castView(finder.findRequiredView(source, R.id.tv_cameraId, "field 'tvCameraId'"), R.id.tv_cameraId, "field 'tvCameraId'");
        target.tvCamreaWhere = finder.castView(finder.findRequiredView(source, R.id.tv_camreaWhere, "field 'tvCamreaWhere'"), R.id.tv_camreaWhere, "field 'tvCamreaWhere'");
        // Handled in onClick by starting the location screen for a result with
        // requestCode_SetWhere.
        view = finder.findRequiredView(source, R.id.layout_cameraWhereSet, "field 'layoutCameraWhereSet' and method 'onClick'");
        target.layoutCameraWhereSet = finder.castView(view, R.id.layout_cameraWhereSet, "field 'layoutCameraWhereSet'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        target.ivDeviceName = finder.castView(finder.findRequiredView(source, R.id.iv_device_name, "field 'ivDeviceName'"), R.id.iv_device_name, "field 'ivDeviceName'");
        // The password row and the share row below open their screens without checking online
        // state in onClick.
        view = finder.findRequiredView(source, R.id.layout_cameraPwdSet, "field 'layoutCameraPwdSet' and method 'onClick'");
        target.layoutCameraPwdSet = finder.castView(view, R.id.layout_cameraPwdSet, "field 'layoutCameraPwdSet'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_cameraShare, "field 'layoutCameraShare' and method 'onClick'");
        target.layoutCameraShare = finder.castView(view, R.id.layout_cameraShare, "field 'layoutCameraShare'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // This row and the following ones up to layout_audio_switch are guarded in onClick by the
        // online-state check and show a toast while the camera is offline.
        view = finder.findRequiredView(source, R.id.layout_cameraNetWorkSet, "field 'layoutCameraNetWorkSet' and method 'onClick'");
        target.layoutCameraNetWorkSet = finder.castView(view, R.id.layout_cameraNetWorkSet, "field 'layoutCameraNetWorkSet'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_cameraMotionSet, "field 'layoutCameraMotionSet' and method 'onClick'");
        target.layoutCameraMotionSet = finder.castView(view, R.id.layout_cameraMotionSet, "field 'layoutCameraMotionSet'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_cameraIOSet, "field 'layoutCameraIOSet' and method 'onClick'");
        target.layoutCameraIOSet = finder.castView(view, R.id.layout_cameraIOSet, "field 'layoutCameraIOSet'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_cameraTFSet, "field 'layoutCameraTFSet' and method 'onClick'");
        target.layoutCameraTFSet = finder.castView(view, R.id.layout_cameraTFSet, "field 'layoutCameraTFSet'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // The image views and the version text are bound only as fields, so the activity can
        // change their content or visibility.
        target.ivTFSet = finder.castView(finder.findRequiredView(source, R.id.iv_tfset, "field 'ivTFSet'"), R.id.iv_tfset, "field 'ivTFSet'");
        view = finder.findRequiredView(source, R.id.layout_cameraConfig, "field 'layoutCameraConfig' and method 'onClick'");
        target.layoutCameraConfig = finder.castView(view, R.id.layout_cameraConfig, "field 'layoutCameraConfig'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_cameraInfraredSet, "field 'layoutCameraInfraredSet' and method 'onClick'");
        target.layoutCameraInfraredSet = finder.castView(view, R.id.layout_cameraInfraredSet, "field 'layoutCameraInfraredSet'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_cameraInit, "field 'layoutCameraInit' and method 'onClick'");
        target.layoutCameraInit = finder.castView(view, R.id.layout_cameraInit, "field 'layoutCameraInit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // The audio row gets a click listener, but onClick only shows the offline toast for it;
        // the value changes through switchVoiceEnable's own change listener.
        view = finder.findRequiredView(source, R.id.layout_audio_switch, "field 'layoutAudioSwitch' and method 'onClick'");
        target.layoutAudioSwitch = finder.castView(view, R.id.layout_audio_switch, "field 'layoutAudioSwitch'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // The voice switch, the version row and the version text are bound without listeners here;
        // the activity attaches the switch listener itself in onCreate.
        target.switchVoiceEnable = finder.castView(finder.findRequiredView(source, R.id.switch_voiceEnable, "field 'switchVoiceEnable'"), R.id.switch_voiceEnable, "field 'switchVoiceEnable'");
        target.layoutCameraVersion = finder.castView(finder.findRequiredView(source, R.id.layout_cameraVersion, "field 'layoutCameraVersion'"), R.id.layout_cameraVersion, "field 'layoutCameraVersion'");
        target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so the activity stops holding references
        // to the views after unbinding.
        target.btnBack = null;
        target.titleLayout = null;
        target.layoutCameraInfo = null;
        target.switchCamreaAlter = null;
        target.layoutCameraAlter = null;
        target.btnDeleteCamera = null;
        target.tvCameraId = null;
        target.tvCamreaWhere = null;
        target.layoutCameraWhereSet = null;
        target.ivDeviceName = null;
        target.layoutCameraPwdSet = null;
        target.layoutCameraShare = null;
        target.layoutCameraNetWorkSet = null;
        target.layoutCameraMotionSet = null;
        target.layoutCameraIOSet = null;
        target.layoutCameraTFSet = null;
        target.ivTFSet = null;
        target.layoutCameraConfig = null;
        target.layoutCameraInfraredSet = null;
        target.layoutCameraInit = null;
        target.layoutAudioSwitch = null;
        target.switchVoiceEnable = null;
        target.layoutCameraVersion = null;
        target.tvVersion = null;
    }
}
