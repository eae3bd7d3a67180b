package com.rt.model;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the camera vendor's native P2P SDK (its native library and Java binding) and for
 * the cameras it reaches on the network. The cameras are read from stubs/cameras.properties, or
 * from the file the system property "rtp2p.cameras" names. Each simulated camera keeps its
 * settings in memory, answers every get from them and stores every set.
 * Every call returns at once; replies come later through the one CallBack, always on the SDK's
 * single worker thread. A camera that is not connected (state 10) answers nothing but
 * RTConnect and RTStartSearch.
 */
public class RTNativeCaller {
    private static final String TAG = "RTNativeCaller";

    public static final String CB_SEARCH = "search";
    public static final String CB_STATE = "state";
    public static final String CB_CAPABILITY = "capability";
    public static final String CB_ALARM_LOG = "alarm_log";
    public static final String CB_SNAPSHOT = "snapshot";
    public static final String CB_VIDEO_FRAME = "video_frame";
    public static final String CB_RECORD = "record";
    public static final String CB_TALK = "talk";
    public static final String CB_PARAMS = "params";
    public static final String CB_IRCUT = "ircut";
    public static final String CB_STATUS = "status";
    public static final String CB_WIFI = "wifi";
    public static final String CB_USER_PWD = "user_pwd";
    public static final String CB_ALARM = "alarm";
    public static final String CB_BATTERY = "battery";

    public static final int PARAM_FLIP = 1;
    public static final int PARAM_BRIGHTNESS = 2;
    public static final int PARAM_CONTRAST = 3;
    public static final int PARAM_RESOLUTION = 4;
    public static final int PARAM_LED = 5;
    public static final int PARAM_IRCUT = 6;
    public static final int PARAM_AUDIO_ENABLE = 7;

    public interface CallBack {
        void onCallBack(String type, String did, Bundle data);
    }

    // Capability keys and their defaults (resolution is reported from the current setting).
    private static final String[] CAP_KEYS = {"isshowall", "alarmparam", "tfstate", "tfparam", "timeircut",
            "networkparam", "batvalue", "ptzcontrol", "voicespeak", "voicelisten", "streamattr", "flipmirror",
            "colorattr", "controlircut", "controlled", "zoomattr", "focusattr", "audioformat"};
    private static final int[] CAP_DEFAULTS = {0, 3, 0, 0, 0, 0, -1, 0, 1, 1, 2, 1, 1, 0, 0, 0, 0, 0};
    // Settings, indexed by PARAM_* (index 0 unused), and their defaults.
    private static final String[] SET_KEYS = {null, "flip", "brightness", "contrast", "resolution", "led", "ircut", "audioenable"};
    private static final int[] SET_DEFAULTS = {0, 0, 128, 128, 1, 0, 0, 1};

    private static final long FRAME_MS = 200;   // ~5 fps
    private static final int PCM_CHUNK = 640;    // 40 ms of 8 kHz 16 bit mono

    private static volatile CallBack callBack;
    private static volatile ScheduledExecutorService worker = newWorker();
    private static volatile Map<String, Camera> cameras = load();
    private static volatile boolean searching;
    private static int searchRound;

    /** One simulated camera; touched only on the worker thread. */
    private static class Camera {
        String did, name, user, pwd, sysver, ssid = "", wifiPwd = "", showStmSwitch;
        final Map<String, Integer> caps = new HashMap<>();
        final Map<String, Integer> settings = new HashMap<>();
        final List<Integer> alarmTypes = new ArrayList<>();
        final List<Long> alarmTimes = new ArrayList<>();
        int unread, frameIndex, lastPtzCommand = -1, lastPtzParam;
        long talkBytes;
        boolean connected, audio, talking;
        String liveDid;
        ScheduledFuture<?> live;
        OutputStream record;
        String recordPath;
        int recordFrames;

        void close() {
            connected = false;
            audio = false;
            talking = false;
            if (live != null)
                live.cancel(false);
            live = null;
            finishRecord();
        }

        boolean finishRecord() {
            if (record == null)
                return false;
            boolean ok = recordFrames > 0;
            try {
                record.close();
            } catch (IOException e) {
                ok = false;
            }
            record = null;
            return ok;
        }
    }

    public static void setCallBack(CallBack cb) {
        callBack = cb;
    }

