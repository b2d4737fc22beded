/*
 * Holds a name, a level and an ActionSpec, all set once in the constructor. As a HandlerProvider
 * it passes itself to each ActionItemHandler it creates, so every handler reads these same values.
 */
package unnamed;

import app.license.H;

public class ActionFactory implements HandlerProvider {
    public final String name;
    public final int level;
    public final ActionSpec action;

    public ActionFactory(final String name, final int level, final ActionSpec action) {
        this.name = name;
        this.level = level;
        this.action = action;
    }

    @Override
    public ItemHandler createHandler(final HandlerOwner handler, final HandlerLogger logger) {
        return new ActionItemHandler(handler, logger, this);
    }

    public String getName() {
        return this.name;
    }

    public ActionSpec getAction() {
        return this.action;
    }

    @Override
    public String toString() {
        // Only the name and the level appear in the text; the action is left out.
        return H.a(12448) + this.name + H.a(12449) + this.level + "}";
    }
}
