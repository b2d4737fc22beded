package com.galtenex.yessafe.sdk;

import app.license.StringTable;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = null;
    public static final String BUILD_TYPE = null;

    static {
        StringTable.initClass(BuildConfig.class, 397);
    }
}
