/*
 * Declares one zero-valued int constant and registers the class with StringTable when the class is
 * initialized.
 */
package cn.com.norronex.cybpb;

import app.license.StringTable;

public final class R$animator {
    public static final int scale_with_alpha = 0;

    static {
        StringTable.register(R$animator.class, 508);
    }

    private R$animator() {
    }
}
