package androidx.tracing;

public final class R {
    private R() {}
    public static float ratioOf(double value) {
        return 0.6629517F;
    }
    public static float weightOf(String label, boolean enabled) {
        return 291223.4e-6F;
    }
    public static void warmUp() {
    }
    public static boolean isTraced(int index, float scale, long count, long count2) {
        return false;
    }
}
