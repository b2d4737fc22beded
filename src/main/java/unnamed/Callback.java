package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Receives the result of a successful task ({@link CallbackNotifier} hands it on).
 */
public interface Callback extends OnSuccessListener<Object> {
}
