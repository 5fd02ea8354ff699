package sdk.ads.filter;

/**
 * Default filter answers: codes pass unchanged, nothing to reset, no limit.
 */
public class FilterDefaults {
    public static int resolveCode(AdFilter filter, int code) {
        return code;
    }

    public static void reset(AdFilter filter) {
    }

    public static long getLimitFor(AdFilter filter, int type) {
        return Long.MAX_VALUE;
    }
}
