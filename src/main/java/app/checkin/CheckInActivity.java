/*
 * Shows a seven-day check-in page driven by the check-in LiveData in UserManager, and runs two
 * check-in paths against the "Home/Checkin" endpoint. onCreate binds views, starts a ticker that
 * reschedules itself, and subscribes; each accepted config is stored in checkinInfo, and
 * refreshCheckinPageView redraws the day cells, buttons and countdown. The red-packet path plays a
 * rewarded video and then posts checkinType 1; the normal path posts checkinType 0 and offers a
 * doubling video that ends in "Charge/MultipleDo". One Handler carries the ticker, the five-second
 * auto check-in and the delayed reward request, and both close and onDestroy clear it.
 */
package app.checkin;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.reward.app.R;
import app.ads.core.loader.AdLoadHelper;
import base.app.core.listener.ResultCallback;
import app.model.ActivityConfig;
import app.reward.sdk.dialog.RewardResultDialog;
import com.tencent.mmkv.MMKV;

import ads.mediation.sdk.render.ui.feed.widget.FeedAdContainer;

import app.remote.AdUtils;
import app.remote.RemoteApi;
import app.remote.Services;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.usercenter.ServerUrls;
import app.usercenter.UserManager;
import ad.listener.AdButtonConfig;
import ad.listener.AdRequestParams;
import ad.listener.AdEventListener;
import app.core.helper.AdLoader;
import app.core.helper.DisplayUtil;
import app.core.helper.DurationFormatter;
import app.core.helper.QfqHttpRequest;
import app.core.helper.StatusBarUtil;
import app.core.helper.ToastUtil;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * 每日签到页
 */
public class CheckInActivity extends AppCompatActivity {
    public TextView broastTv;

    /**
     * Parallel per-day arrays filled in bindViews, seven entries each, where index 0 is day 1.
     * updateDayViews indexes all three with the same position, so their order must match.
     */
    public TextView[] dayStateViews;
    public LottieAnimationView[] dayLottieViews;
    public ImageView[] dayBgViews;
    public ImageButton closeBtn;
    public FeedAdContainer adContainer;
    public LinearLayout llParent;

