/*
 * Stand-in for the app's Tink serialization code of the key type that CryptoRegistration
 * registers: the function that reads the key type's parameters back from a ParamsSerialization. CryptoRegistration only creates and registers it, and
 * no code asks the registry to run it, so it has no members.
 */
package unnamed;

public final class ParamsParseFunction {
}
