package unnamed;

/**
 * Run when the secure keyboard is shown or hidden (what DalreLiaEdit's show and hide actions
 * take).
 */
public interface ActionHandler extends VisibilityAction {
}
