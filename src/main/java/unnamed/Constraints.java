package unnamed;

/**
 * The device conditions that a piece of background work waits for. The copy of WorkRequest reads
 * them under short names, e to h; each is true when that condition is required, and any of them
 * needs the scheduler.
 */
public final class Constraints {
    /** No condition: the work may run at once. */
    public static final Constraints NONE = new Constraints(false, false, false, false);

    public final boolean e;
    public final boolean f;
    public final boolean g;
    public final boolean h;

    public Constraints(boolean e, boolean f, boolean g, boolean h) {
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public boolean e() {
        return e;
    }

    public boolean f() {
        return f;
    }

    public boolean g() {
        return g;
    }

    public boolean h() {
        return h;
    }
}
