package unnamed;

import androidx.core.internal.view.SupportMenuItem;

/**
 * A menu item with the support-library extensions: AndroidX's {@link SupportMenuItem} under the
 * name {@link MenuFactory} takes.
 */
public interface CompatMenuItem extends SupportMenuItem {
}
