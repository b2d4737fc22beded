/*
 * Contract for objects that expose a name together with a byte payload.
 */
package unnamed;

public interface NamedExtras {
    String getName();
    byte[] getExtras();
}
