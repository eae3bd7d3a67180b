package com.rt.other.bean;

/**
 * One alarm the camera reported: the alarm type code (1/17 motion, 2/18 IO, 3 schedule,
 * 4 control, 5 humidity, 6 PM2.5, 7 smoke, 8 sound, 19 voltage). The text is filled in by the
 * screen that shows it.
 */
public class AlarmLogBean {
    private int alarmType;
    private String content;

    public AlarmLogBean(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
