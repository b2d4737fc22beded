package com.galtenex.vccard.bean;

import java.util.List;
import org.json.JSONObject;

/**
 * Result of an SDK call: a code (0 for success, negative for an error) and the fields the call
 * fills. Fields a call does not fill keep their defaults.
 */
public class YESsafeResultBean {

	/** Result code: 0 on success, a negative code on failure. */
	private int code;
	/** Detail text of a failure, such as a stack trace. */
	private String detailDescription;
	/** CallType ordinals of the login methods registered for a user. */
	private int[] loginMethod;
	/** Key ID of a signed message or of a generated key pair. */
	private String keyID;
	/** Public key fetched from the server or generated for export. */
	private String publicKey;
	/** Signed part of a parsed message. */
	private String data;
	/** Signature field of a parsed message. */
	private String signature;
	/** Post URL field of a parsed message. */
	private String postURL;
	/** Transaction ID field of a parsed message. */
	private String txid;
	/** Function code field of a parsed message. */
	private String functionCode;
	/** Token serial number field of a parsed message. */
	private String tokenSN;
	/** App ID field of a parsed message. */
	private String appID;
	/** Challenge field of a parsed message. */
	private String challenge;
	/** Failed attempts counted so far. */
	private int failedAttempts;
	/** Failures allowed before the record is cleared. */
	private int maxFailed;
	/** Attempts left before the record is cleared. */
	private int remainderAttempts;
	/** Time in milliseconds before which a locked record refuses attempts; 0 when not locked. */
	private long nextRetryTime;
	/** Hex keyed hash made by generateSecureKey. */
	private String secureKey;
	/** Session lifetime in seconds. */
	private int sessionTime;
	/** Failures after which the record is locked. */
	private int maxLock;
	/** Lock duration in seconds. */
	private int lockSec;
	/** Device and location information made by generateContextualInfo. */
	private JSONObject contextualInfo;
	/** Generated one-time password. */
	private String otp;
	/** App IDs of imported or exported tokens. */
	private List<String> appIDs;
	/** Token JSON of activated tokens. */
	private String tokenJSON;
	/** Serial number of the stored tokens. */
	private String serialNumber;
	/** Serial numbers stored for the session user. */
	private List<String> serialNumberList;
	/** Score reported by the face engine. */
	private float score;

	/** Returns the result code: 0 on success, a negative code on failure. */
	public int getCode() {
		return code;
	}

	/** Sets the result code: 0 on success, a negative code on failure. */
	public void setCode(int code) {
		this.code = code;
	}

	/** Returns the detail text of a failure, such as a stack trace. */
	public String getDetailDescription() {
		return detailDescription;
	}

	/** Sets the detail text of a failure, such as a stack trace. */
	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	/** Returns the callType ordinals of the login methods registered for a user. */
	public int[] getLoginMethod() {
		return loginMethod;
	}

	/** Sets the callType ordinals of the login methods registered for a user. */
	public void setLoginMethod(int[] loginMethod) {
		this.loginMethod = loginMethod;
	}

	/** Returns the key ID of a signed message or of a generated key pair. */
	public String getKeyID() {
		return keyID;
	}

	/** Sets the key ID of a signed message or of a generated key pair. */
	public void setKeyID(String keyID) {
		this.keyID = keyID;
	}

	/** Returns the public key fetched from the server or generated for export. */
	public String getPublicKey() {
		return publicKey;
	}

	/** Sets the public key fetched from the server or generated for export. */
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	/** Returns the signed part of a parsed message. */
	public String getData() {
		return data;
	}

	/** Sets the signed part of a parsed message. */
	public void setData(String data) {
		this.data = data;
	}

	/** Returns the signature field of a parsed message. */
	public String getSignature() {
		return signature;
	}

	/** Sets the signature field of a parsed message. */
	public void setSignature(String signature) {
		this.signature = signature;
	}

	/** Returns the post URL field of a parsed message. */
	public String getPostURL() {
		return postURL;
	}

	/** Sets the post URL field of a parsed message. */
	public void setPostURL(String postURL) {
		this.postURL = postURL;
	}

	/** Returns the transaction ID field of a parsed message. */
	public String getTxid() {
		return txid;
	}

	/** Sets the transaction ID field of a parsed message. */
	public void setTxid(String txid) {
		this.txid = txid;
	}

	/** Returns the function code field of a parsed message. */
	public String getFunctionCode() {
		return functionCode;
	}

