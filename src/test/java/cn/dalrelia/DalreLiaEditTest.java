package cn.dalrelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.license.StringTable;
import unnamed.DalreLiaHelper;

@RunWith(RobolectricTestRunner.class)
public class DalreLiaEditTest {

	/**
	 * Keys typed on the secure keyboard go into its ciphertext (the field shows placeholders, hidden
	 * strings here); delete takes the last one; the strength and match checks read the typed text
	 * back. The
	 * licence is refused, so the getters it gates give nothing. The keyboard's own key layout is a
	 * hidden asset, so its key listener is handed keys as the layout's buttons would be.
	 */
	@Test
	public void typedKeysAreKeptEncryptedAndChecked() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DalreLiaEdit edit = new DalreLiaEdit(activity, null);
		edit.setMatchRegex("[a-zA-Z0-9]{3}");
		DalreLiaHelper.bind(edit);
		SecureKeyboard keyboard = edit.keyboard;
		keyboard.initListeners();
		for (String key : new String[] { "a", "B", "3", "x", StringTable.get(18623) }) {
			Button button = new Button(activity);
			button.setTag(key);
			keyboard.keyClickListener.onClick(button);
		}

		assertEquals("aB3", DalreLiaEncrypt.Decrypt(keyboard.cipherText, keyboard.encryptKey));
		assertFalse(keyboard.cipherText.contains("aB3"));
		assertArrayEquals(new int[] { 3, 3 }, edit.getPassLevel());
		assertTrue(edit.checkMatch());
		assertEquals(0, edit.checkMatchByRegs(new String[] { ".*" }).length);
		assertNull(edit.getSMLogoCiphertext());
	}
}
