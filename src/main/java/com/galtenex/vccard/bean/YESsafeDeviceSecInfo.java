package com.galtenex.vccard.bean;

/**
 * Security facts about the device. The support flags and the root flag use 1 for yes and 2 for no.
 */
public class YESsafeDeviceSecInfo {

	/** Android release of the device. */
	private String OSVersion;
	/** Device ID. */
	private String deviceID;
	/** Device model. */
	private String deviceModel;
	/** Hardware key store flag, 1 yes and 2 no. */
	private int supportHardwareKeyStore;
	/** Face support flag, 1 yes and 2 no. */
	private int supportFacial;
	/** Fingerprint support flag, 1 yes and 2 no. */
	private int supportFingerprint;
	/** Root flag, 1 rooted and 2 not rooted. */
	private int root;

	/** Returns the android release of the device. */
	public String getOSVersion() {
		return OSVersion;
	}

	/** Sets the android release of the device. */
	public void setOSVersion(String OSVersion) {
		this.OSVersion = OSVersion;
	}

	/** Returns the device ID. */
	public String getDeviceID() {
		return deviceID;
	}

	/** Sets the device ID. */
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	/** Returns the device model. */
	public String getDeviceModel() {
		return deviceModel;
	}

	/** Sets the device model. */
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	/** Returns the hardware key store flag, 1 yes and 2 no. */
	public int getSupportHardwareKeyStore() {
		return supportHardwareKeyStore;
	}

	/** Sets the hardware key store flag, 1 yes and 2 no. */
	public void setSupportHardwareKeyStore(int supportHardwareKeyStore) {
		this.supportHardwareKeyStore = supportHardwareKeyStore;
	}

	/** Returns the face support flag, 1 yes and 2 no. */
	public int getSupportFacial() {
		return supportFacial;
	}

	/** Sets the face support flag, 1 yes and 2 no. */
	public void setSupportFacial(int supportFacial) {
		this.supportFacial = supportFacial;
	}

	/** Returns the fingerprint support flag, 1 yes and 2 no. */
	public int getSupportFingerprint() {
		return supportFingerprint;
	}

	/** Sets the fingerprint support flag, 1 yes and 2 no. */
	public void setSupportFingerprint(int supportFingerprint) {
		this.supportFingerprint = supportFingerprint;
	}

	/** Returns the root flag, 1 rooted and 2 not rooted. */
	public int getRoot() {
		return root;
	}

	/** Sets the root flag, 1 rooted and 2 not rooted. */
	public void setRoot(int root) {
		this.root = root;
	}

	/**
	 * Lists every field, for logging.
	 */
	@Override
	public String toString() {
		return "YESsafeDeviceSecInfo{OSVersion=" + OSVersion + ", deviceID=" + deviceID
				+ ", deviceModel=" + deviceModel + ", supportHardwareKeyStore=" + supportHardwareKeyStore
				+ ", supportFacial=" + supportFacial + ", supportFingerprint=" + supportFingerprint
				+ ", root=" + root + "}";
	}

}
