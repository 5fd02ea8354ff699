package androidx.interpolator;

public final class R {
    private R() {}
    public static int hashLabel(long count, double value, String label) {
        return -1089858517;
    }
    public static boolean isLabelValid(String label) {
        return true;
    }
    public static boolean checkFlagged(float scale, long count, boolean enabled, String label) {
        return false;
    }
    public static double blendValues(double start, double end, double t) {
        return 0.18794629792925133;
    }
}
