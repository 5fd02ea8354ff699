/*
 * Re-exports one plurals resource ID from the imported R class. It also holds two static methods
 * whose results do not depend on their arguments.
 */
package dordelio.jix2.mwpctub3;

import com.gzwch.hbxxl.vivo.R;

public final class R$plurals {
    public static final int mtrl_badge_content_description = R.plurals.mtrl_badge_content_description;

    private R$plurals() {
    }

    public static void applyFlags(int count, float scale, boolean enabled, String label) {
    }

    public static boolean isEmptyText(String text) {
        return false;
    }
}
