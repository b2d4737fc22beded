/*
 * Reads one JSON number, multiplies it by scale and rounds to the nearest int; 2.4 at scale 2
 * gives 5.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public class IntegerJsonReader implements Parser<Integer> {
  public static final IntegerJsonReader INSTANCE = new IntegerJsonReader();

  @Override
  public Integer parse(JsonReader reader, float scale) throws IOException {
    return Math.round(JsonUtils.readNumber(reader) * scale);
  }
}