    /** Drops all sessions and reloads the cameras file (for runs and tests). */
    public static synchronized void reset() {
        worker.shutdownNow();
        try {
            worker.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
        for (Camera c : cameras.values())
            c.close();
        RTVideoLive.clearAll();
        searching = false;
        cameras = load();
        worker = newWorker();
    }

    // ---- search and session ----

    public static void RTStartSearch() {
        post(() -> {
            searching = true;
            int round = ++searchRound;
            long delay = 100;
            for (Camera c : cameras.values()) {
                worker.schedule(() -> run(() -> {
                    if (!searching || round != searchRound)
                        return;
                    Bundle b = new Bundle();
                    b.putString("did", c.did);
                    b.putString("name", c.name);
                    send(CB_SEARCH, c.did, b);
                }), delay, TimeUnit.MILLISECONDS);
                delay += 100;
            }
        });
    }

    public static void RTStopSearch() {
        post(() -> searching = false);
    }

    public static void RTConnect(String did, String user, String pwd) {
        post(() -> {
            Camera c = camera(did);
            if (c == null) {
                sendState(did, 9);
                return;
            }
            boolean right = c.user.equals(nn(user)) && c.pwd.equals(nn(pwd));
            if (c.connected && right) {
                // Already in session: the stream and settings carry on.
                sendState(did, 10);
                return;
            }
            c.close();
            sendState(did, 0);
            if (!c.user.equals(nn(user)))
                sendState(did, 4);
            else if (!c.pwd.equals(nn(pwd)))
                sendState(did, 8);
            else {
                c.connected = true;
                sendState(did, 10);
            }
        });
    }

    public static void RTBreakPPPP(String did) {
        post(() -> {
            Camera c = camera(did);
            if (c != null)
                c.close();
        });
    }

    // ---- gets ----

    public static void RTGetCapability(String did) {
        online(did, c -> {
            Bundle b = new Bundle();
            for (String k : CAP_KEYS)
                b.putInt(k, c.caps.get(k));
            b.putInt("resolution", c.settings.get("resolution"));
            b.putString("showstmswitch", c.showStmSwitch);
            send(CB_CAPABILITY, did, b);
        });
    }

    public static void RTGetAlarmLog(String did) {
        online(did, c -> {
            int n = c.alarmTypes.size();
            int[] types = new int[n];
            long[] times = new long[n];
            for (int i = 0; i < n; i++) {
                types[i] = c.alarmTypes.get(i);
                times[i] = c.alarmTimes.get(i);
            }
            Bundle b = new Bundle();
            b.putIntArray("types", types);
            b.putLongArray("times", times);
            b.putInt("unread", c.unread);
            send(CB_ALARM_LOG, did, b);
        });
    }

    public static void RTClearAlarmCount(String did) {
        online(did, c -> c.unread = 0);
    }

    public static void RTGetParams(String did) {
        online(did, c -> {
            Bundle b = new Bundle();
            for (int p = PARAM_FLIP; p <= PARAM_IRCUT; p++)
                b.putInt(SET_KEYS[p], c.settings.get(SET_KEYS[p]));
            send(CB_PARAMS, did, b);
        });
    }

    public static void RTGetStatus(String did) {
        online(did, c -> {
            Bundle b = new Bundle();
            b.putString("sysver", c.sysver);
            b.putInt("audioenable", c.settings.get("audioenable"));
            send(CB_STATUS, did, b);
        });
    }

    // ---- sets ----

    public static void RTSetParam(String did, int param, int value) {
        online(did, c -> {
            if (param < PARAM_FLIP || param > PARAM_AUDIO_ENABLE)
                return;
            c.settings.put(SET_KEYS[param], value);
            if (param == PARAM_IRCUT) {
                Bundle b = new Bundle();
                b.putInt("value", value);
                send(CB_IRCUT, did, b);
            }
        });
    }

    public static void RTPtzControl(String did, int command, int param) {
        online(did, c -> {
            c.lastPtzCommand = command;
            c.lastPtzParam = param;
        });
    }

    public static void RTSetWifi(String did, String ssid, String pwd) {
        online(did, c -> {
            c.ssid = nn(ssid);
            c.wifiPwd = nn(pwd);
            sendResult(CB_WIFI, did, 0);
        });
    }

    public static void RTSetUserPwd(String did, String user, String pwd) {
        online(did, c -> {
            c.user = nn(user);
            c.pwd = nn(pwd);
            sendResult(CB_USER_PWD, did, 0);
        });
    }

    // ---- media ----

    public static void RTSnapshot(String did, String filePath) {
        online(did, c -> {
            boolean ok = false;
            File f = new File(filePath);
            if (f.getParentFile() != null)
                f.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(f)) {
                out.write(jpeg(c));
                ok = true;
            } catch (IOException e) {
                Log.w(TAG, "snapshot " + filePath, e);
            }
            Bundle b = new Bundle();
            b.putString("path", filePath);
            b.putInt("result", ok ? 0 : -1);
            send(CB_SNAPSHOT, did, b);
        });
    }

