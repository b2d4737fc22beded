/*
 * Mutable holder for a set of Google Play services scopes, kept in a public field that starts as
 * null.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ScopeSet {

    public Set<Scope> scopes;

}
