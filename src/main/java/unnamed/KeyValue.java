/*
 * Immutable key/value pair implementing PairInfo. It compares by value against any PairInfo and
 * has a Builder that fills both parts.
 */
package unnamed;

import app.license.StringTable;

public final class KeyValue extends PairInfo
{
    public final Key key;
    public final Value value;

    public KeyValue(Key key, Value value)
    {
        this.key = key;
        this.value = value;
    }

    @Override
    public Key getKey()
    {
        return key;
    }

    @Override
    public Value getValue()
    {
        return value;
    }

    @Override
    public boolean equals(Object o)
    {
        if(o == this)
        {
            return true;
        }
        // Compares through getKey and getValue, so it can equal a PairInfo of another class that
        // holds equal parts; a null part equals only null.
        if(o instanceof PairInfo)
        {
            PairInfo other = (PairInfo)o;
            return (key == null ? other.getKey() == null : key.equals(other.getKey()))
                    && (value == null ? other.getValue() == null : value.equals(other.getValue()));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // The hash is ((h(key) ^ 1000003) * 1000003) ^ h(value), with null hashing to 0; for two
        // nulls, the int product wraps to -721379959.
        return ((key != null ? key.hashCode() : 0) ^ 1000003) * 1000003 ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString()
    {
        // Places key and value between three fixed table strings.
        return StringTable.get(4806) + key + StringTable.get(4807) + value + StringTable.get(4808);
    }

    public static final class Builder extends PairInfo.Builder
    {
        public Key key;
        public Value value;

        @Override
        public PairInfo.Builder setKey(Key key)
        {
            this.key = key;
            return this;
        }

        @Override
        public PairInfo.Builder setValue(Value value)
        {
            this.value = value;
            return this;
        }

        @Override
        public PairInfo build()
        {
            return new KeyValue(key, value);
        }
    }

}
