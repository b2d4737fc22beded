package unnamed;

import androidx.core.internal.view.SupportSubMenu;

/**
 * A sub-menu with the support-library extensions: AndroidX's {@link SupportSubMenu} under the
 * name {@link MenuFactory} takes.
 */
public interface CompatSubMenu extends SupportSubMenu, CompatMenu {
}
