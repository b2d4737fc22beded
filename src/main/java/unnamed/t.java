package unnamed;

/**
 * Something that can be written as ASN.1: b() gives its primitive form.
 */
public interface t {
    l0 b();
}
