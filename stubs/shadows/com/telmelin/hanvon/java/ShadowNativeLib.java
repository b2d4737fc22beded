/*
 * Stand-in for the handwriting vendor's native library behind com.telmelin.hanvon.java.NativeLib,
 * which is not in the tree. A Robolectric shadow, named in robolectric.properties: the library
 * load does nothing, and both licence calls refuse, so HandSign answers as its code says for an
 * unlicensed SDK.
 */
package com.telmelin.hanvon.java;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeLib.class)
public class ShadowNativeLib {

	/** Loads nothing: the library is not here. */
	@Implementation
	protected static void __staticInitializer__() {
	}

	/** Refuses every licence string. */
	@Implementation
	protected static boolean initLicense(Context context, String license) {
		return false;
	}

	/** No licence was accepted. */
	@Implementation
	protected static boolean checkedLicense() {
		return false;
	}
}
