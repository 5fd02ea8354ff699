package authentic.pay;

/**
 * Result of the real-name/paid-game query (command 50201): 0 passes, -500 means not bought.
 */
public interface PayCallback {
    void onResult(int result);
}
