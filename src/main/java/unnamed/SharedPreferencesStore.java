/*
 * Stores a DeviceRecord or a DeviceState as hex text under one SharedPreferences key. It uses an
 * editor obtained once in the constructor, from either the default preferences or a private named
 * file. Both write methods use the same key, so whichever runs last replaces the other's value.
 * Each write commits synchronously and turns a failed commit into an IOException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.license.StringTable;

import java.io.IOException;

/**
 * 基于SharedPreferences的DeviceStore。
 */
public final class SharedPreferencesStore implements DeviceStore {
    public final String key;
    public final SharedPreferences.Editor editor;

    /**
     * 创建一个新的DeviceStore。
     *
     * @param context 用于获取Shared Preferences的{@link Context}
     * @param key SharedPreferences的键
     * @param sharedPreferencesName 用于获取特定SharedPreferences的名称，为null时使用默认的SharedPreferences
     */
    public SharedPreferencesStore(Context context, String key, String sharedPreferencesName) {
        // A null key is rejected up front because every write stores under it.
        if (key == null) {
            throw new IllegalArgumentException(StringTable.get(19555));
        }

        this.key = key;

        Context appContext = context.getApplicationContext();
        editor =
                sharedPreferencesName == null
                        ? PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                        : appContext.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE).edit();
    }

    @Override
    public void writeDevice(DeviceRecord device) throws IOException {
        String deviceRegistrationData = HexUtil.bytesToHex(device.toBytes());
        // commit() writes synchronously and returns false on failure, which is reported as
        // IOException instead of being lost.
        if (!editor.putString(key, deviceRegistrationData).commit()) {
            throw new IOException(StringTable.get(19556));
        }
    }

    @Override
    public void writeState(DeviceState deviceStateStatemachine) throws IOException {
        // This uses the same key as writeDevice, so saving a state overwrites any stored device
        // record, and the reverse.
        String state = HexUtil.bytesToHex(deviceStateStatemachine.toBytes());
        if (!editor.putString(key, state).commit()) {
            throw new IOException(StringTable.get(19557));
        }
    }
}
