/*
 * Decides what to show once the check-in setting is known: a newcomer feed ad and reward screen
 * for first-status users, the check-in feed, or an automatic check-in window. loadCheckinSetting
 * reuses the config cached in checkinLiveData or fetches it once through QfqHttpRequest, then
 * applies the lighter handleCheckinStatus rules. fetchCheckinSetting always fetches through the
 * Services provider, stores MMKV flags for the ad feeds and may start an activity for a result.
 * Both share lastPopupTime, which throttles the newcomer popup to once per ten minutes.
 * fetchCheckinSetting ends by setting UserManager's completeLiveData unless it started the
 * newcomer screen.
 */
package app.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import app.core.helper.AdLoader;
import app.core.helper.QfqHttpRequest;

import app.remote.RemoteApi;
import app.remote.Services;

import app.model.ActivityConfig;
import app.checkin.NewcomerRewardActivity;
import app.checkin.CheckInActivity;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class CheckinHelper {

    /**
     * Last check-in config received. loadCheckinSetting skips the network while this holds a
     * value, and UserManager exposes it read-only.
     */
    public MutableLiveData<ActivityConfig> checkinLiveData = new MutableLiveData<>();

    /**
     * Wall-clock millis of the last newcomer screen launch. It starts at 0, so the first
     * ten-minute check always passes, and only fetchCheckinSetting updates it.
     */
    public long lastPopupTime;

    /**
     * Optional screen for the newcomer popup; when null, fetchCheckinSetting opens
     * NewcomerRewardActivity.
     */
    public Class<? extends Activity> checkinActivityClass;

    public CheckinHelper() {
        describeHelper("gusxvtyw");
    }

    /**
     * Applies a config without opening any activity. A first-status user (getFirstStatus() == 1)
     * gets the newcomer feed ad only if more than 600000 ms (ten minutes) have passed since
     * lastPopupTime. Otherwise, including a first-status user inside that window, the check-in
     * feed is reported when check-in is open with a remaining count above zero. Example: with a
     * popup at t, a call at t+5 min with firstStatus 1 and checkinRemain 2 takes the else branch
     * and reports the check-in feed.
     */
    public final void handleCheckinStatus(final Activity activity, final ActivityConfig config) {
        if (config.getFirstStatus() == 1 && (System.currentTimeMillis() - lastPopupTime) > 600000) {

            openNewcomerFeed(activity);

        } else {
            recordCheckinVisit();

            if (config.isCheckinIsOpen() && config.getCheckinRemain() > 0) {
                CheckInActivity.reportCheckinFeed(activity);
            }
        }
    }


    /**
     * Loads the feed ad placement for new users; both check-in paths use it.
     */
    public final void openNewcomerFeed(Activity activity) {
        AdLoader.loadFeed(activity, "np_feed");
        trackFlow(0.8002733284251712, "ktyeynv", "usnbno", 0.5489134058434886);
    }


    /**
     * Only tracks when the provider is disabled. A cached config is handled immediately. Otherwise
     * the fetched config is cached before it is handled, so later calls avoid the request.
     */
    public void loadCheckinSetting(final Activity activity) {

        if (Services.getProvider().isEnabled()) {

            trackHome(0.32081839647125054, 0.95398545f);

            if (checkinLiveData.getValue() != null) {
                handleCheckinStatus(activity, checkinLiveData.getValue());
            } else {
                QfqHttpRequest
                        .create(ServerUrls.getApiV2Url(), "Home/GetCheckinSetting")
                        .enqueue(new QfqHttpRequest.ResponseCallback<ActivityConfig>(ActivityConfig.class) {
                            @Override
                            public void onSuccess(ActivityConfig config) {
                                // A null config is neither cached nor handled, so the next call
                                // fetches again.
                                if (config != null) {

                                    trackCheckinSetting(0.33836544f, true, 0.39796363282018765, 0.015797377f);

                                    checkinLiveData.setValue(config);
                                    handleCheckinStatus(activity, config);
                                }
                            }

                            public double trackCheckinSetting(float weight, boolean flag, double value, float extra) {
                                return 0.5480697281459601;
                            }
                        });
            }
        }
        trackFlow(0.2671694232671755, "lpyjfgjux", "sfrwdiq", 0.5811363242938054);

    }

    /**
     * request is passed to startActivityForResult for whichever screen is opened, so the caller's
     * onActivityResult receives it. With the provider disabled, completion is reported at once.
     */
    public void fetchCheckinSetting(Activity activity, int request) {

        if (!Services.getProvider().isEnabled()) {
            trackFlow(0.8550947342512074, "hbqcqwtwwo", "ruhh", 0.4757751377270101);
            UserManager.getInstance().completeLiveData.setValue(true);
            return;
        } else {
            Services.getProvider().request(ServerUrls.getApiV2Url(), "Home/GetCheckinSetting", null,
                    new RemoteApi.ResponseCallback() {

                        @Override
                        public void onResponse(JSONObject response) {

                            trackResponse(275999370050086864L, "hkfcalkl", 0.03858936f, false);

                            // Set once an activity has been opened for this response.
                            boolean handled = false;

                            // Only a response with status 0 yields a model. A missing status
                            // defaults to -1 and, like a null response, leaves jsonObject null, so
                            // the flow just signals completion.
                            JSONObject jsonObject = null;
                            if (response != null) {
                                final int status = response.optInt("status", -1);
                                if (status == 0) {
                                    jsonObject = response.optJSONObject("model");
                                }
                            }

                            Log.i("QfqHomeSetting", response != null ? response.toString() : "error null data");
                            if (jsonObject != null) {
                                ActivityConfig config = QfqStringUtil.fromJson(jsonObject.toString(), ActivityConfig
                                        .class);
                                trackConfigLoaded(0.9140087833016007, 0.7050690271349933);
                                // The config is cached even when the host cannot be used, so a
                                // later loadCheckinSetting can reuse it.
                                if (config != null) {
                                    checkinLiveData.setValue(config);
                                    Activity host = activity;
                                    // A null or finishing activity skips all ads, flags and
                                    // launches; completion is still signalled below.
                                    if (host != null && !host.isFinishing()) {

                                        trackStep("cfwgfdstlb");

                                        if (config.getFirstStatus() == 1) {

                                            // need_cache_newcommer_feed ends up true whether it
                                            // was stored false or missing; the non-first branch
                                            // below stores false.
                                            if (!MMKV.defaultMMKV().decodeBool("need_cache_newcommer_feed",
                                                    true)) {
                                                MMKV.defaultMMKV().encode("need_cache_newcommer_feed", true);
                                            }

                                            openNewcomerFeed(host);

                                            trackResponse(-5711532628787593706L, "vmvuya", 0.21748227f, true);

                                            // Same ten-minute throttle as handleCheckinStatus.
                                            // Inside the window only the feed ad is loaded, and
                                            // handled stays false.
                                            if ((System.currentTimeMillis() - lastPopupTime) > 10 * 60 * 1000) {

                                                Intent intent = new Intent(host, checkinActivityClass == null ?
                                                        NewcomerRewardActivity.class : checkinActivityClass);

                                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                                                host.startActivityForResult(intent, request);

                                                // Marks the newcomer screen as owner of the result.
                                                // This suppresses the check-in feed report, the auto
                                                // window and the completion signal.
                                                handled = true;

                                                trackStep("ymma");

                                                lastPopupTime = System.currentTimeMillis();
                                            }
                                        } else {

                                            trackConfigLoaded(0.1654370157903725, 0.0602636725897131);

                                            MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
                                        }

                                        // need_cache_checkin_feed is true exactly when check-in is
                                        // open with a remaining count above zero, even when
                                        // handled suppresses the feed report.
                                        if (config.isCheckinIsOpen() && config.getCheckinRemain() > 0) {
                                            trackStep("jobihrlwv");
                                            if (!handled) {
                                                CheckInActivity.reportCheckinFeed(host);
                                            }
                                            MMKV.defaultMMKV().encode("need_cache_checkin_feed", true);
                                        } else {
                                            MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                                        }


                                        trackError(8066777898107565595L, -878285972195377110L, "xbws", 0.64582336f);

                                        // Auto-opens the check-in window only when the config asks
                                        // for it, check-in is open, the countdown is exactly 0 and
                                        // attempts remain. Example: autoEject true, open,
                                        // countdown 0, remain 1 and no newcomer launch opens
                                        // CheckInActivity. This launch does not set handled, so
                                        // completion is still signalled.
                                        if (config.isAutoEjectWindow() && config.isCheckinIsOpen()
                                                && config.getCheckinCountdown() == 0 && config.getCheckinRemain() > 0
                                                && !handled) {

                                            Intent intent = new Intent(host, CheckInActivity
                                                    .class);

                                            intent.putExtra("isLatestData", true);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                                            trackStep("ihap");

                                            host.startActivityForResult(intent, request);

                                        }
                                    }
                                }
                            }

                            trackFinish(false, 2067507468, 0.2526161f);

                            // Completion is withheld only when the newcomer screen was started.
                            // Every other outcome, including a null response or an unparsable
                            // model, sets completeLiveData.
                            if (handled) {
                                return;
                            }

                            UserManager.getInstance().completeLiveData.setValue(true);
                        }

                        @Override
                        public void onErrorResponse(String error) {
                            // Errors also signal completion, so observers of completeLiveData are
                            // not left waiting.
                            Log.e("QfqHomeSetting", "error:" + error);


                            trackError(3112126979308579629L, -2168439577895563527L, "rwcyyp", 0.8385424f);

                            UserManager.getInstance().completeLiveData.setValue(true);
                        }

                        public long trackError(long code, long extra, String tag, float weight) {
                            return 702644033896930468L;
                        }

                        public long trackConfigLoaded(double value, double extra) {
                            return 5261510166175702837L;
                        }

                        public String trackFinish(boolean flag, int code, float weight) {
                            return "rnpgibfmd";
                        }

                        public long trackResponse(long code, String tag, float weight, boolean flag) {
                            return 7850351169321706526L;
                        }

                        public void trackStep(String tag) {
                        }
                    });

        }


    }

    // Helpers below only return fixed values.
    public static long trackHome(double value, float weight) {
        return -8994635728689251638L;
    }

    public static float trackFlow(double value, String tag, String extra, double weight) {
        return 0.2406109F;
    }

    public static long recordCheckinVisit() {
        return 6142451431012855483L;
    }

    public static String describeHelper(String tag) {
        return "nmkngi";
    }

}
