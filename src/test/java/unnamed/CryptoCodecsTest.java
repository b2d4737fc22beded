/*
 * Checks the bundled crypto primitives against the JDK or bcprov: MD5, AES-CMAC, CFB mode, two
 * random paddings, PKCS#12 key derivation over MD5, SM2 encryption and signing, and SM2 handshake
 * signatures in DER and fixed-width hex form. It also checks fixed-point printing and key output
 * prefixes. The Aes adapter plugs bcprov's AESEngine into the bundled BlockCipher interface, so
 * the bundled modes and MAC run over real AES. All cases share the fixed key, IV and data buffer.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.wind.smjce.crypto.BlockCipher;
import cn.wind.smjce.crypto.InvalidCipherTextException;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.generators.PKCS12ParametersGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The bundled digest, MAC, cipher mode, paddings, key derivation and SM2 codec: each round-trips
 * and agrees with the JDK or bcprov where they compute the same algorithm.
 */
public class CryptoCodecsTest {
    /**
     * A 16-byte AES-128 key and a one-block IV.
     */
    static final byte[] KEY = "0123456789abcdef".getBytes();
    static final byte[] IV = "fedcba9876543210".getBytes();
    static final byte[] DATA = new byte[100];

    static {
        for (int i = 0; i < DATA.length; i++) {
            // i * 7 wraps when cast to byte, which gives varied but repeatable input.
            DATA[i] = (byte) (i * 7);
        }
    }

    /** AES from bcprov, as the cipher the modes and the MAC run over. */
    static class Aes implements BlockCipher {
        final AESEngine engine = new AESEngine();

        /**
         * Unwraps the bundled KeyParameter into bcprov's own type; any other parameter type fails
         * the cast.
         */
        public void init(boolean forEncryption, CipherParameters params) {
            engine.init(forEncryption, new org.bouncycastle.crypto.params.KeyParameter(((KeyParameter) params).getKey()));
        }

        public String getAlgorithmName() {
            return "AES";
        }

        public int getBlockSize() {
            return 16;
        }

        public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
            return engine.processBlock(in, inOff, out, outOff);
        }

