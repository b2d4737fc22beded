/*
 * Holds the outcome of a card check, an integer type plus five pass flags, and carries it between
 * activities as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, one int followed by five bytes, because a parcel holds its values by position only.
 * Android rebuilds the object through CREATOR.
 */
package cn.com.norronex.cybocrlibrary.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardResult implements Parcelable {
  public int type;
  /**
   * Every flag starts true and type starts at 0, so an object built with the no-argument
   * constructor reports full success until the setters change it.
   */
  public boolean allSuccess=true;
  public boolean inkSuccess=true;
  public boolean gratingSuccess=true;
  public boolean fadedHeadSuccess=true;
  public boolean hologramSuccess=true;

  public int getType() {
    return type;
  }

  public boolean getAllSuccess() {
    return allSuccess;
  }

  public boolean getFadedHeadSuccess() {
    return fadedHeadSuccess;
  }

  public boolean getGratingSuccess() {
    return gratingSuccess;
  }

  @Override
  public int describeContents() {
    // 0 because no file descriptors are written.
    return 0;
  }

  public boolean getHologramSuccess() {
    return hologramSuccess;
  }

  public boolean getInkSuccess() {
    return inkSuccess;
  }

  public void setAllSuccess(boolean allSuccess) {
    this.allSuccess = allSuccess;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setFadedHeadSuccess(boolean fadedHeadSuccess) {
    this.fadedHeadSuccess = fadedHeadSuccess;
  }

  public void setGratingSuccess(boolean gratingSuccess) {
    this.gratingSuccess = gratingSuccess;
  }

  public void setHologramSuccess(boolean hologramSuccess) {
    this.hologramSuccess = hologramSuccess;
  }

  public void setInkSuccess(boolean inkSuccess) {
    this.inkSuccess = inkSuccess;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.type);
    // Each boolean is written as one byte, 1 or 0.
    dest.writeByte(this.allSuccess ? (byte) 1 : (byte) 0);
    dest.writeByte(this.inkSuccess ? (byte) 1 : (byte) 0);
    dest.writeByte(this.gratingSuccess ? (byte) 1 : (byte) 0);
    dest.writeByte(this.fadedHeadSuccess ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hologramSuccess ? (byte) 1 : (byte) 0);
  }

  public CardResult() {
  }

  public CardResult(Parcel in) {
    this.type = in.readInt();
    // Any non-zero byte reads back as true.
    this.allSuccess = in.readByte() != 0;
    this.inkSuccess = in.readByte() != 0;
    this.gratingSuccess = in.readByte() != 0;
    this.fadedHeadSuccess = in.readByte() != 0;
    this.hologramSuccess = in.readByte() != 0;
  }

  public static final Parcelable.Creator<CardResult> CREATOR = new Parcelable.Creator<CardResult>() {
    @Override
    public CardResult createFromParcel(Parcel source) {
      return new CardResult(source);
    }

    @Override
    public CardResult[] newArray(int size) {
      return new CardResult[size];
    }
  };
}
