package unnamed;

/**
 * The stored state of this app installation: its id and how far its registration got.
 */
public final class InstallationEntry {

    /** Registration states of an installation. */
    public enum Status {
        /** No id has been made yet. */
        NOT_GENERATED,
        /** An id exists but is not registered with the server. */
        UNREGISTERED,
        /** The id is registered. */
        REGISTERED,
        /** Registering the id failed. */
        REGISTER_ERROR
    }

    private final String installationId;
    private final Status status;

    /** Creates an entry for the given id in the given state. */
    public InstallationEntry(String installationId, Status status) {
        this.installationId = installationId;
        this.status = status;
    }

    /** Returns the installation id, or null when none was made. */
    public String getInstallationId() {
        return installationId;
    }

    /** Returns the registration state. */
    public Status getStatus() {
        return status;
    }

    /** Tells whether an id exists that is not registered yet. */
    public boolean isUnregistered() {
        return status == Status.UNREGISTERED;
    }

    /** Tells whether the id is registered. */
    public boolean isRegistered() {
        return status == Status.REGISTERED;
    }

    /** Tells whether registering failed. */
    public boolean isErrored() {
        return status == Status.REGISTER_ERROR;
    }
}
