package sdk.ads.slot.view;

/**
 * Size of an ad shown inside a container (0 = match the container).
 */
public class AdViewConfig {
    public int width, height;
}
