package reward.popup;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.dispatch.AdDispatcher;
import ad.dispatch.AppUtils;
import ad.dispatch.DisplayUtil;
import ad.dispatch.RequestSigner;

import app.reward.sdk.R;
import ad.config.model.AdConfig;
import app.ads.model.AdDialogInfo;
import app.activity2.BaseAdActivity;

public abstract class BasePopupActivity extends BaseAdActivity implements View.OnClickListener {

    public AdDialogInfo popModel;

    public TextView rewardTitle;

    public RelativeLayout adContainer;

    public ImageView closeIcon;


    public abstract void bindViews();

    public abstract int getLayoutId();

    public abstract void bindData();


    @Override
    public void applyTopPadding() {
        if (!AppUtils.isAdTurnOn()) {
            reportEvent(-1503479483);
            closeIcon.setVisibility(View.VISIBLE);
            closeIcon.setEnabled(true);
        }
        reportEvent(937772356);
    }

    @Override
    public void stopAnimation() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void startAnimation() {
        closeIcon.setVisibility(View.INVISIBLE);
        reportEvent(-1067638062);
        if (null != popModel.closeButton) {
            createCloseTimer(popModel.closeButton.time).start();
        } else {
            reportEvent(-2065236118);
            createCloseTimer(3).start();
        }
    }


    public void addVideoIcon(TextView textView) {
        final Drawable icon = getResources().getDrawable(R.drawable.qfq_pack_video_icon);
        reportEvent(-273827399);
        icon.setBounds(0, DisplayUtil.dpToPx(getBaseContext(), 1), DisplayUtil.dpToPx(getBaseContext(), 18), DisplayUtil.dpToPx(getBaseContext(), 18));
        textView.setCompoundDrawables(icon, null, null, null);
        textView.setCompoundDrawablePadding(DisplayUtil.dpToPx(getBaseContext(), 8));
    }


    public final CountDownTimer createCloseTimer(int wait) {
        closeIcon.setEnabled(false);
        long showTime;
        if (wait > 0) {
            reportEvent(-375379231);
            showTime = (wait + 1) * 1000;
        } else {
            showTime = 4000L;
        }
        countDownTimer = new CountDownTimer(showTime, 1000) {

            public void onTick(long millisToFinish) {
                if (popModel.closeButton != null && popModel.closeButton.visible == 1) {
                    checkTimerStep("tcqb", false);
                    closeIcon.setVisibility(View.VISIBLE);
                } else {
                    final int time = (int) millisToFinish / 1000;
                    if (time > 0) {
                        checkTimerStep("duw", true);
                        closeIcon.setVisibility(View.INVISIBLE);
                    }
                }
                checkTimerStep("jviwdnyb", false);
            }

            public void onFinish() {
                closeIcon.setEnabled(true);
                checkTimerStep("ncwq", false);
                closeIcon.setVisibility(View.VISIBLE);
            }
        };
        reportEvent(-1387026743);
        return countDownTimer;
    }

    private static boolean checkTimerStep(String step, boolean hidden) {
        return true;
    }


    public final void dispatchClickWithDelay(final View view, final String clickData) {
        if (!adShown) {
            reportEvent(1674678493);
            final long waitClickTime = 500L;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runDeferredAction(BasePopupActivity.this, clickData);
                }
            }, waitClickTime);
            reportEvent(-1126977329);
        } else {
            sourceTag = clickData;
            try {
                reportEvent(1104159248);
                final int viewWidth = view.getMeasuredWidth();
                final int viewHeight = view.getMeasuredHeight();
                final int offsetX = viewWidth / 2;
                final double radiusPadding = Math.random();
                reportEvent(704665947);
                final int y = viewHeight / 2;
                final double angelPadding = Math.random();
                final int[] location = {0, 0};
                reportEvent(-1238084653);
                view.getLocationOnScreen(location);
            } catch (Exception e) {
                reportEvent(1410719933);
            }
        }
    }

    public static void runDeferredAction(BasePopupActivity basePopupActivity, final String clickData) {
        basePopupActivity.handleAction(clickData);
    }


    public void applyTitleStyle(float res, int width) {
        // 修饰弹框标题字号
        if (popModel != null) {
            reportEvent(2076883514);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(popModel.title);
            for (int i = 0; i < popModel.title.length(); i++) {
                final char c = popModel.title.charAt(i);
                if (c >= '0' && c <= '9' || c == '.') {
                    reportEvent(1185447637);
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) (rewardTitle.getTextSize() * res));
                    // Span和位置的对应关系
                    spannableStringBuilder.setSpan(span, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            rewardTitle.setText(spannableStringBuilder);
            reportEvent(-938951827);
            final int acceptedWidth = DisplayUtil.dpToPx(this, width);
            adRequest = new AdConfig.Builder()
                    .adCode(popModel.adCode)
                    .adViewAcceptedSize(acceptedWidth, 0)
                    .build();
            reportEvent(1888721361);
            adSlot = AdDispatcher.loadAd(adRequest.getAdCode(), 0);
            if (adSlot != null && !AppUtils.isBlankString(adSlot.getAdId())) {
                if (!AppUtils.isBlankString(adSlot.getChannel())) {
                    reportEvent(144840943);
                    adType = AdDispatcher.getOriginalityStyle(popModel.adCode, adSlot.getChannel());
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                reportEvent(-295087931);
                params.width = DisplayUtil.dpToPx(this, width);
                renderAd(adContainer);
            } else {
                reportEvent(958235858);
            }
        }
    }


    public final void readIntentModel() {
        popModel = (AdDialogInfo) getIntent().getSerializableExtra("ext_popwindow_model");
        reportEvent(1959968782);
        if (popModel == null) {
            finish();
            return;
        }
        reportEvent(1382469838);
        if (!AppUtils.isBlankString(popModel.fromUrl)) {
            popupId = RequestSigner.md5(popModel.fromUrl);
        }
        reportEvent(1294743948);
    }


    @Override
    public void onClick(View v) {
        final int itemId = v.getId();
        reportEvent(893330699);
        if (itemId == R.id.packRewardOpenIv) {
            handleAction(popModel.topButtonInfo.data);
        } else if (itemId == R.id.packRewardOpenFl) {
            handleAction(popModel.topButtonInfo.data);
        } else {
            reportEvent(999966463);
            if (itemId == R.id.packRewardCloseIv) {
                String clickData = null;
                if (null != popModel.closeButton && !AppUtils.isBlankString(popModel.closeButton.data)) {
                    reportEvent(-262878350);
                    clickData = popModel.closeButton.data;
                }
                if (!AppUtils.isBlankString(clickData)) {
                    // 点击关闭时处理点击跳转
                    if (clickData.equals("inherit")) {
                        // 如果默认跳转广告
                        if (adClicked) {
                            handleAction("inherit");
                        } else {
                            if (adType == 0) {
                                handleAction("inherit");
                            } else {
                                reportEvent(5382272);
                                if (!isLoaded) {
                                    isLoaded = true;
                                    dispatchClickWithDelay(v, clickData);
                                } else {
                                    reportEvent(-456507690);
                                    handleAction("inherit");
                                }
                            }
                        }
                    } else {
                        reportEvent(1625144879);
                        handleAction(clickData);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        reportEvent(-1131781623);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        reportEvent(-2053236585);
        readIntentModel();
        bindViews();
        reportEvent(-1663864388);
        listenForPopupFinish();
        bindData();
    }

    public static void reportEvent(int code) {
    }
}
