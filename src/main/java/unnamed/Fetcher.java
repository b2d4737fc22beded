package unnamed;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Fetches the data of one load and hands it to a callback: Glide's DataFetcher under the name
 * that the loaders here use.
 */
public interface Fetcher<T> extends DataFetcher<T> {
}
