package unnamed;

/**
 * Turns a payload into the value that is sent: the data-transport transformer.
 *
 * @param <T> type of the payload
 * @param <U> type of the result
 */
public interface PayloadTransformer<T, U> extends com.google.android.datatransport.Transformer<T, U> {
}
