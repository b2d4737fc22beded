/*
 * Exercises the AES-CTR-HMAC AEAD key manager, AesGcmKeyManager, through its key factory and
 * primitive. It also calls CryptoRegistration.parseKey with hand-built serialized keys. stored
 * encodes field 1 as a version varint and field 2 as the key bytes, and wraps them with a type
 * URL, an output prefix and an id requirement. Each refusal is caught as GeneralSecurityException,
 * except the wrong type URL, which raises IllegalArgumentException.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.license.StringTable;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import org.junit.Test;

import java.security.GeneralSecurityException;

/**
 * The bundled Tink key types: the AES-CTR-HMAC key manager makes keys from its named formats
 * whose AEAD round-trips and refuses a changed ciphertext, and refuses bad key formats;
 * CryptoRegistration reads a stored key and refuses a wrong version, bad bytes and a wrong type.
 */
public class TinkKeyTypesTest {
    /**
     * 32 ASCII bytes serve as the stored key material, and parseKey must hand back exactly these.
     */
    static final byte[] KEY = "0123456789abcdef0123456789abcdef".getBytes();

    @Test
    public void keysFromNamedFormatsEncryptAndAuthenticate() throws Exception {
        AesGcmKeyManager manager = new AesGcmKeyManager();
        byte[] plaintext = "transfer 100".getBytes();
        byte[] associatedData = "account".getBytes();
        // Each named format is validated, turned into a key, checked, and made into an Aead. Four
        // formats are expected in total.
        for (KeyTypeManager.KeyFactory.KeyFormat<AesCtrHmacAeadKeyFormat> format
                : manager.keyFactory().keyFormats().values()) {
            manager.keyFactory().validateKeyFormat(format.keyFormat);
            AesCtrHmacAeadKey key = manager.keyFactory().createKey(format.keyFormat);
            manager.validateKey(key);
            Aead aead = manager.getPrimitive(key, Aead.class);
            byte[] ciphertext = aead.encrypt(plaintext, associatedData);
            assertArrayEquals(plaintext, aead.decrypt(ciphertext, associatedData));
            // Flipping one bit of byte 20 must make decryption fail. Flipping it back restores the
            // ciphertext, so the next check changes only the associated data.
            ciphertext[20] ^= 1;
            assertRefused(aead, ciphertext, associatedData);
            ciphertext[20] ^= 1;
            // The untouched ciphertext must also fail with different associated data, because that
            // data is authenticated along with it.
            assertRefused(aead, ciphertext, "other".getBytes());
        }
        assertEquals(4, manager.keyFactory().keyFormats().size());
    }

    /**
     * fail() throws an AssertionError, which this catch does not take, so a decrypt that succeeds
     * fails the test.
     */
    private static void assertRefused(Aead aead, byte[] ciphertext, byte[] associatedData) {
        try {
            aead.decrypt(ciphertext, associatedData);
            fail();
        } catch (GeneralSecurityException expected) {
        }
    }

    @Test
    public void badKeyFormatsAreRefused() throws Exception {
        AesGcmKeyManager manager = new AesGcmKeyManager();
        // Judging by the trailing notes, each row changes one value from 16, 16, 32, 16 with
        // SHA256, where the positions are AES key size, IV size, HMAC key size and tag size. A
        // 33-byte tag exceeds SHA256's 32-byte output.
        AesCtrHmacAeadKeyFormat[] formats = {
            AesGcmKeyManager.buildKeyFormat(24, 16, 32, 16, HashType.SHA256), // AES key size
            AesGcmKeyManager.buildKeyFormat(16, 11, 32, 16, HashType.SHA256), // IV too short
            AesGcmKeyManager.buildKeyFormat(16, 16, 15, 16, HashType.SHA256), // HMAC key too short
            AesGcmKeyManager.buildKeyFormat(16, 16, 32, 9, HashType.SHA256), // tag too short
            AesGcmKeyManager.buildKeyFormat(16, 16, 32, 33, HashType.SHA256), // tag over the hash
        };
        for (AesCtrHmacAeadKeyFormat format : formats) {
            try {
                manager.keyFactory().validateKeyFormat(format);
                fail();
            } catch (GeneralSecurityException expected) {
            }
        }
        // parseKeyFormat reads the serialized proto format. Only the AES key size is set, and 32
        // must survive the parse.
        AesCtrHmacAeadKeyFormat parsed = manager.keyFactory().parseKeyFormat(new ByteString(
                com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat.newBuilder()
                        .setAesCtrKeyFormat(com.google.crypto.tink.proto.AesCtrKeyFormat.newBuilder().setKeySize(32))
                        .build().toByteString()));
        assertEquals(32, parsed.getAesCtrKeyFormat().getKeySize());
    }

    private static KeySerialization stored(String typeUrl, int version, OutputPrefixType prefix, Integer id) {
        UnknownFieldSet proto = UnknownFieldSet.newBuilder()
                .addField(1, UnknownFieldSet.Field.newBuilder().addVarint(version).build())
                .addField(2, UnknownFieldSet.Field.newBuilder().addLengthDelimited(com.google.protobuf.ByteString.copyFrom(KEY)).build())
                .build();
        // The unknown-field set serializes to the same wire bytes as a message carrying those two
        // fields.
        return new KeySerialization(typeUrl, new ByteString(proto.toByteString()), prefix, id);
    }

    @Test
    public void storedKeyIsReadWithItsVariant() throws Exception {
        // The type URL comes from the string table; any other URL is rejected further down.
        String typeUrl = StringTable.get(13768);
        // With the TINK prefix the key keeps id requirement 7 and gets Variant.TINK. CRUNCHY maps
        // to LEGACY, and RAW with no id maps to RAW.
        ParsedKey key = CryptoRegistration.parseKey(stored(typeUrl, 0, OutputPrefixType.TINK, 7), new SecretAccess());
        assertEquals(KeyParams.Variant.TINK, key.variant);
        assertArrayEquals(KEY, key.keyBytes.toByteArray(InsecureSecretKeyAccess.get()));
        assertEquals(Integer.valueOf(7), key.idRequirement);
        assertEquals(KeyParams.Variant.LEGACY,
                CryptoRegistration.parseKey(stored(typeUrl, 0, OutputPrefixType.CRUNCHY, 7), new SecretAccess()).variant);
        assertEquals(KeyParams.Variant.RAW,
                CryptoRegistration.parseKey(stored(typeUrl, 0, OutputPrefixType.RAW, null), new SecretAccess()).variant);

        // These are refused in turn: version 1 instead of 0, a single 0xff byte that does not
        // parse, and the UNKNOWN_PREFIX output prefix.
        KeySerialization[] refused = {
            stored(typeUrl, 1, OutputPrefixType.TINK, 7),
            new KeySerialization(typeUrl, ByteString.copyFrom(new byte[] {(byte) 0xff}), OutputPrefixType.TINK, 7),
            stored(typeUrl, 0, OutputPrefixType.UNKNOWN_PREFIX, 7),
        };
        for (KeySerialization k : refused) {
            try {
                CryptoRegistration.parseKey(k, new SecretAccess());
                fail();
            } catch (GeneralSecurityException expected) {
            }
        }
        // A null access argument is refused with GeneralSecurityException as well.
        try {
            CryptoRegistration.parseKey(stored(typeUrl, 0, OutputPrefixType.TINK, 7), null);
            fail();
        } catch (GeneralSecurityException expected) {
        }
        // A wrong type URL raises IllegalArgumentException instead, which is why it is checked
        // outside the refused loop.
        try {
            CryptoRegistration.parseKey(stored("other", 0, OutputPrefixType.TINK, 7), new SecretAccess());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
