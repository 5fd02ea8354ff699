/*
 * Collects XML resource IDs from several R classes into one holder. Most come from the imported
 * R.xml. A few are read from other packages' R classes by fully qualified name, because a single
 * import can name only one class called R. Each field keeps the name of its source field, and the
 * class cannot be instantiated from outside.
 */
package dordelio.jix2.mwpctub3;

import com.gzwch.hbxxl.vivo.R;

public final class R$xml {
    public static final int anythink_bk_gdt_file_path = R.xml.anythink_bk_gdt_file_path;
    public static final int anythink_bk_tt_file_path = R.xml.anythink_bk_tt_file_path;
    public static final int anythink_file_paths = R.xml.anythink_file_paths;
    public static final int bd_file_paths = R.xml.bd_file_paths;
    public static final int csj_file_paths = R.xml.csj_file_paths;
    /**
     * This field is qualified because the imported R already names another class. gdt_file_path
     * comes from com.qq.e.R, while the next field, gdt_file_paths, comes from the imported R, so
     * the two similar names refer to fields of different classes.
     */
    public static final int gdt_file_path = com.qq.e.R.xml.gdt_file_path;
    public static final int gdt_file_paths = R.xml.gdt_file_paths;
    /**
     * These fully qualified sources must be on the compile classpath. Otherwise this class fails
     * to compile, even though only this field uses them.
     */
    public static final int ksad_file_paths = com.kwad.sdk.R.xml.ksad_file_paths;
    public static final int mb_provider_paths = com.mbridge.msdk.R.xml.mb_provider_paths;
    public static final int network_security_config = com.mbridge.msdk.R.xml.network_security_config;
    public static final int qfq_file_paths = R.xml.qfq_file_paths;
    public static final int sdk_file_paths = R.xml.sdk_file_paths;
    public static final int standalone_badge = R.xml.standalone_badge;
    public static final int standalone_badge_gravity_bottom_end = R.xml.standalone_badge_gravity_bottom_end;
    public static final int standalone_badge_gravity_bottom_start = R.xml.standalone_badge_gravity_bottom_start;
    public static final int standalone_badge_gravity_top_start = R.xml.standalone_badge_gravity_top_start;
    public static final int standalone_badge_offset = R.xml.standalone_badge_offset;
    /**
     * This is the last field, and like those above it only aliases an ID from vch.qqf.common.R
     * without changing it.
     */
    public static final int util_code_provider_paths = vch.qqf.common.R.xml.util_code_provider_paths;

    private R$xml() {
    }

    /**
     * Returns the same int whatever offset and code are passed, including a null code, because
     * neither argument is read.
     */
    public static int computeOffsetCode(int offset, String code) {
        return -223361456;
    }
}
