/*
 * Holds a handle key and a Boolean completion source, exposed through final getters.
 */
package unnamed;

public final class HandleState {

  public HandleKey<?> handle;

  public CompletionSource<Boolean> completion;

  public final HandleKey<?> getHandle() {
    return handle;
  }

  public final CompletionSource<Boolean> getCompletion() {
    return completion;
  }
}
