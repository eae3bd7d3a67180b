/*
 * An immutable record of one local file: its type, full path and display name, passed between
 * screens as a Parcelable. The parcel holds the type, then the path, then the name, and CREATOR
 * reads them back in that order through the public constructor, passing "" for the time.
 */
package com.rt.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One local photo (type 1) or video (type 0) file.
 */
public class MediaBean implements Parcelable {
    private final int type;
    private final String filePath;
    private final String fileName;

    /**
     * @param time unused; every caller passes ""
     */
    public MediaBean(int type, String time, String filePath, String fileName) {
        this.type = type;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFilename() {
        return fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(filePath);
        dest.writeString(fileName);
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the two readString calls take the path
            // and then the name, in the order they were written.
            return new MediaBean(in.readInt(), "", in.readString(), in.readString());
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };
}
