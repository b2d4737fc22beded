/*
 * Turns a finished AsyncResult into its Bundle. A successful task yields its result cast to
 * Bundle. A failed task is rethrown as an IOException that wraps the task's exception.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import app.license.StringTable;

import java.io.IOException;

public final class BundleTaskParser implements TaskResultParser {
   /**
    * One shared instance; the parser keeps no state of its own.
    */
   public static final BundleTaskParser INSTANCE = new BundleTaskParser();

   @Override
   public final Object parseResult(AsyncResult task) throws IOException {
      if (task.isSuccessful()) {
         return (Bundle) task.getResult();
      }
      if (Log.isLoggable(StringTable.get(15987), Log.DEBUG)) {
         String str = String.valueOf(task.getException());
         new StringBuilder(str.length() + 22).append(StringTable.get(15988)).append(str);
      }
      throw new IOException(StringTable.get(15989), task.getException());
   }
}
