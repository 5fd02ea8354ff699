// Stand-in for the AnyThink (TopOn) ad SDK com.anythink: who served a shown ad; placeholder ads have no network (firm id 0) and no price.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId, showId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
        this.showId = String.valueOf(System.nanoTime());
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public String getShowId() {
        return showId;
    }

    public double getEcpm() {
        return 0;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", showId=" + showId + "}";
    }
}
