/*
 * Adds label settings (text, visibility, color, opacity and size) to the brush settings. In a
 * Parcel these are written after BrushConfig's fields and read back in that same order.
 */
package com.telmelin.hanvon.java.config;

import android.os.Parcel;

import app.license.StringTable;

import unnamed.CommonConfigCreator;

/**
 * SDK通用配置参数
 */
public class CommonConfig extends BrushConfig {

    public String text;
    public boolean showText = true;
    public int textColor = 0xFF666666;
    public float textOpacity = 0.8f;
    public float textSize = 200f;

    public static final Creator<CommonConfig> CREATOR = new CommonConfigCreator();

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public boolean getShowText() {
        return showText;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Same as setText: the text the pad shows.
     */
    public void setOption(String option) {
        setText(option);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The brush fields come first, so the Parcel constructor calls super(in) before it reads
        // the label fields.
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        // Stored as 1 or 0; when read back, any value other than 1 becomes false.
        dest.writeInt(showText ? 1 : 0);
        dest.writeInt(textColor);
        dest.writeFloat(textOpacity);
        dest.writeFloat(textSize);
    }

    public CommonConfig(Parcel in) {
        super(in);
        text = StringTable.get(7554);
        text = in.readString();
        showText = in.readInt() == 1;
        textColor = in.readInt();
        textOpacity = in.readFloat();
        textSize = in.readFloat();
    }

    public CommonConfig() {
        // The default label comes from the string table; setText or setOption replace it.
        text = StringTable.get(7553);
    }
}
