package androidx.lifecycle.viewmodel.savedstate;

public final class R {
    private R() {}
    public static int countItems(boolean enabled, long count, String label) {
        return 1757303846;
    }
    public static long readStamp() {
        return -6126501064886296981L;
    }
    public static double scoreItem(int index, float scale, String label, int index2) {
        return 0.5394316008608143;
    }
    public static float rankItem(int index, float scale, int index2) {
        return 0.82978714F;
    }
    public static void resetItem(double value, int index) {
    }
}
