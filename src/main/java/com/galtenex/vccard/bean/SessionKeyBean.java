package com.galtenex.vccard.bean;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

/**
 * The live session: user, session random key, expiry and login method. SessionStore keeps it
 * encoded (Base64 of its UTF-8 JSON) in a static field and decodes it for every check.
 */
public class SessionKeyBean {

	/** Charset of the encoded JSON. */
	private static final String CHARSET = "UTF-8";

	/** User ID of the session. */
	private String userid;
	/** Session random key. */
	private String randomKey;
	/** Time in milliseconds at which the session expires. */
	private long sessionExpirtyTime;
	/** Name of the login method the session was opened with. */
	private String loginMethod;

	/**
	 * Encodes the session as Base64 (no line breaks) of its UTF-8 JSON.
	 *
	 * @throws UnsupportedEncodingException if the charset is missing
	 */
	public static String encodeSessionKey(SessionKeyBean bean) throws UnsupportedEncodingException {
		byte[] json = new Gson().toJson(bean).getBytes(CHARSET);
		return Base64.encodeToString(json, Base64.NO_WRAP);
	}

	/**
	 * Decodes a session made by encodeSessionKey. Text that is not such an encoding throws
	 * (IllegalArgumentException for bad Base64, a Gson exception for bad JSON); null or empty text
	 * gives null.
	 *
	 * @throws UnsupportedEncodingException if the charset is missing
	 */
	public static SessionKeyBean decodeSessionKey(String encoded) throws UnsupportedEncodingException {
		if (encoded == null || encoded.length() == 0) {
			return null;
		}
		String json = new String(Base64.decode(encoded, Base64.NO_WRAP), CHARSET);
		return new Gson().fromJson(json, SessionKeyBean.class);
	}

	/**
	 * Returns the session random key of the given session.
	 */
	public static String getSessionKey(SessionKeyBean bean) {
		return bean.getRandomKey();
	}

	/** Returns the user ID of the session. */
	public String getUserid() {
		return userid;
	}

	/** Sets the user ID of the session. */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/** Returns the session random key. */
	public String getRandomKey() {
		return randomKey;
	}

	/** Sets the session random key. */
	public void setRandomKey(String randomKey) {
		this.randomKey = randomKey;
	}

	/** Returns the expiry time in milliseconds. */
	public long getSessionExpirtyTime() {
		return sessionExpirtyTime;
	}

	/** Sets the expiry time in milliseconds. */
	public void setSessionExpirtyTime(long sessionExpirtyTime) {
		this.sessionExpirtyTime = sessionExpirtyTime;
	}

	/** Returns the name of the login method. */
	public String getLoginMethod() {
		return loginMethod;
	}

	/** Sets the name of the login method. */
	public void setLoginMethod(String loginMethod) {
		this.loginMethod = loginMethod;
	}
}
