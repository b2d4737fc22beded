package unnamed;

import app.license.StringTable;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BeanSerializer implements Serializer {

    public final PropertySerializer[] sortedFields;
    public final PropertySerializer[] fields;
    public int features = 0;

    public BeanSerializer(Class<?> beanType) {
        this(beanType, null);
    }

    public BeanSerializer(Class<?> beanType, Map<String, String> primitiveAliasMap) {
        this.features = BeanTypeUtils.computeFeatures(beanType);

        List<PropertyInfo> unsortedInfos = BeanTypeUtils.getFields(beanType, primitiveAliasMap, false);
        List<PropertySerializer> unsortedFieldSerializers = new ArrayList<PropertySerializer>();
        for (PropertyInfo property : unsortedInfos) {
            unsortedFieldSerializers.add(createFieldSerializer(property));
        }
        this.fields = (PropertySerializer[])unsortedFieldSerializers.toArray(new PropertySerializer[unsortedFieldSerializers.size()]);

        List<PropertyInfo> alphabeticInfos = BeanTypeUtils.getFields(beanType, primitiveAliasMap, true);
        List<PropertySerializer> alphabeticSerializers = new ArrayList<PropertySerializer>();
        for (PropertyInfo property : alphabeticInfos) {
            alphabeticSerializers.add(createFieldSerializer(property));
        }
        this.sortedFields = (PropertySerializer[])alphabeticSerializers.toArray(new PropertySerializer[alphabeticSerializers.size()]);
    }

    @Override
    public void write(JsonWriter2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        JsonWriter writer = serializer.getWriter();
        if (object == null) {
            writer.writeNull();
        } else if (!this.checkCircularReference(serializer, object)) {
            PropertySerializer[] fieldSerializers;
            if (writer.isEnabled(SerializerFeature.SortField)) {
                fieldSerializers = this.sortedFields;
            } else {
                fieldSerializers = this.fields;
            }

            SerializeContext parent = serializer.getContext();
            serializer.setContext(parent, object, fieldName, this.features);
            boolean isJsonWriterWriteAsArray = this.isWriteAsArray(serializer);
            int JsonWriterStartSymbol = isJsonWriterWriteAsArray ? '[' : '{';
            int JsonWriterEndSymbol = isJsonWriterWriteAsArray ? ']' : '}';

            boolean commaFlag;
            try {
                writer.append((char)JsonWriterStartSymbol);
                if (fieldSerializers.length > 0 && writer.isEnabled(SerializerFeature.PrettyFormat)) {
                    serializer.incrementIndent();
                    serializer.println();
                }

                char nextCommaCode = '\u0000';
                if (this.writeTypeInfo(serializer, object, fieldType, fieldName) && object.getClass() != fieldType) {
                    writer.writeFieldName(JsonParser.typeKey);
                    serializer.write(object.getClass());
                    nextCommaCode = ',';
                }

                char nextCommaCodeFromJson = SerializeFilters.writeStart(serializer, object, nextCommaCode);
                commaFlag = nextCommaCodeFromJson == ',';

                for(int fieldIndex = 0; fieldIndex < fieldSerializers.length; ++fieldIndex) {
                    PropertySerializer fieldSerializer = fieldSerializers[fieldIndex];
                    Field field;
                    if (!serializer.isEnabled(SerializerFeature.SkipTransientField)
                            || (field = fieldSerializer.getField()) == null
                            || !Modifier.isTransient(field.getModifiers())) {

                        if (SerializeFilters.applyNameFilter(serializer, object, fieldSerializer.getName())) {
                            Object propertyValue = fieldSerializer.getPropertyValue(object);
                            if (SerializeFilters.applyValueFilter(serializer, object, fieldSerializer.getName(), propertyValue)) {
                                String key = SerializeFilters.processKey(serializer, object, fieldSerializer.getName(), propertyValue);
                                Object value = SerializeFilters.processValue(serializer, object, fieldSerializer.getName(), propertyValue);
                                if (value != null || isJsonWriterWriteAsArray || fieldSerializer.isWriteNull() || serializer.isEnabled(SerializerFeature.WriteMapNullValue)) {
                                    if (value != null && serializer.isEnabled(SerializerFeature.NotWriteDefaultValue)) {
                                        Class<?> fieldClass = fieldSerializer.propertyInfo.getType();
                                        if (fieldClass == Byte.TYPE && value instanceof Byte && ((Byte)value).byteValue() == 0) {
                                            continue;
                                        }

                                        if (fieldClass == Short.TYPE && value instanceof Short && ((Short)value).shortValue() == 0) {
                                            continue;
                                        }

                                        if (fieldClass == Integer.TYPE && value instanceof Integer && ((Integer)value).intValue() == 0) {
                                            continue;
                                        }

                                        if (fieldClass == Long.TYPE && value instanceof Long && ((Long)value).longValue() == 0L) {
                                            continue;
                                        }

                                        if (fieldClass == Float.TYPE && value instanceof Float && ((Float)value).floatValue() == 0.0F) {
                                            continue;
                                        }

                                        if (fieldClass == Double.TYPE && value instanceof Double && ((Double)value).doubleValue() == 0.0D) {
                                            continue;
                                        }

                                        if (fieldClass == Boolean.TYPE && value instanceof Boolean && ((Boolean)value).booleanValue() == false) {
                                            continue;
                                        }
                                    }

                                    if (commaFlag) {
                                        writer.append(',');
                                        if (writer.isEnabled(SerializerFeature.PrettyFormat)) {
                                            serializer.println();
                                        }
                                    }

                                    if (key != fieldSerializer.getName()) {
                                        if (!isJsonWriterWriteAsArray) {
                                            writer.writeFieldName(key);
                                        }

                                        serializer.write(value);
                                    } else if (propertyValue != value) {
                                        if (!isJsonWriterWriteAsArray) {
                                            fieldSerializer.writeFieldName(serializer);
                                        }

                                        serializer.write(value);
                                    } else if (!isJsonWriterWriteAsArray) {
                                        fieldSerializer.writeValue(serializer, value);
                                    } else {
                                        fieldSerializer.writeValueArray(serializer, value);
                                    }

                                    commaFlag = true;
                                }
                            }
                        }
                    }
                }

                SerializeFilters.writeEnd(serializer, object, commaFlag ? ',' : '\u0000');
                if (fieldSerializers.length > 0 && writer.isEnabled(SerializerFeature.PrettyFormat)) {
                    serializer.decrementIndent();
                    serializer.println();
                }

                writer.append((char)JsonWriterEndSymbol);
                return;
            } catch (Exception ex) {
                throw new AppRuntimeException(StringTable.get(1431), ex);
            } finally {
                serializer.restoreContext(parent);
            }
        }
    }

    public PropertySerializer createFieldSerializer(PropertyInfo property) {
        return (PropertySerializer)(property.getType() == Number.class
                ? new NumberPropertySerializer(property)
                : new ObjectPropertySerializer(property));
    }

    public boolean isWriteAsArray(JsonWriter2 serializer) {
        return SerializerFeature.isEnabled(this.features, SerializerFeature.BeanToArray)
                || serializer.isEnabled(SerializerFeature.BeanToArray);
    }

    public boolean writeTypeInfo(JsonWriter2 serializer, Object object, Type fieldType, Object fieldName) {
        return serializer.isWriteClassName(fieldType, object);
    }

    public boolean checkCircularReference(JsonWriter2 serializer, Object object) {
        SerializeContext context = serializer.getContext();
        if (context != null && context.isEnabled(SerializerFeature.DisableCircularReferenceDetect)) {
            return false;
        } else if (!serializer.containsReference(object)) {
            return false;
        } else {
            serializer.pushReference(object);
            return true;
        }
    }
}
