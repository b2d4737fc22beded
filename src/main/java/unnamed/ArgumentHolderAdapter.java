/*
 * A Delegate whose constructor accepts callbacks but keeps nothing from them.
 */
package unnamed;

public final class ArgumentHolderAdapter implements Delegate {

  public ArgumentHolderAdapter(Callbacks callbacks) {
  }
}
