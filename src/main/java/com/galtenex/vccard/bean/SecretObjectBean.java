package com.galtenex.vccard.bean;

/**
 * The stored secret of one user and login method: the session random key encrypted with the
 * credential, and the lockout state. Stored as Gson JSON in the SDK preferences.
 */
public class SecretObjectBean {

	/** Session random key encrypted with the credential. */
	private String encrypted_key;
	/** Failures allowed before the record is cleared. */
	private int maxAttempts;
	/** Failures after which the record is locked. */
	private int lockAttempts;
	/** Lock duration in milliseconds. */
	private int lockDuration;
	/** Failures counted since the last success. */
	private int failedAttempts;
	/** Time in milliseconds before which attempts are refused; 0 when not locked. */
	private long nextRetryTime;
	/** User ID the secret belongs to. */
	private String userid;

	/**
	 * Creates a record.
	 *
	 * @param encrypted_key  session random key encrypted with the credential
	 * @param maxAttempts    failures allowed before the record is cleared
	 * @param lockAttempts   failures after which the record is locked
	 * @param lockDuration   lock duration in milliseconds
	 * @param failedAttempts failures counted so far
	 * @param nextRetryTime  time in milliseconds before which attempts are refused, 0 for none
	 * @param userid         user ID
	 */
	public SecretObjectBean(String encrypted_key, int maxAttempts, int lockAttempts, int lockDuration,
			int failedAttempts, long nextRetryTime, String userid) {
		this.encrypted_key = encrypted_key;
		this.maxAttempts = maxAttempts;
		this.lockAttempts = lockAttempts;
		this.lockDuration = lockDuration;
		this.failedAttempts = failedAttempts;
		this.nextRetryTime = nextRetryTime;
		this.userid = userid;
	}

	/** Returns the session random key encrypted with the credential. */
	public String getEncrypted_key() {
		return encrypted_key;
	}

	/** Sets the session random key encrypted with the credential. */
	public void setEncrypted_key(String encrypted_key) {
		this.encrypted_key = encrypted_key;
	}

	/** Returns the failures allowed before the record is cleared. */
	public int getMaxAttempts() {
		return maxAttempts;
	}

	/** Sets the failures allowed before the record is cleared. */
	public void setMaxAttempts(int maxAttempts) {
		this.maxAttempts = maxAttempts;
	}

	/** Returns the failures after which the record is locked. */
	public int getLockAttempts() {
		return lockAttempts;
	}

	/** Sets the failures after which the record is locked. */
	public void setLockAttempts(int lockAttempts) {
		this.lockAttempts = lockAttempts;
	}

	/** Returns the lock duration in milliseconds. */
	public int getLockDuration() {
		return lockDuration;
	}

	/** Sets the lock duration in milliseconds. */
	public void setLockDuration(int lockDuration) {
		this.lockDuration = lockDuration;
	}

	/** Returns the failures counted since the last success. */
	public int getFailedAttempts() {
		return failedAttempts;
	}

	/** Sets the failures counted since the last success. */
	public void setFailedAttempts(int failedAttempts) {
		this.failedAttempts = failedAttempts;
	}

	/** Returns the time in milliseconds before which attempts are refused; 0 when not locked. */
	public long getNextRetryTime() {
		return nextRetryTime;
	}

	/** Sets the time in milliseconds before which attempts are refused; 0 when not locked. */
	public void setNextRetryTime(long nextRetryTime) {
		this.nextRetryTime = nextRetryTime;
	}

	/** Returns the user ID the secret belongs to. */
	public String getUserid() {
		return userid;
	}

	/** Sets the user ID the secret belongs to. */
	public void setUserid(String userid) {
		this.userid = userid;
	}
}
