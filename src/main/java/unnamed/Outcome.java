/*
 * Status values for an operation: an empty and a complete marker, plus an error carrier that wraps
 * a Throwable. Each one renders itself as text through the string table. EMPTY and COMPLETE are
 * interface constants, so code that uses them shares one instance of each.
 */
package unnamed;

import android.annotation.SuppressLint;

import app.license.StringTable;

public interface Outcome {
    /**
     * Abstract base whose subclasses are the possible outcome states.
     */
    abstract class Status2 {

        public static final class EmptyStatus extends Status2 {
            @Override
            public String toString() {
                return StringTable.get(7630);
            }
        }

        public static final class CompleteStatus extends Status2 {
            @Override
            public String toString() {
                return StringTable.get(7632);
            }
        }

        /**
         * Carries the failure cause. Its toString formats error.getMessage(), so it needs a
         * non-null error.
         */
        public static final class ErrorStatus extends Status2 {
            public final Throwable error;

            public ErrorStatus(Throwable error) {
                this.error = error;
            }

            public Throwable getError() {
                return error;
            }

            @Override
            public String toString() {
                return String.format(StringTable.get(8039), error.getMessage());
            }
        }
    }

    /**
     * Interface fields are implicitly public static final, so these are created once, when Outcome
     * is initialised.
     */
    @SuppressLint("SyntheticAccessor")
    Status2.EmptyStatus EMPTY = new Status2.EmptyStatus();
    @SuppressLint("SyntheticAccessor")
    Status2.CompleteStatus COMPLETE = new Status2.CompleteStatus();
}
