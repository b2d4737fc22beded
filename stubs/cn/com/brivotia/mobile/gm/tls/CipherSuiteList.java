/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the cipher suites a client offers, in order.
 */
package cn.com.brivotia.mobile.gm.tls;

import java.util.ArrayList;
import java.util.Collection;

public class CipherSuiteList {
    public final Collection<CipherSuite> suites;

    public CipherSuiteList(Collection<CipherSuite> suites) {
        this.suites = new ArrayList<>(suites);
    }

    public boolean contains(CipherSuite suite) {
        return suites.contains(suite);
    }

    public int size() {
        return suites.size();
    }

    public Collection<CipherSuite> collection() {
        return suites;
    }
}
