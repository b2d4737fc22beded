/*
 * Cryptographic helper whose operations all report their failures as CryptoException. encrypt
 * picks its route from the public key's own algorithm: either EciesCodec with key material built
 * from the key, or a JCA Cipher. decrypt and computeMac first check a mode name and then call into
 * EciesCodec. verify maps a set of accepted algorithm names onto a JCA Signature from a named
 * provider. Two other accepted names fall back to EciesCodec.verify with key material derived from
 * the content.
 */
package unnamed;

import app.license.StringTable;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class SignatureVerifier implements SignatureChecker2 {
    public String defaultAlgorithm = StringTable.get(18786);
    public Map<String, PrivateKey> privateKeys = new HashMap<>();
    public Map<String, PublicKey> publicKeys = new HashMap<>();
    public Map<String, byte[]> digests = new HashMap<>();
    public Map<String, PublicKey> publicKeyCache = new HashMap<>();
    public String[] supportedAlgorithms = new String[]{StringTable.get(18787)};

    /**
     * Empty, because none of the methods below keeps a resource open between calls.
     */
    @Override
    public void close() throws CryptoException {
    }

    public byte[] encrypt(byte[] targetContent, PublicKey publicKey) throws CryptoException {
        String algorithm = publicKey.getAlgorithm();
        // The caller does not choose the route; it follows publicKey.getAlgorithm(), and any
        // algorithm matching neither name raises a CryptoException that includes the algorithm.
        if (StringTable.get(18797).equals(algorithm)) {
            try {
                return EciesCodec.encrypt(targetContent, KeyMaterial.fromPublicKey(publicKey));
            } catch (Exception e) {
                throw new CryptoException(e);
            }
        } else if (StringTable.get(18798).equals(publicKey.getAlgorithm())) {
            try {
                // A new Cipher is created on every call. update feeds in the whole content, and
                // doFinal produces the returned bytes.
                Cipher rsa = Cipher.getInstance(StringTable.get(18799));
                rsa.init(Cipher.ENCRYPT_MODE, publicKey);
                rsa.update(targetContent);
                return rsa.doFinal();
            } catch (Exception e) {
                throw new CryptoException(e);
            }
        } else {
            throw new CryptoException(StringTable.get(18800) + publicKey.getAlgorithm() + StringTable.get(18801));
        }
    }

    public byte[] decrypt(byte[] targetContent, PublicKey publicKey, byte[] keyKey, String mode, String salt) throws CryptoException {
        try {
            // By operator precedence, a null mode is rejected. Otherwise the first name is matched
            // ignoring case and the second only exactly.
            if (mode == null || !mode.equalsIgnoreCase(StringTable.get(18802)) && !mode.equals(StringTable.get(18803))) {
                throw new CryptoException(mode + StringTable.get(18805));
            }
            // A non-empty salt derives key material from keyKey, the salt's bytes in the platform
            // default charset and the public key. A null or empty salt uses deriveDefault with a
            // fixed label and keyKey only, leaving publicKey unused.
            return EciesCodec.sign(salt != null && salt.length() > 0 ? KeyMaterial.deriveWithSalt(keyKey, salt.getBytes(), publicKey) : KeyMaterial.deriveDefault(StringTable.get(18804), keyKey), targetContent);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    public byte[] computeMac(byte[] mac, byte[] keyKey, String mode) throws CryptoException {
        // Only this single mode is accepted; every other mode, including null, ends in the
        // CryptoException at the bottom.
        if (StringTable.get(18806).equals(mode)) {
            byte[] decryptedMac = null;
            try {
                decryptedMac = EciesCodec.decrypt(mac, keyKey);
            } catch (Exception e) {
                CryptoException cryptoException = new CryptoException(e);
                throw cryptoException;
            }
            // A null result from EciesCodec.decrypt counts as failure, not as an empty value.
            if (decryptedMac != null) {
                return decryptedMac;
            }
            throw new CryptoException(StringTable.get(18807));
        }
        throw new CryptoException(mode + StringTable.get(18808));
    }

    @Override
    public boolean verify(byte[] targetContent, byte[] sign, PublicKey publicKey, String algorithm, String salt) throws CryptoException {
        // Starts as the default algorithm, and stays so when the name matches it or ALGORITHM_E.
        String signatureAlgorithm = StringTable.get(18788);
        try {
            if (algorithm != null) {
                String aliasAlgorithm = StringTable.get(18789);
                String secondAlgorithm = StringTable.get(18790);
                String thirdAlgorithm = StringTable.get(18791);
                // Seven names lead to the JCA path. The alias is compared case-sensitively and the
                // others ignore case.
                if (algorithm.equalsIgnoreCase(signatureAlgorithm)
                        || algorithm.equalsIgnoreCase(SignatureAlgorithm.ALGORITHM_E.getName())
                        || algorithm.equalsIgnoreCase(thirdAlgorithm)
                        || algorithm.equalsIgnoreCase(SignatureAlgorithm.ALGORITHM_K.getName())
                        || algorithm.equalsIgnoreCase(secondAlgorithm)
                        || algorithm.equalsIgnoreCase(SignatureAlgorithm.ALGORITHM_D.getName())
                        || algorithm.equals(aliasAlgorithm)) {
                    // Known names are mapped onto the signature algorithm passed to the provider.
                    if (algorithm.equalsIgnoreCase(thirdAlgorithm)
                            || algorithm.equalsIgnoreCase(SignatureAlgorithm.ALGORITHM_K.getName())) {
                        // The third name and ALGORITHM_K both select the third algorithm.
                        signatureAlgorithm = thirdAlgorithm;
                    } else if (!algorithm.equalsIgnoreCase(signatureAlgorithm)
                            && !algorithm.equalsIgnoreCase(SignatureAlgorithm.ALGORITHM_E.getName())
                            && (algorithm.equalsIgnoreCase(secondAlgorithm)
                            || algorithm.equalsIgnoreCase(SignatureAlgorithm.ALGORITHM_D.getName())
                            || algorithm.equals(aliasAlgorithm))) {
                        // The second name, ALGORITHM_D and the alias all select the second
                        // algorithm.
                        signatureAlgorithm = secondAlgorithm;
                    }
                    // The provider is named explicitly, so if it is unavailable getInstance
                    // throws, and the error is wrapped in the CryptoException below.
                    Signature signature = Signature.getInstance(signatureAlgorithm, StringTable.get(18792));
                    signature.initVerify(publicKey);
                    signature.update(targetContent);
                    return signature.verify(sign);
                }
            }
            if ((algorithm == null || !algorithm.equalsIgnoreCase(StringTable.get(18793))) && !algorithm.equals(StringTable.get(18794))) {
                // A name outside both groups is rejected with a CryptoException that includes the
                // name.
                throw new CryptoException(algorithm + StringTable.get(18796));
            }
            // Here the key material is derived from targetContent, not from a key: with the salt
            // when it is non-empty, otherwise with a fixed label. That material is then checked
            // against sign using material built from the public key.
            return EciesCodec.verify(salt != null && salt.length() > 0 ? KeyMaterial.deriveWithSalt(targetContent, salt.getBytes(), publicKey) : KeyMaterial.deriveDefault(StringTable.get(18795), targetContent), sign, KeyMaterial.fromPublicKey(publicKey));
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }
}
