/*
 * Follows the same layout as R$mipmap: a final class of int constants sorted by name, all 0, with
 * a private constructor and a static block that passes the class and 171 to StringTable.register.
 */
package cn.com.norronex.cybpb;

import app.license.StringTable;

public final class R$raw {
    /**
     * These are constant variables, so their values are copied into callers at compile time, and
     * attack == yessafe, like any other pairing of two names here, is true.
     */
    public static final int attack = 0;
    public static final int black_list_software_encrypted = 0;
    public static final int blink_eye = 0;
    public static final int cacerts = 0;
    public static final int charles_ssl_proxying_certificate = 0;
    public static final int commu_url = 0;
    public static final int detect_url = 0;
    public static final int detection_blurness = 0;
    public static final int detection_bright = 0;
    public static final int detection_dark = 0;
    public static final int detection_far = 0;
    public static final int detection_forward = 0;
    public static final int detection_multi_face = 0;
    public static final int detection_near = 0;
    public static final int detection_unlive = 0;
    public static final int firebase_common_keep = 0;
    public static final int fragment_camera_shader = 0;
    public static final int fragment_texture_shader = 0;
    public static final int gravity_illegal = 0;
    public static final int keep_pose = 0;
    public static final int left_head = 0;
    public static final int local_live_failed = 0;
    public static final int lower_head = 0;
    public static final int mpaas_bridge_plugins = 0;
    public static final int nod_head = 0;
    public static final int open_mouth = 0;
    public static final int permission_list = 0;
    public static final int right_head = 0;
    public static final int shake_head = 0;
    public static final int sm_ssl_cert = 0;
    public static final int system = 0;
    public static final int testserver = 0;
    public static final int time_out = 0;
    public static final int upper_head = 0;
    public static final int vertex_camera_shader = 0;
    public static final int vertex_texture_shader = 0;
    public static final int yessafe = 0;

    static {
        // Reading a constant does not run this block. It runs on the first access that initializes
        // the class, for example a reflective load by class name.
        StringTable.register(R$raw.class, 171);
    }

    private R$raw() {
    }
}
