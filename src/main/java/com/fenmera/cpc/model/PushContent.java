/*
 * Holds a push message as five strings and passes it between Android components as a Parcelable.
 */
package com.fenmera.cpc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushContent implements Parcelable {
    public String id;//消息id
    public String title;//标题
    public String message;//消息内容
    public String data;
    public String type;

    public PushContent() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other shifts values into the wrong fields.
     */
    public PushContent(Parcel in) {
        id=in.readString();
        title=in.readString();
        message=in.readString();
        data=in.readString();
        type=in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays when unparceling.
     */
    public static final Creator<PushContent> CREATOR = new Creator<PushContent>() {
        public PushContent createFromParcel(Parcel source) {
            return new PushContent(source);
        }

        public PushContent[] newArray(int size) {
            return new PushContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(data);
        dest.writeString(type);
    }
}
