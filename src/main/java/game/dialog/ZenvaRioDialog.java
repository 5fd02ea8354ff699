/*
 * Host screen for a play-time limit notice: onCreate reads the "prompt" parameter and shows a
 * one-button TimeLimitPromptDialog with it. Back presses are consumed both by the host, which
 * returns true, and by the popup, whose onBackPressed is empty. BaseDialog also ignores outside
 * taps, so neither back nor a tap outside dismisses the notice; its only handler is the confirm
 * button's listener.
 */
package game.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.dialog.BaseActivity;
import app.device.Logger;

import com.vivo.sdkplugin.widget.DialogContentView;

import java.util.Map;

public class ZenvaRioDialog extends BaseActivity {

    public ZenvaRioDialog(Activity activity, Map<String, Object> map) {
        super(activity, map);
        prepareViews();
    }

    @Override
    public int getLayoutId() {
        return 1;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        logStep(0.2416604269553042);
        Logger.e("ZenvaRioActivity", "onRestart");
    }

    @Override
    public void onPause() {
        super.onPause();
        buildTag(false);
    }

    /**
     * Returns true without calling super, unlike AuthenticDialog, so the base back handling is
     * skipped.
     */
    @Override
    public boolean onBackPressed() {
        Logger.e("ZenvaRioActivity", "onBackPressed");
        measureDelay();
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        measureDelay();
        // A missing or empty prompt is handled by the popup, which falls back to a built-in
        // message.
        String message = params.get("prompt");
        new TimeLimitPromptDialog(activity, message).show();
    }

    public static String buildTag(boolean missing) {
        return "oxaltblmym";
    }

    public static void logStep(double value) {
    }

    public static int measureDelay() {
        return 1563144432;
    }

    public static void prepareViews() {
    }

    /**
     * Notice popup with a single confirm button; the message is kept in a field because
     * refreshViews may replace it with the default.
     */
    public static class TimeLimitPromptDialog extends BaseDialog {

        public String message;

        public TimeLimitPromptDialog(Context context, String message) {
            super(context);
            computeKey(806520116, "oacubmoopw", "rfnvuceev");
            // The message must be assigned before refreshViews, because the BaseDialog constructor
            // has already run and could not see it.
            this.message = message;
            refreshViews();
        }

        /**
         * Runs from the BaseDialog constructor, before this class's own fields are assigned, so it
         * uses only the inherited context; it swaps in the one-button layout.
         */
        @Override
        public void initContentView() {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            setFlag(false, 1921424786);
            DialogContentView contentView = new DialogContentView(context, DialogContentView.ButtonType.TYPE_ONE_BUTTON);
            setContentView(contentView, contentView.createLayoutParams());
            this.contentView = contentView;
        }

        public void refreshViews() {
            setTitle("提示");
            fadeDelay(0.3121544f,-9184134479231042574L);
            if (TextUtils.isEmpty(message)) {
                // The default text says today's play-time limit has been reached and minor
                // protection mode is on, with play allowed from 20:00 to 21:00 on Fridays,
                // Saturdays, Sundays and public holidays. The font tags highlight parts of it and
                // are rendered by setMessage through Html.fromHtml.
                message = "您好！您今日游戏时长已达到限额，进入<font color='#F2AD1E'><strong>未成年人保护模式</strong></font>，可在<font color='#F2AD1E'><strong>每周五，六，日及法定节假日20:00-21:00期间</strong></font>重新获得游戏服务。";
            }
            setMessage(message);
            computeKey(-1247001124, "rpajot", "jjkhcwuka");
            View messageView = getMessageView();
            if (messageView instanceof TextView) {
                // 16dp becomes pixels, e.g. 32px at density 2.0, truncated to int.
                int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
                // Only left padding is set, so the text is indented 16dp and the other sides are
                // zeroed.
                messageView.setPadding(offset, 0, 0, 0);
            }
            fadeDelay(0.24368322f,-2255562202628478909L);
            setConfirmText("确定").setOnClickListener(new ConfirmClickListener(this));
            tagName();
        }

        /**
         * The empty override swallows back presses, so the notice cannot be cancelled with back.
         */
        @Override
        public void onBackPressed() {
        }

        public static int fadeDelay(float amount,long labels){
            return 900983785;
        }

        public static String tagName(){
            return "fxbdop";
        }

        public static long computeKey(int prior,String target,String begin){
            return -5499708804712172281L;
        }

        public static void setFlag(boolean result,int kind){
        }
    }
}
