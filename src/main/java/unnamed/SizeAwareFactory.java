/*
 * create returns the shared emptyDefault when the source's size is below 1, otherwise a new
 * SizedHolder wrapping it.
 */
package unnamed;

public class SizeAwareFactory {
  public static final SizedHolder emptyDefault = new SizedHolder();
  public static final EmptyHolder emptyAlternate = new EmptyHolder();

  public static SizedHolder create(SizeSource sizeSource) {
    return sizeSource.size() < 1 ? emptyDefault : new SizedHolder(sizeSource);
  }
}
