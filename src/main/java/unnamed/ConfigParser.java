/*
 * Reads the fields of one JSON object into a ShapeModifier. The caller must already have entered
 * the object and must close it afterwards, because only hasNext, nextName and value reads are used
 * here.
 */
package unnamed;

import android.util.JsonReader;

import app.license.StringTable;

import java.io.IOException;

public class ConfigParser {

    public static ShapeModifier parse(JsonReader reader, AnimationComposition composition) throws IOException {
        String name = null;
        ShapeModifier.Type type = null;
        AnimatableFloat start = null;
        AnimatableFloat end = null;
        AnimatableFloat offset = null;

        // Unknown keys are skipped, missing keys leave their part null, and a repeated key keeps
        // its last value; the type comes from an integer id through ShapeModifier.Type.forId.
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (key.equals(StringTable.get(13460))) {
                end = ValueParser.parseFloat(reader, composition, false);
            } else if (key.equals(StringTable.get(13459))) {
                type = ShapeModifier.Type.forId(reader.nextInt());
            } else if (key.equals(StringTable.get(13458))) {
                offset = ValueParser.parseFloat(reader, composition, false);
            } else if (key.equals(StringTable.get(13457))) {
                start = ValueParser.parseFloat(reader, composition, false);
            } else if (key.equals(StringTable.get(13456))) {
                name = reader.nextString();
            } else {
                reader.skipValue();
            }
        }

        return new ShapeModifier(name, type,start, end, offset);
    }

}