	/** Sets the function code field of a parsed message. */
	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}

	/** Returns the token serial number field of a parsed message. */
	public String getTokenSN() {
		return tokenSN;
	}

	/** Sets the token serial number field of a parsed message. */
	public void setTokenSN(String tokenSN) {
		this.tokenSN = tokenSN;
	}

	/** Returns the app ID field of a parsed message. */
	public String getAppID() {
		return appID;
	}

	/** Sets the app ID field of a parsed message. */
	public void setAppID(String appID) {
		this.appID = appID;
	}

	/** Returns the challenge field of a parsed message. */
	public String getChallenge() {
		return challenge;
	}

	/** Sets the challenge field of a parsed message. */
	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}

	/** Returns the failed attempts counted so far. */
	public int getFailedAttempts() {
		return failedAttempts;
	}

	/** Sets the failed attempts counted so far. */
	public void setFailedAttempts(int failedAttempts) {
		this.failedAttempts = failedAttempts;
	}

	/** Returns the failures allowed before the record is cleared. */
	public int getMaxFailed() {
		return maxFailed;
	}

	/** Sets the failures allowed before the record is cleared. */
	public void setMaxFailed(int maxFailed) {
		this.maxFailed = maxFailed;
	}

	/** Returns the attempts left before the record is cleared. */
	public int getRemainderAttempts() {
		return remainderAttempts;
	}

	/** Sets the attempts left before the record is cleared. */
	public void setRemainderAttempts(int remainderAttempts) {
		this.remainderAttempts = remainderAttempts;
	}

	/** Returns the time in milliseconds before which a locked record refuses attempts; 0 when not locked. */
	public long getNextRetryTime() {
		return nextRetryTime;
	}

	/** Sets the time in milliseconds before which a locked record refuses attempts; 0 when not locked. */
	public void setNextRetryTime(long nextRetryTime) {
		this.nextRetryTime = nextRetryTime;
	}

	/** Returns the hex keyed hash made by generateSecureKey. */
	public String getSecureKey() {
		return secureKey;
	}

	/** Sets the hex keyed hash made by generateSecureKey. */
	public void setSecureKey(String secureKey) {
		this.secureKey = secureKey;
	}

	/** Returns the session lifetime in seconds. */
	public int getSessionTime() {
		return sessionTime;
	}

	/** Sets the session lifetime in seconds. */
	public void setSessionTime(int sessionTime) {
		this.sessionTime = sessionTime;
	}

	/** Returns the failures after which the record is locked. */
	public int getMaxLock() {
		return maxLock;
	}

	/** Sets the failures after which the record is locked. */
	public void setMaxLock(int maxLock) {
		this.maxLock = maxLock;
	}

	/** Returns the lock duration in seconds. */
	public int getLockSec() {
		return lockSec;
	}

	/** Sets the lock duration in seconds. */
	public void setLockSec(int lockSec) {
		this.lockSec = lockSec;
	}

	/** Returns the device and location information made by generateContextualInfo. */
	public JSONObject getContextualInfo() {
		return contextualInfo;
	}

	/** Sets the device and location information made by generateContextualInfo. */
	public void setContextualInfo(JSONObject contextualInfo) {
		this.contextualInfo = contextualInfo;
	}

	/** Returns the generated one-time password. */
	public String getOtp() {
		return otp;
	}

	/** Sets the generated one-time password. */
	public void setOtp(String otp) {
		this.otp = otp;
	}

	/** Returns the app IDs of imported or exported tokens. */
	public List<String> getAppIDs() {
		return appIDs;
	}

	/** Sets the app IDs of imported or exported tokens. */
	public void setAppIDs(List<String> appIDs) {
		this.appIDs = appIDs;
	}

	/** Returns the token JSON of activated tokens. */
	public String getTokenJSON() {
		return tokenJSON;
	}

	/** Sets the token JSON of activated tokens. */
	public void setTokenJSON(String tokenJSON) {
		this.tokenJSON = tokenJSON;
	}

	/** Returns the serial number of the stored tokens. */
	public String getSerialNumber() {
		return serialNumber;
	}

	/** Sets the serial number of the stored tokens. */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/** Returns the serial numbers stored for the session user. */
	public List<String> getSerialNumberList() {
		return serialNumberList;
	}

	/** Sets the serial numbers stored for the session user. */
	public void setSerialNumberList(List<String> serialNumberList) {
		this.serialNumberList = serialNumberList;
	}

	/** Returns the score reported by the face engine. */
	public float getScore() {
		return score;
	}

	/** Sets the score reported by the face engine. */
	public void setScore(float score) {
		this.score = score;
	}
}
