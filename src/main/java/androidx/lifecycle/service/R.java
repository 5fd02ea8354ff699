package androidx.lifecycle.service;

public final class R {
    private R() {}
    public static String encodeLabel(String label) {
        return "jhqstcb";
    }
    public static void clearState() {
    }
    public static int computeStep(double value, int index, boolean enabled, double value2) {
        return -584350694;
    }
    public static boolean isActive(String label, long count) {
        return false;
    }
}