    public ImageButton redPacketBtn;
    public Button btnNormal;
    /**
     * Copied from the config on each accepted update. It picks between the red-packet layout,
     * where the normal button is a small secondary text button, and the layout with no red packet,
     * where the normal button becomes the main image button.
     */
    public boolean displayRpBtn;
    /**
     * While false, the next LiveData emission is dropped and the flag flips to true. The intent
     * extra "isLatestData" set to true means the current value is fresh, so it is rendered at
     * once.
     */
    public boolean firstLoad = false;
    /**
     * At most one timer runs, because updateCountdown cancels the old one before starting a new
     * one; onDestroy cancels it too.
     */
    public CountDownTimer countDownTimer;
    /**
     * Bound to the looper of the thread that constructs the activity. Every delayed task here goes
     * through it, so removeCallbacksAndMessages(null) cancels all of them together.
     */
    public Handler handler = new Handler();
    public TextView checkinInfoTv;
    public Runnable autoCheckinRunnable;
    public WeakReference<Activity> activityRef;
    public Runnable randomTextRunnable;
    /**
     * Delay in seconds before the next ticker line, from 2 to 5.
     */
    public int randomInterval = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate and before the layout is inflated.
        StatusBarUtil.setStatusBarColor(this,0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_3);
        activityRef = new WeakReference<>(this);
        bindViews();
        // The ticker starts before any config arrives, so it runs even if check-in data never
        // loads.
        startRandomWinText();
        Intent intent = getIntent();
        if (intent != null) {
            firstLoad = intent.getBooleanExtra("isLatestData", firstLoad);
        }
        // When the data is not known to be fresh, a new check-in fetch is requested; its later
        // emission is the one that gets drawn.
        if (!firstLoad) {
            UserManager.getInstance().startCheckin(null, 0);
        }
        // The observer is tied to this activity's lifecycle, so updates stop once the page is
        // destroyed.
        UserManager.getInstance().getCheckinLiveData().observe(this, (activityConfig) -> {
            // LiveData replays its current value to a new observer, and that first delivery is
            // skipped here. If no value is held yet, the first fetched result is the one skipped
            // instead.
            if (!firstLoad) {
                firstLoad = true;
                return;
            }
            if (activityConfig != null) {
                checkinInfo = activityConfig;
                // A config with the activity closed ends the page without drawing anything.
                if (!activityConfig.isCheckinIsOpen()) {//签到活动是否开启
                    finish();
                    return;
                }
                displayRpBtn = checkinInfo.isDisplayRPBtn();
                refreshCheckinPageView();
            }
        });
    }

    /**
     * Must run before startRandomWinText and any refresh, because both use these fields without
     * null checks.
     */
    public final void bindViews() {
        broastTv = findViewById(R.id.broastTv);
        closeBtn = ((ImageButton) findViewById(R.id.iv_close));
        dayBgViews = new ImageView[]{
                ((ImageView) findViewById(R.id.iv_day1_bg)),
                ((ImageView) findViewById(R.id.iv_day2_bg)),
                ((ImageView) findViewById(R.id.iv_day3_bg)),
                ((ImageView) findViewById(R.id.iv_day4_bg)),
                ((ImageView) findViewById(R.id.iv_day5_bg)),
                ((ImageView) findViewById(R.id.iv_day6_bg)),
                ((ImageView) findViewById(R.id.iv_day7_bg))};
        dayLottieViews = new LottieAnimationView[]{((LottieAnimationView) findViewById(R.id.lv_day1)),
                ((LottieAnimationView) findViewById(R.id.lv_day2)),
                ((LottieAnimationView) findViewById(R.id.lv_day3)),
                ((LottieAnimationView) findViewById(R.id.lv_day4)),
                ((LottieAnimationView) findViewById(R.id.lv_day5)),
                ((LottieAnimationView) findViewById(R.id.lv_day6)),
                ((LottieAnimationView) findViewById(R.id.lv_day7))
        };
        dayStateViews = new TextView[]{((TextView) findViewById(R.id.tv_day1_state)),
                ((TextView) findViewById(R.id.tv_day2_state)),
                ((TextView) findViewById(R.id.tv_day3_state)),
                ((TextView) findViewById(R.id.tv_day4_state)),
                ((TextView) findViewById(R.id.tv_day5_state)),
                ((TextView) findViewById(R.id.tv_day6_state)),
                ((TextView) findViewById(R.id.tv_day7_state))};

        checkinInfoTv = findViewById(R.id.tv_check_in_info);//包括距离下次签到到时间戳和今日签到领取额度 用户
        // Hidden until updateCountdown decides there is a countdown or a "come back tomorrow" text
        // to show.
        checkinInfoTv.setVisibility(View.GONE);
        redPacketBtn = findViewById(R.id.btn_red_packet);
        btnNormal = findViewById(R.id.btn_normal);

        adContainer = findViewById(R.id.ad_container);
        llParent = findViewById(R.id.ll_parent);
    }

    /**
     * Latest accepted config, null until the first accepted emission. refreshCheckinPageView and
     * updateDays check for null, but sendCheckinStatistics and the update methods they call read
     * it directly.
     */
    public ActivityConfig checkinInfo;

    /**
     * Builds one fake-looking winner line, shows it, then posts itself again after 2 to 5 seconds.
     * Any pending copy is removed first, so only one is ever queued.
     */
    public final void startRandomWinText() {
        Random random = new Random();
        //随机6个字母作为名字
        String name = "";
        for (int i = 0; i < 6; i++) {
            // Math.random()*26 + 97 falls in 97..122, which maps to the letters 'a' through 'z'.
            char ch = (char) ((int) (Math.random() * 26 + 97)); // 生成一个随机的小写字母
            name += ch;
        }
        //生成3个数字的号码
        int number = random.nextInt(899) + 100;
        // chance is an integer from 0 to 99 compared against decimal thresholds. For example,
        // 0..15 gives "6", 16..23 gives "5.25", 42..61 gives "2.16", and 81..99 fall through to
        // "1".
        int chance = random.nextInt(100);
        //生成红包金额
        String redPackAmount = "1";
        if (chance <= 15) {
            redPackAmount = "6";
        } else if (chance <= 23.75) {
            redPackAmount = "5.25";
        } else if (chance <= 32.5) {
            redPackAmount = "4.12";
        } else if (chance <= 41.25) {
            redPackAmount = "3.88";
        } else if (chance <= 61.25) {
            redPackAmount = "2.16";
        } else if (chance <= 70) {
            redPackAmount = "2.24";
        } else if (chance <= 80) {
            redPackAmount = "1.88";
        } else {
            redPackAmount = "1";
        }
        //拼接起来
        String result = "趣友" + name + number + " 获得" + redPackAmount + "元红包";
        //变换红包金额颜色
        SpannableStringBuilder spannableString = new SpannableStringBuilder(result);
        // The span starts at index 14: "趣友" (2) + six letters (6) + three digits (3) + " 获得" (3) =
        // 14. This holds only because the name and number lengths are fixed; for "5.25" it colours
        // characters 14 to 18.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB821")), 14, 14 + redPackAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        broastTv.setText(spannableString);
        //使每次出现的时间都是2~5秒
        randomInterval = random.nextInt(4) + 2;
        if (randomTextRunnable != null) {
            handler.removeCallbacks(randomTextRunnable);
        }
        randomTextRunnable = () -> startRandomWinText();
        // randomInterval is in seconds, so it is converted to milliseconds; 3 becomes a 3000 ms
        // delay.
        handler.postDelayed(randomTextRunnable, randomInterval * 1000);
    }

    /**
     * Called for every accepted config and again when the countdown finishes, so every step here
     * must tolerate running repeatedly.
     */
    public final void refreshCheckinPageView() {
        if (checkinInfo == null)
            return;
        // 加载信息流
        AdLoadHelper.loadFeedAd(activityRef.get(), adContainer, "checkin_feed", null);
        // The close button appears only when getCheckinCloseAble() is exactly 1; any other value
        // hides it.
        closeBtn.setVisibility(checkinInfo.getCheckinCloseAble() == 1 ? View.VISIBLE : View.GONE);
        closeBtn.setOnClickListener((v) -> onCloseClick(v));
        updateDays(checkinInfo.getCheckinKeepDays());
        updateRedPacketButton();
        updateCountdown();
        updateNormalButton();
        // Any earlier pending auto check-in is removed before a new one is posted, so repeated
        // refreshes never queue more than one.
        if (checkinInfo.isIsautocheckin()) {
            //5s以后没点我就自动出现一个红包
            if (autoCheckinRunnable != null) {
                handler.removeCallbacks(autoCheckinRunnable);
            }
            autoCheckinRunnable = () -> onAutoCheckin();
            handler.postDelayed(autoCheckinRunnable, 5000);
        }
        // Every refresh, including the one after the countdown ends, records another "shown"
        // statistics event.
        sendCheckinStatistics(0, "签到弹窗展示");
        //获取多倍广告
        AdLoader.loadFeed(activityRef.get(), "checkin_multiple_feed");
    }

    /**
     * Assumes a TextView with that id exists in the layout. It returns the view so the caller can
     * keep changing it.
     */
    public final TextView setTextById(@IdRes int id, CharSequence value) {
        TextView textView = findViewById(id);
        textView.setText(value);
        return textView;
    }

    /**
     * 更新签到倒计时
     */
    public final void updateCountdown() {
        // Three outcomes: when check-in is possible the text is hidden; when no claims remain it
        // says come back tomorrow; otherwise a live countdown runs.
        if (!canCheckinNow()) {
            checkinInfoTv.setVisibility(View.VISIBLE);
            if (checkinInfo.getCheckinRemain() == 0) {//当前签到没有剩余额度
                checkinInfoTv.setText("明日再来吧");
            } else {// 当前签到额度还有余额
                checkinInfoTv.setText("距离下次签到：" + DurationFormatter.getInstance(getApplicationContext()).formatDuration(checkinInfo.getCheckinCountdown()));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The config countdown is in seconds, so it is scaled to milliseconds and ticks
                // once per second; 90 becomes 90000 ms.
                countDownTimer = new CountDownTimer(checkinInfo.getCheckinCountdown() * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The remaining milliseconds are cast to int and divided by 1000 to give
                        // whole seconds for the formatter.
                        checkinInfoTv.setText("距离下次签到：" + DurationFormatter.getInstance(getApplicationContext()).formatDuration((int) millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // Setting the countdown to zero makes canCheckinNow true when claims
                        // remain. The full refresh then swaps the buttons into their active state
                        // and re-arms auto check-in.
                        checkinInfo.setCheckinCountdown(0);
                        refreshCheckinPageView();
                    }
                }.start();
            }
        } else {
            checkinInfoTv.setVisibility(View.GONE);
        }
    }

    /**
     * 更新普通签到按钮
     */
    public final void updateNormalButton() {
        // When the normal button is disabled, the method returns early, so no click handler is
        // attached.
        if (!checkinInfo.isIscheckin()) {//是否展示普通签到按钮
            btnNormal.setVisibility(View.GONE);
            return;
        }
        // In the red-packet layout the normal button is a plain text link sitting 2dp below, and
        // it is shown only while check-in is possible.
        if (displayRpBtn) {
            if (canCheckinNow()) {
                btnNormal.setBackground(null);
                if (checkinInfo.getCheckinFromGeneral() > 0) {
                    btnNormal.setText("普通签到(" + checkinInfo.getCheckinFromGeneral() + "金币)");
                } else {
                    btnNormal.setText("普通签到");
                }
                btnNormal.setVisibility(View.VISIBLE);
                // The cast requires btnNormal's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnNormal.getLayoutParams();
                layoutParams.topMargin = DisplayUtil.dp2px(this, 2);
                btnNormal.setLayoutParams(layoutParams);
                Log.i("updateNormalBtn", "2");
            } else {
                btnNormal.setVisibility(View.GONE);
            }
        } else {
            //不显示红包，按钮下沉
            if (!canCheckinNow()) {
                btnNormal.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                animScaleIn(btnNormal);
                btnNormal.setBackgroundResource(R.drawable.normal_btn);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnNormal.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dp2px(this, 18);
            btnNormal.setLayoutParams(layoutParams);
            btnNormal.setVisibility(View.VISIBLE);
            btnNormal.setText(null);
        }
        // Attached in both layouts, so it runs whether or not a red packet is shown;
        // onNormalCheckin repeats the availability check itself.
        QfqFunctionUtil.setClickEvent(btnNormal, this::onNormalCheckin);
    }

    public static void reportCheckinFeed(Activity activity) {
        AdLoader.loadFeed(activity, "checkin_feed");
    }

    /**
     * Pulses the view by growing it to 110% around its centre while fading it to 90% opacity,
     * reversing every 500 ms and repeating forever. A null view gets no animation.
     */
    public static void animScaleIn(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.10f, 1.0f, 1.10f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.90f);
        alphaAnimation.setDuration(500);// 设置动画持续时间
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        // This later INFINITE call replaces the repeat count of 1 set above, so both animations
        // loop together.
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(true);//true代表这个AnimationSet内部是可以共享差值器的
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        if (view != null)
            view.startAnimation(animationSet);
    }

    /**
     * True only when a config is loaded, its countdown is 0 and at least one claim remains. For
     * example, countdown 0 with 2 claims left gives true, and countdown 30 gives false.
     */
    public boolean canCheckinNow() {
        return checkinInfo != null && checkinInfo.getCheckinCountdown() == 0 && checkinInfo.getCheckinRemain() > 0;
    }

    /**
     * 更新红包按钮
     */
    public final void updateRedPacketButton() {
        // The button is never set to VISIBLE here, so when it is shown it relies on the layout's
        // own visibility. Its click listener is attached in both branches.
        if (displayRpBtn) {
            if (!canCheckinNow()) {
                redPacketBtn.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                animScaleIn(redPacketBtn);
                redPacketBtn.setBackgroundResource(R.drawable.sign_red_btn_bg);
            }
        } else {
            redPacketBtn.setVisibility(View.GONE);
        }
        redPacketBtn.setOnClickListener(this::onRedPacketClick);
    }

    /**
     * 更新签到天数视图
     */
    public final void updateDays(int alreadyCheckedDays) {
        if (checkinInfo == null)
            return;
        updateCoinTexts();
        updateDayViews(alreadyCheckedDays);
    }

    /**
     * 更新每天的视图
     */
    public final void updateDayViews(int alreadyCheckedDays) {
        //今日是否还能领
        boolean todayOver = checkinInfo.getCheckinRemain() == 0;
        // checkDay is the smaller of the day count and 7, so with 10 consecutive days only the
        // seven cells are touched. A count of 0 or less changes no cell.
        int checkDay = dayStateViews.length;
        if (alreadyCheckedDays <= checkDay)
            checkDay = alreadyCheckedDays;
        for (int i = 0; i < checkDay; i++) {
            boolean lastDay = (i + 1) == 7;
            TextView textView = dayStateViews[i];
            //如果是今天签到,如果今天签到没有签完
            if ((i + 1) == alreadyCheckedDays && !todayOver) {
                textView.setBackgroundResource(lastDay ? R.drawable.ten_green_big : R.drawable.tian_green_bottom);
                textView.setText("可领" + checkinInfo.getCheckinRemain() + "次");
                LottieAnimationView lottieAnimationView = dayLottieViews[i];
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                // The repeat count is set after playback starts, so the Lottie animation keeps
                // looping on today's cell.
                lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                // Day 3 and day 7 use their own gray backgrounds; every other claimed day uses the
                // dark default.
                int dayBgResId = (i + 1) == 3 ? R.drawable.five_gray : lastDay ? R.drawable.ten_gray : R.drawable.tian_dark;
                dayBgViews[i].setBackgroundResource(dayBgResId);
                textView.setBackgroundResource(lastDay ? R.drawable.ten_gray_big : R.drawable.tian_gray_bottom);
                textView.setText("已领取");
            }
        }
    }

    //更新金币文本
    public final void updateCoinTexts() {
        // Only a list of exactly seven entries is used. The labels for day 3 and day 7 (indices 2
        // and 6) are left as the layout defines them.
        if (checkinInfo.getCheckinCoinList() != null && checkinInfo.getCheckinCoinList().size() == 7) {
            //一共7个元素
            setTextById(R.id.tv_day1_coin, String.valueOf(checkinInfo.getCheckinCoinList().get(0)));
            setTextById(R.id.tv_day2_coin, String.valueOf(checkinInfo.getCheckinCoinList().get(1)));
            setTextById(R.id.tv_day4_coin, String.valueOf(checkinInfo.getCheckinCoinList().get(3)));
            setTextById(R.id.tv_day5_coin, String.valueOf(checkinInfo.getCheckinCoinList().get(4)));
            setTextById(R.id.tv_day6_coin, String.valueOf(checkinInfo.getCheckinCoinList().get(5)));
        }
    }

    @Override
    public void finish() {
        // Every exit path in this class goes through this method, so none of them shows a closing
        // transition.
        super.finish();
        //无过渡动画
        overridePendingTransition(0, 0);
    }

    /**
     * openRedPacketPage is handed to QfqFunctionUtil.throttle under a fixed key with 2000 ms. The
     * page content is hidden unconditionally, and INVISIBLE keeps its layout space.
     */
    public final void startRedPacketFlow() {
        QfqFunctionUtil.throttle("doCheckInPacket", this::openRedPacketPage, 2000);
        if (llParent != null)
            llParent.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs from the handler five seconds after a refresh when auto check-in is on, unless a click
     * or close has removed it first.
     */
    private void onAutoCheckin() {
        // Check-in needs a zero countdown and a remaining claim. Otherwise the event is recorded
        // and the page stays open.
        if (canCheckinNow()) {
            sendCheckinStatistics(0, "红包签到点击");
            startRedPacketFlow();
        } else {
            sendCheckinStatistics(0, "赚取更多金币点击");
        }
    }

    /**
     * 红包按钮点击
     */
    private void onRedPacketClick(View v) {
        // When check-in is not possible, the red-packet button acts as a close button.
        if (!canCheckinNow()) {
            finish();
            return;
        }
        if (autoCheckinRunnable != null) {
            //取消定时5s自动红包弹出
            handler.removeCallbacks(autoCheckinRunnable);
        }
        if (canCheckinNow()) {
            sendCheckinStatistics(0, "红包签到点击");
            startRedPacketFlow();
        } else {
            sendCheckinStatistics(0, "赚取更多金币点击");
            finish();
        }
    }

    private void onCloseClick(View v) {
        if (handler != null) {
            // Removes the ticker, the pending auto check-in and any delayed reward request before
            // the statistics event and finish.
            handler.removeCallbacksAndMessages(null);
        }
        sendCheckinStatistics(0, "关闭按钮点击");
        finish();
    }

    /**
     * Reads the value straight from LiveData rather than from checkinInfo, so it uses whatever
     * UserManager holds at that moment.
     */
    private void openRedPacketPage() {
        ActivityConfig activityConfig = UserManager.getInstance().getCheckinLiveData().getValue();
        if (activityConfig == null)
            return;
        AdLoader.loadVideo(activityRef.get(), "checkin_RP_reward");
        //播放全屏视频，完成播放后，请求红包接口
        handler.postDelayed(this::requestRpReward, 2000);
        String value;
        // Keys on the consecutive-day count, counted from 1. 3 and 7 get fixed labels. Any other count
        // reads that day's list entry, e.g. 2 reads the second entry. It falls back to "最高1元" when the
        // list is too short or the entry is not positive.
        switch (activityConfig.getCheckinKeepDays()) {
            case 3:
                value = "最高5元";
                break;
            case 7:
                value = "最高15元";
                break;
            default:
                // For example, with 5 consecutive days and a list whose fifth entry is 50, the
                // label becomes "最高50金币".
                int coin_value = (activityConfig.getCheckinCoinList() != null && activityConfig.getCheckinCoinList().size() >= activityConfig.getCheckinKeepDays()) ?
                        activityConfig.getCheckinCoinList().get(activityConfig.getCheckinKeepDays() - 1) : 0;
                if (coin_value > 0)
                    value = String.format("最高%d金币", coin_value);
                else
                    value = "最高1元";
                break;
        }
        //打开RedPacketResultActivity
        Intent intent = new Intent(activityRef.get(), RedPacketResultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("data", value);
        startActivity(intent);
    }

    /**
     * Requests the rewarded video with caching off. A successful response passes the returned code
     * id into the ad check-in request; a failed one closes the page.
     */
    private void requestRpReward() {
        Activity activity = activityRef.get();
        AdRequestParams params = new AdRequestParams();
        params.setAdCode("checkin_RP_reward");
        params.setCacheEnabled(false);
        AdLoadHelper.loadRewardedVideo(activity, params, new AdEventListener() {

            @Override
            public void onResponse(boolean success, String codeId) {
                if (success) {
                    requestAdCheckin(codeId);
                } else {
                    finish();
                }
            }

            @Override
            public void onVideoShow() {
                // While the video plays, the doubling feed placement is loaded.
                AdLoader.loadFeed(activityRef.get(), "checkin_multiple_feed");
            }
        });
    }

    /**
     * 普通签到
     */
    private void onNormalCheckin() {
        // In the red-packet layout the button is visible only when check-in is possible, so the
        // check is needed only in the other layout, where the button also serves as a close
        // button.
        if (!displayRpBtn) {
            if (!canCheckinNow()) {
                finish();
                return;
            }
        }
        if (autoCheckinRunnable != null) {
            //取消定时自动红包弹出
            handler.removeCallbacks(autoCheckinRunnable);
        }
        // Stores a local flag noting that a normal check-in was started.
        QfqPreferencesUtil.putBoolean(this, "normal_red_package", true);
        sendCheckinStatistics(0, "普通签到点击");
        AdLoader.loadVideo(activityRef.get(), "checkin_multiple_reward");
        QfqHttpRequest request = QfqHttpRequest.createPlain(ServerUrls.getApiV2Url(), "Home/Checkin");
        // checkinType 0 marks a normal check-in, as opposed to 1 for the ad-backed red-packet
        // check-in.
        request.putParam("checkinType", 0);
        request.execute(new QfqHttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    int coin = result.optInt("coin");
                    // The server nests the multiplier under the key "mutiple" with the same
                    // spelling, and "key" carries the code later sent to the doubling endpoint.
                    JSONObject multipleJson = result.optJSONObject("mutiple");
                    int multiple = multipleJson.optInt("mutiple");
                    String multipleCodeId = multipleJson.optString("key");
                    sendCheckinStatistics(coin, "签到成功");
                    // 弹窗
                    Activity activity = activityRef.get();
                    AdButtonConfig adButtonConfig = new AdButtonConfig();
                    adButtonConfig.setTitle("获得奖励");
                    adButtonConfig.setRewardCountNumber(coin);
                    adButtonConfig.setAdCode("checkin_multiple_feed");
                    adButtonConfig.setCoinDesc(String.format("%d≈%.2f元", UserManager.getInstance().getCoin(), UserManager.getInstance().getCash()));
                    adButtonConfig.setMultipleText("奖励翻倍");
                    adButtonConfig.setMultipleCount(multiple);
                    adButtonConfig.setMultipleData("double");
                    adButtonConfig.setTopCloseButton(true);
                    adButtonConfig.setNoCache(true);
                    // The page stays open behind the dialog. "double" starts the doubling video
                    // with the server key, and any other result closes the page.
                    RewardResultDialog.launchFrom(activity, adButtonConfig, getPageName(), new ResultCallback() {
                        @Override
                        public void onResult(String type) {
                            if ("double".equals(type)) {
                                runAdReward(multipleCodeId, "checkin_multiple_reward", "checkin_multiple_feed");
                                sendCheckinStatistics(coin, "普通签到-翻倍奖励点击");
                            } else {
                                finish();
                            }
                        }
                    });
                    // Clears the stored flag for caching the check-in feed, and hides the page
                    // content so only the dialog is visible.
                    MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                    if (llParent != null)
                        llParent.setVisibility(View.INVISIBLE);
                } else {
                    ToastUtil.showShort(getApplicationContext(), "签到失败，请稍后再试");
                    finish();
                }

            }

            @Override
            public void onFailure(String message) {
                // A non-empty server message is shown as is; otherwise the generic failure text is
                // used.
                ToastUtil.showShort(getApplicationContext(), TextUtils.isEmpty(message) ? "签到失败，请稍后再试" : message);
                finish();
            }

            @Override
            public void onFinished(boolean success) {
                super.onFinished(success);
            }
        });
    }

    /**
     * Plays a rewarded video for the given placement with caching off. A true first argument leads
     * to the reward request with the server-issued code; false closes the page.
     */
    public final void runAdReward(String code, String placement, String feedName) {
        Activity activity = activityRef.get();
        AdRequestParams params = new AdRequestParams();
        params.setAdCode(placement);
        params.setCacheEnabled(false);
        AdLoadHelper.loadRewardedVideo(activity, params, new AdEventListener() {
            @Override
            public void onResponse(boolean isDefault, String codeKey) {
                if (isDefault) {
                    requestMultipleReward(code, feedName);
                } else {
                    finish();
                }
            }

            @Override
            public void onVideoShow() {
                AdLoader.loadFeed(activityRef.get(), feedName);
            }
        });
    }

    /**
     * Posts {"code": code} to the doubling endpoint. Every outcome ends with finish, whether it is
     * a null response, a bad status, no coins, an error, or a dialog that was shown.
     */
    public final void requestMultipleReward(String code, String feedName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Services.getProvider().postRequest(ServerUrls.getApiV2Url(), "Charge/MultipleDo", jsonObject, new RemoteApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    finish();
                    return;
                }
                int status = response.optInt("status");
                JSONObject model = response.optJSONObject("model");
                int coin = 0;
                if (model != null) {
                    coin = model.optInt("coin");
                }
                // A reward is shown only when the status is 0 and the model holds a positive coin
                // count; everything else just closes the page.
                if (status == 0 && model != null && coin > 0) {
                    try {
                        JSONObject extJson = response.optJSONObject("ext");
                        Activity activity = activityRef.get();
                        AdButtonConfig adButtonConfig = new AdButtonConfig();
                        adButtonConfig.setTitle("获得奖励");
                        adButtonConfig.setRewardCountNumber(coin);
                        adButtonConfig.setAdCode(feedName);
                        // The balance text comes from the response's "ext" object. A missing or
                        // invalid "coin" there throws, which is caught, and finally still closes
                        // the page.
                        adButtonConfig.setCoinDesc(String.format("%d≈%.2f元", extJson.getInt("coin"), extJson.optDouble("cash")));
                        adButtonConfig.setNoCache(true);
                        RewardResultDialog.launch(activity, adButtonConfig);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    } finally {
                        finish();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onErrorResponse(String message) {
                finish();
            }
        });
    }

    /**
     * Ad-backed check-in with checkinType 1. The ad fields are added only for a non-empty code id;
     * otherwise the request carries the type alone.
     */
    public final void requestAdCheckin(String codeId) {
        Log.i("CheckInPacket", "codeId:" + codeId);
        QfqHttpRequest request = QfqHttpRequest.createPlain(ServerUrls.getApiV2Url(), "Home/Checkin");
        request.putParam("checkinType", 1);
        if (!TextUtils.isEmpty(codeId)) {
            request.putParam("adcode", codeId);
            request.putParam("adtype", 4);
            // The "tadc" parameter carries AdUtils.getDailyLimit for ad type 4, the same type sent
            // as "adtype".
            request.putParam("tadc", AdUtils.getDailyLimit(4));
        }
        request.execute(new QfqHttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    int coin = result.optInt("coin");
                    sendCheckinStatistics(coin, "签到成功");
                    Activity activity = activityRef.get();
                    AdButtonConfig adButtonConfig = new AdButtonConfig();
                    adButtonConfig.setRewardCountNumber(coin);
                    adButtonConfig.setAdCode("checkin_multiple_feed");
                    adButtonConfig.setCoinDesc(String.format("%d≈%.2f元", UserManager.getInstance().getCoin(), UserManager.getInstance().getCash()));
                    adButtonConfig.setNoCache(true);
                    RewardResultDialog.launch(activity, adButtonConfig);
                } else {
                    ToastUtil.showShort(getApplicationContext(), "签到失败，请稍后再试");
                }
                // The page closes right after the reward dialog or failure toast, so unlike the
                // normal path no doubling step follows.
                finish();
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showShort(getApplicationContext(), TextUtils.isEmpty(message) ? "签到失败，请稍后再试" : message);
                finish();
            }
        });
    }

    /**
     * Returns the simple class name, "CheckInActivity", which identifies the source page to
     * RewardResultDialog.launchFrom.
     */
    public final String getPageName() {
        return this.getClass().getSimpleName();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the handler and the timer stops the ticker, auto check-in, delayed reward
        // request and countdown from running after destruction.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Needs a loaded checkinInfo. A coin value of 0 and an empty event name are left out of the
     * event.
     */
    public final void sendCheckinStatistics(int coin, String checkinEvent) {
        QfqStatistics statistics = QfqStatistics.create("checkinWindows")
                .params("checkin_times", checkinInfo.getCheckinTimes())
                .params("continuous_checkin_days", checkinInfo.getCheckinKeepDays())
                .params("account_coins", UserManager.getInstance().getCoin())
                .params("windows_type", checkinInfo.getCheckinCountdown() != 0 ? "不可签到" : "可签到");
        if (coin != 0) {
            statistics.params("checkin_goldearned_number", coin);
        }
        if (!QfqStringUtil.isStringEmpty(checkinEvent)) {
            statistics.params("checkin_event", checkinEvent);
        }
        statistics.send();
    }
}
