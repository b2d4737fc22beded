// Stand-in for mPaaS's com.alipay.mobile.framework.LauncherApplicationAgent (the mPaaS container,
// not served by a registry): only the members the app calls. The container runs no
// micro-services here, so its service registry is empty.
package com.alipay.mobile.framework;

/**
 * The mPaaS launcher's agent: the entry to the container's context.
 */
public class LauncherApplicationAgent {

    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();

    private final MicroApplicationContext context = new MicroApplicationContext() {
        @Override
        public <T> T findServiceByInterface(String className) {
            return null;
        }
    };

    public static LauncherApplicationAgent getInstance() {
        return INSTANCE;
    }

    /** The container's context, where services are looked up. */
    public MicroApplicationContext getMicroApplicationContext() {
        return context;
    }
}
