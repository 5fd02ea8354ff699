package sdk.ads.slot.check;

/**
 * Told whether a placement can show an ad.
 */
public interface AdCheckCallback {
    void onChecked(boolean available);
}
