package com.galtenex.vccard.bean;

/**
 * The ten fields of one token line of a token file. Gson turns it into the per-app parameter JSON
 * that the OTP generators read back by field name, so the field names must stay as they are.
 */
public class TokenSpecs {

	/** App ID of the token. */
	private String appID;
	/** Encrypted seed of the token. */
	private String seed;
	/** Authentication mode of the token. */
	private String authMode;
	/** Algorithm suite of the token. */
	private String algorithm;
	/** Suite of the token. */
	private String suite;
	/** Number of OTP digits. */
	private int responseFormatLength;
	/** Time step in seconds. */
	private int timeInterval;
	/** Time field of the token line. */
	private int time;
	/** Time drift field of the token line. */
	private int timeDrift;
	/** Counter field of the token line. */
	private int counter;

	/** Returns the app ID of the token. */
	public String getAppID() {
		return appID;
	}

	/** Sets the app ID of the token. */
	public void setAppID(String appID) {
		this.appID = appID;
	}

	/** Returns the encrypted seed of the token. */
	public String getSeed() {
		return seed;
	}

	/** Sets the encrypted seed of the token. */
	public void setSeed(String seed) {
		this.seed = seed;
	}

	/** Returns the authentication mode of the token. */
	public String getAuthMode() {
		return authMode;
	}

	/** Sets the authentication mode of the token. */
	public void setAuthMode(String authMode) {
		this.authMode = authMode;
	}

	/** Returns the algorithm suite of the token. */
	public String getAlgorithm() {
		return algorithm;
	}

	/** Sets the algorithm suite of the token. */
	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	/** Returns the suite of the token. */
	public String getSuite() {
		return suite;
	}

	/** Sets the suite of the token. */
	public void setSuite(String suite) {
		this.suite = suite;
	}

	/** Returns the number of OTP digits. */
	public int getResponseFormatLength() {
		return responseFormatLength;
	}

	/** Sets the number of OTP digits. */
	public void setResponseFormatLength(int responseFormatLength) {
		this.responseFormatLength = responseFormatLength;
	}

	/** Returns the time step in seconds. */
	public int getTimeInterval() {
		return timeInterval;
	}

	/** Sets the time step in seconds. */
	public void setTimeInterval(int timeInterval) {
		this.timeInterval = timeInterval;
	}

	/** Returns the time field of the token line. */
	public int getTime() {
		return time;
	}

	/** Sets the time field of the token line. */
	public void setTime(int time) {
		this.time = time;
	}

	/** Returns the time drift field of the token line. */
	public int getTimeDrift() {
		return timeDrift;
	}

	/** Sets the time drift field of the token line. */
	public void setTimeDrift(int timeDrift) {
		this.timeDrift = timeDrift;
	}

	/** Returns the counter field of the token line. */
	public int getCounter() {
		return counter;
	}

	/** Sets the counter field of the token line. */
	public void setCounter(int counter) {
		this.counter = counter;
	}
}
