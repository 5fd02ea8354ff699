/*
 * Exposes the raw resource ID keep from the imported R class under this package. It also adds
 * static methods that ignore their arguments and either do nothing or return fixed values.
 */
package dordelio.jix2.mwpctub3;

import com.kwad.sdk.R;

public final class R$raw {
    public static final int keep = R.raw.keep;

    private R$raw() {
    }

    public static void applyOptions(boolean enabled, int count, long offset) {
    }

    public static long computeLongHash(int seed, double factor, long offset) {
        return -3759429542248601261L;
    }

    public static boolean isBlankText(String text) {
        return false;
    }

    public static String getTagName() {
        return "ruyapr";
    }

    public static double computeRatio(boolean flag, String first, String second) {
        return 0.10006269599324857d;
    }
}
