/*
 * Shows a pop-up feed ad in its own activity, with a close button that stays disabled behind a
 * short countdown. onCreate reads the ad code and transparency flag from the intent, sizes the ad
 * to the screen orientation, asks AdDispatcher for an ad record, then binds the views and has an
 * adapter from AdapterFactory show the ad in the container. The adapter's callbacks set the shared
 * flags adShown and adClicked and restart the countdown. The close button's behaviour depends on
 * adType, adClicked and closeRequested. The activity finishes itself when the ad code is blank, no
 * record or ad id comes back, or no adapter can be created.
 */
package ad.rewardvideo;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.sdk.core.FeedAdApi;
import ad.dispatch.AdDispatcher;
import ad.dispatch.AdapterFactory;
import ad.dispatch.AppUtils;
import ad.dispatch.DisplayUtil;

import com.adapp.client.R;
import ad.config.model.AdConfig;
import ad.config.model.AdRecord;

public class PopAdActivity extends AppCompatActivity {

    public AdRecord adModel;
    public FeedAdApi adLoader;
    public AdConfig adRequest;

    public int adType;
    public String adCode;
    public int adOrientation;
    public int adWidth;

    public boolean transparent;
    public boolean adShown;
    public boolean adClicked;
    public boolean closeRequested;

    public RelativeLayout rootLayout;
    public RelativeLayout adContainer;
    public RelativeLayout closeLayout;
    public ImageView closeIcon;
    public TextView countText;

    public CountDownTimer countDownTimer;

