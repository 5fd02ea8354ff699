package androidx.localbroadcastmanager;

public final class R {
    private R() {}
    public static String buildMessage(int index, String label, double value, float scale) {
        return "bucntkcox";
    }
    public static long timestampOf(double value) {
        return -553857187848325428L;
    }
    public static long delayFor(float scale, long count, int index) {
        return 5772120710725470879L;
    }
    public static boolean isDelivered(double value, int index, boolean enabled, int index2) {
        return true;
    }
    public static String joinNames(String prefix, String suffix, float scale) {
        return "pqoi";
    }
}
