package unnamed;

import java.util.List;

/**
 * Stores {@link StringPair} rows and finds the values stored under a key.
 */
public interface PairDao {
    void insert(StringPair stringPair);

    List<String> findByKey(String key);
}
