package app.push;

/**
 * Result of a payment: 0 is success, any other code a failure.
 */
public interface ExitListener {
    void onResult(int resultCode, PayResult payResult);
}
