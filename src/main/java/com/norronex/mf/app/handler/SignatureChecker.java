/*
 * Loads a native library on class initialization and exposes two native entry points.
 */
package com.norronex.mf.app.handler;

import app.license.StringTable;

public class SignatureChecker {

    static {
        System.loadLibrary(StringTable.get(12852));
    }

    public native void initTrans();

    public native boolean checkSign(String str);

}
