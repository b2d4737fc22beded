package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.telmelin.hanvon.java.config.BrushConfig;

/**
 * Rebuilds a {@link BrushConfig} (type, colour, stroke width) from a Parcel.
 */
public final class BrushConfigCreator implements Parcelable.Creator<BrushConfig> {

    @Override
    public BrushConfig createFromParcel(Parcel in) {
        return new BrushConfig(in);
    }

    @Override
    public BrushConfig[] newArray(int size) {
        return new BrushConfig[size];
    }
}
