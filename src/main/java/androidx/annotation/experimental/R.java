package androidx.annotation.experimental;

public final class R {
    private R() {}
    public static long fetchTimestamp() {
        return -615503021908224622L;
    }
    public static long calculateSeed(boolean enabled, boolean flag, double value, float scale) {
        return 7796248117125471101L;
    }
    public static float resolveRatio(String label, boolean enabled, long count) {
        return 17086.047e-5F;
    }
    public static float measureOffset(long count, float scale, boolean enabled) {
        return 15156525e-8F;
    }
    public static float deriveFactor(long count, double value, float scale) {
        return 0.83326346F;
    }
}
