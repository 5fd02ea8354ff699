/*
 * Groups XML resource ids as static int constants, each copied from an R.xml class in the app or a
 * library package, plus static helpers whose results ignore their arguments.
 */
package zenvaren.wtdhwnnadn7.oyhfcs8;

import com.gzwch.hbxxl.vivo.R;

// Re-exports XML resource ids from the app and its bundled SDKs.
public final class R$xml {

    public static final int sdk_file_paths = R.xml.sdk_file_paths;

    public static final int anythink_bk_tt_file_path = R.xml.anythink_bk_tt_file_path;

    public static final int anythink_bk_gdt_file_path = R.xml.anythink_bk_gdt_file_path;

    public static final int csj_file_paths = R.xml.csj_file_paths;

    /**
     * Unlike most fields here, this id comes from a library package's R class, not the imported
     * app R.
     */
    public static final int network_security_config = com.mbridge.msdk.R.xml.network_security_config;

    public static final int qfq_file_paths = R.xml.qfq_file_paths;

    public static final int anythink_file_paths = R.xml.anythink_file_paths;

    public static final int standalone_badge = R.xml.standalone_badge;

    public static final int mb_provider_paths = com.mbridge.msdk.R.xml.mb_provider_paths;

    public static final int gdt_file_paths = R.xml.gdt_file_paths;

    public static final int ksad_file_paths = com.kwad.sdk.R.xml.ksad_file_paths;

    public static final int gdt_file_path = com.qq.e.R.xml.gdt_file_path;

    public static final int bd_file_paths = R.xml.bd_file_paths;

    public static final int standalone_badge_gravity_top_start = R.xml.standalone_badge_gravity_top_start;

    public static final int standalone_badge_gravity_bottom_end = R.xml.standalone_badge_gravity_bottom_end;

    public static final int standalone_badge_gravity_bottom_start = R.xml.standalone_badge_gravity_bottom_start;

    public static final int standalone_badge_offset = R.xml.standalone_badge_offset;

    public static final int util_code_provider_paths = vch.qqf.common.R.xml.util_code_provider_paths;

    /**
     * Private constructor keeps the class static-only.
     */
    private R$xml() {
    }

    /**
     * Both flags are unread: false/false and true/true return the same literal.
     */
    public static float constantFloat(boolean enabled, boolean visible) {
        return 0.91285306F;
    }

    /**
     * Empty body, so calls change nothing.
     */
    public static void noOpFloats(float first, float second) {
    }

    /**
     * Flag is unread: true and false both yield true.
     */
    public static boolean alwaysTrue(boolean flag) {
        return true;
    }

    /**
     * No argument is read, so a null label is accepted.
     */
    public static float fixedFloat(long timestamp, String label, int index) {
        return 0.7286585F;
    }

    /**
     * Returns the same literal on every call.
     */
    public static double fixedDouble() {
        return 0.3301097846935701;
    }
}
