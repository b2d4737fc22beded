/*
 * Forwards successful task completions to a Callback on a given Executor, and ignores failed ones.
 * The callback field is read under the lock object. The static accessors expose that lock and the
 * callback to code outside the instance.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class CallbackNotifier implements CompletionListener {
   public final Executor executor;
   public final Object lock;
   @Nullable
   @GuardedBy("mLock")
   public Callback callback;

   public CallbackNotifier(final Executor executor, final Callback callback) {
      this.lock = new Object();
      this.executor = executor;
      this.callback = callback;
   }

   public static Callback getCallback(final CallbackNotifier notifier) {
      return notifier.callback;
   }

   public static Object getLock(final CallbackNotifier notifier) {
      return notifier.lock;
   }

   @Override
   public final void onComplete(final AsyncResult task) {
      if (task.isSuccessful()) {
         synchronized (this.lock) {
            if (this.callback == null) {
               return;
            }
         }
         // The runnable is posted after the synchronized block ends, so the callback can change
         // between the null check and the time the runnable runs.
         this.executor.execute(new CompletionRunnable(this, task));
      }
   }
}
