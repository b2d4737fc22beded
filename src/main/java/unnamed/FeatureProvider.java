/*
 * Abstract call, built with an integer type, whose subclasses report whether a connection supports
 * them and which features they require.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class FeatureProvider extends BaseCall {

    public FeatureProvider(int type) {
        super(type);
    }

    public abstract boolean isSupported(ClientConnection<?> connection);

    public abstract Feature[] getRequiredFeatures(ClientConnection<?> connection);
}
