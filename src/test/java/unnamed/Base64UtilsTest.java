/*
 * Checks the Base64Utils encoders and Base642.decodeRange under Robolectric with a plain
 * Application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Base64UtilsTest {

	@Test
	public void encodesTheThreeAlphabetsThroughAndroidBase64() {
		byte[] data = {(byte) 0xfb, (byte) 0xff};
		// The bytes 0xfb 0xff split into the 6-bit groups 62, 63 and 60, with two zero bits
		// appended. The standard alphabet gives '+', '/', '8' and the URL-safe one '-', '_', '8',
		// followed by '=' padding. The last form drops the padding, and only the standard form
		// ends in a newline.
		assertEquals("+/8=\n", Base64Utils.encodeBase64(data));
		assertEquals("-_8=", Base64Utils.encodeUrlSafe(data));
		assertEquals("-_8", Base64Utils.encodeUrlSafeNoPadding(data));
		assertNull(Base64Utils.encodeUrlSafe(null));
	}

	/** A character beyond the table at the end of the range is trimmed like other junk. */
	@Test
	public void decodeRangeTrimsACharacterBeyondTheTable() {
		char[] alphabet = Base642.ALPHABET;
		String text = new String(new char[]{alphabet[0], alphabet[0], alphabet[0], alphabet[0], '\u3000'});
		assertEquals(3, Base642.decodeRange(text, 0, text.length()).length);
	}
}
