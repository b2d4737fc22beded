/*
 * Runs each serializer through a JsonWriter2 session around a JsonWriter set up with the given
 * features, and compares the text it wrote. It then feeds JSON text through JsonReader2 into the
 * fromJson converters. The helper passes null as the last two write arguments, so only the value
 * and the features shape the output.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

import org.junit.Test;

/** The serializers write the value they are given, and the converters read it back. */
public class JsonSerializersTest {

    /**
     * A new writer is built on each call, so output from one call never carries into the next.
     */
    private static String write(Serializer serializer, Object value, SerializerFeature... features) throws Exception {
        JsonWriter2 session = new JsonWriter2(new JsonWriter(features));
        serializer.write(session, value, null, null);
        return session.toString();
    }

    @Test
    public void writesEachValue() throws Exception {
        // A value beyond long's range is still written as a bare number with every digit.
        assertEquals("123456789012345678901234567890", write(BigIntegerSerializer.INSTANCE, new BigInteger("123456789012345678901234567890")));
        assertEquals("[3,-1,0]", write(AtomicIntegerArraySerializer.INSTANCE, new AtomicIntegerArray(new int[]{3, -1, 0})));
        // An empty array is written as "[]", not as null.
        assertEquals("[]", write(AtomicIntegerArraySerializer.INSTANCE, new AtomicIntegerArray(0)));
        assertEquals("-7", write(AtomicIntegerAdapter.INSTANCE, new AtomicInteger(-7)));
        // With no features an enum is written as its ordinal: MICROSECONDS is TimeUnit's second
        // constant, hence "1". WriteEnumUsingToString switches to the quoted name.
        assertEquals("1", write(EnumWriter.INSTANCE, TimeUnit.MICROSECONDS));
        assertEquals("\"MICROSECONDS\"", write(EnumWriter.INSTANCE, TimeUnit.MICROSECONDS, SerializerFeature.WriteEnumUsingToString));
    }

    @Test
    public void nullsFollowTheFeatures() throws Exception {
        assertEquals("null", write(BigIntegerSerializer.INSTANCE, null));
        // WriteNullNumberAsZero turns a null BigInteger into 0.
        assertEquals("0", write(BigIntegerSerializer.INSTANCE, null, SerializerFeature.WriteNullNumberAsZero));
        assertEquals("null", write(AtomicIntegerArraySerializer.INSTANCE, null));
        assertEquals("null", write(EnumWriter.INSTANCE, null));
    }

    @Test
    public void convertersReadTheValuesBack() {
        BigInteger big = BigIntegerSerializer.INSTANCE.fromJson(new JsonReader2("98765432109876543210"), BigInteger.class, null);
        assertEquals(new BigInteger("98765432109876543210"), big);
        // The converter also accepts the number as a quoted string.
        BigInteger fromText = BigIntegerSerializer.INSTANCE.fromJson(new JsonReader2("\"42\""), BigInteger.class, null);
        assertEquals(BigInteger.valueOf(42), fromText);

        // Elements may be numbers, numeric strings or null. A null element is read as 0, giving
        // [5, 6, 0], while a top-level null gives a null array rather than an empty one.
        AtomicIntegerArray array = AtomicIntegerArraySerializer.INSTANCE.fromJson(new JsonReader2("[5, \"6\", null]"), AtomicIntegerArray.class, null);
        assertEquals("[5, 6, 0]", array.toString());
        assertNull(AtomicIntegerArraySerializer.INSTANCE.fromJson(new JsonReader2("null"), AtomicIntegerArray.class, null));
    }
}
