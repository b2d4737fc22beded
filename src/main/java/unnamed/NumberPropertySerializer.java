package unnamed;

/**
 * Writes a property declared as Number: its decimal text, and a null as 0 when the writer asks.
 */
public class NumberPropertySerializer extends PropertySerializer {
    public NumberPropertySerializer(PropertyInfo propertyInfo) {
        super(propertyInfo);
    }

    @Override
    public void writeValueArray(JsonWriter2 serializer, Object value) {
        if (value != null) {
            serializer.getWriter().write(value.toString());
        } else if (serializer.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
            serializer.getWriter().writeChar('0');
        } else {
            serializer.getWriter().writeNull();
        }
    }
}
