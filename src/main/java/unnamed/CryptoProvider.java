package unnamed;

import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * The security provider that {@link PinnedCertificates} parses its certificates with: Bouncy
 * Castle's algorithms, under Bouncy Castle's name.
 */
public class CryptoProvider extends Provider {
    public CryptoProvider() {
        this(new BouncyCastleProvider());
    }

    private CryptoProvider(Provider bouncyCastle) {
        super(bouncyCastle.getName(), bouncyCastle.getVersion(), bouncyCastle.getInfo());
        putAll(bouncyCastle);
    }
}
