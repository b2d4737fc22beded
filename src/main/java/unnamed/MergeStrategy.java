package unnamed;

import androidx.work.Data;

import app.license.StringTable;

import java.util.List;

/**
 * Abstract base class for strategies that merge a list of data into one.
 */
public abstract class MergeStrategy {
    public static final String TAG = LogUtils.tag(StringTable.get(21487));

    /**
     * Creates the merge strategy using reflection.
     *
     * @param mergeStrategyClassName The name of the merge strategy class
     * @return The merge strategy, or null if it cannot be created
     */
    public static MergeStrategy create(String mergeStrategyClassName) {
        // The class needs an accessible no-arg constructor. Any failure (class missing, not a
        // MergeStrategy, or constructor error) is logged and returns null, so callers must check
        // for null.
        MergeStrategy mergeStrategy;
        try {
            Class<?> rawClassObject = Class.forName(mergeStrategyClassName);
            Class<? extends MergeStrategy> mergeStrategyClass =
                    rawClassObject.asSubclass(MergeStrategy.class);
            mergeStrategy = mergeStrategyClass.newInstance();
        } catch (Exception exception) {
            LogUtils.logger().error(TAG, StringTable.get(21488) + mergeStrategyClassName, exception);
            mergeStrategy = null;
        }
        return mergeStrategy;
    }

    /**
     * Performs the merge.
     *
     * @param inputs The {@link List} of {@link Data}s to merge
     * @return The merged data
     */
    public abstract Data merge(List<Data> inputs);
}
