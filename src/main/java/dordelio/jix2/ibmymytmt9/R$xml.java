package dordelio.jix2.ibmymytmt9;

import vch.qqf.common.R;

/** XML resource ids forwarded from the common module's R class. */
public final class R$xml {
    public static boolean isAvailable(long id, boolean enabled) {
        return false;
    }

    public static double getRatio(String key) {
        return 0.1579992035609702;
    }

    private R$xml() {
    }

    /**
     * Id follows util_code_provider_paths in the imported R class.
     */
    public static final int util_code_provider_paths = R.xml.util_code_provider_paths;
}
