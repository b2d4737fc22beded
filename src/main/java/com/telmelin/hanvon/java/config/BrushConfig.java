/*
 * Adds a brush color and a stroke width to BaseConfig, and writes them to a Parcel and reads them
 * back in the same order.
 */
package com.telmelin.hanvon.java.config;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BrushConfigCreator;

/**
 * SDK画笔最基本的配置参数
 */
public class BrushConfig extends BaseConfig {

    /**
     * ARGB value, opaque black by default.
     */
    public int color = 0xFF000000;
    public float strokeWidth = 3.0f;

    public static final Parcelable.Creator<BrushConfig> CREATOR = new BrushConfigCreator();

    public int getColor() {
        return color;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public BrushConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of type, color and strokeWidth must match the Parcel constructor, which
        // lets BaseConfig read its part before reading color and strokeWidth.
        dest.writeInt(type);
        dest.writeInt(color);
        dest.writeFloat(strokeWidth);
    }

    public BrushConfig(Parcel in) {
        super(in);
        color = in.readInt();
        strokeWidth = in.readFloat();
    }
}