    public static void RTStartLive(String did, int resolution) {
        online(did, c -> {
            c.settings.put("resolution", resolution);
            c.liveDid = did;
            if (c.live == null)
                c.live = worker.scheduleAtFixedRate(() -> run(() -> frame(c)), 0, FRAME_MS, TimeUnit.MILLISECONDS);
        });
    }

    public static void RTStopLive(String did) {
        online(did, c -> {
            if (c.live != null)
                c.live.cancel(false);
            c.live = null;
        });
    }

    public static void RTStartRecord(String did, String filePath) {
        online(did, c -> {
            c.finishRecord();
            File f = new File(filePath);
            if (f.getParentFile() != null)
                f.getParentFile().mkdirs();
            try {
                c.record = new FileOutputStream(f);
                c.recordPath = filePath;
                c.recordFrames = 0;
                // The file starts with the frame on screen now; live frames follow.
                c.record.write(jpeg(c));
                c.recordFrames++;
            } catch (IOException e) {
                Log.w(TAG, "record " + filePath, e);
            }
        });
    }

    public static void RTStopRecord(String did) {
        online(did, c -> {
            if (c.record == null)
                return;
            boolean ok = c.finishRecord();
            Bundle b = new Bundle();
            b.putString("path", c.recordPath);
            b.putInt("result", ok ? 0 : -1);
            send(CB_RECORD, did, b);
        });
    }

    public static void RTStartAudio(String did) {
        online(did, c -> {
            c.audio = true;
            c.liveDid = did;
        });
    }

    public static void RTStopAudio(String did) {
        online(did, c -> c.audio = false);
    }

    public static void RTStartTalk(String did) {
        online(did, c -> {
            c.talking = c.caps.get("voicespeak") != 0;
            sendResult(CB_TALK, did, c.talking ? 0 : -1);
        });
    }

    public static void RTTalkData(String did, byte[] data, int len) {
        online(did, c -> {
            if (c.talking)
                c.talkBytes += Math.min(len, data == null ? 0 : data.length);
        });
    }

    public static void RTStopTalk(String did) {
        online(did, c -> c.talking = false);
    }

    // ---- the cameras' own events (called by a run or a test) ----

    /** Motion (or another sensor) in front of the camera. */
    public static void triggerAlarm(String did, int alarmType) {
        post(() -> {
            Camera c = camera(did);
            if (c == null)
                return;
            long time = System.currentTimeMillis();
            c.alarmTypes.add(alarmType);
            c.alarmTimes.add(time);
            c.unread++;
            if (!c.connected)
                return;
            Bundle b = new Bundle();
            b.putInt("alarmType", alarmType);
            b.putLong("time", time);
            send(CB_ALARM, did, b);
        });
    }

    /** The camera's battery level, 0..4. */
    public static void reportBattery(String did, int level) {
        post(() -> {
            Camera c = camera(did);
            if (c == null)
                return;
            int v = Math.max(0, Math.min(4, level));
            c.caps.put("batvalue", v);
            if (c.connected) {
                Bundle b = new Bundle();
                b.putInt("value", v);
                send(CB_BATTERY, did, b);
            }
        });
    }

    /** The camera leaves the network: its session ends; a later RTConnect reaches it again. */
    public static void dropOffline(String did) {
        post(() -> {
            Camera c = camera(did);
            if (c == null || !c.connected)
                return;
            c.close();
            sendState(did, 9);
        });
    }

    // ---- frames ----

    private static void frame(Camera c) {
        c.frameIndex++;
        int[] size = frameSize(c);
        byte[] jpg = jpeg(c);
        RTVideoLive.putFrame(c.liveDid, 0, jpg);
        if (c.record != null) {
            try {
                c.record.write(jpg);
                c.recordFrames++;
            } catch (IOException e) {
                Log.w(TAG, "record write", e);
            }
        }
        if (c.audio && c.settings.get("audioenable") != 0) {
            // 200 ms of a 440 Hz tone per frame, in 640 byte chunks.
            for (int k = 0; k < FRAME_MS / 40; k++)
                RTVideoLive.putFrame(c.liveDid, 1, pcm(c.frameIndex * 5 + k));
        }
        Bundle b = new Bundle();
        b.putInt("width", size[0]);
        b.putInt("height", size[1]);
        b.putInt("index", c.frameIndex);
        send(CB_VIDEO_FRAME, c.liveDid, b);
    }

    private static int[] frameSize(Camera c) {
        switch (c.settings.get("resolution")) {
            case 3:
                return new int[]{480, 270};
            case 0:
                return new int[]{160, 90};
            default:
                return new int[]{320, 180};
        }
    }

