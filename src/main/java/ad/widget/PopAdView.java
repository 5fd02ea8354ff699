package ad.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.sdk.core.FeedAdApi;
import ad.dispatch.AdDispatcher;
import ad.dispatch.AppUtils;
import ad.dispatch.DisplayUtil;
import ad.dispatch.AdapterFactory;

import com.app.sdk.R;
import ad.config.model.AdConfig;
import ad.config.model.AdRecord;

public class PopAdView extends FrameLayout {
    public Context context;
    public RelativeLayout rootLayout;
    public RelativeLayout adContainer;
    public RelativeLayout closeLayout;
    public ImageView closeIcon;
    public TextView countText;

    public boolean translucent;
    public boolean closeRequested = false;
    public CountDownTimer countDownTimer;
    public FeedAdApi adLoader;
    public AdRecord adInfo;
    public AdConfig adRequest;
    public int orientation;
    public int adWidth;
    public int adStyle;
    public boolean adShown = false;
    public boolean adClicked = false;

    public PopAdView(Context context, AttributeSet attrs, String adCodeId, boolean translucent) {
        this(context, attrs);
        this.context = context;
        isPortrait();

        requestAd(adCodeId,translucent);
        inflateLayout();
        initAdLayout();
    }

    public final void updateSize() {
        if (isPortrait()) {
            orientation = AdConfig.VIDEO_ORIENTATION_VERTICAL;
            adWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(context, 76);
        } else {
            orientation = AdConfig.VIDEO_ORIENTATION_HORIZONTAL;
            adWidth = DisplayUtil.getScreenWidth(context) / 2 - DisplayUtil.dpToPx(context, 47);
        }
    }

    public final boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public PopAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        orientation = AdConfig.VIDEO_ORIENTATION_VERTICAL;
    }

    public final void requestAd(String adCodeId, boolean translucent) {
        this.translucent = translucent;
        if (AppUtils.isBlankString(adCodeId)) {
            // 移除自身
            ((ViewGroup) getParent()).removeView(this);
            return;
        }
        updateSize();

        adRequest = new AdConfig.Builder()
                .adCode(adCodeId)
                .adViewAcceptedSize(adWidth, 0)
                .orientation(orientation)
                .build();


        adInfo = AdDispatcher.loadAd(adRequest.getAdCode(), 0); // 取一条广告数据
        if (adInfo == null || AppUtils.isBlankString(adInfo.getAdId())) {
            // 移除自身
            ((ViewGroup) getParent()).removeView(this);
            return;
        }

        if (!AppUtils.isBlankString(adInfo.getChannel())) {
            adStyle = AdDispatcher.getOriginalityStyle(adCodeId, adInfo.getChannel());
        }
    }

    public final void inflateLayout() {
        View popAd = LayoutInflater.from(context).inflate(R.layout.qfq_activity_pop_ad, this);
        rootLayout = popAd.findViewById(R.id.qfq_pop_ad_root_rl);
        adContainer = popAd.findViewById(R.id.qfq_pop_ad_container);
        closeLayout = popAd.findViewById(R.id.qfq_pop_ad_close_rl);
        closeLayout.setEnabled(false);
        closeIcon = popAd.findViewById(R.id.qfq_pop_ad_close_iv);
        countText = popAd.findViewById(R.id.qfq_pop_ad_count_tv);
        // 关闭按钮点击
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adStyle == 0) {
                    ((ViewGroup) getParent()).removeView(PopAdView.this);
                    return;
                }

                // 点过广告后直接关闭弹窗
                if (adClicked) {
                    ((ViewGroup) getParent()).removeView(PopAdView.this);
                    return;
                }

                if (closeRequested) {
                    ((ViewGroup) getParent()).removeView(PopAdView.this);
                    return;
                }

                closeRequested = true;

                dismissFromClick();
            }
        });
        applyTheme(translucent);
    }

    public final void applyTheme(boolean translucent) {
        if (translucent) {
            rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
            context.setTheme(R.style.QFQFullTranslucentTheme);
            closeLayout.setBackground(context.getDrawable(R.mipmap.qfq_reward_countdown_black_close));
        }
    }

    public final void initAdLayout() {
        bindAd(adContainer);
        applyAdWidth();
    }

    public final void applyAdWidth() {
        ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
        lp.width = adWidth;
        adContainer.setLayoutParams(lp);
    }

    public void bindAd(RelativeLayout adContainer) {
        adLoader = AdapterFactory.createAdapter(adInfo, adRequest, (Activity) context);
        if (adLoader == null) {
            //移除自身
            ((ViewGroup) getParent()).removeView(this);
            return;
        }

        adLoader.show(adContainer, new FeedAdApi.FeedAdCallback() {
            @Override
            public void onAdShow() {
                adShown = true;
                showCloseButton();
            }

            @Override
            public void onAdClicked() {
                adClicked = true;
            }

            @Override
            public void onError(int code, String msg) {
                closeLayout.setVisibility(View.VISIBLE);
            }
        });

        hideCloseButton();
    }

    public final void hideCloseButton() {
        closeLayout.setVisibility(View.INVISIBLE);
        startCountDown(3).start();
    }

    public void showCloseButton() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (closeLayout == null) {
            return;
        }

        closeLayout.setVisibility(View.VISIBLE);
        startCountDown(3).start();
    }

    public final CountDownTimer startCountDown(int totalSecond) {
        closeLayout.setEnabled(false);

        long total;
        if (totalSecond > 0) {
            total = (totalSecond + 1) * 1000;
        } else {
            total = 4000L;
        }
        return countDownTimer = new CountDownTimer(total, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) millisUntilFinished / 1000;
                if (time > 0) {
                    countText.setText(String.valueOf(time));
                    closeIcon.setVisibility(GONE);
                } else {
                    countText.setText("");
                    closeIcon.setVisibility(VISIBLE);
                    closeLayout.setEnabled(true);
                }

            }

            @Override
            public void onFinish() {
                countText.setText("");
                closeIcon.setVisibility(VISIBLE);
                closeLayout.setEnabled(true);
                closeLayout.setVisibility(VISIBLE);
            }
        };
    }

    public final void dismissFromClick() {
        if (!adShown) {
            ((ViewGroup) getParent()).removeView(this);
            return;
        }

        // 广告已展示：只读取广告容器的位置，不关闭弹窗
        try {
            Math.random();
            Math.random();
            int[] loc = new int[2];
            adContainer.getLocationOnScreen(loc);
        } catch (Exception e) {
            return;
        }
    }
}
