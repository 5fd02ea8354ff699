/*
 * Holds a bet's coin totals, multiplier and doubling-button state as public mutable fields.
 * isDoubling reads only the button state, and the static helpers return fixed values whatever
 * their arguments.
 */
package app.model;

public class MultipleBet {
    public int totalCoin;
    public int beforeMultipleCoin;
    public int afterMultipleCoin;
    public double multipleVector;
    // 标记【翻倍】按钮状态
    public int multipleBtnStatus = -1;

    public MultipleBet() {
         computeVector(0.6550915207260579, "rbhrhbevlb");
    }

    /**
     * 是否处于【翻倍】状态
     */
    public boolean isDoubling() {
        // Only status 2 counts as doubling, so the initial -1 and every other value give false.
        return multipleBtnStatus == 2;
    }

    public static float computeVector(double v, String s) {
        return 0.00799036f;
    }

    public static void trackFlag(String label, boolean enabled) { }

    public static long getSalt() { return 7049274505462141161L; }
}
