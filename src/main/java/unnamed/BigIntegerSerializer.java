/*
 * Writes a BigInteger as the plain digits of its toString(). A null value becomes 0 or the null
 * literal, depending on WriteNullNumberAsZero. Reading goes through parseBigInteger.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;

public class BigIntegerSerializer implements Serializer, JsonConverter {
    public static final BigIntegerSerializer INSTANCE = new BigIntegerSerializer();

    public BigIntegerSerializer() {
    }

    @Override
    public void write(JsonWriter2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        JsonWriter writer = serializer.getWriter();

        if (object == null) {
            if (writer.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
                writer.write('0');
            } else {
                writer.writeNull();
            }
        } else {
            BigInteger value = (BigInteger)object;
            // Written without quotes and with no precision loss; for example, 12345678901234567890
            // is output exactly as those digits.
            writer.write(value.toString());
        }
    }

    @Override
    public <T> T fromJson(JsonReader2 parser, Type clazz, Object fieldName) {
        return parseBigInteger(parser);
    }

    @Override
    public int getFeatures() {
        return 2;
    }

    public static <T> T parseBigInteger(JsonReader2 parser) {
        JsonLexer lexer = parser.getLexer();
        Object value;
        // For this token the lexer's text is turned straight into a BigInteger, and the lexer is
        // advanced before returning. Any other token is parsed generically and then passed through
        // BeanTypeUtils.cast, with null kept as null.
        if (lexer.token() == 2) {
            String number = lexer.stringVal();
            lexer.nextToken(16);
            value = new BigInteger(number);
            return (T) value;
        } else {
            value = parser.parse();
            return (T) (value == null ? null : BeanTypeUtils.cast(value));
        }
    }
}
