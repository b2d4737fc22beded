/*
 * Stand-in for the shaded InvalidProtocolBufferException under its renamed name u, as
 * AesGcmKeyManager names it: one exception under two names.
 */
package com.google.crypto.tink.shaded.protobuf;

public class u extends InvalidProtocolBufferException {
    public u(String description) {
        super(description);
    }
}
