package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.telmelin.hanvon.java.config.CommonConfig;

/**
 * Rebuilds a {@link CommonConfig} (the brush fields, then the settings of the text it shows) from a
 * Parcel.
 */
public final class CommonConfigCreator implements Parcelable.Creator<CommonConfig> {

    @Override
    public CommonConfig createFromParcel(Parcel in) {
        return new CommonConfig(in);
    }

    @Override
    public CommonConfig[] newArray(int size) {
        return new CommonConfig[size];
    }
}
