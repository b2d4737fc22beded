package com.galtenex.vccard.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Device identifiers of the token SDK. The device ID is the platform's ANDROID_ID; where the
 * platform gives none (or the one value old devices share), a random UUID is made once and kept in
 * the SDK's own preferences, so the ID stays the same for the life of the installation.
 */
public class DeviceUtils {

	/** Preference file holding the generated device ID. */
	private static final String PREFS_NAME = "yessafe_device";
	/** Preference key of the generated device ID. */
	private static final String KEY_DEVICE_ID = "device_id";
	/** ANDROID_ID that many Android 2.2 devices share, so it identifies nothing. */
	private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

	/**
	 * Returns the device ID: ANDROID_ID, or the generated ID when there is no usable ANDROID_ID.
	 */
	public static synchronized String getDeviceId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId != null && androidId.length() > 0 && !SHARED_ANDROID_ID.equals(androidId)) {
			return androidId;
		}
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String stored = prefs.getString(KEY_DEVICE_ID, null);
		if (stored == null || stored.length() == 0) {
			stored = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_DEVICE_ID, stored).commit();
		}
		return stored;
	}

	/**
	 * Returns the device key: upper-case hex of the SHA-256 of the device ID followed by the
	 * package name, so it differs between apps on the same device. The token code puts it in front
	 * of the caller's data when it derives token keys.
	 */
	public static String getDeviceKey(Context context) {
		String material = getDeviceId(context) + context.getPackageName();
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(material.getBytes(StandardCharsets.UTF_8));
			return StringUtils.bytesToHexString(hash);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns the user ID the SDK uses when the caller gives none: the device ID, so the device has
	 * one default user.
	 */
	public static String getDefaultUserId(Context context) {
		return getDeviceId(context);
	}
}
