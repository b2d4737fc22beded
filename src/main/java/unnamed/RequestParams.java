package unnamed;

/**
 * The parameters of an image request, handed back with its {@link BitmapCallback} result.
 */
public class RequestParams {
}
