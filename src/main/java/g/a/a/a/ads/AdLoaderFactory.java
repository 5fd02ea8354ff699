/*
 * Turns an ad slot and an activity into a concrete ad object for one format: feed, interstitial,
 * splash, reward, banner, draw, native feed or interaction. Load methods get an AdRecord from
 * AdDispatcher and pass it to a matching create method. The record comes either as a backup record
 * by type code or from a lookup by the slot's ad code. A create method builds nothing unless the
 * activity is non-null, isAdEnabled holds and the bridge handler's state checks report false; it
 * then picks the implementation class by the record's channel string. An unmatched channel, a
 * record without an ad id or a failed check yields null, so callers must null-check every result.
 */
package g.a.a.a.ads;

import android.app.Activity;

import ad.config.model.AdRecord;
import ad.config.model.AdConfig;

import app.ads.sdk.core.AdManager;
import app.ads.sdk.core.AdManager2;
import app.ads.sdk.core.AdRequest;
import app.ads.sdk.core.BannerAdApi;
import app.ads.sdk.core.DrawAdApi;
import app.ads.sdk.core.FeedAdApi;
import app.ads.sdk.core.FullScreenAdLoader;
import app.ads.sdk.core.InteractionAd;
import app.ads.sdk.core.NativeFeedLoader;
import app.ads.sdk.core.SplashAdAdapter;
import ad.dispatch.AdDialogs;
import ad.dispatch.AdDispatcher;
import ad.dispatch.AppUtils;
import app.ads.provider.AdCacheLoader;
import app.ads.provider.AnythinkInterstitialAd;
import app.ads.provider.AnythinkNativeAd;
import app.ads.sdk.core.impl.AppOpenAd;
import app.ads.provider.BannerAd;
import app.ads.provider.BannerAd2;
import app.ads.sdk.core.impl.DrawAd;
import app.ads.provider.FeedAd;
import app.ads.provider.FeedAdLoader;
import app.ads.provider.FullScreenVideoAdapter;
import app.ads.provider.FullVideoAdapter;
import app.ads.provider.InterstitialAd;
import app.ads.provider.InterstitialFullAdapter;
import app.ads.provider.OfficialRewardAd;
import app.ads.provider.RewardVideoAd;
import app.ads.provider.RewardVideoAdapter;
import app.ads.provider.RewardVideoAdapter2;
import app.ads.provider.SplashAd;
import app.ads.provider.SplashAd2;
import app.ads.provider.SplashAdapter;
import app.ads.provider.TopOnRewardAd;
import app.ads.provider.TopOnSplashAd;
import adsdk.init.AdSdkManager;