    /** The current frame: a colour that changes per frame, a moving bar and a corner mark. */
    private static Bitmap render(Camera c) {
        int[] size = frameSize(c);
        int w = size[0], h = size[1], i = c.frameIndex;
        int flip = c.settings.get("flip");
        float bright = c.settings.get("brightness") / 128f, contrast = c.settings.get("contrast") / 128f;
        int bg = rgb(tone(i, 0, bright, contrast), tone(i, 2, bright, contrast), tone(i, 4, bright, contrast));
        int bar = (i * 8) % w;
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Flip bit 1 turns the picture upside down, bit 2 mirrors it.
                int sx = (flip & 2) != 0 ? w - 1 - x : x;
                int sy = (flip & 1) != 0 ? h - 1 - y : y;
                boolean mark = sx < w / 8 && sy < h / 8;
                boolean onBar = sx >= bar && sx < bar + w / 16;
                px[y * w + x] = mark ? 0xFFFF0000 : onBar ? 0xFFFFFFFF : bg;
            }
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.setPixels(px, 0, w, 0, 0, w, h);
        return bmp;
    }

    private static int tone(int i, int phase, float bright, float contrast) {
        double v = 128 + 100 * Math.sin(i / 10.0 + phase);
        v = ((v - 128) * contrast + 128) * bright;
        return (int) Math.max(0, Math.min(255, v));
    }

    private static int rgb(int r, int g, int b) {
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private static byte[] jpeg(Camera c) {
        Bitmap bmp = render(c);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bmp.recycle();
        return out.toByteArray();
    }

    private static byte[] pcm(int chunk) {
        byte[] data = new byte[PCM_CHUNK];
        for (int s = 0; s < PCM_CHUNK / 2; s++) {
            long n = (long) chunk * (PCM_CHUNK / 2) + s;
            short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 8000.0));
            data[2 * s] = (byte) v;
            data[2 * s + 1] = (byte) (v >> 8);
        }
        return data;
    }

    // ---- plumbing ----

    private interface CameraTask {
        void run(Camera c);
    }

    /** Runs the task on the worker if the camera is known and connected; otherwise no reply. */
    private static void online(String did, CameraTask task) {
        post(() -> {
            Camera c = camera(did);
            if (c != null && c.connected)
                task.run(c);
        });
    }

    private static void post(Runnable r) {
        try {
            worker.execute(() -> run(r));
        } catch (RuntimeException e) {
            Log.w(TAG, "SDK stopped", e);
        }
    }

    private static void run(Runnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            Log.e(TAG, "SDK task failed", t);
        }
    }

    private static void send(String type, String did, Bundle data) {
        CallBack cb = callBack;
        if (cb != null)
            cb.onCallBack(type, did, data);
    }

    private static void sendState(String did, int state) {
        Bundle b = new Bundle();
        b.putInt("state", state);
        send(CB_STATE, did, b);
    }

    private static void sendResult(String type, String did, int result) {
        Bundle b = new Bundle();
        b.putInt("result", result);
        send(type, did, b);
    }

    // DIDs match with or without dashes, in any case.
    private static Camera camera(String did) {
        return did == null ? null : cameras.get(key(did));
    }

    private static String key(String did) {
        return did.replace("-", "").toUpperCase();
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }

    private static ScheduledExecutorService newWorker() {
        return Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "RTP2P-SDK");
            t.setDaemon(true);
            return t;
        });
    }

    private static Map<String, Camera> load() {
        Map<String, Camera> map = new LinkedHashMap<>();
        String path = System.getProperty("rtp2p.cameras", "stubs/cameras.properties");
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            p.load(in);
        } catch (IOException e) {
            Log.w(TAG, "no cameras file " + new File(path).getAbsolutePath());
            return map;
        }
        for (String did : p.getProperty("cameras", "").split(",")) {
            did = did.trim();
            if (did.isEmpty())
                continue;
            Camera c = new Camera();
            c.did = did;
            c.name = p.getProperty(did + ".name", did);
            c.user = p.getProperty(did + ".user", "admin");
            c.pwd = p.getProperty(did + ".password", "");
            c.sysver = p.getProperty(did + ".sysver", "1.0.0");
            c.showStmSwitch = p.getProperty(did + ".showstmswitch", "");
            for (int i = 0; i < CAP_KEYS.length; i++)
                c.caps.put(CAP_KEYS[i], intProp(p, did + "." + CAP_KEYS[i], CAP_DEFAULTS[i]));
            for (int i = PARAM_FLIP; i < SET_KEYS.length; i++)
                c.settings.put(SET_KEYS[i], intProp(p, did + "." + SET_KEYS[i], SET_DEFAULTS[i]));
            map.put(key(did), c);
        }
        return map;
    }

    private static int intProp(Properties p, String key, int def) {
        try {
            return Integer.parseInt(p.getProperty(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
