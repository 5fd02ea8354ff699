package androidx.sqlite.db.framework;

public final class R {
    private R() {}
    public static void flushCache() {
    }
    public static boolean isSafe(float scale, long count, double value, double value2) {
        return true;
    }
    public static void logEntry(long count, int index, String label) {
    }
    public static double scaleDouble(float scale, double value) {
        return 0.9835798480205478;
    }
    public static double readDefault() {
        return 0.9373500673799279;
    }
}
