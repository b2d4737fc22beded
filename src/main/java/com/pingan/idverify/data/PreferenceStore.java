/*
 * Persists detector settings in a private SharedPreferences file whose name comes from the string
 * table. Most numeric values are turned into text, encrypted with a cipher keyed by the MD5 of the
 * app's package name, and stored as strings. Reading reverses this and falls back to a fixed
 * default when the key is absent, decryption yields null, or parsing fails. One int and one token
 * string are stored plainly. The licence-named methods at the end only forward to the earlier
 * ones, so each alias touches exactly the entry of the method it calls.
 */
package com.pingan.idverify.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.pingan.idverify.KeyGenerator;

import app.license.StringTable;

import unnamed.StringCipher;
import unnamed.ValueParser;

public class PreferenceStore {
	/**
	 * Needed for the package name that seeds the cipher key and for opening the preferences file.
	 */
	private Context context;
	/**
	 * Stays null until the first encrypted read or write, when getCipher builds it.
	 */
	private StringCipher cipher;

	public PreferenceStore(Context context) {
		this.context = context;
	}

	/**
	 * 读取float型数据.
	 */
	private float readFloat(String readData, float defaultValue) {
		// A null string means the key was never written, so the caller's default is returned
		// untouched.
		if (readData != null) {
			String plainData = getCipher().decrypt(readData);
			// For example, stored text that decrypts to "1.5" yields 1.5f. If decryption or
			// ValueParser returns null, the default stands.
			if (plainData != null) {
				Float value = ValueParser.parseFloat(plainData);
				if (value != null) {
					defaultValue = value.floatValue();
				}
			}
		}
		return defaultValue;
	}

	/**
	 * 获取以包名MD5为密钥的加密器.
	 */
	private StringCipher getCipher() {
		// Built once and then reused. The key depends only on the package name, so every instance
		// in the same app gets the same key.
		if (cipher == null) {
			cipher = new StringCipher();
			cipher.setKey(KeyGenerator.md5(context.getPackageName()));
		}
		return cipher;
	}

	private SharedPreferences.Editor getEditor() {
		// Each setter takes a fresh editor and commits its own single change.
		return getPreferences().edit();
	}

	private SharedPreferences getPreferences() {
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences(StringTable.get(16106), Context.MODE_PRIVATE);
	}

	public int getPreviewWidth() {
		String key = StringTable.get(16111);
		// Falls back to 210 when the entry is missing or cannot be decrypted and parsed.
		return readInt(getPreferences().getString(key, null), 210);
	}

	public int getPreviewHeight() {
		String key = StringTable.get(16114);
		return readInt(getPreferences().getString(key, null), 100);
	}

	public float getBorderRatio() {
		String key = StringTable.get(16117);
		return readFloat(getPreferences().getString(key, null), 40f);
	}

	public float getTopMargin() {
		String key = StringTable.get(16120);
		return readFloat(getPreferences().getString(key, null), 20.0f);
	}

	public float getBottomMargin() {
		String key = StringTable.get(16122);
		return readFloat(getPreferences().getString(key, null), 20.0f);
	}

	public float getScaleX() {
		String key = StringTable.get(16124);
		float value = 1.6f;
		return readFloat(getPreferences().getString(key, null), value);
	}

	public float getThreshold() {
		String key = StringTable.get(16125);
		return readFloat(getPreferences().getString(key, null), 0.5f);
	}

	public float getTolerance() {
		String key = StringTable.get(16126);
		return readFloat(getPreferences().getString(key, null), 0.2f);
	}

	public String getCachedToken() {
		String key = StringTable.get(16127);
		// Returned exactly as stored, without decryption, because setRawQuality writes tokens in
		// plain text.
		return getPreferences().getString(key, null);
	}

	public int getStoredVersion() {
		String key = StringTable.get(16128);
		// Read with getInt, so this entry is expected to hold a plain int rather than an encrypted
		// string.
		return getPreferences().getInt(key, -1);
	}

	public int getJpegQuality() {
		String key = StringTable.get(16107);
		return readInt(getPreferences().getString(key, null), 70);
	}

	public void setPreviewWidthScale(float widthScale) {
		SharedPreferences.Editor editor = getEditor();
		String plainValue = String.valueOf(widthScale);
		// A value such as 1.6f becomes the text "1.6" and is encrypted before it is stored.
		String encryptValue = getCipher().encrypt(plainValue);
		String key = StringTable.get(16112);
		editor.putString(key, encryptValue);
		// commit writes to disk synchronously before the method returns.
		editor.commit();
	}

	public void setPreviewHeightScale(float widthScale) {
		SharedPreferences.Editor editor = getEditor();
		String plainValue = String.valueOf(widthScale);
		String encryptValue = getCipher().encrypt(plainValue);
		String key = StringTable.get(16115);
		editor.putString(key, encryptValue);
		editor.commit();
	}

	public void setBorderRatio(float ratio) {
		SharedPreferences.Editor editor = getEditor();
		String plainValue = String.valueOf(ratio);
		String encryptValue = getCipher().encrypt(plainValue);
		String key = StringTable.get(16118);
		editor.putString(key, encryptValue);
		editor.commit();
	}

