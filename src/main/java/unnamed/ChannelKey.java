/*
 * Value type for a named span with a long start and end, exposed through NamedRange. equals and
 * hashCode use all three fields. The nested Builder collects the fields one at a time, and build()
 * creates an instance only after all three have been set.
 */
package unnamed;

import app.license.H;

public final class ChannelKey extends NamedRange {
    public final String name;
    public final long start;
    public final long end;

    public ChannelKey(String string, long start, long end) {
        this.name = string;
        this.start = start;
        this.end = end;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public long getEnd() {
        return this.end;
    }

    @Override
    public long getStart() {
        return this.start;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any NamedRange, not only a ChannelKey, counts as equal when its name, start and end
        // match.
        if (obj instanceof NamedRange) {
            NamedRange v = (NamedRange) obj;
            if (this.name.equals(v.getName()) && this.start == v.getStart() && this.end == v.getEnd()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long startValue = this.start;
        long endValue = this.end;
        // Mixes the name hash with each long folded to an int (high 32 bits XOR low 32 bits),
        // multiplying by 1000003 between steps. For example, a start of 5 folds to 5 because its
        // high bits are zero.
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ ((int) (startValue ^ (startValue >>> 32)))) * 1000003) ^ ((int) (endValue ^ (endValue >>> 32)));
    }

    @Override
    public String toString() {
        return H.a(7869) + this.name + H.a(7870) + this.start + H.a(7871) + this.end + H.a(7872);
    }

    public static final class Builder extends NamedRange.Builder {
        public String name;
        /**
         * Boxed Long values, so null can mark a field that was never set. A value of 0 still
         * counts as set.
         */
        public Long start;
        public Long end;

        @Override
        public NamedRange.Builder setName(String s) {
            if (s != null) {
                this.name = s;
                return this;
            }
            throw new NullPointerException(H.a(8712));
        }

        @Override
        public NamedRange.Builder setStart(long value) {
            this.start = value;
            return this;
        }

        @Override
        public NamedRange.Builder setEnd(long value) {
            this.end = value;
            return this;
        }

        @Override
        public NamedRange build() {
            // Appends a piece of text to missing for each field still null. Any non-empty result
            // aborts with IllegalStateException.
            String missing = H.a(8707);
            if (this.name == null) {
                missing = missing + H.a(8708);
            }
            if (this.start == null) {
                missing = missing + H.a(8709);
            }
            if (this.end == null) {
                missing = missing + H.a(8710);
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException(H.a(8711) + missing);
            }
            // start and end are unboxed only after both were checked to be non-null.
            return new ChannelKey(this.name, this.start, this.end);
        }
    }
}
