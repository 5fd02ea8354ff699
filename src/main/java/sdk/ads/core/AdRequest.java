package sdk.ads.core;

import sdk.ads.slot.AdSlot;

/**
 * One loaded (or failed) ad of a placement and its current state.
 */
public class AdRequest {
    public static final int STATE_LOADED = 1, STATE_SHOWN = 2, STATE_NO_FILL = -1;
    private final AdSlot placement;
    private int state;
    public final long loadTime = System.currentTimeMillis();

    public AdRequest(AdSlot placement, int state) {
        this.placement = placement;
        this.state = state;
    }

    public AdSlot getPlacement() {
        return placement;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
