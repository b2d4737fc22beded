/*
 * Holds the twelve device facts of one crash as final fields, set once by the constructor and
 * handed back unchanged by the matching CrashInfo getters.
 */
package unnamed;

/**
 * A {@link CrashInfo} that holds the values it is built with.
 */
public final class CrashInfoImpl extends CrashInfo {
    /**
     * Fields are typed Object, so a boxed number, a string or null passes through exactly as
     * given; nothing here converts, checks or copies a value.
     */
    public final Object sdkVersion;
    public final Object model;
    public final Object cores;
    public final Object ram;
    public final Object diskSpace;
    public final Object simulator;
    public final Object state;
    public final Object manufacturer;
    public final Object modelClass;
    public final Object arch;
    public final Object buildId;
    public final Object appVersion;

    /**
     * Arguments come in the same order as CrashInfo declares its getters; since every parameter is
     * Object, swapping two of them still compiles, so callers must keep this order by hand.
     */
    public CrashInfoImpl(Object sdkVersion, Object model, Object cores, Object ram, Object diskSpace, Object simulator, Object state, Object manufacturer, Object modelClass, Object arch, Object buildId, Object appVersion) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
        this.arch = arch;
        this.buildId = buildId;
        this.appVersion = appVersion;
    }

    /**
     * Each getter returns its field as stored, null included, with no default put in its place.
     */
    @Override
    public Object getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public Object getModel() {
        return model;
    }

    @Override
    public Object getCores() {
        return cores;
    }

    @Override
    public Object getRam() {
        return ram;
    }

    @Override
    public Object getDiskSpace() {
        return diskSpace;
    }

    @Override
    public Object getSimulator() {
        return simulator;
    }

    @Override
    public Object getState() {
        return state;
    }

    @Override
    public Object getManufacturer() {
        return manufacturer;
    }

    @Override
    public Object getModelClass() {
        return modelClass;
    }

    @Override
    public Object getArch() {
        return arch;
    }

    @Override
    public Object getBuildId() {
        return buildId;
    }

    @Override
    public Object getAppVersion() {
        return appVersion;
    }
}
