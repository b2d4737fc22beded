/*
 * Combines Closeable2 and AsnElement with an openStream method that returns an InputStream.
 */
package unnamed;

import cn.wind.smjce.asn1.AsnElement;

import java.io.InputStream;

public interface StreamSource4 extends Closeable2, AsnElement {
    InputStream openStream();
}
