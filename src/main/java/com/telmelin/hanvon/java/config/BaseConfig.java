package com.telmelin.hanvon.java.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The base of the signature SDK's configurations: the configuration's type, written to and read
 * from a Parcel first, before the fields of the subclasses.
 */
public class BaseConfig implements Parcelable {

    /** The configuration's type. */
    public int type;

    public static final Parcelable.Creator<BaseConfig> CREATOR = new BaseConfigCreator();

    public BaseConfig() {
    }

    /** Restores the type written by {@link #writeToParcel(Parcel, int)}. */
    public BaseConfig(Parcel in) {
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the type; subclasses write their own fields after it. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }
}
