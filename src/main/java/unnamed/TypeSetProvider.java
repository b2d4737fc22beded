/*
 * A JsonConverter that also reports, through getTypes, a set of types.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Set;

public interface TypeSetProvider extends JsonConverter {
    Set<Type> getTypes();
}
