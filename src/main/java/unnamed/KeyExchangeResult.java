/*
 * A plain holder: each public field is filled by its setter, which assigns the value as given,
 * with no check or conversion, so a field left unset stays null.
 */
package unnamed;

/**
 * The values of a signing exchange, each as hex text.
 */
public class KeyExchangeResult {
    public String curveName;
    public String privateKey;
    public String identityHash;
    public String peerPublicKey;
    public String digest;
    public String pointX;
    public String pointY;
    /**
     * Kept apart from pointX and pointY; nothing here derives one from the others, so a caller
     * must set each.
     */
    public String encodedPoint;

    public void setCurveName(String curveName) {
        this.curveName = curveName;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setIdentityHash(String identityHash) {
        this.identityHash = identityHash;
    }

    public void setPeerPublicKey(String peerPublicKey) {
        this.peerPublicKey = peerPublicKey;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setPointX(String pointX) {
        this.pointX = pointX;
    }

    public void setPointY(String pointY) {
        this.pointY = pointY;
    }

    public void setEncodedPoint(String encodedPoint) {
        this.encodedPoint = encodedPoint;
    }
}
