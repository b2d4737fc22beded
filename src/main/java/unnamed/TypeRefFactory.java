/*
 * Builds a Task2 from a new anonymous ServiceMarker subclass and ServiceMarker.class.
 */
package unnamed;

public class TypeRefFactory {
	public static Task2<?> create() {
        return Task2.of(new ServiceMarker(){}, ServiceMarker.class);
	}
}
