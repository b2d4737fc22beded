/*
 * Subclasses WorkRequest and its Builder so that build() can be exercised with a bare
 * ListenableWorker. One builder is built several times, and its workSpec is changed between builds
 * to test the expedited check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.work.Constraints;
import androidx.work.ListenableWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A built request carries its own id in its spec; the expedited flag goes with no condition. */
@RunWith(RobolectricTestRunner.class)
public class WorkRequestTest {
    /**
     * The request takes the builder's current id, spec and tags at the moment it is built.
     */
    static final class Request extends WorkRequest {
        Request(Builder builder) {
            super(builder.id, builder.workSpec, builder.tags);
        }
    }

    /**
     * self returns the builder for chained calls, and buildInternal turns its current state into a
     * Request.
     */
    static final class Builder extends WorkRequest.Builder<Builder, Request> {
        Builder() {
            super(ListenableWorker.class);
        }

        @Override
        public Builder self() {
            return this;
        }

        @Override
        public Request buildInternal() {
            return new Request(this);
        }
    }

    @Test
    public void eachBuildHasItsOwnIdAndTheFlagRefusesConditions() {
        Builder builder = new Builder();
        // Two builds from one builder get different ids, each matching its own spec's id, so each
        // build starts the builder on a new id.
        Request first = builder.build();
        Request second = builder.build();
        assertEquals(first.getStringId(), first.getWorkSpec().id);
        assertEquals(second.getStringId(), second.getWorkSpec().id);
        assertNotEquals(first.getStringId(), second.getStringId());
        // The worker's class name is added as a tag.
        assertTrue(first.getTags().contains(ListenableWorker.class.getName()));

        // The expedited flag alone still builds. Adding a charging constraint makes the next build
        // throw IllegalArgumentException.
        builder.workSpec.expedited = true;
        builder.build();
        builder.workSpec.constraints = new Constraints.Builder().setRequiresCharging(true).build();
        try {
            builder.build();
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
