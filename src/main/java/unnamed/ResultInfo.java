package unnamed;

/**
 * What an image request came back with, handed to its {@link BitmapCallback}.
 */
public class ResultInfo {
}
