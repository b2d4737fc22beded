/*
 * Base class for objects whose identity is a DataSource value. toBytes serialises the whole object
 * through AsnObjectWriter into memory. equals and hashCode both defer to getValue(), and equals
 * compares against any BodyProvider's getBody(). Because getBody returns getValue here, two
 * subclasses holding equal values compare equal.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class SerializableBase implements BodyProvider {
    public abstract DataSource getValue();

    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The writer receives this object, not just its value, and the in-memory stream is
        // returned once the write completes.
        new AsnObjectWriter(out).writeObject(this);
        return out.toByteArray();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BodyProvider)) {
            return false;
        }
        // The other side is read through getBody, so any BodyProvider, not only a
        // SerializableBase, can be equal.
        return getValue().equals(((BodyProvider) obj).getBody());
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    @Override
    public DataSource getBody() {
        return getValue();
    }
}
