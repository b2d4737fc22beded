/*
 * Provides three static conversions from char arrays to bytes, each returning an empty array for
 * null input. It also holds two byte arrays and an offset as shared state for subclasses. setData
 * sets all three together, and subclasses build cipher parameter objects from lengths and offsets.
 */
package unnamed;

import app.license.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class BaseCodec
{
    public byte[] firstBytes;

    public byte[] secondBytes;

    public int offset;

    /**
     * Writes each char big-endian, high byte first: 'A' (0x0041) becomes 0x00, 0x41. For three
     * chars the result has 8 bytes, and the last two stay zero. Null or empty input gives an empty
     * array.
     */
    public static byte[] toUtf16Bytes(char[] data)
    {
        if (data != null && data.length > 0)
        {
            /* append pad 2 byte */
            byte[] bytes = new byte[(data.length + 1) * 2];
            for (int i = 0, size = data.length; i != size; i++)
            {
                int index = i * 2;

                char temp = data[i];
                bytes[index] = (byte)(temp >>> 8);
                bytes[index + 1] = (byte)temp;
            }

            return bytes;
        }
        return new byte[0];
    }

    /**
     * Keeps only the low 8 bits of each char, so U+0141 and 'A' both become 0x41.
     */
    public static byte[] toLatin1Bytes(char[] data)
    {
        if (data != null)
        {
            int length = data.length;
            byte[] bytes = new byte[length];

            for (int i = 0, size = length; i != size; i++)
            {
                bytes[i] = (byte)data[i];
            }

            return bytes;
        }
        return new byte[0];
    }

    public static byte[] toEncodedBytes(char[] data)
    {
        if (data != null)
        {
            ByteArrayOutputStream aos = new ByteArrayOutputStream();

            try
            {
                cn.wind.smjce.util.CharEncoder.encode(data, aos);
            }
            catch (IOException e)
            {
                // A failure while encoding into the in-memory stream is rethrown unchecked, so
                // callers need no IOException handling.
                throw new IllegalStateException(
                    StringTable.get(7045));
            }

            return aos.toByteArray();
        }
        return new byte[0];
    }

    /**
     * Stores the given array references directly, so later changes by the caller show through in
     * these fields.
     */
    public void setData(byte[] firstBytes, byte[] secondBytes, int offset)
    {
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
        this.offset = offset;
    }

    public abstract CipherParameters createBlock(int length);

    public abstract CipherParameters createSubBlock(int subOffset, int length);

    public abstract CipherParameters createTrailer(int length);
}
