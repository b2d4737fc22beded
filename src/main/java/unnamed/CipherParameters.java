package unnamed;

/**
 * Marker for what a cipher, MAC or key generator is keyed with: a {@link KeyParameter}, or one
 * wrapped with an IV in {@link ParametersWithIV}.
 */
public interface CipherParameters {
}
