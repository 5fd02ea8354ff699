package sdk.ads.slot.view;

/**
 * An ad view the SDK core drives.
 */
public interface AdListener {
    void setState(int state);

    void dismiss();
}
