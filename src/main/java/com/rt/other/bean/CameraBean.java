/*
 * Holds one camera's stored login data along with its live state. The four strings are never null,
 * because the constructor, every setter and the parcel reader pass them through nn. Parcelling
 * writes the fields in a fixed order, with a 1 or 0 marker before the optional capability, and the
 * parcel constructor reads them back in that order, so both must change together.
 */
package com.rt.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One camera: its DID, login, location name and what the app knows of it now (online state,
 * capability, unread alarms, whether a grid cell plays it). Parcelable only, not Serializable,
 * so putExtra(String, CameraBean) stays unambiguous.
 */
public class CameraBean implements Parcelable {
    private String strDeviceID = "";
    private String strUser = "";
    private String strPwd = "";
    private String strWhere = "";
    // 10 online, 0 connecting, 8/4 wrong password or user, 9 not reachable
    private int onLineState;
    private ApabilityBean apabilityBean;
    private int notReadAlarmCount;
    /**
     * A boxed Boolean, but it starts false and the setter takes a primitive, so it is never null
     * here.
     */
    private Boolean preViewing = false;

    public CameraBean() {
    }

    public CameraBean(String did, String user, String pwd, String where) {
        setStrDeviceID(did);
        setStrUser(user);
        setStrPwd(pwd);
        setStrWhere(where);
    }

    protected CameraBean(Parcel in) {
        // readString gives null when null was written; nn turns it into "".
        strDeviceID = nn(in.readString());
        strUser = nn(in.readString());
        strPwd = nn(in.readString());
        strWhere = nn(in.readString());
        onLineState = in.readInt();
        // A marker of 1 means the capability's fields follow in the parcel. They are read through
        // ApabilityBean.CREATOR with no class name, so the writer must call writeToParcel directly
        // rather than writeParcelable.
        if (in.readInt() == 1)
            apabilityBean = ApabilityBean.CREATOR.createFromParcel(in);
        notReadAlarmCount = in.readInt();
        preViewing = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strDeviceID);
        dest.writeString(strUser);
        dest.writeString(strPwd);
        dest.writeString(strWhere);
        dest.writeInt(onLineState);
        // The marker lets a missing capability come back as null instead of an empty bean.
        dest.writeInt(apabilityBean != null ? 1 : 0);
        if (apabilityBean != null)
            apabilityBean.writeToParcel(dest, flags);
        dest.writeInt(notReadAlarmCount);
        // Unboxes preViewing; it is not null, as the field's initializer and setter keep it so.
        dest.writeInt(preViewing ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CameraBean> CREATOR = new Creator<CameraBean>() {
        @Override
        public CameraBean createFromParcel(Parcel in) {
            return new CameraBean(in);
        }

        @Override
        public CameraBean[] newArray(int size) {
            return new CameraBean[size];
        }
    };

    /**
     * Turns null into "", so callers can use equals or isEmpty on the getters' results without
     * null checks.
     */
    private static String nn(String s) {
        return s == null ? "" : s;
    }

    public String getStrDeviceID() {
        return strDeviceID;
    }

    public void setStrDeviceID(String strDeviceID) {
        this.strDeviceID = nn(strDeviceID);
    }

    public String getStrUser() {
        return strUser;
    }

    public void setStrUser(String strUser) {
        this.strUser = nn(strUser);
    }

    public String getStrPwd() {
        return strPwd;
    }

    public void setStrPwd(String strPwd) {
        this.strPwd = nn(strPwd);
    }

    public String getStrWhere() {
        return strWhere;
    }

    public void setStrWhere(String strWhere) {
        this.strWhere = nn(strWhere);
    }

    public int getOnLineState() {
        return onLineState;
    }

    public void setOnLineState(int onLineState) {
        this.onLineState = onLineState;
    }

    public ApabilityBean getApabilityBean() {
        return apabilityBean;
    }

    public void setApabilityBean(ApabilityBean apabilityBean) {
        this.apabilityBean = apabilityBean;
    }

    public int getNotReadAlarmCount() {
        return notReadAlarmCount;
    }

    public void setNotReadAlarmCount(int notReadAlarmCount) {
        this.notReadAlarmCount = notReadAlarmCount;
    }

    public Boolean getPreViewing() {
        return preViewing;
    }

    public void setPreViewing(boolean preViewing) {
        this.preViewing = preViewing;
    }

    @Override
    public String toString() {
        // User and password are left out of the text.
        return "CameraBean{" + strDeviceID + ", where='" + strWhere + "', state=" + onLineState
                + ", unread=" + notReadAlarmCount + "}";
    }
}
