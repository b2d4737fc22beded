package unnamed;

import androidx.core.internal.view.SupportMenu;

/**
 * A menu with the support-library extensions: AndroidX's {@link SupportMenu} under the name
 * {@link MenuFactory} takes.
 */
public interface CompatMenu extends SupportMenu {
}
