/*
 * Reads one shape object, optionally wrapped in an array, into a start point and a list of cubic
 * segments. Vertex, in-tangent and out-tangent lists are read as scaled points. Tangents are
 * relative to their vertex and made absolute by adding, and the closed flag adds a final segment
 * back to the first vertex.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import app.license.H;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Convert the json into path points + in tangents + out tangents.
 */
public class ShapeDataParser implements Parser<ShapeData> {
    /**
     * The parser has no fields, so one shared instance serves all callers.
     */
    public static final ShapeDataParser instance = new ShapeDataParser();

    @Override
    public ShapeData parse(JsonReader reader, float scale) throws IOException {
        // Only the enclosing array's brackets are consumed, around the single object.
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
        }
        reader.beginObject();
        boolean closed = false;
        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;

        while (reader.hasNext()) {
            // names without a match are skipped
            String name = reader.nextName();
            if (name.equals(H.a(16478))) {
                pointsArray = JsonUtils.jsonToPoints(reader, scale);
            } else if (name.equals(H.a(16479))) {
                outTangents = JsonUtils.jsonToPoints(reader, scale);
            } else if (name.equals(H.a(16480))) {
                inTangents = JsonUtils.jsonToPoints(reader, scale);
            } else if (name.equals(H.a(16481))) {
                closed = reader.nextBoolean();
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();
        if (reader.peek() == JsonToken.END_ARRAY) {
            reader.endArray();
        }

        // All three lists are required; a missing one fails even if the closed flag was read.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException(H.a(16482));
        }
        // With no vertices, the result is an open shape at the origin with no segments.
        if (pointsArray.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
        }

        int length = pointsArray.size();
        PointF initialPoint = pointsArray.get(0);
        List<CubicCurveData> pointList = new ArrayList<>(length);
        // Segment i runs from vertex i-1 to vertex i. Its first control point is the previous
        // vertex plus that vertex's out-tangent, and its second is the vertex plus its in-tangent.
        // Example: vertices (0,0) and (10,0), out-tangent (3,0) and in-tangent (-3,0) give
        // controls (3,0) and (7,0). Both tangent lists need at least as many entries as there are
        // vertices.
        for (int i = 1; i < length; i++) {
            PointF vertex = pointsArray.get(i);

            PointF previousVertex = pointsArray.get(i - 1);
            PointF cp1 = MathUtils.addPoints(previousVertex, outTangents.get(i - 1));
            PointF cp2 = MathUtils.addPoints(vertex, inTangents.get(i));
            pointList.add(new CubicCurveData(cp1, cp2, vertex));
        }

        // The closing segment uses the last out-tangent and the first in-tangent. With a single
        // vertex, it runs from that point to itself.
        if (closed) {
            PointF vertex = pointsArray.get(0);

            PointF previousVertex = pointsArray.get(length - 1);
            PointF cp1 = MathUtils.addPoints(previousVertex, outTangents.get(length - 1));
            PointF cp2 = MathUtils.addPoints(vertex, inTangents.get(0));
            pointList.add(new CubicCurveData(cp1, cp2, vertex));
        }

        return new ShapeData(initialPoint, closed, pointList);
    }
}