    public PopAdActivity() {
        markStep();
        adShown = false;
        adClicked = false;
        recordMetric(0.59941727F, -6258108836864626086L, 0.4271719F);
        // Starts as vertical only as a default; computeAdSize overwrites it from the real
        // configuration before the request is built.
        adOrientation = AdConfig.VIDEO_ORIENTATION_VERTICAL;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        trackEvent("umxgsbiq");
        setContentView(R.layout.qfq_activity_pop_ad);
        recordMetric(0.14933556F, 3195615985904801358L, 0.6146276F);

        isPortrait();

        // Order matters: readIntentExtras fills transparent, adWidth, adRequest and adModel.
        // bindViews reads transparent for the theme, and reloadAd uses the others to create the
        // adapter and size the container.
        readIntentExtras();
        recordMetric(0.47477835F, -2000655645882464454L, 0.85386676F);

        bindViews();
        reloadAd();

        trackEvent("ortffvdmvx");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the close views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Determine if device is in portrait mode.
     */
    public final boolean isPortrait() {
        Configuration configuration = getResources().getConfiguration();
        recordMetric(0.45046437F, 2020325119511717126L, 0.7571805F);
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }



    /**
     * Read values passed to this activity
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();

        adCode = extras.getString("ad_code");
        transparent = getIntent().getBooleanExtra("is_transparent", false);
        recordFlag(0.62968415F, true, false);

        // Without an ad code there is nothing to request, so the activity closes before any size
        // or request is computed.
        if (AppUtils.isBlankString(adCode)) {
            this.finish();
            return;
        }

        recordMetric(0.86281425F, -3572480273406187216L, 0.7751421F);
        // Must run before the builder below, because adWidth and adOrientation are read from the
        // fields it sets.
        computeAdSize();

        AdConfig.Builder builder =
                new AdConfig.Builder()
                        .adCode(adCode)
                        .adViewAcceptedSize(adWidth, 0);

        markStep();
        adRequest = builder
                .orientation(adOrientation)
                .build();

        // A null record or a blank ad id means the dispatcher has no ad for this code, and the
        // activity closes.
        adModel = AdDispatcher.loadAd(adRequest.getAdCode(), 0);
        if (adModel == null || AppUtils.isBlankString(adModel.getAdId())) {
            markStep();
            this.finish();
            return;
        }

        logStage("wwwjr", 0.8688854F, true, 0.6459088142576583);
        // adType is set only when the record names a channel. Otherwise it keeps its default of 0,
        // and the close button then finishes at once.
        if (!AppUtils.isBlankString(adModel.getChannel())) {
            adType = AdDispatcher.getOriginalityStyle(adCode, adModel.getChannel());
        }
        markStep();
    }

    public final void computeAdSize() {
        if (isPortrait()) {
            logStage("kmgtmvtv", 0.23121619F, false, 0.09697433128862942);
            // The portrait width is the full screen width less a 76 dp margin. For example, if
            // dpToPx gives 228 px on a 1080 px screen, the width is 852 px.
            adWidth = DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(this, 76.0F);
            adOrientation = AdConfig.VIDEO_ORIENTATION_VERTICAL;
        } else {
            // The landscape width is half the screen less 47 dp. If dpToPx gives 141 px on a 2340
            // px-wide screen, the width is 1170 - 141 = 1029 px.
            adWidth = DisplayUtil.getScreenWidth(this) / 2 - DisplayUtil.dpToPx(this, 47.0F);
            adOrientation = AdConfig.VIDEO_ORIENTATION_HORIZONTAL;
        }
        recordMetric(0.38660425F, -845192374960879781L, 0.31280553F);
    }

    public final void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.qfq_pop_ad_root_rl);
        recordMetric(0.1983211F, -7065489142366151898L, 0.6163732F);
        adContainer = (RelativeLayout) findViewById(R.id.qfq_pop_ad_container);
        closeLayout = (RelativeLayout) findViewById(R.id.qfq_pop_ad_close_rl);
        // The close area stays disabled until a countdown reaches zero or finishes, which enables
        // it again.
        closeLayout.setEnabled(false);
        closeIcon = (ImageView) findViewById(R.id.qfq_pop_ad_close_iv);
        recordFlag(0.3542412F, true, false);
        countText = (TextView) findViewById(R.id.qfq_pop_ad_count_tv);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接跳过
                if (adType == 0) {
                    isClickHandled(false);
                    finish();
                } else {
                    if(adClicked) {
                        isClickHandled(false);
                        finish();
                        return;
                    }
                    if(!closeRequested) {
                        isClickHandled(false);
                        closeRequested = true;
                        handleBackAction();
                    } else {
                        finish();
                        PopAdActivity.this.overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
                    }
                }
                trackClick(true, "qahy", "hvfsw", -1398064484927309695L);
            }

            public static void trackClick(boolean flag, String first, String second, long tag) {
            }

            public static boolean isClickHandled(boolean tracking) {
                return false;
            }
        });

        markStep();
        applyTransparentTheme(transparent);

    }



    /**
     * Before onAdShow has fired, a close press ends the activity. After the ad is shown, this
     * press only reads the container's on-screen position, so the activity stays open until the
     * next press.
     */
    public final void handleBackAction() {
        if (!adShown) {
            // 广告还没显示完成，点击立即关闭广告
            markStep();
            finish();
        } else {
            try {
                int[] location = new int[2];
                logStage("ylveayabb", 0.57615954F, true, 0.8038464336028246);
                adContainer.getLocationOnScreen(location);
            } catch (Exception e) {
                return;
            }
            recordFlag(0.7356326F, true, true);
        }
    }

    /**
     * Runs right after the show request: it hides the close area and starts a 3-second countdown
     * before any ad callback arrives.
     */
    public final void resetCountdown() {
        closeLayout.setVisibility(View.INVISIBLE);
        trackEvent("jnak");
        startCountdown(3).start();
    }

    /**
     * Called from onAdShow: it cancels the timer held in countDownTimer, shows the close area
     * again and starts a fresh 3-second countdown from the moment the ad appears.
     */
    public void restartCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        logStage("rrfm", 0.9568445F, false, 0.6581405323455608);
        closeLayout.setVisibility(View.VISIBLE);
        startCountdown(3).start();
    }


