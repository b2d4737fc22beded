/*
 * Rebuilds BaseConfig objects from a Parcel and makes BaseConfig arrays of a requested size, as
 * Android's Parcelable.Creator contract requires.
 */
package com.telmelin.hanvon.java.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator对象
 */
public final class BaseConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new BaseConfig(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BaseConfig[size];
    }
}
