// Stand-in for mPaaS's com.alipay.mobile.framework.MicroApplicationContext (the mPaaS container,
// not served by a registry): only the members the app calls.
package com.alipay.mobile.framework;

/**
 * The mPaaS container's context.
 */
public interface MicroApplicationContext {

    /** The registered service implementing the named interface, or null when none is. */
    <T> T findServiceByInterface(String className);
}
