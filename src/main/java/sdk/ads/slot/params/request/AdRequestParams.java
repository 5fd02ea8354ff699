package sdk.ads.slot.params.request;

/**
 * Options of one load.
 */
public class AdRequestParams {
    public int count = 1;
}
