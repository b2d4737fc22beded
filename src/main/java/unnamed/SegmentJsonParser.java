/*
 * Reads one JSON object into a GlyphData. Six known keys fill scalar fields or a list of shape
 * groups, and any other key is skipped. Fields missing from the object keep their defaults (zero,
 * the null char or null), and shapes stays an empty list.
 */
package unnamed;

import android.util.JsonReader;

import app.license.StringTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SegmentJsonParser {
  public static GlyphData parse(JsonReader reader, AnimationComposition composition) throws IOException {
    double col = 0.0;
    double toAnchorY = 0.0;
    char trackingAmount = '\0';
    String textJustify = null;
    String fillColor = null;
    List<ShapeGroup> shapes = new ArrayList<>();

    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // Match the key by hash first, then confirm it against the decoded name.
      int index = -1;
      // Both the hash and the name must match. A name that only shares a hash leaves index at -1,
      // and its value is skipped.
      switch (name.hashCode()) {
        case -1866931350:
          if (name.equals(StringTable.get(1584))) {
            index = 0;
          }
          break;
        case 119:
          if (name.equals(StringTable.get(1583))) {
            index = 1;
          }
          break;
        case 3173:
          if (name.equals(StringTable.get(1582))) {
            index = 2;
          }
          break;
        case 3076010:
          if (name.equals(StringTable.get(1581))) {
            index = 3;
          }
          break;
        case 3530753:
          if (name.equals(StringTable.get(1580))) {
            index = 4;
          }
          break;
        case 109780401:
          if (name.equals(StringTable.get(1579))) {
            index = 5;
          }
          break;
        default:
          break;
      }
      switch (index) {
        case 0:
          textJustify = reader.nextString();
          break;
        case 1:
          col = reader.nextDouble();
          break;
        case 2:
          // Only the first character is kept; an empty string throws
          // StringIndexOutOfBoundsException.
          trackingAmount = reader.nextString().charAt(0);
          break;
        case 3:
          // This key holds a nested object. Only its array under the tabled name is read, with
          // each element parsed by ContentModelParser and cast to ShapeGroup, and every other
          // nested key is skipped.
          reader.beginObject();
          while (reader.hasNext()) {
            if (StringTable.get(1585).equals(reader.nextName())) {
              reader.beginArray();

              while (reader.hasNext()) {
                shapes.add((ShapeGroup) ContentModelParser.parse(reader, composition));
              }
              reader.endArray();
            } else {
              reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 4:
          toAnchorY = reader.nextDouble();
          break;
        case 5:
          fillColor = reader.nextString();
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    // The constructor's argument order differs from the order in which keys are matched, so edits
    // must keep it aligned with GlyphData's parameters.
    GlyphData result = new GlyphData(shapes, trackingAmount, toAnchorY, col, fillColor, textJustify);
    return result;
  }
}
