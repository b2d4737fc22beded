/*
 * Stand-in for the app's shaded protobuf InvalidProtocolBufferException (not in the served Tink
 * jar): bytes that do not parse as the message asked for.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String description) {
        super(description);
    }
}
