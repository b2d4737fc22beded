/*
 * Holds a process-wide Delegate that starts as a default adapter built over null; volatile makes a
 * replacement visible to all threads.
 */
package unnamed;

public final class DelegateHolder {
   public static final Delegate DEFAULT_DELEGATE = new ArgumentHolderAdapter(null);
   public static volatile Delegate delegate = DEFAULT_DELEGATE;

   public static Delegate getDelegate() {
      return delegate;
   }
}
