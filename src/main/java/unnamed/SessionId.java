package unnamed;

import app.license.StringTable;

import java.security.SecureRandom;

/**
 * This class represents the session identifier used in the SSL/TLS
 * protocol.
 */
public final class SessionId
{
    public final byte[] bytes;   //存储id


    /**
     * Constructs a new session ID: random bytes when enabled, otherwise empty.
     */
    public SessionId(boolean enabled, SecureRandom secureRandom)
    {
        // The empty array produced when disabled is what makes TlsSession.isUsable reject the
        // session.
        if (enabled) {
            bytes = new Cookie(secureRandom).bytes;
        } else {
            bytes = new byte[0];
        }
    }

    /**
     * Constructs a session ID from the given bytes.
     */
    public SessionId(byte[] sessionId)
    {
        // Keeps the given array without copying, so a caller holding it can still change the id.
        bytes = sessionId;
    }

    /** Returns the encoded session ID. */
    public byte[] getBytes()
    {
        // Returns a copy so callers cannot modify the stored id.
        return (byte[]) bytes.clone();
    }

    /** Returns the size of the encoded session ID. */
    public int size()
    {
        return bytes.length;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof SessionId))
            return false;
        byte[] otherId = ((SessionId)obj).getBytes();
        if (otherId.length != bytes.length)
            return false;
        for (int i = 0; i < bytes.length; i++) {
            if (otherId[i] != bytes[i])
                return false;
        }
        return true;
    }

    /**
     * Returns a hashcode for the session ID.
     */
    @Override
    public int hashCode()
    {
        // Sum of signed byte values. Equal ids hash equally, while reordered ids collide, for
        // example {1, 2} and {2, 1} both give 3.
        int retval = 0;

        for (byte b:bytes) {
            retval += b;
        }
        return retval;
    }

    /**
     * Displays the session ID as a list of unsigned byte values.
     */
    @Override
    public String toString()
    {
        int len = bytes.length;
        StringBuilder sb = new StringBuilder(2 * len + 10);

        sb.append(StringTable.lookup(12439));
        for (int i = 0; i < len; i++) {
            // Masking prints bytes unsigned, for example -1 shows as 255.
            sb.append(bytes[i] & 0xff);
            if (i != len - 1)
                sb.append(StringTable.lookup(12440));
        }
        sb.append(StringTable.lookup(12441));
        return sb.toString();
    }
}
