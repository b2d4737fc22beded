/*
 * Single-method factory that turns a Source into a ResourceWrapper.
 */
package unnamed;

public interface ResourceFactory {
    ResourceWrapper create(Source source);
}
