package unnamed;

/**
 * Whether crypto primitives may be used when the process is restricted to FIPS-validated code.
 * The restriction is off unless the system property {@link #FIPS_ONLY} is set; this build carries
 * no FIPS-validated (BoringCrypto) module.
 */
public final class FipsSupport {

    /** System property that restricts the process to FIPS-validated primitives. */
    public static final String FIPS_ONLY = "crypto.fipsOnly";

    private FipsSupport() {
    }

    /** How a primitive stands towards the FIPS restriction. */
    public enum Compatibility {
        /** The primitive has no FIPS-validated form: allowed only while the restriction is off. */
        ALGORITHM_NOT_FIPS {
            @Override
            public boolean isCompatible() {
                return !useOnlyFips();
            }
        },
        /**
         * The primitive is FIPS-validated only through BoringCrypto: allowed while the restriction
         * is off, or when that module is present.
         */
        ALGORITHM_REQUIRES_BORINGCRYPTO {
            @Override
            public boolean isCompatible() {
                return !useOnlyFips() || fipsModuleAvailable();
            }
        };

        /** True when the primitive may be used now. */
        public abstract boolean isCompatible();
    }

    /** True when the process is restricted to FIPS-validated primitives. */
    public static boolean useOnlyFips() {
        return FeatureFlags.getBoolean(FIPS_ONLY, false);
    }

    /** True when a FIPS-validated crypto module is present; this build has none. */
    public static boolean fipsModuleAvailable() {
        return false;
    }
}
