package com.rt.other.bean;

/**
 * One alarm the camera reported: which camera, the alarm type code (1/17 motion, 2/18 IO, 3
 * schedule, 4 control, 5 humidity, 6 PM2.5, 7 smoke, 8 sound, 19 voltage) and when it happened.
 * The text is filled in by the screen that shows it.
 */
public class AlarmLogBean {
    private String did;
    private int alarmType;
    private long time;
    private String content = "";

    public AlarmLogBean(String did, int alarmType, long time) {
        this.did = did;
        this.alarmType = alarmType;
        this.time = time;
    }

    public String getDid() {
        return did;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }
}
