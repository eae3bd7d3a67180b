/*
 * Connects the camera play screen's layout views to fields of a CameraPlayActivity (or subclass)
 * and routes taps on chosen views to that target's single onClick method. bind runs against a
 * source the Finder searches: for each ID it fetches the view, casts it to the field's type and
 * stores it, and for clickable IDs it attaches a debouncing listener that forwards the tapped view
 * to target.onClick. unbind later sets the same fields back to null. bind must finish before the
 * target reads any of these fields, and unbind reverses only the field assignments, not the
 * listeners.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rtp2p.R;

/**
 * The type parameter T lets this binder serve CameraPlayActivity and any subclass. Every field and
 * the onClick method reached through target are written or called directly, so they must be
 * members of CameraPlayActivity that are reachable from this package.
 */
public class CameraPlayActivity$$ViewBinder<T extends com.rt.ui.activity.CameraPlayActivity> implements ButterKnife.ViewBinder<T> {
/**
 * Walks the layout in a fixed order. Each findRequiredView throws IllegalStateException when its
 * ID is absent from source, so the first missing view aborts bind. Fields bound above it stay set
 * and the rest stay unset. Example: a layout without tv_Date leaves btnBack through
 * activityCameraPlay assigned and tvDate and everything after it unset, while the listeners
 * already attached to btn_back and btn_CameraSet remain on those views.
 */
@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
// One local is reused for every lookup. Each setOnClickListener must therefore directly follow the
// findRequiredView of its own ID; moving a listener below the next lookup would attach it to a
// different view.
View view;
// The third argument is only text for the error message. It names the field and, when present, the
// onClick method, so a missing view is reported against what needed it.
view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
// castView hands back the found view as the field's declared type. If the layout gives this ID an
// incompatible widget class, binding fails here rather than later when the field is used.
target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
// ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
// re-enables it by posting to the view's main-thread queue. After any bound view fires, a tap on
// any other bound view before that post runs is dropped. Example: btn_up then btn_down tapped
// within the same frame yield only one onClick call.
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
// Every listener in bind forwards to the same target.onClick with the tapped view. onClick has to
// tell the sources apart from v itself, for example by its ID, and a newly bound clickable ID
// needs handling there too.
target.onClick(v);
}
});
// A description without "and method" means no listener is attached here; any tap handling for such
// a view has to be set up outside this binder.
view = finder.findRequiredView(source, R.id.tv_cameraPlace, "field 'tvCameraPlace'");
target.tvCameraPlace = finder.castView(view, R.id.tv_cameraPlace, "field 'tvCameraPlace'");
view = finder.findRequiredView(source, R.id.btn_CameraSet, "field 'btnCameraSet' and method 'onClick'");
target.btnCameraSet = finder.castView(view, R.id.btn_CameraSet, "field 'btnCameraSet'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// titleLayout is stored as a field only; its cast follows whatever container type the field
// declares.
view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
// activity_camera_play is looked up in the same source as its children, so it goes through the
// same required lookup and fails bind the same way if absent.
view = finder.findRequiredView(source, R.id.activity_camera_play, "field 'activityCameraPlay'");
target.activityCameraPlay = finder.castView(view, R.id.activity_camera_play, "field 'activityCameraPlay'");
view = finder.findRequiredView(source, R.id.tv_Date, "field 'tvDate'");
target.tvDate = finder.castView(view, R.id.tv_Date, "field 'tvDate'");
view = finder.findRequiredView(source, R.id.tv_Week, "field 'tvWeek'");
target.tvWeek = finder.castView(view, R.id.tv_Week, "field 'tvWeek'");
view = finder.findRequiredView(source, R.id.titleLayout2, "field 'titleLayout2'");
target.titleLayout2 = finder.castView(view, R.id.titleLayout2, "field 'titleLayout2'");
// btn_screen and btn_screen2 further down are distinct views with separate fields, yet both reach
// the same onClick; the handler receives whichever one was tapped.
view = finder.findRequiredView(source, R.id.btn_screen, "field 'btnScreen' and method 'onClick'");
target.btnScreen = finder.castView(view, R.id.btn_screen, "field 'btnScreen'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// btn_voice gets no listener here; the voice listeners in this binder are registered on line_voice
// and line_voice2.
view = finder.findRequiredView(source, R.id.btn_voice, "field 'btnVoice'");
target.btnVoice = finder.castView(view, R.id.btn_voice, "field 'btnVoice'");
// btn_message and btn_history each bind a field and a listener; onClick gets their own views.
view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onClick'");
target.btnMessage = finder.castView(view, R.id.btn_message, "field 'btnMessage'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'onClick'");
target.btnHistory = finder.castView(view, R.id.btn_history, "field 'btnHistory'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// btn_rotateScreen forwards taps like the other buttons; the rotation itself is up to onClick.
view = finder.findRequiredView(source, R.id.btn_rotateScreen, "field 'btnRotateScreen' and method 'onClick'");
target.btnRotateScreen = finder.castView(view, R.id.btn_rotateScreen, "field 'btnRotateScreen'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// btn_camrea, btn_talk and btn_video get no listener here. The listeners bound for these actions
// are on line_camrea, line_talk and line_video further down, so onClick sees the row's view for
// those taps.
view = finder.findRequiredView(source, R.id.btn_camrea, "field 'btnCamrea'");
target.btnCamrea = finder.castView(view, R.id.btn_camrea, "field 'btnCamrea'");
view = finder.findRequiredView(source, R.id.btn_talk, "field 'btnTalk'");
target.btnTalk = finder.castView(view, R.id.btn_talk, "field 'btnTalk'");
view = finder.findRequiredView(source, R.id.btn_video, "field 'btnVideo'");
target.btnVideo = finder.castView(view, R.id.btn_video, "field 'btnVideo'");
view = finder.findRequiredView(source, R.id.cameraControlLayout, "field 'cameraControlLayout'");
target.cameraControlLayout = finder.castView(view, R.id.cameraControlLayout, "field 'cameraControlLayout'");
// btn_back2 is a second back button with its own ID and field; onClick receives btn_back2's view,
// not btn_back's.
view = finder.findRequiredView(source, R.id.btn_back2, "field 'btnBack2' and method 'onClick'");
target.btnBack2 = finder.castView(view, R.id.btn_back2, "field 'btnBack2'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.tv_cameraPlace2, "field 'tvCameraPlace2'");
target.tvCameraPlace2 = finder.castView(view, R.id.tv_cameraPlace2, "field 'tvCameraPlace2'");
// The field and ID keep the spelling used in R. Renaming the ID in the layout removes
// R.id.btn_CameraGallay, and this line then stops compiling until it is updated.
view = finder.findRequiredView(source, R.id.btn_CameraGallay, "field 'btnCameraGallay' and method 'onClick'");
target.btnCameraGallay = finder.castView(view, R.id.btn_CameraGallay, "field 'btnCameraGallay'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// titleLayout3, titleLayout4 and titleLayout5 are separate required containers bound as fields
// only.
view = finder.findRequiredView(source, R.id.titleLayout3, "field 'titleLayout3'");
target.titleLayout3 = finder.castView(view, R.id.titleLayout3, "field 'titleLayout3'");
view = finder.findRequiredView(source, R.id.btn_camrea2, "field 'btnCamrea2'");
target.btnCamrea2 = finder.castView(view, R.id.btn_camrea2, "field 'btnCamrea2'");
view = finder.findRequiredView(source, R.id.btn_talk2, "field 'btnTalk2'");
target.btnTalk2 = finder.castView(view, R.id.btn_talk2, "field 'btnTalk2'");
view = finder.findRequiredView(source, R.id.btn_video2, "field 'btnVideo2'");
target.btnVideo2 = finder.castView(view, R.id.btn_video2, "field 'btnVideo2'");
view = finder.findRequiredView(source, R.id.titleLayout4, "field 'titleLayout4'");
target.titleLayout4 = finder.castView(view, R.id.titleLayout4, "field 'titleLayout4'");
// btn_screen2 mirrors btn_screen: separate field, same onClick target.
view = finder.findRequiredView(source, R.id.btn_screen2, "field 'btnScreen2' and method 'onClick'");
target.btnScreen2 = finder.castView(view, R.id.btn_screen2, "field 'btnScreen2'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// btn_voice2 is stored only; line_voice2 carries its listener.
view = finder.findRequiredView(source, R.id.btn_voice2, "field 'btnVoice2'");
target.btnVoice2 = finder.castView(view, R.id.btn_voice2, "field 'btnVoice2'");
view = finder.findRequiredView(source, R.id.titleLayout5, "field 'titleLayout5'");
target.titleLayout5 = finder.castView(view, R.id.titleLayout5, "field 'titleLayout5'");
// progressBar is stored as a field only; nothing is attached to it here.
view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
view = finder.findRequiredView(source, R.id.preViewLayout, "field 'preViewLayout'");
target.preViewLayout = finder.castView(view, R.id.preViewLayout, "field 'preViewLayout'");
view = finder.findRequiredView(source, R.id.tv_recodTime, "field 'tvRecodTime'");
target.tvRecodTime = finder.castView(view, R.id.tv_recodTime, "field 'tvRecodTime'");
// svCameraLayout, tv_alarmInfo and alarmLayout are plain field bindings, each cast to its declared
// type.
view = finder.findRequiredView(source, R.id.svCameraLayout, "field 'svCameraLayout'");
target.svCameraLayout = finder.castView(view, R.id.svCameraLayout, "field 'svCameraLayout'");
view = finder.findRequiredView(source, R.id.tv_alarmInfo, "field 'tvAlarmInfo'");
target.tvAlarmInfo = finder.castView(view, R.id.tv_alarmInfo, "field 'tvAlarmInfo'");
view = finder.findRequiredView(source, R.id.alarmLayout, "field 'alarmLayout'");
target.alarmLayout = finder.castView(view, R.id.alarmLayout, "field 'alarmLayout'");
// animView is given the raw View with no castView call. Its field must therefore be declared as
// View or a supertype, and any View subclass in the layout is accepted for this ID.
view = finder.findRequiredView(source, R.id.animView, "field 'animView'");
target.animView = view;
// ivIsNew, recycleView and ivAlarm are plain field bindings.
view = finder.findRequiredView(source, R.id.iv_isNew, "field 'ivIsNew'");
target.ivIsNew = finder.castView(view, R.id.iv_isNew, "field 'ivIsNew'");
view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
view = finder.findRequiredView(source, R.id.iv_alarm, "field 'ivAlarm'");
target.ivAlarm = finder.castView(view, R.id.iv_alarm, "field 'ivAlarm'");
// Brightness and contrast each bind a label (tv_) and a bar (sb_). The bars get no change listener
// in this binder.
view = finder.findRequiredView(source, R.id.tv_brigthness, "field 'tvBrigthness'");
target.tvBrigthness = finder.castView(view, R.id.tv_brigthness, "field 'tvBrigthness'");
view = finder.findRequiredView(source, R.id.sb_brigthness, "field 'sbBrigthness'");
target.sbBrigthness = finder.castView(view, R.id.sb_brigthness, "field 'sbBrigthness'");
view = finder.findRequiredView(source, R.id.tv_contrast, "field 'tvContrast'");
target.tvContrast = finder.castView(view, R.id.tv_contrast, "field 'tvContrast'");
view = finder.findRequiredView(source, R.id.sb_contrast, "field 'sbContrast'");
target.sbContrast = finder.castView(view, R.id.sb_contrast, "field 'sbContrast'");
// The "2" set repeats the brightness and contrast pair under separate IDs. Both sets are required
// lookups, so the layout must contain both for bind to finish.
view = finder.findRequiredView(source, R.id.tv_brigthness2, "field 'tvBrigthness2'");
target.tvBrigthness2 = finder.castView(view, R.id.tv_brigthness2, "field 'tvBrigthness2'");
view = finder.findRequiredView(source, R.id.sb_brigthness2, "field 'sbBrigthness2'");
target.sbBrigthness2 = finder.castView(view, R.id.sb_brigthness2, "field 'sbBrigthness2'");
view = finder.findRequiredView(source, R.id.tv_contrast2, "field 'tvContrast2'");
target.tvContrast2 = finder.castView(view, R.id.tv_contrast2, "field 'tvContrast2'");
view = finder.findRequiredView(source, R.id.sb_contrast2, "field 'sbContrast2'");
target.sbContrast2 = finder.castView(view, R.id.sb_contrast2, "field 'sbContrast2'");
// layout_textureViewContent is bound before its texture views. Those are bound in the order 3, 2,
// 1, then the unnumbered one; the order only decides which fields are left unset when a lookup
// fails.
view = finder.findRequiredView(source, R.id.layout_textureViewContent, "field 'layoutTextureViewContent'");
target.layoutTextureViewContent = finder.castView(view, R.id.layout_textureViewContent, "field 'layoutTextureViewContent'");
// Each texture view comes in a group of four IDs with the same suffix: the view, an iv_p2p_voltage
// image, a layout_textureView container and a rela_textureView_back view.
view = finder.findRequiredView(source, R.id.textureView3, "field 'textureView3'");
target.textureView3 = finder.castView(view, R.id.textureView3, "field 'textureView3'");
view = finder.findRequiredView(source, R.id.iv_p2p_voltage3, "field 'ivP2pVoltage3'");
target.ivP2pVoltage3 = finder.castView(view, R.id.iv_p2p_voltage3, "field 'ivP2pVoltage3'");
view = finder.findRequiredView(source, R.id.layout_textureView3, "field 'layoutTextureView3'");
target.layoutTextureView3 = finder.castView(view, R.id.layout_textureView3, "field 'layoutTextureView3'");
view = finder.findRequiredView(source, R.id.rela_textureView_back3, "field 'relaTextureViewBack3'");
target.relaTextureViewBack3 = finder.castView(view, R.id.rela_textureView_back3, "field 'relaTextureViewBack3'");
view = finder.findRequiredView(source, R.id.textureView2, "field 'textureView2'");
target.textureView2 = finder.castView(view, R.id.textureView2, "field 'textureView2'");
view = finder.findRequiredView(source, R.id.iv_p2p_voltage2, "field 'ivP2pVoltage2'");
target.ivP2pVoltage2 = finder.castView(view, R.id.iv_p2p_voltage2, "field 'ivP2pVoltage2'");
view = finder.findRequiredView(source, R.id.layout_textureView2, "field 'layoutTextureView2'");
target.layoutTextureView2 = finder.castView(view, R.id.layout_textureView2, "field 'layoutTextureView2'");
view = finder.findRequiredView(source, R.id.rela_textureView_back2, "field 'relaTextureViewBack2'");
target.relaTextureViewBack2 = finder.castView(view, R.id.rela_textureView_back2, "field 'relaTextureViewBack2'");
// The group for suffix 1 follows the same four-ID pattern as groups 3 and 2.
view = finder.findRequiredView(source, R.id.textureView1, "field 'textureView1'");
target.textureView1 = finder.castView(view, R.id.textureView1, "field 'textureView1'");
view = finder.findRequiredView(source, R.id.iv_p2p_voltage1, "field 'ivP2pVoltage1'");
target.ivP2pVoltage1 = finder.castView(view, R.id.iv_p2p_voltage1, "field 'ivP2pVoltage1'");
view = finder.findRequiredView(source, R.id.layout_textureView1, "field 'layoutTextureView1'");
target.layoutTextureView1 = finder.castView(view, R.id.layout_textureView1, "field 'layoutTextureView1'");
view = finder.findRequiredView(source, R.id.rela_textureView_back1, "field 'relaTextureViewBack1'");
target.relaTextureViewBack1 = finder.castView(view, R.id.rela_textureView_back1, "field 'relaTextureViewBack1'");
// The unnumbered group is bound last of the four, with the same pattern.
view = finder.findRequiredView(source, R.id.textureView, "field 'textureView'");
target.textureView = finder.castView(view, R.id.textureView, "field 'textureView'");
view = finder.findRequiredView(source, R.id.iv_p2p_voltage, "field 'ivP2pVoltage'");
target.ivP2pVoltage = finder.castView(view, R.id.iv_p2p_voltage, "field 'ivP2pVoltage'");
view = finder.findRequiredView(source, R.id.layout_textureView, "field 'layoutTextureView'");
target.layoutTextureView = finder.castView(view, R.id.layout_textureView, "field 'layoutTextureView'");
view = finder.findRequiredView(source, R.id.rela_textureView_back, "field 'relaTextureViewBack'");
target.relaTextureViewBack = finder.castView(view, R.id.rela_textureView_back, "field 'relaTextureViewBack'");
// recycleViewCamera is a separate field from recycleView bound earlier, and each is cast to its
// own declared type.
view = finder.findRequiredView(source, R.id.recycleViewCamera, "field 'recycleViewCamera'");
target.recycleViewCamera = finder.castView(view, R.id.recycleViewCamera, "field 'recycleViewCamera'");
// rb_sd and rb_hd are looked up before their container radioGrop. Each lookup searches the whole
// source, so binding a child before its parent does not matter.
view = finder.findRequiredView(source, R.id.rb_sd, "field 'rbSd'");
target.rbSd = finder.castView(view, R.id.rb_sd, "field 'rbSd'");
view = finder.findRequiredView(source, R.id.rb_hd, "field 'rbHd'");
target.rbHd = finder.castView(view, R.id.rb_hd, "field 'rbHd'");
// No checked-change listener is attached to radioGrop here; selection handling lies with the
// target.
view = finder.findRequiredView(source, R.id.radioGrop, "field 'radioGrop'");
target.radioGrop = finder.castView(view, R.id.radioGrop, "field 'radioGrop'");
// btn_yuntai and btn_close are clickable like the direction buttons below, and each forwards its
// own view to onClick.
view = finder.findRequiredView(source, R.id.btn_yuntai, "field 'btnYuntai' and method 'onClick'");
target.btnYuntai = finder.castView(view, R.id.btn_yuntai, "field 'btnYuntai'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// Up, down, left and right each get their own listener instance, all forwarding to onClick.
// Because they share the debounce flag, two direction taps within one frame produce only one call.
view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onClick'");
target.btnUp = finder.castView(view, R.id.btn_up, "field 'btnUp'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onClick'");
target.btnDown = finder.castView(view, R.id.btn_down, "field 'btnDown'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// layout_control_yuntai is bound between btn_right and btn_center but gets no listener here; only
// the buttons carry listeners.
view = finder.findRequiredView(source, R.id.layout_control_yuntai, "field 'layoutControlYuntai'");
target.layoutControlYuntai = finder.castView(view, R.id.layout_control_yuntai, "field 'layoutControlYuntai'");
// btn_center forwards to onClick like the four direction buttons.
view = finder.findRequiredView(source, R.id.btn_center, "field 'btnCenter' and method 'onClick'");
target.btnCenter = finder.castView(view, R.id.btn_center, "field 'btnCenter'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// Zoom, focus and light each pair an _out and an _in button, all forwarding to onClick. Only click
// listeners are bound here, no touch or long-press ones, so each press reaches the handler as a
// single click.
view = finder.findRequiredView(source, R.id.btn_zoom_out, "field 'btnZoomOut' and method 'onClick'");
target.btnZoomOut = finder.castView(view, R.id.btn_zoom_out, "field 'btnZoomOut'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_zoom_in, "field 'btnZoomIn' and method 'onClick'");
target.btnZoomIn = finder.castView(view, R.id.btn_zoom_in, "field 'btnZoomIn'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_focus_out, "field 'btnFocusOut' and method 'onClick'");
target.btnFocusOut = finder.castView(view, R.id.btn_focus_out, "field 'btnFocusOut'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_focus_in, "field 'btnFocusIn' and method 'onClick'");
target.btnFocusIn = finder.castView(view, R.id.btn_focus_in, "field 'btnFocusIn'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_light_out, "field 'btnLightOut' and method 'onClick'");
target.btnLightOut = finder.castView(view, R.id.btn_light_out, "field 'btnLightOut'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_light_in, "field 'btnLightIn' and method 'onClick'");
target.btnLightIn = finder.castView(view, R.id.btn_light_in, "field 'btnLightIn'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// ivTalkState is stored only, with no listener.
view = finder.findRequiredView(source, R.id.iv_talk_state, "field 'ivTalkState'");
target.ivTalkState = finder.castView(view, R.id.iv_talk_state, "field 'ivTalkState'");
// btn_index, btn_Preset and btn_call bind both a field and a click listener, as their descriptions
// state.
view = finder.findRequiredView(source, R.id.btn_index, "field 'btnIndex' and method 'onClick'");
target.btnIndex = finder.castView(view, R.id.btn_index, "field 'btnIndex'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_Preset, "field 'btnPreset' and method 'onClick'");
target.btnPreset = finder.castView(view, R.id.btn_Preset, "field 'btnPreset'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onClick'");
target.btnCall = finder.castView(view, R.id.btn_call, "field 'btnCall'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// The second radio set: rb_hd1, rb_sd1 and rb_vga are bound before radioGrop2, while rb_vga1 comes
// after two layouts. All four are required lookups regardless of order.
view = finder.findRequiredView(source, R.id.rb_hd1, "field 'rbHd1'");
target.rbHd1 = finder.castView(view, R.id.rb_hd1, "field 'rbHd1'");
view = finder.findRequiredView(source, R.id.rb_sd1, "field 'rbSd1'");
target.rbSd1 = finder.castView(view, R.id.rb_sd1, "field 'rbSd1'");
view = finder.findRequiredView(source, R.id.rb_vga, "field 'rbVga'");
target.rbVga = finder.castView(view, R.id.rb_vga, "field 'rbVga'");
view = finder.findRequiredView(source, R.id.radioGrop2, "field 'radioGrop2'");
target.radioGrop2 = finder.castView(view, R.id.radioGrop2, "field 'radioGrop2'");
// layout_rotate and layout_br_con are containers stored for the target; nothing is attached to
// them here.
view = finder.findRequiredView(source, R.id.layout_rotate, "field 'layoutRotate'");
target.layoutRotate = finder.castView(view, R.id.layout_rotate, "field 'layoutRotate'");
view = finder.findRequiredView(source, R.id.layout_br_con, "field 'layoutBrCon'");
target.layoutBrCon = finder.castView(view, R.id.layout_br_con, "field 'layoutBrCon'");
view = finder.findRequiredView(source, R.id.rb_vga1, "field 'rbVga1'");
target.rbVga1 = finder.castView(view, R.id.rb_vga1, "field 'rbVga1'");
view = finder.findRequiredView(source, R.id.layout_focusattr, "field 'layoutFocusattr'");
target.layoutFocusattr = finder.castView(view, R.id.layout_focusattr, "field 'layoutFocusattr'");
view = finder.findRequiredView(source, R.id.layout_zoomattr, "field 'layoutZoomattr'");
target.layoutZoomattr = finder.castView(view, R.id.layout_zoomattr, "field 'layoutZoomattr'");
// The brightness and contrast rows and buttons are bound as fields only; btn_brightness and
// btn_contrast have no listener in this binder.
view = finder.findRequiredView(source, R.id.linelayout_brightness, "field 'linelayoutBrightness'");
target.linelayoutBrightness = finder.castView(view, R.id.linelayout_brightness, "field 'linelayoutBrightness'");
view = finder.findRequiredView(source, R.id.linelayout_contrast, "field 'linelayoutContrast'");
target.linelayoutContrast = finder.castView(view, R.id.linelayout_contrast, "field 'linelayoutContrast'");
view = finder.findRequiredView(source, R.id.btn_brightness, "field 'btnBrightness'");
target.btnBrightness = finder.castView(view, R.id.btn_brightness, "field 'btnBrightness'");
view = finder.findRequiredView(source, R.id.btn_contrast, "field 'btnContrast'");
target.btnContrast = finder.castView(view, R.id.btn_contrast, "field 'btnContrast'");
// For light and LED the listener sits on the linelayout_ row, while btn_light and btn_led below
// are stored without one. For these taps onClick receives the row view, so it has to match the
// row's ID.
view = finder.findRequiredView(source, R.id.linelayout_light, "field 'linelayoutLight' and method 'onClick'");
target.linelayoutLight = finder.castView(view, R.id.linelayout_light, "field 'linelayoutLight'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// btn_light is a field only; its taps are not routed through this binder.
view = finder.findRequiredView(source, R.id.btn_light, "field 'btnLight'");
target.btnLight = finder.castView(view, R.id.btn_light, "field 'btnLight'");
view = finder.findRequiredView(source, R.id.linelayout_led, "field 'linelayoutLed' and method 'onClick'");
target.linelayoutLed = finder.castView(view, R.id.linelayout_led, "field 'linelayoutLed'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_led, "field 'btnLed'");
target.btnLed = finder.castView(view, R.id.btn_led, "field 'btnLed'");
// tv_light and tv_led are labels stored only.
view = finder.findRequiredView(source, R.id.tv_light, "field 'tvLight'");
target.tvLight = finder.castView(view, R.id.tv_light, "field 'tvLight'");
view = finder.findRequiredView(source, R.id.tv_led, "field 'tvLed'");
target.tvLed = finder.castView(view, R.id.tv_led, "field 'tvLed'");
// rb_spinner is stored only, with no listener.
view = finder.findRequiredView(source, R.id.rb_spinner, "field 'rbSpinner'");
target.rbSpinner = finder.castView(view, R.id.rb_spinner, "field 'rbSpinner'");
// The "2" copies of the brightness, contrast, light and LED rows follow the same pattern: the
// light and LED rows are clickable, and the buttons and labels are stored only.
view = finder.findRequiredView(source, R.id.linelayout_brightness2, "field 'linelayoutBrightness2'");
target.linelayoutBrightness2 = finder.castView(view, R.id.linelayout_brightness2, "field 'linelayoutBrightness2'");
view = finder.findRequiredView(source, R.id.linelayout_contrast2, "field 'linelayoutContrast2'");
target.linelayoutContrast2 = finder.castView(view, R.id.linelayout_contrast2, "field 'linelayoutContrast2'");
view = finder.findRequiredView(source, R.id.btn_brightness2, "field 'btnBrightness2'");
target.btnBrightness2 = finder.castView(view, R.id.btn_brightness2, "field 'btnBrightness2'");
view = finder.findRequiredView(source, R.id.btn_contrast2, "field 'btnContrast2'");
target.btnContrast2 = finder.castView(view, R.id.btn_contrast2, "field 'btnContrast2'");
// linelayout_light2 forwards its own view to onClick, separate from linelayout_light.
view = finder.findRequiredView(source, R.id.linelayout_light2, "field 'linelayoutLight2' and method 'onClick'");
target.linelayoutLight2 = finder.castView(view, R.id.linelayout_light2, "field 'linelayoutLight2'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_light2, "field 'btnLight2'");
target.btnLight2 = finder.castView(view, R.id.btn_light2, "field 'btnLight2'");
view = finder.findRequiredView(source, R.id.linelayout_led2, "field 'linelayoutLed2' and method 'onClick'");
target.linelayoutLed2 = finder.castView(view, R.id.linelayout_led2, "field 'linelayoutLed2'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_led2, "field 'btnLed2'");
target.btnLed2 = finder.castView(view, R.id.btn_led2, "field 'btnLed2'");
view = finder.findRequiredView(source, R.id.tv_light2, "field 'tvLight2'");
target.tvLight2 = finder.castView(view, R.id.tv_light2, "field 'tvLight2'");
view = finder.findRequiredView(source, R.id.tv_led2, "field 'tvLed2'");
target.tvLed2 = finder.castView(view, R.id.tv_led2, "field 'tvLed2'");
view = finder.findRequiredView(source, R.id.rb_spinner2, "field 'rbSpinner2'");
target.rbSpinner2 = finder.castView(view, R.id.rb_spinner2, "field 'rbSpinner2'");
// line_voice and line_voice2 carry the voice listeners; the btn_voice and btn_voice2 fields bound
// earlier have none.
view = finder.findRequiredView(source, R.id.line_voice, "field 'lineVoice' and method 'onClick'");
target.lineVoice = finder.castView(view, R.id.line_voice, "field 'lineVoice'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.line_voice2, "field 'lineVoice2' and method 'onClick'");
target.lineVoice2 = finder.castView(view, R.id.line_voice2, "field 'lineVoice2'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// line_camrea and line_camrea2 are the clickable rows for the camrea buttons bound earlier as
// fields.
view = finder.findRequiredView(source, R.id.line_camrea, "field 'lineCamrea' and method 'onClick'");
target.lineCamrea = finder.castView(view, R.id.line_camrea, "field 'lineCamrea'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.line_camrea2, "field 'lineCamrea2' and method 'onClick'");
target.lineCamrea2 = finder.castView(view, R.id.line_camrea2, "field 'lineCamrea2'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// line_video and line_video2 forward to onClick in place of btn_video and btn_video2.
view = finder.findRequiredView(source, R.id.line_video, "field 'lineVideo' and method 'onClick'");
target.lineVideo = finder.castView(view, R.id.line_video, "field 'lineVideo'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.line_video2, "field 'lineVideo2' and method 'onClick'");
target.lineVideo2 = finder.castView(view, R.id.line_video2, "field 'lineVideo2'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// line_left_right_flip and its "2" copy are clickable rows; the btn_left_right_flip fields below
// have no listener.
view = finder.findRequiredView(source, R.id.line_left_right_flip, "field 'lineLeftRightFlip' and method 'onClick'");
target.lineLeftRightFlip = finder.castView(view, R.id.line_left_right_flip, "field 'lineLeftRightFlip'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.line_left_right_flip2, "field 'lineLeftRightFlip2' and method 'onClick'");
target.lineLeftRightFlip2 = finder.castView(view, R.id.line_left_right_flip2, "field 'lineLeftRightFlip2'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// line_talk and line_talk2 forward to onClick; btn_talk and btn_talk2 are stored only.
view = finder.findRequiredView(source, R.id.line_talk, "field 'lineTalk' and method 'onClick'");
target.lineTalk = finder.castView(view, R.id.line_talk, "field 'lineTalk'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.line_talk2, "field 'lineTalk2' and method 'onClick'");
target.lineTalk2 = finder.castView(view, R.id.line_talk2, "field 'lineTalk2'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// line_up_down_flip and its "2" copy are clickable rows for the up/down flip buttons bound below.
view = finder.findRequiredView(source, R.id.line_up_down_flip, "field 'lineUpDownFlip' and method 'onClick'");
target.lineUpDownFlip = finder.castView(view, R.id.line_up_down_flip, "field 'lineUpDownFlip'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.line_up_down_flip2, "field 'lineUpDownFlip2' and method 'onClick'");
target.lineUpDownFlip2 = finder.castView(view, R.id.line_up_down_flip2, "field 'lineUpDownFlip2'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
// tvVoice and tvVoice2 are labels stored only.
view = finder.findRequiredView(source, R.id.tv_voice, "field 'tvVoice'");
target.tvVoice = finder.castView(view, R.id.tv_voice, "field 'tvVoice'");
view = finder.findRequiredView(source, R.id.tv_voice2, "field 'tvVoice2'");
target.tvVoice2 = finder.castView(view, R.id.tv_voice2, "field 'tvVoice2'");
// line_more is the clickable row, and btn_more below is stored only.
view = finder.findRequiredView(source, R.id.line_more, "field 'lineMore' and method 'onClick'");
target.lineMore = finder.castView(view, R.id.line_more, "field 'lineMore'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
view = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
target.btnMore = finder.castView(view, R.id.btn_more, "field 'btnMore'");
// The flip buttons are bound as fields with no listener; flip taps reach onClick through the line_
// rows bound above.
view = finder.findRequiredView(source, R.id.btn_up_down_flip, "field 'btnUpDownFlip'");
target.btnUpDownFlip = finder.castView(view, R.id.btn_up_down_flip, "field 'btnUpDownFlip'");
view = finder.findRequiredView(source, R.id.btn_up_down_flip2, "field 'btnUpDownFlip2'");
target.btnUpDownFlip2 = finder.castView(view, R.id.btn_up_down_flip2, "field 'btnUpDownFlip2'");
view = finder.findRequiredView(source, R.id.btn_left_right_flip, "field 'btnLeftRightFlip'");
target.btnLeftRightFlip = finder.castView(view, R.id.btn_left_right_flip, "field 'btnLeftRightFlip'");
view = finder.findRequiredView(source, R.id.btn_left_right_flip2, "field 'btnLeftRightFlip2'");
target.btnLeftRightFlip2 = finder.castView(view, R.id.btn_left_right_flip2, "field 'btnLeftRightFlip2'");
// layout_control2 is looked up only to attach a listener. Its description names just the method,
// and no field of the target receives this view, so unbind has nothing to clear for it.
view = finder.findRequiredView(source, R.id.layout_control2, "method 'onClick'");
view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
@Override public void doClick(
android.view.View v
) {
target.onClick(v);
}
});
}

/**
 * Clears each field bound in bind, in the same order, so the target stops referencing the views.
 * It performs no lookups and removes no listeners, and the target sees null in these fields until
 * bind runs again.
 */
@Override public void unbind(T target) {
// Every listed field is nulled whatever bind left in it, including fields never assigned because a
// lookup failed partway.
target.btnBack = null;
target.tvCameraPlace = null;
target.btnCameraSet = null;
target.titleLayout = null;
target.activityCameraPlay = null;
target.tvDate = null;
target.tvWeek = null;
target.titleLayout2 = null;
target.btnScreen = null;
target.btnVoice = null;
target.btnMessage = null;
target.btnHistory = null;
target.btnRotateScreen = null;
target.btnCamrea = null;
target.btnTalk = null;
target.btnVideo = null;
target.cameraControlLayout = null;
target.btnBack2 = null;
target.tvCameraPlace2 = null;
target.btnCameraGallay = null;
target.titleLayout3 = null;
target.btnCamrea2 = null;
target.btnTalk2 = null;
target.btnVideo2 = null;
target.titleLayout4 = null;
target.btnScreen2 = null;
target.btnVoice2 = null;
target.titleLayout5 = null;
target.progressBar = null;
target.preViewLayout = null;
target.tvRecodTime = null;
target.svCameraLayout = null;
target.tvAlarmInfo = null;
target.alarmLayout = null;
// animView is cleared like the cast fields; its plain View type makes no difference here.
target.animView = null;
target.ivIsNew = null;
target.recycleView = null;
target.ivAlarm = null;
target.tvBrigthness = null;
target.sbBrigthness = null;
target.tvContrast = null;
target.sbContrast = null;
target.tvBrigthness2 = null;
target.sbBrigthness2 = null;
target.tvContrast2 = null;
target.sbContrast2 = null;
target.layoutTextureViewContent = null;
target.textureView3 = null;
target.ivP2pVoltage3 = null;
target.layoutTextureView3 = null;
target.relaTextureViewBack3 = null;
target.textureView2 = null;
target.ivP2pVoltage2 = null;
target.layoutTextureView2 = null;
target.relaTextureViewBack2 = null;
target.textureView1 = null;
target.ivP2pVoltage1 = null;
target.layoutTextureView1 = null;
target.relaTextureViewBack1 = null;
target.textureView = null;
target.ivP2pVoltage = null;
target.layoutTextureView = null;
target.relaTextureViewBack = null;
target.recycleViewCamera = null;
target.rbSd = null;
target.rbHd = null;
target.radioGrop = null;
target.btnYuntai = null;
target.btnClose = null;
target.btnUp = null;
target.btnDown = null;
target.btnLeft = null;
target.btnRight = null;
target.layoutControlYuntai = null;
target.btnCenter = null;
target.btnZoomOut = null;
target.btnZoomIn = null;
target.btnFocusOut = null;
target.btnFocusIn = null;
target.btnLightOut = null;
target.btnLightIn = null;
target.ivTalkState = null;
target.btnIndex = null;
target.btnPreset = null;
target.btnCall = null;
target.rbHd1 = null;
target.rbSd1 = null;
target.rbVga = null;
target.radioGrop2 = null;
target.layoutRotate = null;
target.layoutBrCon = null;
target.rbVga1 = null;
target.layoutFocusattr = null;
target.layoutZoomattr = null;
target.linelayoutBrightness = null;
target.linelayoutContrast = null;
target.btnBrightness = null;
target.btnContrast = null;
target.linelayoutLight = null;
target.btnLight = null;
target.linelayoutLed = null;
target.btnLed = null;
target.tvLight = null;
target.tvLed = null;
target.rbSpinner = null;
target.linelayoutBrightness2 = null;
target.linelayoutContrast2 = null;
target.btnBrightness2 = null;
target.btnContrast2 = null;
target.linelayoutLight2 = null;
target.btnLight2 = null;
target.linelayoutLed2 = null;
target.btnLed2 = null;
target.tvLight2 = null;
target.tvLed2 = null;
target.rbSpinner2 = null;
target.lineVoice = null;
target.lineVoice2 = null;
target.lineCamrea = null;
target.lineCamrea2 = null;
target.lineVideo = null;
target.lineVideo2 = null;
target.lineLeftRightFlip = null;
target.lineLeftRightFlip2 = null;
target.lineTalk = null;
target.lineTalk2 = null;
target.lineUpDownFlip = null;
target.lineUpDownFlip2 = null;
target.tvVoice = null;
target.tvVoice2 = null;
target.lineMore = null;
target.btnMore = null;
target.btnUpDownFlip = null;
target.btnUpDownFlip2 = null;
target.btnLeftRightFlip = null;
// No field is cleared for layout_control2 because bind stored none for it.
target.btnLeftRightFlip2 = null;
}
}
