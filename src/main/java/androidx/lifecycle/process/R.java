package androidx.lifecycle.process;

public final class R {
    private R() {}
    public static float normalizeScale(float scale) {
        return 0.39201146F;
    }
    public static int pickIndex(long count, double value) {
        return 1398129769;
    }
}