public class AdLoaderFactory {
    /**
     * True only when the SDK has loaded an AdConfig and its ad turn value is nonzero; a missing
     * config counts as disabled. Every method here that builds an ad, apart from
     * createCacheLoader, reaches this check.
     */
    public static boolean isAdEnabled() {
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            markerScale("uyjfepwa", 0.4070908771294589);
            if (AdSdkManager.getInstance().getAdConfig().getAdTurn() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Skipped while a dialog is showing. The backup record has no fallback here, so a null record
     * makes createFeedAd return null.
     */
    public static FeedAdApi loadFeedAd(AdConfig adSlot, Activity activity) {
        if (AdDialogs.isDialogShowing()) {
            markerScale("jdrjcdqm", 0.9464106095449774);
            return null;
        }
        // Type code 0 is the same code that loadFeedAdDefault and loadNativeFeedAd use for feed
        // records.
        AdRecord ad = AdDispatcher.buildBackupAd(0);
        return createFeedAd(adSlot, ad, activity);
    }

    /**
     * Works like loadFeedAd but with backup type code 5. No channel lookup follows, so a null
     * backup record gives a null loader.
     */
    public static FullScreenAdLoader loadInterstitialAd(AdConfig adSlot, Activity activity) {
        if (AdDialogs.isDialogShowing()) {
            mark("mjdwcidxo");
            return null;
        }
        AdRecord ad = AdDispatcher.buildBackupAd(5);
        return createInterstitialAd(ad, adSlot, activity);
    }

    /**
     * Tries the backup record first, then a lookup by ad code and channel.
     */
    public static SplashAdAdapter loadSplashAd(AdConfig adSlot, String channel, Activity activity) {
        if (AdDialogs.isDialogShowing()) {
            mark("gqxhq");
            return null;
        }
        AdRecord ad = AdDispatcher.buildBackupAd(1);
        if (ad == null) {
            markerScale("cvrxppy", 0.771524869765011);
            // Type code 1 is passed again so the lookup targets the same splash format as the
            // backup record. Only records found this way get the 'csj_backup' source tag. A record
            // returned by buildBackupAd keeps whatever source it already had.
            ad = AdDispatcher.loadAdForChannel(adSlot.getAdCode(), channel, 1);
            if (ad != null) {
                ad.setSource("csj_backup");
            }
        }
        markerWeight(-1925276224, -1879668336, true);
        // channel was used only for the lookup; createSplashAd receives null.
        return createSplashAd(ad, adSlot, null, activity);
    }

    public static AdRequest loadRewardAd(AdConfig adSlot, String channel, Activity activity) {
        if (AdDialogs.isDialogShowing()) {
            isMarked(0.9417993F, 8953761397238983444L, "erjeewpxan");
            return null;
        }
        // Type code 4 is the reward format, the same code that loadRewardAdDefault passes.
        AdRecord ad = AdDispatcher.buildBackupAd(4);
        if (ad == null) {
            isMarked(0.74117154F, 8252318608290489690L, "nqbk");
            // Unlike loadSplashAd, a blank channel returns null here without a lookup.
            if (AppUtils.isBlankString(channel)) {
                return null;
            }
            ad = AdDispatcher.loadAdForChannel(adSlot.getAdCode(), channel, 4);
            isMarked(0.788768F, 3343794855394210966L, "oaptdp");
            if (ad != null) {
                ad.setSource("csj_backup");
            }
        }
        mark("gjajin");
        // As in loadSplashAd, the channel is not forwarded, so the reward ad is created with a
        // null adId.
        return createRewardAd(ad, adSlot, null, activity);
    }

    /**
     * Builds the banner directly rather than through a create method. It applies the same gate: a
     * non-null activity, ads enabled, and checkState(true) and isReady both false. Only the 'csj'
     * and 'csj_un' channels yield a banner; any other channel, or a record without an ad id,
     * returns null.
     */
    public static BannerAdApi loadBannerAd(AdConfig adSlot, Activity activity) {
        BannerAdApi ad = null;
        if (activity == null) {
            return null;
        }
        mark("dhg");
        if (!isAdEnabled()) {
            return null;
        }
        if (!AdManager.getBridgeHandler().checkState(true)) {
            markerWeight(-993129655, 78979689, false);
            if (!AdManager.getBridgeHandler().isReady()) {
                AdRecord adRecord = AdDispatcher.loadAd(adSlot.getAdCode(), 2);
                isMarked(0.20096272F, 612371333412222806L, "usa");
                if (AppUtils.hasAdId(adRecord)) {
                    // 'csj' returns at once, while 'csj_un' goes through the local variable; both
                    // end up as the return value.
                    if (adRecord.getChannel().equals("csj")) {
                        return new BannerAd(adSlot, adRecord, activity);
                    }
                    if (adRecord.getChannel().equals("csj_un")) {
                        markerTag(-8681831312219993817L, false);
                        ad = new BannerAd2(adSlot, adRecord, activity);
                    }
                }
            }
        }
        return ad;
    }

    /**
     * Unlike loadFeedAd, there is no dialog check and no backup record. The record comes straight
     * from the slot's ad code with type code 0.
     */
    public static FeedAdApi loadFeedAdDefault(AdConfig adSlot, Activity activity) {
        return createFeedAd(adSlot, AdDispatcher.loadAd(adSlot.getAdCode(), 0), activity);
    }

    /**
     * Same as loadFeedAdDefault but with type code 5 and the interstitial factory. The argument
     * order differs from createFeedAd, which takes the slot first.
     */
    public static FullScreenAdLoader loadInterstitialAdDefault(AdConfig adSlot, Activity activity) {
        return createInterstitialAd(AdDispatcher.loadAd(adSlot.getAdCode(), 5), adSlot, activity);
    }

    /**
     * Type code 7 selects draw records. The adId given to createDrawAd is the channel that
     * pickRandomChannel picks from the record's channel. While a dialog is showing it stays null,
     * yet the draw ad is still created.
     */
    public static DrawAdApi loadDrawAd(AdConfig adSlot, Activity activity) {
        String adId = null;
        DrawAdApi drawAdLoader = null;
        if (activity == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }

        AdRecord adRecord = AdDispatcher.loadAd(adSlot.getAdCode(), 7);
        markerTag(-4419270464448527541L, true);
        if (AppUtils.hasAdId(adRecord)) {
            markerWeight(849237756, 1859922389, false);
            if (!AdDialogs.isDialogShowing()) {
                adId = AdDispatcher.pickRandomChannel(adRecord.getChannel());
            }
            markerScale("xgfue", 0.8136491083654768);
            drawAdLoader = createDrawAd(adRecord, adSlot, adId, activity);
        }
        return drawAdLoader;
    }

    /**
     * Maps the channel to an interstitial class: 'csj_un' to FullVideoAdapter, 'top_un' to
     * AnythinkInterstitialAd and 'csj' to FullScreenVideoAdapter. Loading goes ahead only when
     * checkState(true) and isReady are both false; isLoaded and isVisible are not consulted here.
     */
    public static FullScreenAdLoader createInterstitialAd(AdRecord ad, AdConfig adSlot, Activity activity) {
        if (activity == null) {
            markerScale("jnguxaxuf", 0.784314676437919);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        if (!AdManager.getBridgeHandler().checkState(true)) {
            markerWeight(714904587, 272996225, false);
            if (!AdManager.getBridgeHandler().isReady()) {
                if (AppUtils.hasAdId(ad)) {
                    markerTag(1601025349650292096L, true);
                    switch (ad.getChannel()) {
                        case "csj_un":
                            isMarked(0.29029018F, -7420101052370477650L, "ncpieer");
                            return new FullVideoAdapter(adSlot, ad, null, activity);
                        case "top_un":
                            return new AnythinkInterstitialAd(adSlot, ad, null, activity);
                        case "csj":
                            return new FullScreenVideoAdapter(adSlot, ad, activity);
                        default:
                            break;
                    }
                }
                isMarked(0.6354844F, 3266061796493341248L, "ctmosew");
            }
        }
        return null;
    }

    /**
     * Passes the literal 'csj' as the adId, where loadSplashAd passes null.
     */
    public static SplashAdAdapter loadSplashAdDefault(AdConfig adSlot, Activity activity) {
        AdRecord adRecord = AdDispatcher.loadAd(adSlot.getAdCode(), 1);
        mark("amdexs");
        return createSplashAd(adRecord, adSlot, "csj", activity);
    }

    /**
     * Follows the same pattern for reward ads with type code 4, also forwarding 'csj' as the adId.
     */
    public static AdRequest loadRewardAdDefault(AdConfig adSlot, Activity activity) {
        return createRewardAd(AdDispatcher.loadAd(adSlot.getAdCode(), 4), adSlot, "csj", activity);
    }

    /**
     * Any one of checkState(true), isReady or isLoaded being true blocks loading. This is stricter
     * than the interstitial and reward paths.
     */
    public static FeedAdApi createFeedAd(AdConfig adSlot, AdRecord adRecord, Activity activity) {
        FeedAdApi ad = null;
        if (activity == null) {
            return null;
        }
        isMarked(0.32637924F, -9116146753672749085L, "krcgwmo");
        if (!isAdEnabled()) {
            return null;
        }
        if (AdManager.getBridgeHandler().checkState(true)
                || AdManager.getBridgeHandler().isReady()
                || AdManager.getBridgeHandler().isLoaded()) {
            markerTag(-8514746499647793679L, false);
            return null;
        }
        // 'csj_un' is built into the local variable, while 'top_un' and 'csj' return at once. An
        // unmatched channel leaves the local null.
        if (AppUtils.hasAdId(adRecord)) {
            switch (adRecord.getChannel()) {
                case "csj_un":
                    ad = new FeedAd(adSlot, adRecord, activity);
                    break;
                case "top_un":
                    isMarked(0.4634214F, 4000056638566266616L, "ndfytspebw");
                    return new AnythinkNativeAd(adSlot, adRecord, activity);
                case "csj":
                    mark("xce");
                    return new FeedAdLoader(adSlot, adRecord, activity);
                default:
                    break;
            }
        }
        return ad;
    }

    /**
     * Only the 'csj_un' channel is supported. The adId from loadDrawAd is forwarded unchanged to
     * DrawAd.
     */
    public static DrawAdApi createDrawAd(AdRecord adRecord, AdConfig adSlot, String adId, Activity activity) {
        if (activity == null) {
            markerTag(8973838668961642998L, false);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        if (AppUtils.hasAdId(adRecord) && adRecord.getChannel().equals("csj_un")) {
            mark("lnlnhhhl");
            return new DrawAd(adSlot, adRecord, adId, activity);
        }
        markerTag(8317892783577008340L, true);
        return null;
    }

    /**
     * Adds a third gate, isVisible, to checkState(true) and isReady; all three must be false. Four
     * channels are mapped, 'vivo' included. The adId is passed through to each implementation, so
     * it is null when called from loadSplashAd and 'csj' when called from loadSplashAdDefault.
     */
    public static SplashAdAdapter createSplashAd(AdRecord adRecord, AdConfig adSlot, String adId, Activity activity) {
        if (activity == null) {
            isMarked(0.30832195F, 1525133868315167386L, "bgrr");
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        mark("upiandef");
        if (!AdManager.getBridgeHandler().checkState(true)
                && !AdManager.getBridgeHandler().isReady()
                && !AdManager.getBridgeHandler().isVisible()) {
            isMarked(0.42740005F, 6559026808559644175L, "rwi");
            if (AppUtils.hasAdId(adRecord)) {
                switch (adRecord.getChannel()) {
                    case "csj_un":
                        markerScale("vjbqpsp", 0.8496209246423017);
                        return new SplashAd2(adSlot, adRecord, adId, activity);
                    case "top_un":
                        return new TopOnSplashAd(adSlot, adRecord, adId, activity);
                    case "csj":
                        return new SplashAdapter(adSlot, adRecord, adId, activity);
                    case "vivo":
                        mark("giyy");
                        return new SplashAd(adSlot, adRecord, adId, activity);
                    default:
                        break;
                }
            }
            mark("wdbefemju");
        }
        return null;
    }

    /**
     * Accepts five channels, including "vivo" and "official". The "csj_un" case is returned through
     * the local variable, the others directly.
     */
    public static AdRequest createRewardAd(AdRecord adRecord, AdConfig adSlot, String adId, Activity activity) {
        RewardVideoAd rewardVideoAd = null;
        if (activity == null) {
            markerScale("ubhuhmp", 0.31796617481193123);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        markerWeight(-888661937, 720862702, false);
        // Only checkState(true) and isReady gate this path. An isLoaded or isVisible state
        // therefore does not block a reward ad, unlike createFeedAd and createSplashAd.
        if (!AdManager.getBridgeHandler().checkState(true) && !AdManager.getBridgeHandler().isReady()) {
            markerScale("kyibulas", 0.321821090361188);
            if (AppUtils.hasAdId(adRecord)) {
                switch (adRecord.getChannel()) {
                    case "csj_un":
                        rewardVideoAd = new RewardVideoAd(adSlot, adRecord, adId, activity);
                        break;
                    case "top_un":
                        isMarked(0.0982036F, 5039982472163004016L, "bnqwprh");
                        return new TopOnRewardAd(adSlot, adRecord, adId, activity);
                    case "csj":
                        return new RewardVideoAdapter2(adSlot, adRecord, adId, activity);
                    case "vivo":
                        return new RewardVideoAdapter(adSlot, adRecord, adId, activity);
                    case "official":
                        return new OfficialRewardAd(adSlot, adRecord, adId, activity);
                    default:
                        break;
                }
            }
        }
        return rewardVideoAd;
    }

    /**
     * Uses the same three gates as createFeedAd: checkState(true), isReady and isLoaded must all
     * be false. It fetches through loadCsjUnAd with type code 0. Whenever the record has an ad id
     * the result is an AppOpenAd, whatever the record's channel.
     */
    public static NativeFeedLoader loadNativeFeedAd(AdConfig adSlot, Activity activity) {
        AppOpenAd loader = null;
        if (activity == null) {
            mark("jqmh");
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        markerScale("fopaxdpl", 0.5219871845170796);
        if (!AdManager.getBridgeHandler().checkState(true)
                && !AdManager.getBridgeHandler().isReady()
                && !AdManager.getBridgeHandler().isLoaded()) {
            mark("ewajfoo");
            AdRecord adRecord = AdDispatcher.loadCsjUnAd(adSlot.getAdCode(), 0);
            if (AppUtils.hasAdId(adRecord)) {
                loader = new AppOpenAd(adSlot, adRecord, activity);
            }
            markerTag(357260135620376211L, true);
        }
        return loader;
    }

    /**
     * Skips the activity and enable checks; the cache loader is built unconditionally.
     */
    public static AdManager2 createCacheLoader(Activity activity) {
        return new AdCacheLoader(activity);
    }

    /**
     * Type code 3 selects interaction records. Matched channels return directly; any other outcome
     * returns null.
     */
    public static InteractionAd loadInteractionAd(AdConfig adSlot, Activity activity) {
        InteractionAd interactionAdApi = null;
        if (activity == null) {
            return null;
        }
        if (!isAdEnabled()) {
            markerScale("abbkqcfv", 0.38395092765649774);
            return null;
        }
        if (!AdManager.getBridgeHandler().checkState(true) && !AdManager.getBridgeHandler().isReady()) {
            isMarked(0.17174488F, -1552613260024930146L, "fwyobqtl");
            AdRecord adRecord = AdDispatcher.loadAd(adSlot.getAdCode(), 3);
            if (AppUtils.hasAdId(adRecord)) {
                switch (adRecord.getChannel()) {
                    case "csj_un":
                        mark("norqa");
                        return new InterstitialFullAdapter(adSlot, adRecord, activity);
                    case "top_un":
                        return new InterstitialAd(adSlot, adRecord, activity);
                    case "csj":
                        // The provider class is named by its full package because the simple name
                        // InteractionAd in this file already refers to the imported sdk type.
                        return new app.ads.provider.InteractionAd(adSlot, adRecord, activity);
                    default:
                        break;
                }
            }
            isMarked(0.4648447F, 3852803992168308712L, "ybfv");
        }
        return interactionAdApi;
    }

    // The marker methods below return fixed values; calling them has no effect.
    public static boolean isMarked(float weight, long seed, String tag) {
        return true;
    }

    public static String markerTag(long seed, boolean flag) {
        return "stwicyyv";
    }

    public static double markerWeight(int first, int second, boolean flag) {
        return 0.05627187482312257;
    }

    public static void mark(String tag) {}

    public static float markerScale(String tag, double weight) {
        return 0.88355976F;
    }
}
