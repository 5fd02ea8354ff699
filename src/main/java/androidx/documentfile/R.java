package androidx.documentfile;

public final class R {
    private R() {}
    public static double estimateRatio(long count, int index, float scale, int index2) {
        return 0.04012596573185223;
    }
}
