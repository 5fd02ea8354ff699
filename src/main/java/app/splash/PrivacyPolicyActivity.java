/*
 * Shows a consent screen for the privacy policy and user agreement and reports the user's choice
 * to the launching activity as a result code. Callers use checkAndStart or startForDisagree, which
 * start it for a result under request code 70. onCreate then builds either the first screen, with
 * styled text and tappable policy links, or, when the SHOW_DISAGREE extra is set, the second
 * screen drawn by showDisagreeView. Every accepting path ends in finishWithResult, which stores
 * the HAS_SHOW_PRIVACY preference and calls QfqBaseInitializer.notifyPrivacyConfirm, so later
 * checkAndStart calls return true until resetPrivacyFlag clears it. When the login config requires
 * it, a checkbox must be ticked before accepting.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.core.helper.ActivityUtil;
import app.core.helper.StatusBarUtil;
import app.core.helper.ToastUtil;
import app.core.helper.WebPageLauncher;

import client.sdk.main.R;
import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.utils.QfqPreferencesUtil;

public class PrivacyPolicyActivity extends FragmentActivity {

    public ImageView headerImage;
    public TextView titleView;
    public TextView contentView;
    public TextView positiveButton;
    public TextView negativeButton;
    public CheckBox privacyCheckBox;
    /**
     * Read once in onCreate from the login config and used by both screens and their accept
     * handlers to decide whether the checkbox is shown and must be ticked.
     */
    public boolean mustAgreeProtocol;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_privacy);

        headerImage = findViewById(R.id.iv_header);
        headerImage.setVisibility(View.GONE);
        titleView = findViewById(R.id.tv_title);
        titleView.setVisibility(View.GONE);
        contentView = findViewById(R.id.tv_content);
        positiveButton = findViewById(R.id.tv_positive);
        negativeButton = findViewById(R.id.tv_negative);
        privacyCheckBox = findViewById(R.id.cb_privacy);

        // Each time the activity is created, the checkbox starts unticked, so consent has to be
        // given again on this screen.
        privacyCheckBox.setChecked(false);
        // This is read before the SHOW_DISAGREE branch because showDisagreeView also uses the
        // flag.
        mustAgreeProtocol = LoginManager.getInstance().getConfig().isPrivacyCheckRequired();

        // The disagree screen opens directly when the launcher passed SHOW_DISAGREE, as
        // startForDisagree does, and the first screen's text and buttons are then never built.
        if (getIntent() != null && getIntent().getBooleanExtra("SHOW_DISAGREE", false)) {
            showDisagreeView();
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("本隐私政策将向您说明:\n");
        // Each appendSpacer follows a line that already ends in a newline, so it adds a short
        // blank line at 4dip between paragraphs.
        appendSpacer(builder);
        builder.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限,您有权拒绝或者撤回授权；\n");
        appendSpacer(builder);
        builder.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");
        appendSpacer(builder);
        builder.append("3、我们会采取安全防护措施来保护您的隐私。\n");
        appendSpacer(builder);
        builder.append("您可以查看完整的《隐私政策》和《用户服务协议》。如您同意，请点击下方按钮开始接受我们的服务。");

        // The heading line "本隐私政策将向您说明:" is 11 characters plus its newline, so the first 12
        // characters get the 16dip, dark, bold heading style.
        int titleLen = 12;
        builder.setSpan(new AbsoluteSizeSpan(16, true), 0, titleLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, titleLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, titleLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The two link ranges are counted back from the end of the last sentence
        builder.setSpan(new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageLauncher.openPrivacyProtocol(PrivacyPolicyActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, builder.length() - 38, builder.length() - 32, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The range length-31 to length-23 covers exactly 《用户服务协议》 in the same closing sentence.
        builder.setSpan(new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageLauncher.openUserProtocol(PrivacyPolicyActivity.this);
            }
        }, builder.length() - 31, builder.length() - 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // A 15dip size is applied over the whole text, including the heading and the spacer
        // newlines that already carry their own size spans.
        builder.setSpan(new AbsoluteSizeSpan(15, true), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setText(builder);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder positive = new SpannableStringBuilder("同意并继续");
        positive.setSpan(new AbsoluteSizeSpan(18, true), 0, positive.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        positiveButton.setText(positive);

        SpannableStringBuilder negative = new SpannableStringBuilder("拒绝");
        negative.setSpan(new AbsoluteSizeSpan(15, true), 0, negative.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        negativeButton.setText(negative);

        positiveButton.setOnClickListener(this::onPositiveClick);
        negativeButton.setOnClickListener(this::onRejectClick);

        // The checkbox text is only linked when it is shown. When the checkbox is hidden,
        // onPositiveClick accepts without checking it.
        if (mustAgreeProtocol) {
            privacyCheckBox.setVisibility(View.VISIBLE);
            setupPrivacyLinks(privacyCheckBox);
        } else {
            privacyCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the screen from being dismissed without a choice, so the
        // activity only ends through its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Link style shared by every clickable span in this activity. It does not call super, so only
     * this colour and no underline are applied.
     */
    public abstract static class PrivacyClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.rgb(99, 169, 248));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Switches the layout from the first content block to the second and rebuilds the title, text,
     * checkbox and buttons for it.
     */
    public final void showDisagreeView() {
        findViewById(R.id.ll_content_1).setVisibility(View.GONE);
        findViewById(R.id.ll_content_2).setVisibility(View.VISIBLE);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("需同意隐私政策、服务条款才能继续享受我们的服务\n\n");
        stringBuilder.append("您的信任对我们非常重要！如您仍不同意本隐私政策与服务条例，很遗憾我们难以为您继续服务～");
        // In "需同意隐私政策、服务条款…", index 3 to 7 covers 隐私政策, and index 8 to 12 below covers 服务条款.
        stringBuilder.setSpan(new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageLauncher.openPrivacyProtocol(PrivacyPolicyActivity.this);
            }
        }, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        stringBuilder.setSpan(new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebPageLauncher.openUserProtocol(PrivacyPolicyActivity.this);
            }
        }, 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvContent2 = (TextView) findViewById(R.id.tv_content_2);
        tvContent2.setText(stringBuilder);
        tvContent2.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder titleBuilder = new SpannableStringBuilder("隐私政策及权限说明");
        titleBuilder.setSpan(new AbsoluteSizeSpan(16, true), 0, titleBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, titleBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, titleBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(titleBuilder);
        TextView exitNoBtn = findViewById(R.id.tv_exit_app);
        TextView agreeBtn = findViewById(R.id.tv_ok);

        final CheckBox checkBox = findViewById(R.id.cb_privacy2);
        checkBox.setChecked(false);

        if (mustAgreeProtocol) {
            checkBox.setVisibility(View.VISIBLE);
            setupPrivacyLinks(checkBox);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        SpannableStringBuilder exitStr = new SpannableStringBuilder("拒绝，退出APP");
        exitStr.setSpan(new AbsoluteSizeSpan(18, true), 0, exitStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        exitNoBtn.setText(exitStr);

        SpannableStringBuilder agreeStr = new SpannableStringBuilder("同意并继续");
        agreeStr.setSpan(new AbsoluteSizeSpan(18, true), 0, agreeStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreeBtn.setText(agreeStr);

        exitNoBtn.setOnClickListener(this::onExitClick);
        // The lambda passes this screen's own checkbox, because onAgreeClick must check
        // cb_privacy2 rather than the first screen's privacyCheckBox.
        agreeBtn.setOnClickListener(v -> onAgreeClick(checkBox, v));
    }

    /**
     * On the first screen, the user can only accept when the checkbox is ticked or when ticking is
     * not required. Otherwise a short toast asks them to tick it and the screen stays open.
     */
    private void onPositiveClick(View v) {
        if (mustAgreeProtocol) {
            if (privacyCheckBox.isChecked()) {
                finishWithResult(Activity.RESULT_OK);
            } else {
                ToastUtil.showShort(getApplicationContext(), "请勾选同意协议");
            }
        } else {
            finishWithResult(Activity.RESULT_OK);
        }
    }

    /**
     * Rejecting goes through checkAgreementState. It either switches to the disagree screen or,
     * when the config does not require agreement, finishes with RESULT_OK.
     */
    private void onRejectClick(View v) {
        checkAgreementState();
    }

    /**
     * This is the only path in the activity that returns RESULT_CANCELED, and it leaves the stored
     * flag untouched.
     */
    private void onExitClick(View v) {
        finishWithResult(Activity.RESULT_CANCELED);
    }

    private void onAgreeClick(CheckBox check, View v) {
        if (mustAgreeProtocol) {
            if (check.isChecked()) {
                finishWithResult(Activity.RESULT_OK);
            } else {
                ToastUtil.showShort(getApplicationContext(), "请勾选同意协议");
            }
        } else {
            finishWithResult(Activity.RESULT_OK);
        }
    }

    /**
     * Clearing the flag makes the next checkAndStart call open the screen again.
     */
    public static void resetPrivacyFlag(Context context) {
        QfqPreferencesUtil.putBoolean(context, PREF_HAS_SHOW_PRIVACY, false);
    }

    public static void startForDisagree(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_DISAGREE", true);
        // The activity opens straight into the disagree screen, with the same request code as
        // checkAndStart, so one result handler serves both.
        ActivityUtil.startActivityForResult(activity, PrivacyPolicyActivity.class, bundle, REQUEST_CODE_PRIVACY);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private static final int REQUEST_CODE_PRIVACY = 70;

    /**
     * Returns true when consent was already stored. Otherwise it starts the screen and returns
     * false, and the caller must wait for the activity result. A null activity returns false
     * without starting anything.
     */
    public static boolean checkAndStart(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (hasShownPrivacy(activity.getApplicationContext())) {
            return true;
        }
        ActivityUtil.startActivityForResult(activity, PrivacyPolicyActivity.class, REQUEST_CODE_PRIVACY);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return false;
    }

    public static boolean hasShownPrivacy(Context context) {
        // The flag is set only by finishWithResult with RESULT_OK.
        return QfqPreferencesUtil.getBoolean(context, PREF_HAS_SHOW_PRIVACY);
    }

    public final void appendSpacer(SpannableStringBuilder builder) {
        builder.append("\n", new AbsoluteSizeSpan(4, true), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public final void checkAgreementState() {
        if (ConfigManager.getInstance().getConfig().isMustAgreeProtocol()) {
            showDisagreeView();
            return;
        }
        finishWithResult(Activity.RESULT_OK);
    }

    public final void setupPrivacyLinks(CheckBox checkBox) {
        // The span offsets below assume the privacy_content string is at least 11 characters long.
        // The first link covers characters 6 to 10, and the second runs from 11 to the end of the
        // text. A shorter string makes setSpan throw.
        String fullText = getResources().getString(R.string.privacy_content);
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
        PrivacyClickableSpan privacySpan = new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebPageLauncher.openPrivacyProtocol(PrivacyPolicyActivity.this);
            }
        };
        builder.setSpan(privacySpan, 6, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        PrivacyClickableSpan userSpan = new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebPageLauncher.openUserProtocol(PrivacyPolicyActivity.this);
            }
        };
        builder.setSpan(userSpan, 11, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        checkBox.setText(builder);
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void finishWithResult(int resultCode) {
        // The consent flag is stored and the initializer is notified before finishing. This
        // happens only on acceptance, so a cancel leaves hasShownPrivacy false.
        if (resultCode == Activity.RESULT_OK) {
            QfqPreferencesUtil.putBoolean(getApplicationContext(), PREF_HAS_SHOW_PRIVACY, true);
            QfqBaseInitializer.notifyPrivacyConfirm();
        }
        setResult(resultCode);
        finish();
        // Calling this after finish suppresses the exit animation.
        overridePendingTransition(0, 0);
    }

    private static final String PREF_HAS_SHOW_PRIVACY = "HAS_SHOW_PRIVACY";

    public static void noOp() {
    }

    public static String logEvent(double value, boolean enabled) {
        return "nfy";
    }
}
