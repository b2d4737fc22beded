/*
 * Builds a handshake result from a private scalar, a peer public value and an identity string. It
 * multiplies the context's curve by the private scalar, then derives bytes from the identity and
 * that point. Those bytes and the public value are fed into a hash stream to get a 32-byte digest,
 * from which a shared point pair is computed. Each intermediate value is stored as hex on the
 * result. The point pair is then written either as concatenated zero-padded hex coordinates or as
 * a DER sequence, depending on which encoding name matches.
 */
package unnamed;

import app.license.StringTable;

import java.io.IOException;
import java.math.BigInteger;

public class EcdhKeyExchange {
    public static KeyExchangeResult buildHandshake(byte[] privateScalar, byte[] publicScalar, String identity, String encoding) throws Exception {
        KeyExchangeResult result = new KeyExchangeResult();
        result.setCurveName(StringTable.get(9231));
        EcdhContext context = EcdhContext.create();
        // The bytes are read as an unsigned magnitude, so a first byte of
        // 0x80 or above still gives a positive scalar.
        BigInteger privateInt = new BigInteger(1, privateScalar);
        // BigInteger.toString(16) gives lowercase hex without leading zeros, so this string can be
        // shorter than the input bytes.
        result.setPrivateKey(privateInt.toString(16));
        CurvePoint privatePoint = context.curve.multiply(privateInt);
        HashStream hashStream = new HashStream();
        byte[] identityHash = context.deriveBytes(identity.getBytes(), privatePoint);
        result.setIdentityHash(HexEncoder.encodeHex(identityHash));
        result.setPeerPublicKey(HexEncoder.encodeHex(publicScalar));
        hashStream.update(identityHash, 0, identityHash.length);
        hashStream.update(publicScalar, 0, publicScalar.length);
        // The digest is written into this 32-byte buffer from offset 0.
        byte[] digest = new byte[32];
        hashStream.digest(digest, 0);
        result.setDigest(HexEncoder.encodeHex(digest));
        PointPair sharedPair = new PointPair();
        context.computeSharedPoint(digest, privateInt, privatePoint, sharedPair);
        // Encoding names are compared ignoring case; if neither matches, the result keeps no point
        // fields or encoded point at all.
        if (StringTable.get(9232).equalsIgnoreCase(encoding)) {
            writePaddedPoints(result, sharedPair);
        } else if (StringTable.get(9233).equalsIgnoreCase(encoding)) {
            writeCompressedPoints(result, sharedPair);
        }
        return result;
    }

    /**
     * Stores the coordinates as unpadded hex. The encoded point is the hex of a DER SEQUENCE
     * holding x and then y as INTEGERs, so its length follows the DER sizes of the two values.
     */
    public static void writeCompressedPoints(KeyExchangeResult target, PointPair side) throws IOException {
        target.setPointX(side.x.toString(16));
        target.setPointY(side.y.toString(16));
        DerInteger encodedX = new DerInteger(side.x);
        DerInteger encodedY = new DerInteger(side.y);
        DerVector coordinate = new DerVector();
        coordinate.add(encodedX);
        coordinate.add(encodedY);
        DerSequence coordinatePair = new DerSequence(coordinate);
        byte[] encodedPayload = coordinatePair.getEncoded();
        target.setEncodedPoint(HexEncoder.encodeHexBytes(encodedPayload));
    }

    /**
     * Left-pads each coordinate with zeros to exactly 64 hex digits, so x = 0xabc becomes 61 zeros
     * followed by "abc". The coordinates must fit in 64 hex digits, since the loops only ever add
     * digits.
     */
    public static void writePaddedPoints(KeyExchangeResult target, PointPair side) {
        String xHex = side.x.toString(16);
        String yHex = side.y.toString(16);
        if (xHex.length() != 64) {
            while (xHex.length() != 64) {
                xHex = '0' + xHex;
            }
        }
        if (yHex.length() != 64) {
            while (yHex.length() != 64) {
                yHex = '0' + yHex;
            }
        }
        // The separate X and Y fields keep the unpadded forms; only the concatenated encoded point
        // uses the padded strings.
        target.setPointX(side.x.toString(16));
        target.setPointY(side.y.toString(16));
        target.setEncodedPoint(xHex + yHex);
    }
}
