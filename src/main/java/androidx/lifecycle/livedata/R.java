package androidx.lifecycle.livedata;

public final class R {
    private R() {}
    public static String makeKey(long count, boolean enabled) {
        return "xmwtjhi";
    }
}
