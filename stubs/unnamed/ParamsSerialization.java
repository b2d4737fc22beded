/*
 * Stand-in for the app's Tink ProtoParametersSerialization under its renamed name: the stored form
 * of key parameters. CryptoRegistration names only its class, as the form that its parameter
 * serializer and parser register for.
 */
package unnamed;

public final class ParamsSerialization {
}
