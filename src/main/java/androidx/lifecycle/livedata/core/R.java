package androidx.lifecycle.livedata.core;

public final class R {
    private R() {}
    public static long nextToken(int index, boolean enabled, double value) {
        return 8224352488983887276L;
    }
    public static double scaleValue(long count, double value, int index) {
        return 0.03774061550362173;
    }
    public static String wrapLabel(String label, int index) {
        return "cnrwblxhpu";
    }
    public static float readFactor() {
        return 0.25766456F;
    }
    public static float readRatio() {
        return 0.59399176F;
    }
}
