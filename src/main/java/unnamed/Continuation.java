/*
 * Maps a finished task's result to a follow-on task; it may throw any exception.
 */
package unnamed;

public interface Continuation<TResult, TContinuationResult> {

  Task<TContinuationResult> then(TResult value) throws Exception;
}
