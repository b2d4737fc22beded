/*
 * Adds to Serializer a method that returns a set of reflection Type objects.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Set;

public interface TypeSetProvider2 extends Serializer{

    Set<Type> getTypes();

}
