package ad.dispatch;

import android.app.Activity;

import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import app.ads.sdk.core.FeedAdApi;
import g.a.a.a.ads.AdLoaderFactory;

/**
 * Feed loader for a record's channel (csj_un, top_un, csj), or null.
 */
public class AdapterFactory {

    public static FeedAdApi createAdapter(AdRecord record, AdConfig config, Activity activity) {
        return AdLoaderFactory.createFeedAd(config, record, activity);
    }
}
