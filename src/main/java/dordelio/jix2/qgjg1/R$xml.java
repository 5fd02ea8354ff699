/*
 * Re-exports one XML resource identifier from vch.qqf.common.R, and its two static methods return
 * fixed values.
 */
package dordelio.jix2.qgjg1;

import vch.qqf.common.R;

public final class R$xml {
    public static final int util_code_provider_paths = R.xml.util_code_provider_paths;

    private R$xml() {
    }

    public static boolean isEnabled() {
        return true;
    }

    /**
     * The argument is never read, so any string, null included, yields this value.
     */
    public static double ratioFor(String str) {
        return 0.026718423300455818d;
    }
}
