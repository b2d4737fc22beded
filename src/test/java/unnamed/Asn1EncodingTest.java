/*
 * Checks the bundled ASN.1 types against bcprov in both directions. Values encoded by the bundled
 * classes must parse back in bcprov, and bcprov encodings must load in the bundled readers. Each
 * encoder must write exactly the byte count it reports. The cases are a long octet string, a
 * 200-byte string, a tagged-bytes object with an optional integer, tagged content read from a
 * stream, and a public key info sequence.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.wind.smjce.asn1.Asn1OctetString;
import cn.wind.smjce.asn1.AsnIntegerBase;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * The bundled ASN.1 values encode to what a standard parser (bcprov) reads back, in the length
 * they announce.
 */
public class Asn1EncodingTest {

    @Test
    public void segmentedOctetStringParsesBackWhole() throws Exception {
        // The cast to byte makes the 2500 content bytes cycle through every byte value, so a
        // misplaced or lost byte changes the comparison below.
        byte[] content = new byte[2500];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        ConstructedAsn1Sequence value = new ConstructedAsn1Sequence(content);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        value.g(new q0(bytes));
        // The reported length must equal the bytes actually written, or a header announcing that
        // length would not match the content.
        assertEquals(value.h(), bytes.size());
        assertArrayEquals(content, ((ASN1OctetString) ASN1Primitive.fromByteArray(bytes.toByteArray())).getOctets());
    }

    @Test
    public void visibleStringParsesBack() throws Exception {
        // 200 bytes exceed 127, so the DER length of this value takes its long form.
        byte[] text = new byte[200];
        java.util.Arrays.fill(text, (byte) 'a');
        BytesValue value = new BytesValue(text);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        value.encode(new ASN1OutputStream(bytes));
        assertEquals(value.encodedLength(), bytes.size());
        assertEquals(new String(text), ((ASN1String) ASN1Primitive.fromByteArray(bytes.toByteArray())).getString());
    }

    @Test
    public void taggedBytesParseBackAndLeaveOutTag12() throws Exception {
        byte[] data = {1, 2, 3};
        ASN1Collection parsed = ASN1Collection.getInstance(new TaggedBytesObject(data, 5).toASN1Primitive().getEncoded());
        // With 5 the collection holds the bytes and the integer 5; with 12 the integer is left out
        // and only the bytes remain.
        assertEquals(2, parsed.size());
        assertArrayEquals(data, ((Asn1OctetString) parsed.getObjectAt(0)).getOctets());
        assertEquals(5, ((AsnIntegerBase) parsed.getObjectAt(1)).getValue().intValue());
        assertEquals(1, ASN1Collection.getInstance(new TaggedBytesObject(data, 12).toASN1Primitive().getEncoded()).size());
        // Parsing the collection's own content again must yield an equal collection.
        assertEquals(parsed, ASN1Collection.getInstance(parsed.getContent()));
    }

    @Test
    public void taggedContentStreamLoadsAsImplicitSequenceOrExplicitSingle() throws Exception {
        byte[] first = new ASN1Integer(7).getEncoded();
        byte[] second = new DEROctetString(new byte[]{9}).getEncoded();
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        content.write(first);
        content.write(second);
        // The two zero bytes are the end-of-contents marker that closes an indefinite-length
        // encoding.
        content.write(new byte[]{0, 0});
        // 0xA0 is a context-specific constructed tag byte. With two elements the body becomes an
        // implicit tag 3 over a sequence; with one element it becomes an explicit tag 3 over that
        // element.
        StreamSource twoElements = new StreamSource(0xA0, 3, new TaggedInputStream(new ByteArrayInputStream(content.toByteArray())));
        assertArrayEquals(new DERTaggedObject(false, 3, new DERSequence(new ASN1Primitive[]{new ASN1Integer(7), new DEROctetString(new byte[]{9})})).getEncoded(),
                twoElements.getBody().getContent());
        StreamSource oneElement = new StreamSource(0xA0, 3, new ResponseStream(new ByteArrayInputStream(first)));
        assertArrayEquals(new DERTaggedObject(true, 3, new ASN1Integer(7)).getEncoded(), oneElement.getBody().getContent());
    }

    @Test
    public void publicKeyInfoParsesAndEncodesBackAndNeedsTwoElements() throws Exception {
        // 1.2.840.10045.2.1 is the EC public key algorithm identifier. Three key bytes suffice,
        // since the sequence is only parsed and re-encoded.
        byte[] encoded = new SubjectPublicKeyInfo(new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.10045.2.1")), new byte[]{4, 1, 2}).getEncoded();
        KeyPairSequence info = new KeyPairSequence((Asn1Sequence) new Asn1Reader(encoded).readObject());
        assertArrayEquals(encoded, info.toBytes());
        try {
            // A sequence of one element is refused by the constructor with
            // IllegalArgumentException.
            new KeyPairSequence((Asn1Sequence) new Asn1Reader(new DERSequence(new ASN1Integer(1)).getEncoded()).readObject());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
