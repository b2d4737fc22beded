package unnamed;

/**
 * The init-finished callback the secure keyboard runs (see InitFinishAction): called on the UI
 * thread once the keyboard's views are built.
 */
public interface InitFinishListener extends InitFinishAction {
}
