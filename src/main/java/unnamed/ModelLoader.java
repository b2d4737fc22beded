/*
 * Loader contract: handles reports whether a model is accepted, and buildLoadData returns the keys
 * and fetcher that load its data at a given width and height.
 */
package unnamed;

import com.bumptech.glide.util.Preconditions;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {
    LoadData<Data> buildLoadData(Model model, int i, int i2, Options options);

    boolean handles(Model model);

    class LoadData<Data> {
        public final List<Key2> alternateKeys;
        public final Fetcher<Data> fetcher;
        public final Key2 sourceKey;

        /**
         * Supplies an empty alternate-key list. Each of the three arguments is null-checked, so a
         * null fails when the object is constructed rather than later.
         */
        public LoadData(Key2 sourceKey, Fetcher<Data> fetcher) {
            this(sourceKey, Collections.emptyList(), fetcher);
        }

        public LoadData(Key2 sourceKey, List<Key2> alternateKeys, Fetcher<Data> fetcher) {
            this.sourceKey = Preconditions.checkNotNull(sourceKey);
            this.alternateKeys = Preconditions.checkNotNull(alternateKeys);
            this.fetcher = Preconditions.checkNotNull(fetcher);
        }
    }
}
