/*
 * Implements elliptic-curve public-key encryption and signing over the curve point and order taken
 * from CurveConstants. encrypt picks a random scalar k and multiplies both the generator and the
 * recipient's point by it. It then derives a key stream from the shared point's X||Y with
 * deriveKeyStream, XORs it with the plaintext, and writes a four-element DER sequence: ephemeral
 * X, ephemeral Y, hash of X || plaintext || Y, and cipher text. decrypt rebuilds the same X||Y
 * from the private key and returns null on a wrong element count or a hash mismatch. Keys use a
 * 32-byte scalar and a 65-byte uncompressed point, as generateKeyPair writes them. sign and verify
 * exchange a two-integer DER signature of a 32-byte hash through encodeDer and decodeDerPair.
 */
package unnamed;

import app.license.StringTable;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class EciesCodec {

    public static final EcPoint generator = CurveConstants.GENERATOR;
    public static final BigInteger order  = CurveConstants.ORDER;
    /**
     * Built once at class load and shared by generateKeyPair and sign; encrypt creates its own
     * generator instead.
     */
    public static final SecureRandom random = createRandom();

    // Input is a DER sequence of (ephemeral X, ephemeral Y, MAC, cipher text).
    public static byte[] decrypt(byte[] encrypted, byte[] privateKey) throws IOException {
        Asn1Reader asn1 = new Asn1Reader(encrypted);
        Asn1Sequence seq = (Asn1Sequence) asn1.readObject();
        // Any other element count yields null rather than an exception; the casts below throw
        // ClassCastException if an element has an unexpected type.
        if (seq.size() != 4) {
            return null;
        }
        // toByteArray is two's complement, so a 32-byte coordinate whose top bit is set comes back
        // as 33 bytes with a leading 0x00; that is the only longer form the branches below accept.
        byte[] rBytes = ((Asn1Integer) seq.getObjectAt(0)).getValue().toByteArray();
        byte[] sBytes = ((Asn1Integer) seq.getObjectAt(1)).getValue().toByteArray();
        byte[] hmac   = ((Asn1OctetString) seq.getObjectAt(2)).getOctets();
        byte[] cipherText = ((Asn1OctetString) seq.getObjectAt(3)).getOctets();
        int cipherLen = cipherText.length;

        // Uncompressed point: 0x04 || X || Y
        byte[] ephemeralKeyBytes = new byte[65];
        ephemeralKeyBytes[0] = 0x04;

        // Shorter values are right-aligned into bytes 1..32, e.g. a 31-byte X is copied to offset
        // 2 and byte 1 stays zero.
        if (rBytes.length <= 32) {
            System.arraycopy(rBytes, 0, ephemeralKeyBytes, 33 - rBytes.length, rBytes.length);
        } else {
            if (rBytes.length != 33) {
                throw new IOException(StringTable.get(0x26C8));
            }
            if (rBytes[0] != (byte) 0x00) {
                throw new IOException(StringTable.get(0x26C8));
            }
            System.arraycopy(rBytes, 1, ephemeralKeyBytes, 1, 32);
        }

        // Y fills bytes 33..64 under the same padding rule as X.
        if (sBytes.length <= 32) {
            System.arraycopy(sBytes, 0, ephemeralKeyBytes, 65 - sBytes.length, sBytes.length);
        } else {
            if (sBytes.length != 33) {
                throw new IOException(StringTable.get(0x26C7));
            }
            if (sBytes[0] != (byte) 0x00) {
                throw new IOException(StringTable.get(0x26C7));
            }
            System.arraycopy(sBytes, 1, ephemeralKeyBytes, 33, 32);
        }

        EcPoint ephemeralPoint = PointCodec.decode(ephemeralKeyBytes);
        BigInteger k = new BigInteger(1, privateKey);
        EcPoint ephemeralProduct = ephemeralPoint.multiply(k);

        // Builds X||Y of the shared point, each half left-padded to 32 bytes; this is exactly
        // bytes 1..64 of the sharedKeyMaterial that encrypt builds, so both sides derive the same
        // key stream.
        byte[] xBytes = IntegerCodec.toUnsignedBytes(ephemeralProduct.getX().toBigInteger());
        byte[] material = new byte[64];
        System.arraycopy(xBytes, 0, material, 32 - xBytes.length, xBytes.length);
        byte[] yBytes = IntegerCodec.toUnsignedBytes(ephemeralProduct.getY().toBigInteger());
        System.arraycopy(yBytes, 0, material, 64 - yBytes.length, yBytes.length);

        // For an empty cipher text this is null, but the XOR loop then runs zero times, so it is
        // never read.
        byte[] keyStream = deriveKeyStream(material, cipherLen);

        byte[] plainText = new byte[cipherLen];
        for (int i = 0; i < cipherLen; i++) {
            plainText[i] = (byte)(cipherText[i] ^ keyStream[i]);
        }

        // MAC = H(X || plain text || Y)
        HashDigest hasher = new HashDigest();
        // Copies one 32-byte half into a fresh array; the hash order X, plaintext, Y must match
        // encrypt.
        byte[] prefix = ByteBuffer.allocate(0x20).put(material, 0, 32).array();
        hasher.update(prefix);
        hasher.update(plainText);
        prefix = ByteBuffer.allocate(0x20).put(material, 32, 32).array();
        hasher.update(prefix);
        byte[] computedMac = new byte[32];
        hasher.doFinal(computedMac);

        // MessageDigest.isEqual compares without an early exit on the first differing byte; a MAC
        // of a different length also fails.
        if (!MessageDigest.isEqual(computedMac, hmac)) {
            return null;
        }
        return plainText;
    }

    public static byte[] encrypt(byte[] plainText, byte[] publicKey) throws IOException {
        Asn1EncodableVector vector = new DefaultAsn1EncodableVector();

        // k is drawn with the order's bit length, reduced mod order, and redrawn while zero.
        int bitLen = order.bitLength();
        SecureRandom rng;
        try {
            // Any failure to get the named algorithm falls back to the default SecureRandom.
            rng = SecureRandom.getInstance(StringTable.get(0x26C9));
        } catch (Exception e) {
            rng = new SecureRandom();
        }

        // Exits only through the return at the end; continue draws a new k.
        while (true) {
            BigInteger k;
            do {
                k = new BigInteger(bitLen, rng).mod(order);
            } while (k.compareTo(BigInteger.ZERO) <= 0);

            EcPoint ephemeralPoint = generator.multiply(k);
            EcPoint publicPoint = PointCodec.decode(publicKey);
            EcPoint sharedPoint = publicPoint.multiply(k);
            // The point at infinity has no affine coordinates to derive keys from.
            if (sharedPoint.isInfinity()) {
                continue; // retry with a new ephemeral key
            }

            // A DER INTEGER with its top bit set would read as negative, so a 0x00 byte is
            // prefixed, e.g. X starting 0x9A becomes 33 bytes 00 9A ...; decrypt strips this byte
            // again.
            byte[] xBytes = IntegerCodec.toUnsignedBytes(ephemeralPoint.getX().toBigInteger());
            Asn1Integer rInt;
            if ((xBytes[0] & 0xFF) < 0x80) {
                rInt = new Asn1Integer(xBytes);
            } else {
                byte[] padded = new byte[xBytes.length + 1];
                padded[0] = 0x00;
                System.arraycopy(xBytes, 0, padded, 1, xBytes.length);
                rInt = new Asn1Integer(padded);
            }

            byte[] yBytes = IntegerCodec.toUnsignedBytes(ephemeralPoint.getY().toBigInteger());
            Asn1Integer sInt;
            if ((yBytes[0] & 0xFF) < 0x80) {
                sInt = new Asn1Integer(yBytes);
            } else {
                byte[] padded = new byte[yBytes.length + 1];
                padded[0] = 0x00;
                System.arraycopy(yBytes, 0, padded, 1, yBytes.length);
                sInt = new Asn1Integer(padded);
            }

            // Uncompressed layout 0x04 || X || Y with each coordinate right-aligned in 32 bytes.
            byte[] sharedKeyMaterial = new byte[65];
            sharedKeyMaterial[0] = 0x04;
            byte[] sharedX = IntegerCodec.toUnsignedBytes(sharedPoint.getX().toBigInteger());
            System.arraycopy(sharedX, 0, sharedKeyMaterial, 33 - sharedX.length, sharedX.length);
            byte[] sharedY = IntegerCodec.toUnsignedBytes(sharedPoint.getY().toBigInteger());
            System.arraycopy(sharedY, 0, sharedKeyMaterial, 65 - sharedY.length, sharedY.length);

            byte[] hmacValue = new byte[32];
            HashDigest digest = new HashDigest();
            byte[] prefixHalf1 = ByteBuffer.allocate(0x20).put(sharedKeyMaterial, 1, 32).array();
            digest.update(prefixHalf1);
            digest.update(plainText);
            prefixHalf1 = ByteBuffer.allocate(0x20).put(sharedKeyMaterial, 33, 32).array();
            digest.update(prefixHalf1);
            digest.doFinal(hmacValue);
            Asn1OctetString macOct = new Asn1OctetString(hmacValue);

            // Drops the 0x04 prefix so the key stream input is the same 64-byte X||Y decrypt uses.
            byte[] keyHalf = ByteBuffer.allocate(0x40).put(sharedKeyMaterial, 1, 64).array();
            byte[] keyStream = deriveKeyStream(keyHalf, plainText.length);

            byte[] encrypted = new byte[plainText.length];
            for (int i = 0; i < plainText.length; i++) {
                encrypted[i] = (byte)(plainText[i] ^ keyStream[i]);
            }
            Asn1OctetString encOct = new Asn1OctetString(encrypted);

            // Element order must match the indices 0 to 3 that decrypt reads.
            vector.add(rInt);
            vector.add(sInt);
            vector.add(macOct);
            vector.add(encOct);

            return new DerSequence(vector).getEncoded();
        }
    }

    /**
     * privateOut needs at least 32 bytes and publicOut at least 65; a zero scalar gives the point
     * at infinity, so the loop also redraws d = 0.
     */
    public static void generateKeyPair(byte[] privateOut, byte[] publicOut) {
        EcPoint point;
        BigInteger dTemp;
        do {
            dTemp = new BigInteger(order.bitLength(), random).mod(order);
            point = generator.multiply(dTemp);
        } while (point.isInfinity());

        byte[] dBytes = IntegerCodec.toUnsignedBytes(dTemp);
        // Clears first, because a short scalar only fills the tail and stale bytes would otherwise
        // remain in front of it.
        for (int i = 0; i < 32; i++) privateOut[i] = 0;
        System.arraycopy(dBytes, 0, privateOut, 32 - dBytes.length, dBytes.length);

        publicOut[0] = 0x04;
        for (int i = 1; i < 65; i++) publicOut[i] = 0;
        byte[] xBytes = IntegerCodec.toUnsignedBytes(point.getX().toBigInteger());
        System.arraycopy(xBytes, 0, publicOut, 33 - xBytes.length, xBytes.length);
        byte[] yBytes = IntegerCodec.toUnsignedBytes(point.getY().toBigInteger());
        System.arraycopy(yBytes, 0, publicOut, 65 - yBytes.length, yBytes.length);
    }

    /**
     * Returns the named algorithm if available, otherwise the platform default; any exception
     * triggers the fallback.
     */
    public static SecureRandom createRandom() {
        SecureRandom result;
        try {
            result = SecureRandom.getInstance(StringTable.get(0x26CA));
        } catch (Exception e) {
            result = new SecureRandom();
        }
        return result;
    }

    // Counter-based key stream: block n = H(material || n), n starting at 1.
    public static byte[] deriveKeyStream(byte[] material, int length) {
        // Lengths below 1 yield null, not an empty array.
        if (length < 1) {
            return null;
        }
        HashDigest digest = new HashDigest();
        // Example: length 70 gives blocks 2 and remainder 6; counters 1 and 2 fill bytes 0..63,
        // and the first 6 bytes of the counter-3 hash fill 64..69. Each counter is hashed as 4
        // big-endian bytes.
        int blocks = length / 32;
        int remainder = length % 32;
        byte[] result = new byte[length];
        byte[] tempBlock = new byte[32];
        int counter = 1;
        for (int i = 0; i < blocks; i++) {
            try {
                byte[] counterBytes = ByteBuffer.allocate(4).putInt(counter).array();
                digest.update(material);
                digest.update(counterBytes);
                digest.doFinal(result, i * 32);
                counter++;
            } catch (Exception e) {
                throw new RuntimeException(StringTable.get(0x26CB));
            }
        }
        if (remainder != 0) {
            byte[] counterBytes = ByteBuffer.allocate(4).putInt(counter).array();
            digest.update(material);
            digest.update(counterBytes);
            digest.doFinal(tempBlock);
            System.arraycopy(tempBlock, 0, result, blocks * 32, remainder);
        }
        return result;
    }

    /**
     * Thin wrapper used by sign for the ephemeral point.
     */
    public static EcPoint multiplyPoint(EcPoint point, BigInteger scalar) {
        return point.multiply(scalar);
    }

    /**
     * Expects the short-form layout encodeDer writes: length bytes at index 3 and 5 + rLen. A
     * 33-byte integer keeps its last 32 bytes, e.g. rLen 33 copies from index 5 and skips the 0x00
     * pad; shorter values are right-aligned into the 32-byte outputs.
     */
    public static void decodeDerPair(byte[] der, byte[] rOut, byte[] sOut) {
        int rLen = der[3];
        int sLen = der[5 + rLen];

        if (rLen > 32) {
            System.arraycopy(der, 4 - 32 + rLen, rOut, 0, 32);
        } else {
            System.arraycopy(der, 4, rOut, 32 - rLen, rLen);
        }

        if (sLen > 32) {
            System.arraycopy(der, 6 + rLen - 32 + sLen, sOut, 0, 32);
        } else {
            System.arraycopy(der, 6 + rLen, sOut, 32 - sLen, sLen);
        }
    }

    // DER SEQUENCE { INTEGER r, INTEGER s }, each left-padded to 32 bytes.
    public static byte[] encodeDer(byte[] rBytes, byte[] sBytes) {
        // A pad byte is added only when a full 32-byte value has its top bit set. Total size is 2
        // header bytes plus two times (tag, length, 32 value bytes, optional pad), e.g. rPad 1 and
        // sPad 0 give 71 bytes with der[1] = 69.
        int rPad = (rBytes.length == 32 && (rBytes[0] & 0xFF) >= 0x80) ? 1 : 0;
        int sPad = (sBytes.length == 32 && (sBytes[0] & 0xFF) >= 0x80) ? 1 : 0;
        byte[] der = new byte[rPad + 70 + sPad];
        der[0] = 0x30;
        der[1] = (byte)(rPad + 68 + sPad);
        der[2] = 0x02;
        // With rPad 0 this index is 3 and is overwritten by the length on the next line; with rPad
        // 1 it is index 4, the sign pad.
        der[rPad + 3] = 0x00;
        der[3] = (byte)(rPad + 32);
        // Inputs shorter than 32 bytes are zero-filled at the front, so each INTEGER body is
        // always 32 bytes plus its pad.
        int fill = 32 - rBytes.length;
        for (int i = 0; i < fill; i++) der[rPad + 4 + i] = 0x00;
        for (int i = 0; i < rBytes.length; i++) {
            der[rPad + 4 + i + fill] = rBytes[i];
        }
        // The s tag sits at 2 + 2 + rPad + 32; its length byte follows and the body starts at
        // sStart.
        der[rPad + 36] = 0x02;
        int sStart = rPad + 38;
        // With sPad 0 this zero is overwritten by the first fill or value byte; with sPad 1 it
        // remains as the sign pad.
        der[sStart] = 0x00;
        der[rPad + 37] = (byte)(sPad + 32);
        fill = 32 - sBytes.length;
        for (int i = 0; i < fill; i++) der[sStart + sPad + i] = 0x00;
        for (int i = 0; i < sBytes.length; i++) {
            der[sStart + sPad + i + fill] = sBytes[i];
        }
        return der;
    }

    public static byte[] sign(byte[] hash, byte[] privateKey) {
        // Inputs of any other size give null.
        if (hash.length != 32 || privateKey.length != 32) {
            return null;
        }

        BigInteger e = new BigInteger(1, hash);

        while (true) {
            int bitLen = order.bitLength();
            while (true) {
                // Out-of-range candidates are redrawn rather than reduced, so k is uniform in
                // 1..order-1.
                BigInteger ephemeralK = new BigInteger(bitLen, random);
                if (ephemeralK.equals(BigInteger.ZERO) || ephemeralK.compareTo(order) >= 0) {
                    continue;
                }
                BigInteger r = multiplyPoint(generator, ephemeralK).getX().toBigInteger().mod(order);
                // e + r equal to order would make the first signature value zero mod order.
                if (r.equals(BigInteger.ZERO) || e.add(r).compareTo(order) == 0) {
                    continue;
                }

                BigInteger d = new BigInteger(1, privateKey);
                // The first DER integer is (e + r) mod order, not r itself; verify compares it
                // against (x + e) mod order.
                BigInteger sum = e.add(r);
                BigInteger s = sum.mod(order);
                // Second value is (1 + d)^-1 * (k - d * first) mod order.
                BigInteger denom = BigInteger.ONE.add(d).modInverse(order);
                BigInteger numerator = ephemeralK.add(d.multiply(s).negate());
                BigInteger sVal = denom.multiply(numerator).mod(order);
                if (!sVal.equals(BigInteger.ZERO)) {
                    byte[] rBytes = IntegerCodec.toUnsignedBytes(s);
                    byte[] sBytes = IntegerCodec.toUnsignedBytes(sVal);
                    return encodeDer(rBytes, sBytes);
                }
                // zero signature value: start over with a new ephemeral key
                break;
            }
        }
    }

    public static boolean verify(byte[] hash, byte[] signature, byte[] publicKey) {
        if (hash.length != 32) {
            return false;
        }
        // The sequence length byte must equal both integer lengths plus 4 tag and length bytes,
        // e.g. 32 + 32 + 4 = 68.
        if (signature[1] != signature[3] + signature[5 + signature[3]] + 4) {
            return false;
        }
        // Only the length is checked here; decoding the point is left to PointCodec.
        if (publicKey.length != 64 && publicKey.length != 65) {
            return false;
        }

        BigInteger e = new BigInteger(1, hash);
        byte[] rBytes = new byte[32];
        byte[] sBytes = new byte[32];
        decodeDerPair(signature, rBytes, sBytes);
        BigInteger r = new BigInteger(1, rBytes);
        BigInteger s = new BigInteger(1, sBytes);

        // Both values must lie in 1..order-1.
        if (r.compareTo(BigInteger.ONE) < 0 || r.compareTo(order) >= 0) {
            return false;
        }
        if (s.compareTo(BigInteger.ONE) < 0 || s.compareTo(order) >= 0) {
            return false;
        }

        // Recomputes the point sG + tP with t = (r + s) mod order, then accepts when its X plus e,
        // mod order, equals r.
        BigInteger t = r.add(s).mod(order);
        EcPoint pkPoint = PointCodec.decode(publicKey);
        EcPoint sPoint = generator.multiply(s);
        EcPoint tPoint = pkPoint.multiply(t);
        EcPoint computed = sPoint.add(tPoint);
        BigInteger computedR = computed.getX().toBigInteger().add(e).mod(order);
        return computedR.compareTo(r) == 0;
    }
}
