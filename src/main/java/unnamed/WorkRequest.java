package unnamed;

import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import app.license.StringTable;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Holds the id, spec and tags passed in; the constructor keeps the references it is given.
 */
public abstract class WorkRequest {
    public UUID id;
    public WorkSpec workSpec;
    public Set<String> tags;

    public WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    /**
     * Gets the {@link UUID} for this WorkRequest, in a String representation.
     *
     * @return The {@link UUID} for this WorkRequest, in a String representation
     */
    public String getStringId() {
        return id.toString();
    }

    /**
     * Gets a set of String {@code tag}s associated with this WorkRequest.
     *
     * @return A set of String {@code tag}s associated with this WorkRequest
     */
    public Set<String> getTags() {
        return tags;
    }

    /**
     * Gets the {@link WorkSpec} associated with the WorkRequest
     *
     * @return The {@link WorkSpec} associated with this WorkRequest
     */
    public WorkSpec getWorkSpec() {
        return workSpec;
    }

    /**
     * B is the concrete builder returned by chained calls, and W is the request type it builds.
     */
    public abstract static class Builder<B extends Builder<?, ?>, W extends WorkRequest> {

        public UUID id;
        public WorkSpec workSpec;
        public Set<String> tags;
        public boolean a = false;

        public Class<? extends ListenableWorker> workerClass;

        /**
         * @param workerClass The {@link ListenableWorker} class associated with this WorkRequest
         */
        public Builder(Class<? extends ListenableWorker> workerClass) {
            tags = new HashSet<>();
            id = UUID.randomUUID();
            this.workerClass = workerClass;
            // The spec id must equal the request id; build() keeps the two equal when it renews
            // both.
            workSpec = new WorkSpec(id.toString(), workerClass.getName());
            // Every request is tagged with its worker class name, so the tag set is never empty.
            addTag(workerClass.getName());
        }

        /**
         * Returns this builder typed as its concrete subclass.
         */
        public abstract B self();

        /**
         * Adds a tag to this work request.
         *
         * @param tag A tag for identifying the work request.
         */
        public final B addTag(String tag) {
            tags.add(tag);
            return self();
        }

        /**
         * Creates the {@link WorkRequest}.
         *
         * @return The new @{link WorkRequest}
         */
        public final W build() {
            // The subclass builds first; if the check below throws, that result is discarded.
            W returnValue = buildInternal();

            // Any of these constraints may not be combined with the work spec's expedited flag.
            Constraints constraints = workSpec.constraints;
            boolean requiresScheduler = constraints.hasContentUriTriggers()
                    || constraints.requiresBatteryNotLow()
                    || constraints.requiresCharging()
                    || constraints.requiresDeviceIdle();
            if (workSpec.expedited && requiresScheduler) {
                throw new IllegalArgumentException(StringTable.get(19908));
            }

            // Create a new id and WorkSpec so this WorkRequest.Builder can be used multiple times.
            // Note that we don't clear tags here -- they are still attached to the next WorkRequest.
            id = UUID.randomUUID();
            // The builder moves to a new spec made from the old one and gives it the new id, so a
            // later build gets its own id and spec.
            workSpec = new WorkSpec(workSpec);
            workSpec.id = id.toString();
            return returnValue;

        }

        /**
         * Creates the internal {@link WorkRequest}.    All validations are already performed.
         *
         * @return The new @{link WorkRequest}
         */
        public abstract W buildInternal();
    }
}
