/*
 * Writes an AtomicInteger as a plain JSON int, through a shared INSTANCE that holds no state.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerAdapter implements Serializer {
  /**
   * Singleton instance of AtomicIntegerAdapter
   */
  public static final AtomicIntegerAdapter INSTANCE = new AtomicIntegerAdapter();
  @Override
  public void write(JsonWriter2 serializer, Object o, Object fieldName, Type type)
      throws IOException {
    // The value is read once with get(); any other object type throws ClassCastException, and
    // fieldName and type are not used.
    serializer.getWriter().writeInt(((AtomicInteger) o).get());
  }
}
