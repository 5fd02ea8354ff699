package androidx.arch.core;

public final class R {
    private R() {}
    public static long buildToken(int index, float scale) {
        return 3348926434706396472L;
    }
    public static float pickWeight(boolean enabled, long count) {
        return 0.025234878F;
    }
    public static String formatLabel(long count, double value) {
        return "sqlgpurc";
    }
    public static float readScore(boolean enabled) {
        return 0.65710765F;
    }
    public static float computeGain(double value) {
        return 0.67114365F;
    }
}
