package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.junit.Test;

import java.io.ByteArrayOutputStream;

/**
 * The bundled ASN.1 values encode to what a standard parser (bcprov) reads back, in the length
 * they announce.
 */
public class Asn1EncodingTest {

    @Test
    public void segmentedOctetStringParsesBackWhole() throws Exception {
        byte[] content = new byte[2500];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        ConstructedAsn1Sequence value = new ConstructedAsn1Sequence(content);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        value.g(new q0(bytes));
        assertEquals(value.h(), bytes.size());
        assertArrayEquals(content, ((ASN1OctetString) ASN1Primitive.fromByteArray(bytes.toByteArray())).getOctets());
    }

    @Test
    public void visibleStringParsesBack() throws Exception {
        byte[] text = new byte[200];
        java.util.Arrays.fill(text, (byte) 'a');
        BytesValue value = new BytesValue(text);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        value.encode(new ASN1OutputStream(bytes));
        assertEquals(value.encodedLength(), bytes.size());
        assertEquals(new String(text), ((ASN1String) ASN1Primitive.fromByteArray(bytes.toByteArray())).getString());
    }
}
