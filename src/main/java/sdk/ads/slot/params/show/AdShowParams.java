package sdk.ads.slot.params.show;

import sdk.ads.slot.check.AdCheckCallback;

/**
 * Options of one show; remembers the last availability check.
 */
public class AdShowParams implements AdCheckCallback {
    public boolean available;

    @Override
    public void onChecked(boolean available) {
        this.available = available;
    }
}
