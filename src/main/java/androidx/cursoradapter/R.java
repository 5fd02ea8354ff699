package androidx.cursoradapter;

public final class R {
    private R() {}
    public static float sampleScore() {
        return 10654509e-9F;
    }
    public static int computeCode(double value, boolean enabled, boolean flag) {
        return -1787127941;
    }
}
