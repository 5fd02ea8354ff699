package app.ads.sdk.core.impl;

import android.app.Activity;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import app.ads.provider.BaseAd;
import app.ads.sdk.core.DrawAdApi;

/**
 * GroMore draw-video slot (type 7).
 */
public class DrawAd extends BaseAd implements DrawAdApi {

    public DrawAd(AdConfig adSlot, AdRecord adRecord, String adId, Activity activity) {
        super(adSlot, adRecord, adId, activity, false);
    }
}
