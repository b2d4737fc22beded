/*
 * Supplies a TripleDesCipher as the first component and a DefaultBridgeHandler as the second.
 */
package unnamed;

public class DefaultPolicyFactory extends PolicyFactory {
    @Override // unnamed.PolicyFactory
    public CipherCodec createFirst() {
        return new TripleDesCipher();
    }

    @Override // unnamed.PolicyFactory
    public BridgeHandler createSecond() {
        return new DefaultBridgeHandler();
    }
}
