/*
 * Stand-in for the face vendor's native engine behind pingan.ai.paverify.vertify.PFaceDetector,
 * whose device-bound library is not in the tree. A Robolectric shadow, named in
 * robolectric.properties: the library is not loaded, and the SDK's built-in key, which only the
 * vendor's library holds, is not given, so whatever needs it takes its own error path.
 */
package pingan.ai.paverify.vertify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PFaceDetector.class)
public class ShadowPFaceDetector {

	/** Loads no library. */
	@Implementation
	protected static void __staticInitializer__() {
	}

	/** The SDK's built-in key: not here, so none. */
	@Implementation
	protected static String nativeV0WUnNhWGhU() {
		return null;
	}
}