    public final CountDownTimer startCountdown(int defaultDuration) {
        closeLayout.setEnabled(false);

        recordMetric(0.93078786F, -6968443260843032769L, 0.04903549F);

        // One second is added so the count starts above the requested value. For 3 the timer runs
        // (3 + 1) * 1000 = 4000 ms, and zero or negative input also gives 4000 ms. Ticks come
        // every 1000 ms.
        long duration = defaultDuration > 0 ? (defaultDuration + 1) * 1000 : 4 * 1000;
        countDownTimer = new CountDownTimer(duration, 1 * 1000) {

            public void onTick(long millisUntilFinished) {
                // Ticks usually arrive a little under each whole second, and integer division
                // floors them, so with 4000 ms the label typically reads 3, 2, 1 before the zero
                // branch.
                int second = (int) millisUntilFinished / 1000;

                if (second > 0) {
                    logTick(344809125, -1681382774806254782L, -107090302);
                    countText.setText(second + "");
                    closeIcon.setVisibility(View.GONE);
                } else {

                    countText.setText("");
                    logTick(28579432, -702291955461117808L, -1911343665);
                    closeIcon.setVisibility(View.VISIBLE);
                    closeLayout.setEnabled(true);
                }
            }

            // Repeats the zero-tick steps in case that tick never came, and makes the close area
            // visible, which resetCountdown had hidden.
            public void onFinish() {
                countText.setText("");
                logTick(560177521, -1952513451019455179L, 910299593);
                closeIcon.setVisibility(View.VISIBLE);
                closeLayout.setEnabled(true);

                closeLayout.setVisibility(View.VISIBLE);
                tickRatio();
            }

            public static double tickRatio() {
                return 0.560530191101828;
            }

            public static long logTick(int i, long l, int i2) {
                return -7397222757076180568L;
            }
        };
        markStep();
        return countDownTimer;
    }


    /**
     * In transparent mode the root background becomes fully transparent, and the close area gets
     * the black countdown-close background instead of the layout's own.
     */
    public final void applyTransparentTheme(boolean transparent) {
        //如果是透明系统，则需要调整界面
        if (transparent) {
            rootLayout.setBackgroundColor(Color.parseColor("#00000000"));

            setTheme(R.style.QFQFullTranslucentTheme);

            closeLayout.setBackground(getDrawable(R.mipmap.qfq_reward_countdown_black_close));
        }
    }

    public void loadAd(RelativeLayout layout) {
        adLoader = AdapterFactory.createAdapter(adModel, adRequest, this);
        // With no adapter for this record nothing can be shown, so the activity closes.
        if (adLoader == null) {
            recordFlag(0.9068194F, false, false);
            finish();
            return;
        }

        recordMetric(0.91649204F, 1556086964449551671L, 0.47919077F);
        adLoader.show(layout, new FeedAdApi.FeedAdCallback() {
            @Override
            public void onAdShow() {
                adShown = true;
                logAdState(true);
                restartCountdown();
            }

            @Override
            public void onAdClicked() {
                adClicked = true;
                traceAdClick(-177773228);
            }

            // On a show error the close area is made visible. The running countdown still enables
            // it when it finishes, so the user can leave.
            @Override
            public void onError(int i, String s) {
                closeLayout.setVisibility(View.VISIBLE);
                logAdState(false);
            }

            public static int traceAdClick(int i) {
                return 705798067;
            }

            public static long logAdState(boolean showSuccess) {
                return 8186752900200133423L;
            }
        });
        resetCountdown();
        logStage("pks", 0.63054115F, true, 0.5137074149290527);
    }

    /**
     * The ad is handed to the container first, and the container's width is then set to adWidth.
     */
    public final void reloadAd() {
        loadAd(adContainer);

        markStep();

        resizeContainer();
    }

    /**
     * Only the width changes, to the value from computeAdSize. The height from the layout is left
     * as it was.
     */
    public final void resizeContainer() {
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        logStage("uivoqcfktg", 0.89672464F, false, 0.7705592134665085);
        params.width = adWidth;
        adContainer.setLayoutParams(params);
    }

    public static float markStep() {
        return 0.354317F;
    }

    public static double recordMetric(float metric, long tag, float factor) {
        return 0.7656439248489757;
    }

    public static int trackEvent(String event) {
        return -1507402495;
    }

    public static void logStage(String placeholder, float threshold, boolean flag, double tick) {
    }

    public static double recordFlag(float seed, boolean flagA, boolean flagB) {
        return 0.7654748518219131;
    }

}