        public void reset() {
            engine.reset();
        }
    }

    @Test
    public void md5AgreesWithTheJdk() throws Exception {
        MD5Digest digest = new MD5Digest();
        // 55 bytes is the longest message whose MD5 padding (one 0x80 byte plus an 8-byte length)
        // fits in its 64-byte block, and 56 forces a second block. The loop reuses one digest, so
        // each doFinal must reset it for the next length to match the JDK.
        for (int len : new int[]{0, 55, 56, 100}) {
            byte[] out = new byte[16];
            digest.update(DATA, 0, len);
            digest.doFinal(out, 0);
            assertArrayEquals(MessageDigest.getInstance("MD5").digest(Arrays.copyOf(DATA, len)), out);
        }
    }

    @Test
    public void cmacAgreesWithBcprov() {
        // Empty input, one full block and a partial last block cover both CMAC subkey cases: a
        // complete final block and a padded one.
        for (int len : new int[]{0, 16, 40}) {
            CMac mac = new CMac(new Aes());
            mac.init(new KeyParameter(KEY));
            mac.update(DATA, 0, len);
            byte[] out = new byte[16];
            mac.doFinal(out, 0);
            org.bouncycastle.crypto.macs.CMac bc = new org.bouncycastle.crypto.macs.CMac(new AESEngine());
            bc.init(new org.bouncycastle.crypto.params.KeyParameter(KEY));
            bc.update(DATA, 0, len);
            byte[] expected = new byte[16];
            bc.doFinal(expected, 0);
            assertArrayEquals(expected, out);
        }
    }

    @Test
    public void cfbAgreesWithTheJdkAndDecryptsBack() throws Exception {
        byte[] data = Arrays.copyOf(DATA, 48);
        CfbBlockCipher enc = new CfbBlockCipher(new Aes(), false);
        enc.init(true, new ParametersWithIV(new KeyParameter(KEY), IV));
        byte[] cipherText = new byte[48];
        // 48 bytes are three whole blocks, so the bundled mode, fed 16 bytes at a time, and the
        // JDK's NoPadding CFB see the same data.
        for (int off = 0; off < 48; off += 16) {
            enc.processBlock(data, off, cipherText, off);
        }
        Cipher jdk = Cipher.getInstance("AES/CFB/NoPadding");
        jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        assertArrayEquals(jdk.doFinal(data), cipherText);

        CfbBlockCipher dec = new CfbBlockCipher(new Aes(), false);
        dec.init(false, new ParametersWithIV(new KeyParameter(KEY), IV));
        byte[] plain = new byte[48];
        for (int off = 0; off < 48; off += 16) {
            dec.processBlock(cipherText, off, plain, off);
        }
        assertArrayEquals(data, plain);
    }

    @Test
    public void bothRandomPaddingsStoreTheCountAndRejectAnOversizedOne() throws Exception {
        RandomPadding padding = new RandomPadding();
        padding.setRandom(null);
        RandomBlockPadding blockPadding = new RandomBlockPadding();
        blockPadding.setRandom(new SecureRandom());
        // Both paddings go through the same checks.
        for (BlockPadding p : new BlockPadding[]{padding, blockPadding}) {
            byte[] block = new byte[16];
            // 10 data bytes in a 16-byte block leave 6 pad bytes. removePadding and getPadLength
            // both read that count back from the block.
            assertEquals(6, p.addPadding(block, 10));
            assertEquals(6, p.removePadding(block));
            assertEquals(6, p.getPadLength(block));
            // A count of 17 exceeds the 16-byte block, so removePadding must reject it.
            block[15] = 17;
            try {
                p.removePadding(block);
                fail();
            } catch (InvalidCipherTextException expected) {
            }
        }
    }

    @Test
    public void pkcs12KeyDerivationAgreesWithBcprov() {
        char[] password = "secret".toCharArray();
        byte[] salt = "saltsalt".getBytes();
        KdfGenerator kdf = new KdfGenerator(new MD5Digest());
        // The bundled UTF-16 password bytes must equal bcprov's PKCS#12 password form for the keys
        // to agree; the iteration count is 3.
        kdf.setData(BaseCodec.toUtf16Bytes(password), salt, 3);
        // 192 key bits and 64 IV bits give a 24-byte key and an 8-byte IV.
        ParametersWithIV ours = (ParametersWithIV) kdf.createSubBlock(192, 64);

        PKCS12ParametersGenerator bc = new PKCS12ParametersGenerator(new org.bouncycastle.crypto.digests.MD5Digest());
        bc.init(PKCS12ParametersGenerator.PKCS12PasswordToBytes(password), salt, 3);
        org.bouncycastle.crypto.params.ParametersWithIV theirs =
                (org.bouncycastle.crypto.params.ParametersWithIV) bc.generateDerivedParameters(192, 64);
        assertArrayEquals(((org.bouncycastle.crypto.params.KeyParameter) theirs.getParameters()).getKey(),
                ((KeyParameter) ours.parameters).getKey());
        assertArrayEquals(theirs.getIV(), ours.iv);
    }

    @Test
    public void sm2EncryptsAndSignsRoundTripAndRefusesTampering() throws Exception {
        byte[] privateKey = new byte[32];
        byte[] publicKey = new byte[65];
        // The 65-byte public key is an uncompressed point: 0x04 followed by the 32-byte X and Y.
        EciesCodec.generateKeyPair(privateKey, publicKey);

        byte[] encrypted = EciesCodec.encrypt(DATA, publicKey);
        assertArrayEquals(DATA, EciesCodec.decrypt(encrypted, privateKey));
        encrypted[encrypted.length - 1] ^= 1;
        // Flipping one bit of the ciphertext makes decrypt return null instead of the data.
        assertNull(EciesCodec.decrypt(encrypted, privateKey));

        byte[] hash = MessageDigest.getInstance("SHA-256").digest(DATA);
        byte[] signature = EciesCodec.sign(hash, privateKey);
        assertTrue(EciesCodec.verify(hash, signature, publicKey));
        hash[0] ^= 1;
        assertFalse(EciesCodec.verify(hash, signature, publicKey));
    }

    @Test
    public void sm2SignatureOfTheExchangeVerifiesWithBcprov() throws Exception {
        byte[] d = new byte[32];
        new SecureRandom().nextBytes(d);
        // 0x11 keeps the top bit clear, so new BigInteger(d) below reads the key as positive.
        d[0] = 0x11;
        KeyExchangeResult der = EcdhKeyExchange.buildHandshake(d, DATA, "alice", app.license.StringTable.get(9233));
        SM2Signer signer = new SM2Signer();
        ECDomainParameters domain = new ECDomainParameters(CurveConstants.SM2);
        // The public key is G·d. SM2 hashes the user ID into the digest, so verification must use
        // the same ID, alice, and the same message DATA that buildHandshake signed.
        ECPublicKeyParameters key = new ECPublicKeyParameters(CurveConstants.SM2.getG().multiply(new BigInteger(d)), domain);
        signer.init(false, new ParametersWithID(key, "alice".getBytes()));
        signer.update(DATA, 0, DATA.length);
        // Here encodedPoint is the hex of a DER signature, which the signer takes as is.
        assertTrue(signer.verifySignature(Hex.decode(der.encodedPoint)));

        KeyExchangeResult padded = EcdhKeyExchange.buildHandshake(d, DATA, "alice", app.license.StringTable.get(9232));
        // The 128 hex digits are r and s at 64 digits each. The test rewraps them as a DER
        // sequence of two integers so bcprov can verify them.
        assertEquals(128, padded.encodedPoint.length());
        signer.init(false, new ParametersWithID(key, "alice".getBytes()));
        signer.update(DATA, 0, DATA.length);
        assertTrue(signer.verifySignature(new DERSequence(new ASN1Integer[]{new ASN1Integer(new BigInteger(padded.encodedPoint.substring(0, 64), 16)),
                new ASN1Integer(new BigInteger(padded.encodedPoint.substring(64), 16))}).getEncoded()));
    }

    /** A private key whose first byte is 0x80 or above is the unsigned number its bytes spell. */
    @Test
    public void sm2SignatureOfTheExchangeVerifiesWithAHighFirstKeyByte() throws Exception {
        byte[] d = new byte[32];
        new SecureRandom().nextBytes(d);
        d[0] = (byte) 0x91;
        KeyExchangeResult der = EcdhKeyExchange.buildHandshake(d, DATA, "alice", app.license.StringTable.get(9233));
        SM2Signer signer = new SM2Signer();
        // new BigInteger(1, d) reads the bytes as unsigned; with 0x91 first, new BigInteger(d)
        // would be negative.
        signer.init(false, new ParametersWithID(new ECPublicKeyParameters(CurveConstants.SM2.getG().multiply(new BigInteger(1, d)),
                new ECDomainParameters(CurveConstants.SM2)), "alice".getBytes()));
        signer.update(DATA, 0, DATA.length);
        assertTrue(signer.verifySignature(Hex.decode(der.encodedPoint)));
    }

    /** Negative fixed-point values print with their sign: -1.0 and -0.25 at shift 2. */
    @Test
    public void fixedPointPrintsNegativeValues() {
        String point = app.license.StringTable.get(4441);
        assertEquals("-1" + point + "00", new FixedPoint(BigInteger.valueOf(-4), 2).toString());
        assertEquals("-0" + point + "01", new FixedPoint(BigInteger.valueOf(-1), 2).toString());
    }

    /**
     * Builds fixed parameters with a 16-byte key size that require an ID for every variant except
     * NO_PREFIX.
     */
    static KeyParameters params(final KeyParameters.Variant variant) {
        return new KeyParameters() {
            public int getKeySize() {
                return 16;
            }

            public Variant getVariant() {
                return variant;
            }

            public boolean hasIdRequirement() {
                return variant != Variant.NO_PREFIX;
            }
        };
    }

    @Test
    public void keyPrefixCarriesTheIdAfterTheVariantByteAndSizesMustMatch() throws Exception {
        KeyFormat key = new KeyFormat(KEY);
        // With TINK the prefix is byte 1 followed by the ID 0x01020304 as four big-endian bytes.
        // With CRUNCHY it is byte 0 followed by 7 as 00 00 00 07, and NO_PREFIX gives an empty
        // prefix.
        assertArrayEquals(new byte[]{1, 1, 2, 3, 4}, KeyWithParams.builder().setParameters(params(KeyParameters.Variant.TINK))
                .setKeyFormat(key).setIdRequirement(0x01020304).build().getOutputPrefix().toByteArray());
        assertArrayEquals(new byte[]{0, 0, 0, 0, 7}, KeyWithParams.builder().setParameters(params(KeyParameters.Variant.CRUNCHY))
                .setKeyFormat(key).setIdRequirement(7).build().getOutputPrefix().toByteArray());
        assertEquals(0, KeyWithParams.builder().setParameters(params(KeyParameters.Variant.NO_PREFIX)).setKeyFormat(key).build().getOutputPrefix().size());
        try {
            // A 32-byte key format under parameters that size keys at 16 bytes is refused with
            // GeneralSecurityException.
            KeyWithParams.builder().setParameters(params(KeyParameters.Variant.TINK)).setKeyFormat(new KeyFormat(new byte[32])).setIdRequirement(1).build();
            fail();
        } catch (java.security.GeneralSecurityException expected) {
        }
    }
}
