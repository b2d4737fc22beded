package unnamed;

import java.io.Serializable;

/**
 * One saved user of this device, as HistoryManager keeps it (stored as JSON with Gson): who the
 * user is, the session of the last login, the way last used to log in and which quick logins
 * (fingerprint, face, gesture) are turned on.
 *
 * <p>Callers reach several fields under more than one name; each alias is noted on the field and
 * reads or writes that same field.
 */
public class UserInfo implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /** The user's id at the bank (aliases: getId/setId, getAccountId). */
    public String userId;
    /** The user's name for display (aliases: getUserName, getNickname/setNickname). */
    public String name;
    /**
     * The name the user logs in with, usually the phone number (aliases: getPhoneNumber,
     * getCardId, getUsername).
     */
    public String loginName;
    /** The account name the server returned at login (alias: getAccountName). */
    public String account;
    /** A short label of the entry. */
    public String label;
    /** The kind of entry (e.g. a stand-in entry when none is saved). */
    public String type;
    /** The LoginType name last used to log in (alias: getLoginMode). */
    public String loginType;
    /** The session token of the last login (alias: getSessionId). */
    public String token;
    /** The secret the server returned at login. */
    public String secret;
    /**
     * Whether fingerprint login is on for this user. HistoryManager reads it as the
     * preferred mark (getPreferredMark) to remember which user holds the device's fingerprint.
     */
    public String fingerprint;
    /** Whether face login is on for this user; HistoryManager reads it as the default mark. */
    public String face;
    /** Whether gesture login is on for this user; HistoryManager reads it as the shared mark. */
    public String gesture;
    /** Address of the user's picture. */
    public String avatarUrl;

    /** Returns the user id. */
    public String getUserId() {
        return userId;
    }

    /** Sets the user id. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Returns the user id. */
    public String getId() {
        return userId;
    }

    /** Sets the user id. */
    public void setId(String id) {
        this.userId = id;
    }

    /** Returns the user id, which identifies the account. */
    public String getAccountId() {
        return userId;
    }

    /** Returns the display name. */
    public String getName() {
        return name;
    }

    /** Sets the display name. */
    public void setName(String name) {
        this.name = name;
    }

    /** Returns the display name. */
    public String getUserName() {
        return name;
    }

    /** Returns the display name. */
    public String getNickname() {
        return name;
    }

    /** Sets the display name. */
    public void setNickname(String nickname) {
        this.name = nickname;
    }

    /** Returns the login name. */
    public String getLoginName() {
        return loginName;
    }

    /** Sets the login name. */
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /** Returns the login name, which is the user's phone number. */
    public String getPhoneNumber() {
        return loginName;
    }

    /** Returns the login name, which the security SDK takes as the card id. */
    public String getCardId() {
        return loginName;
    }

    /** Returns the login name. */
    public String getUsername() {
        return loginName;
    }

    /** Returns the account name. */
    public String getAccount() {
        return account;
    }

    /** Returns the account name. */
    public String getAccountName() {
        return account;
    }

    /** Sets the account name. */
    public void setAccount(String account) {
        this.account = account;
    }

    /** Returns the label. */
    public String getLabel() {
        return label;
    }

    /** Sets the label. */
    public void setLabel(String label) {
        this.label = label;
    }

    /** Returns the kind of entry. */
    public String getType() {
        return type;
    }

    /** Sets the kind of entry. */
    public void setType(String type) {
        this.type = type;
    }

    /** Returns the LoginType name last used. */
    public String getLoginType() {
        return loginType;
    }

    /** Returns the LoginType name last used. */
    public String getLoginMode() {
        return loginType;
    }

    /** Sets the LoginType name last used. */
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /** Returns the session token. */
    public String getToken() {
        return token;
    }

    /** Returns the session token. */
    public String getSessionId() {
        return token;
    }

    /** Sets the session token. */
    public void setToken(String token) {
        this.token = token;
    }

    /** Returns the login secret. */
    public String getSecret() {
        return secret;
    }

    /** Sets the login secret. */
    public void setSecret(String secret) {
        this.secret = secret;
    }

    /** Returns the fingerprint flag. */
    public String getFingerprint() {
        return fingerprint;
    }

    /** Returns the fingerprint flag. */
    public String getFingerprintFlag() {
        return fingerprint;
    }

    /** Returns the fingerprint flag. */
    public String getFingerLoginFlag() {
        return fingerprint;
    }

    /** Returns the fingerprint flag, which marks the device's preferred user. */
    public String getPreferredMark() {
        return fingerprint;
    }

    /** Sets the fingerprint flag. */
    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    /** Returns the face flag. */
    public String getFace() {
        return face;
    }

    /** Returns the face flag. */
    public String getFaceFlag() {
        return face;
    }

    /** Returns the face flag. */
    public String getFaceLoginFlag() {
        return face;
    }

    /** Returns the face flag, which marks the device's default user. */
    public String getDefaultMark() {
        return face;
    }

    /** Sets the face flag. */
    public void setFace(String face) {
        this.face = face;
    }

    /** Returns the gesture flag. */
    public String getGesture() {
        return gesture;
    }

    /** Returns the gesture flag. */
    public String getGestureFlag() {
        return gesture;
    }

    /** Returns the gesture flag. */
    public String getGestureLoginFlag() {
        return gesture;
    }

    /** Returns the gesture flag, which marks the device's shared user. */
    public String getSharedMark() {
        return gesture;
    }

    /** Sets the gesture flag. */
    public void setGesture(String gesture) {
        this.gesture = gesture;
    }

    /** Returns the picture address. */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /** Sets the picture address. */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /** Returns a copy of this entry; changing the copy leaves this one as it is. */
    @Override
    public UserInfo clone() {
        try {
            return (UserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