	public void setTopMargin(float height) {
		SharedPreferences.Editor editor = getEditor();
		String plainValue = String.valueOf(height);
		String encryptValue = getCipher().encrypt(plainValue);
		String key = StringTable.get(16121);
		editor.putString(key, encryptValue);
		editor.commit();
	}

	public void setBottomMargin(float height) {
		SharedPreferences.Editor editor = getEditor();
		String plainValue = String.valueOf(height);
		String encryptValue = getCipher().encrypt(plainValue);
		String key = StringTable.get(16123);
		editor.putString(key, encryptValue);
		editor.commit();
	}

	/**
	 * 读取int型数据.
	 */
	private int readInt(String readData, int defaultValue) {
		if (readData != null) {
			String plainData = getCipher().decrypt(readData);
			if (plainData != null) {
				Integer value = ValueParser.parseInt(plainData);
				if (value != null) {
					defaultValue = value;
				}
			}
		}
		return defaultValue;
	}

	public void setPreviewWidth(int value) {
		SharedPreferences.Editor editor = getEditor();
		String plainValue = String.valueOf(value);
		String encryptValue = getCipher().encrypt(plainValue);
		String key = StringTable.get(16113);
		editor.putString(key, encryptValue);
		editor.commit();
	}

	public void setPreviewHeight(int value) {
		SharedPreferences.Editor editor = getEditor();
		String plainValue = String.valueOf(value);
		String encryptValue = getCipher().encrypt(plainValue);
		String key = StringTable.get(16116);
		editor.putString(key, encryptValue);
		editor.commit();
	}

	/**
	 * 以未加密的int形式保存.
	 */
	public void setBorderSize(int value) {
		// Written with putInt and no encryption, unlike the other numeric setters.
		SharedPreferences.Editor editor = getEditor();
		String key = StringTable.get(16119);
		editor.putInt(key, value);
		editor.commit();
	}

	public void setQualityScale(float value) {
		SharedPreferences.Editor editor = getEditor();
		String plainValue = String.valueOf(value);
		String encryptValue = getCipher().encrypt(plainValue);
		String key = StringTable.get(16108);
		editor.putString(key, encryptValue);
		editor.commit();
	}

	public void setJpegQuality(int quality) {
		SharedPreferences.Editor editor = getEditor();
		String plainValue = String.valueOf(quality);
		String encryptValue = getCipher().encrypt(plainValue);
		String key = StringTable.get(16109);
		editor.putString(key, encryptValue);
		editor.commit();
	}

	/**
	 * 以未加密的字符串形式保存.
	 */
	public void setRawQuality(String version) {
		// The string is stored as given, with no encryption.
		SharedPreferences.Editor editor = getEditor();
		String key = StringTable.get(16110);
		editor.putString(key, version);
		editor.commit();
	}

	// The names the detector reads and writes its licence settings by.

	/** The licence result code, kept in plain form (-1 when absent). */
	public int getResultCode() {
		return getStoredVersion();
	}

	public void setResultCode(int code) {
		// Goes through setBorderSize, so the code is stored as a plain int.
		setBorderSize(code);
	}

	/** The licence token, kept in plain form. */
	public String getToken() {
		return getCachedToken();
	}

	public void setToken(String token) {
		setRawQuality(token);
	}

	public int getMinBrightness() {
		// Decrypted int, defaulting to 70.
		return getJpegQuality();
	}

	public void setMinBrightness(int value) {
		setJpegQuality(value);
	}

	public int getMaxBrightness() {
		// Defaults to 210. The blur getter below defaults to 100.
		return getPreviewWidth();
	}

	public void setMaxBrightness(int value) {
		setPreviewWidth(value);
	}

	public int getBlurThreshold() {
		return getPreviewHeight();
	}

	public void setBlurThreshold(int value) {
		setPreviewHeight(value);
	}

	public float getCropPadding() {
		// Defaults to 40f. The outer and inner margin getters both default to 20f.
		return getBorderRatio();
	}

	public void setCropPadding(float value) {
		setBorderRatio(value);
	}

	public float getOuterMargin() {
		return getTopMargin();
	}

	public void setOuterMargin(float value) {
		setTopMargin(value);
	}

	public float getInnerMargin() {
		return getBottomMargin();
	}

	public void setInnerMargin(float value) {
		setBottomMargin(value);
	}

	public float getHologramThreshold() {
		// Defaults to 1.6f. The triangle-hue getter defaults to 0.5f and the photo getter to 0.2f.
		return getScaleX();
	}

	public void setHologramThreshold(float value) {
		setPreviewWidthScale(value);
	}

	public float getTriangleHueThreshold() {
		return getThreshold();
	}

	public void setTriangleHueThreshold(float value) {
		setPreviewHeightScale(value);
	}

	public float getPhotoThreshold() {
		return getTolerance();
	}

	public void setPhotoThreshold(float value) {
		setQualityScale(value);
	}
}
