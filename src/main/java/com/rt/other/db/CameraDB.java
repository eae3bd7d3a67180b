/*
 * One SQLiteOpenHelper instance, shared through getInstance, manages a single table keyed by DID.
 * Every public method is synchronized on that instance, so addCamera's count check and insert run
 * without another call between them. Null strings are turned into "" before they are bound or
 * compared.
 */
package com.rt.other.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.rt.other.bean.CameraBean;

import java.util.ArrayList;

/**
 * The stored cameras: one row per DID with its user, password and location name. At most
 * MAX_CAMERAS are kept. Every value goes into the SQL as a parameter.
 */
public class CameraDB extends SQLiteOpenHelper {
    public static final int MAX_CAMERAS = 8;
    private static final String DB_NAME = "rtp2p.db";
    private static CameraDB instance;

    private CameraDB(Context appContext) {
        super(appContext, DB_NAME, null, 1);
    }

    public static synchronized CameraDB getInstance(Context context) {
        // The application context is kept so the instance does not hold on to an activity; the
        // given context is used only when getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The first caller's context creates the instance, and later contexts are ignored.
        if (instance == null)
            instance = new CameraDB(app);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE camera (did TEXT PRIMARY KEY, user TEXT, pwd TEXT, location TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored cameras in the order they were added. */
    public synchronized ArrayList<CameraBean> getCameras() {
        ArrayList<CameraBean> list = new ArrayList<>();
        // try-with-resources closes the cursor. Ordering by rowid gives insertion order, so a
        // camera that is deleted and added again moves to the end.
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT did, user, pwd, location FROM camera ORDER BY rowid", null)) {
            while (c.moveToNext())
                list.add(new CameraBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
        }
        return list;
    }

    /** False if the camera is already stored or MAX_CAMERAS are. */
    public synchronized boolean addCamera(CameraBean b) {
        // When MAX_CAMERAS rows exist, false is returned and the table is left unchanged.
        if (count() >= MAX_CAMERAS)
            return false;
        SQLiteStatement st = getWritableDatabase().compileStatement(
                "INSERT OR IGNORE INTO camera (did, user, pwd, location) VALUES (?, ?, ?, ?)");
        try {
            st.bindString(1, nn(b.getStrDeviceID()));
            st.bindString(2, nn(b.getStrUser()));
            st.bindString(3, nn(b.getStrPwd()));
            st.bindString(4, nn(b.getStrWhere()));
            // executeInsert returns -1 when OR IGNORE skips a DID that is already stored, so a
            // duplicate returns false and the stored values stay as they were.
            return st.executeInsert() != -1;
        } finally {
            st.close();
        }
    }

    /** The stored location name, or "" for a camera not stored. */
    public synchronized String getLocation(String did) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT location FROM camera WHERE did = ?", new String[]{nn(did)})) {
            // No matching row gives "".
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    public synchronized void updateLocation(String did, String location) {
        // An unknown DID matches no row, so nothing changes and no error is raised.
        getWritableDatabase().execSQL("UPDATE camera SET location = ? WHERE did = ?", new Object[]{nn(location), nn(did)});
    }

    public synchronized void updatePwd(String did, String pwd) {
        getWritableDatabase().execSQL("UPDATE camera SET pwd = ? WHERE did = ?", new Object[]{nn(pwd), nn(did)});
    }

    public synchronized void deleteCamera(String did) {
        getWritableDatabase().execSQL("DELETE FROM camera WHERE did = ?", new Object[]{nn(did)});
    }

    public synchronized int count() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM camera", null)) {
            // COUNT(*) always returns one row; the 0 fallback applies only if it does not.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }
}
