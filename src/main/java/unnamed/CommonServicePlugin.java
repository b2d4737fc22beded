/*
 * Subclass that adds nothing and inherits all its behaviour from MPServiceCommonPlugin.
 */
package unnamed;

import cn.com.norronex.xibpb.mpass.h5.plugin.MPServiceCommonPlugin;

public class CommonServicePlugin extends MPServiceCommonPlugin {
}
