/*
 * Stateless static helpers for bitmap code: main-Looper thread checks, null-aware equality, hex
 * encoding, bitmap byte sizes, size validation and small hash combiners. The only shared state is
 * hexBuffer, which bytesToHexString locks while it fills it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Looper;

import app.license.StringTable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class BitmapUtils {
    public static final char[] HEX_CHARS = StringTable.a(8806).toCharArray();
    /**
     * Holds two characters per byte, so 64 chars fit 32 bytes.
     */
    public static final char[] hexBuffer = new char[8 * 8];

    /**
     * Throws IllegalArgumentException, not IllegalStateException, when called off the main Looper.
     */
    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalArgumentException(StringTable.a(8807));
        }
    }

    /**
     * Lets an Equivalent object decide equality itself before plain equals; two nulls are
     * equivalent.
     */
    public static boolean areEquivalent(Object a, Object b) {
        if (a == null) {
            return b == null;
        }

        if (a instanceof Equivalent) {
            return ((Equivalent) a).isEquivalentTo(b);
        }

        return a.equals(b);
    }

    public static boolean safeEquals(Object left, Object right) {
        return left == null ? right == null : left.equals(right);
    }

    /**
     * Each byte is masked to 0..255 and split into its high and low nibbles, which index
     * HEX_CHARS; for byte -1 both indices are 15. The returned String spans the whole buffer, not
     * just the bytes written.
     */
    public static String bytesToHex(byte[] bytes, char[] buffer) {
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 255;
            int index = i * 2;
            buffer[index] = HEX_CHARS[value >>> 4];
            buffer[index + 1] = HEX_CHARS[value & 15];
        }

        return new String(buffer);
    }

    public static <T> Queue<T> newQueue(int size) {
        return new ArrayDeque<>(size);
    }

    /**
     * For example, 100 by 50 in ARGB_8888 gives 100 * 50 * 4 = 20000 bytes.
     */
    public static int getBitmapSize(int width, int height, Bitmap.Config config) {
        return width * height * getBytesPerPixel(config);
    }

    @TargetApi(19)
    public static int getAllocationSize(Bitmap bitmap) {
        // A recycled bitmap throws, with its size and config in the message.
        if (bitmap.isRecycled()) {
            throw new IllegalStateException(StringTable.a(8808) + bitmap + StringTable.a(8809)
                    + bitmap.getWidth() + StringTable.a(8810) + bitmap.getHeight()
                    + StringTable.a(8811) + bitmap.getConfig());
        }

        int size;
        try {
            size = bitmap.getAllocationByteCount();
        } catch (NullPointerException exception) {
            // If getAllocationByteCount throws NullPointerException, the size falls back to height
            // times row bytes.
            return bitmap.getHeight() * bitmap.getRowBytes();
        }

        return size;
    }

    /**
     * A null config is treated as ARGB_8888, giving 4. ALPHA_8 gives 1, RGBA_F16 gives 8, RGB_565
     * and ARGB_4444 give 2, and any other config gives 4.
     */
    public static int getBytesPerPixel(Bitmap.Config config) {
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        return config == Bitmap.Config.ALPHA_8 ? 1 : (
            config == Bitmap.Config.RGBA_F16 ? 8 : (
                config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 ? 2 : 4));
    }

    /**
     * Keeps the iteration order of the non-null items; an empty collection gives an empty list.
     */
    public static <T> List<T> removeNulls(Collection<T> collection) {
        List<T> list = new ArrayList<>(collection.size());

        for (T item : collection) {
            if (item != null) {
                list.add(item);
            }
        }

        return list;
    }

    /**
     * Seeds with 17, so 0.0f, whose bits are 0, hashes to 17 * 31 + 0 = 527.
     */
    public static int hashFloat(float value) {
        return hashFloatWithSeed(value, 17);
    }

    public static int hashFloatWithSeed(float value, int seed) {
        return combineHash(Float.floatToIntBits(value), seed);
    }

    /**
     * The running value is the seed, multiplied by 31 before the new hash is added; int overflow
     * wraps.
     */
    public static int combineHash(int hash, int seed) {
        return seed * 31 + hash;
    }

    public static int hashObject(Object object, int seed) {
        int hash = object == null ? 0 : object.hashCode();

        return combineHash(hash, seed);
    }

    public static int hashBoolean(boolean value, int seed) {
        return combineHash(value ? 1 : 0, seed);
    }

    public static boolean isNotMainThread() {
        return !isMainThread();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Accepts any positive size, and Integer.MIN_VALUE as a special value; zero and other
     * negatives fail.
     */
    public static boolean isValidSize(int size) {
        return size > 0 || size == Integer.MIN_VALUE;
    }

    public static boolean areValidSizes(int width, int height) {
        return isValidSize(width) && isValidSize(height);
    }

    public static String bytesToHexString(byte[] bytes) {
        synchronized (hexBuffer) {
            return bytesToHex(bytes, hexBuffer);
        }
    }
}
