/*
 * Reads identifiers kept in a private SharedPreferences file belonging to a FirebaseApp. The
 * constructor opens that file and derives a project id from the app options. getCandidateId uses
 * that project id to build preference names, trying candidateKeys in order. getDeviceId returns a
 * stored id, or derives one from a stored Base64 public key by hashing its encoding. Every read
 * locks on the prefs object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.license.H;

import com.google.firebase.FirebaseApp;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdStore {
    public final SharedPreferences prefs;
    /**
     * Set once by resolveDeviceId and may be null; in that case buildPrefKey concatenates it as
     * the text "null".
     */
    public final String deviceId;
    /**
     * Tried in this order by getCandidateId; the first non-empty value wins.
     */
    public static final String[] candidateKeys = new String[]{H.a(4138), H.a(4139), H.a(4136), H.a(4137)};

    public DeviceIdStore(FirebaseApp config) {
        this.prefs = config.getApplicationContext().getSharedPreferences(H.a(4140), Context.MODE_PRIVATE);
        this.deviceId = resolveDeviceId(config);
    }

    public static String resolveDeviceId(FirebaseApp config) {
        // A non-null sender id is returned first. Otherwise the application id is returned as is,
        // unless it starts with one of two prefixes. In that case it must split into exactly four
        // parts, and the second part is returned if it is non-empty; otherwise the result is null.
        String uid = config.getOptions().getGcmSenderId();
        if (uid != null) return uid;
        uid = config.getOptions().getApplicationId();
        if (!uid.startsWith(H.a(4141)) && !uid.startsWith(H.a(4142))) return uid;
        String[] parts = uid.split(H.a(4143));
        if (parts.length != 4) return null;
        uid = parts[1];
        return !uid.isEmpty() ? uid : null;
    }

    public static String fingerprint(PublicKey publicKey) {
        byte[] key = publicKey.getEncoded();
        try {
            byte[] digest = MessageDigest.getInstance(H.a(4144)).digest(key);
            // Keeps the low four bits of the first byte and adds 112, so it lands in 112..127.
            // Example: 0xA7 has low bits 7 and becomes 119.
            digest[0] = (byte) ((0xF & digest[0]) + 112);
            // Only the first 8 digest bytes are encoded. Flags 11 are URL_SAFE (8), NO_WRAP (2)
            // and NO_PADDING (1), which gives an 11-character string.
            return Base64.encodeToString(digest, 0, 8, 11);
        } catch (NoSuchAlgorithmException ignore) {
            return null;
        }
    }

    public final String buildPrefKey(String str, String str2) {
        return H.a(4145) + str + H.a(4146) + str2;
    }

    public final String extractToken(String string) {
        try {
            return new JSONObject(string).getString(H.a(4147));
        } catch (JSONException e) {
            return null;
        }
    }

    public final PublicKey decodePublicKey(String key) {
        try {
            // Flag 8 is URL_SAFE, so the stored key must be URL-safe Base64; a decoding failure
            // returns null.
            byte[] byteKey = Base64.decode(key, 8);
            return KeyFactory.getInstance(H.a(4148)).generatePublic(new X509EncodedKeySpec(byteKey));
        } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException e) {
            StringBuilder sb = new StringBuilder();
            sb.append(H.a(4149));
            sb.append(e);
            return null;
        }
    }

    /**
     * Prefers the directly stored id and falls back to the key fingerprint, which may also be
     * null. The nested methods take the same lock again, which Java monitors allow.
     */
    public String getDeviceId() {
        synchronized (prefs) {
            String token = getStoredDeviceId();
            if (token != null) return token;
            return getDeviceIdFromKey();
        }
    }

    public final String getStoredDeviceId() {
        synchronized (prefs) {
            return prefs.getString(H.a(4150), null);
        }
    }

    public final String getDeviceIdFromKey() {
        synchronized (prefs) {
            String key = prefs.getString(H.a(4151), null);
            if (key == null) return null;

            PublicKey publicKey = decodePublicKey(key);
            if (publicKey == null) {
                return null;
            }
            return fingerprint(publicKey);
        }
    }

    public String getCandidateId() {
        synchronized (prefs) {
            for (String candidateKey : candidateKeys) {
                String id = prefs.getString(buildPrefKey(deviceId, candidateKey), null);
                if (id == null || id.isEmpty()) continue;

                // Values with this prefix are JSON and are replaced by one of their string fields.
                // If the JSON is malformed, extractToken gives null, and that null is returned
                // without trying the later keys.
                if (id.startsWith(H.a(4152))) {
                    id = extractToken(id);
                }
                return id;
            }
            return null;
        }
    }
}
