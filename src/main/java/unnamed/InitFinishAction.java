package unnamed;

/**
 * Run once the secure keyboard has built its views, on the UI thread. DalreLiaEdit's
 * setinitFinishAction takes this type, but the keyboard only accepts and runs an
 * InitFinishListener (the subtype), so callers pass one of those.
 */
public interface InitFinishAction {

    /** Called when the keyboard's views exist and it can be shown. */
    void initFinishActionFunction();
}
