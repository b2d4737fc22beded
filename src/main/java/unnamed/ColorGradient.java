package unnamed;

/**
 * A colour gradient: each colour and the position (0 to 1) where it stands.
 */
public class ColorGradient {
    public final float[] positions;
    public final int[] colors;

    public ColorGradient(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    public int size() {
        return colors.length;
    }

    /** Sets this gradient to the one between start and end at the progress, 0 to 1. */
    public void lerpColors(ColorGradient start, ColorGradient end, float progress) {
        int count = Math.min(colors.length, Math.min(start.colors.length, end.colors.length));
        for (int i = 0; i < count; i++) {
            positions[i] = start.positions[i] + (end.positions[i] - start.positions[i]) * progress;
            colors[i] = lerpColor(start.colors[i], end.colors[i], progress);
        }
    }

    /** The colour between two ARGB colours, channel by channel. */
    public static int lerpColor(int from, int to, float progress) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xff;
            int b = (to >>> shift) & 0xff;
            result |= (Math.round(a + (b - a) * progress) & 0xff) << shift;
        }
        return result;
    }
}
