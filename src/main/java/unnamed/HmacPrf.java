/*
 * Computes keyed tags of a caller-chosen length with a JCE Mac obtained from a factory. The
 * constructor checks FIPS compatibility, key length and algorithm name, and fixes the maximum tag
 * size. It then prepares one initialized Mac per thread. computeMac feeds the data to the calling
 * thread's Mac and truncates the result.
 */
package unnamed;

import app.license.StringTable;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;

/**
 * HMAC based {@link PseudoRandomFunction} backed by a JCE {@link Mac}.
 */
public final class HmacPrf implements PseudoRandomFunction {
    public final String hashAlgorithm;
    public final Key key;
    // One initialized Mac per thread.
    public final ThreadLocal<Mac> macLocal;
    public final int tagSize;
    public static final FipsSupport.Compatibility BORINGCRYPTO_CHECK =
            FipsSupport.Compatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;

    public HmacPrf(final String hashAlgorithm, final Key key) throws GeneralSecurityException {
        if (!BORINGCRYPTO_CHECK.isCompatible()) {
            throw new GeneralSecurityException(StringTable.get(9569));
        }
        this.hashAlgorithm = hashAlgorithm;
        this.key = key;
        // Keys whose encoded form is shorter than 16 bytes are rejected before any Mac is created.
        if (key.getEncoded().length < 16) {
            throw new InvalidAlgorithmParameterException(StringTable.get(9568));
        }
        // Each accepted algorithm name fixes the largest tag, in bytes, that computeMac may
        // return; any other name ends in NoSuchAlgorithmException.
        if (hashAlgorithm.equals(StringTable.get(9566))) {
            this.tagSize = 20;
        } else if (hashAlgorithm.equals(StringTable.get(9565))) {
            this.tagSize = 28;
        } else if (hashAlgorithm.equals(StringTable.get(9564))) {
            this.tagSize = 32;
        } else if (hashAlgorithm.equals(StringTable.get(9563))) {
            this.tagSize = 48;
        } else if (hashAlgorithm.equals(StringTable.get(9562))) {
            this.tagSize = 64;
        } else {
            throw new NoSuchAlgorithmException(StringTable.get(9567) + hashAlgorithm);
        }
        // Eagerly fetch a Mac that this thread can use, to trigger potential exceptions at this time rather
        // than first use.
        this.macLocal = new ThreadLocal<Mac>() {
            @Override
            public Mac initialValue() {
                try {
                    Mac mac = JceFactory.MAC.getInstance(hashAlgorithm);
                    mac.init(key);
                    return mac;
                } catch (GeneralSecurityException e) {
                    // initialValue cannot throw checked exceptions, so factory or init failures
                    // are wrapped in IllegalStateException.
                    throw new IllegalStateException(e);
                }
            }
        };
        this.macLocal.get();
    }

    @Override
    public byte[] computeMac(byte[] data, int outputLength)
            throws GeneralSecurityException {
        // Any length up to tagSize is allowed. For example, with tagSize 32, asking for 16 returns
        // the first 16 bytes of the full tag, and asking for 33 throws.
        if (outputLength > tagSize) {
            throw new InvalidAlgorithmParameterException(
                    StringTable.get(9570));
        }
        macLocal.get().update(data);
        // doFinal also resets the Mac, so the same thread-local instance is ready for the next
        // call with the same key.
        return Arrays.copyOf(macLocal.get().doFinal(), outputLength);
    }
}
