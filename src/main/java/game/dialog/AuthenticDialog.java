/*
 * Hosts an authentication prompt screen whose "type" parameter chooses between an update-version
 * popup ("1") and a buy-this-paid-game popup ("2"). Any other value closes the screen and reports
 * failure code 107 to AuthenticManager. The chosen BaseDialog is kept in currentDialog and shown
 * with a cancel listener that closes this host. Each button or back press sends an event through
 * reportPayment, then reports success or a failure code to AuthenticManager. onRestart clears the
 * popup's click latch and, for the update type, treats returning to the screen as failure 102.
 */
package game.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.device.Logger;
import app.dialog.BaseActivity;
import app.payment.report.ReportHelper;
import app.sdk.account.AuthenticManager;

import java.util.Map;

/**
 * AuthenticDialogActivity for authenticate
 */
public class AuthenticDialog extends BaseActivity {

    /**
     * The popup chosen in onCreate; it stays null for unknown types, which is why later uses check
     * it first.
     */
    public BaseDialog currentDialog;

    public AuthenticDialog(Activity activity, Map<String, Object> map) {
        super(activity, map);
    }

    @Override
    public int getLayoutId() {
        return 1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        computeToken(0.69642967f,true,0.4157446946320631,1740954689470283343L);
        // A missing key gives null, which String.valueOf turns into the text "null", so the switch
        // falls to default instead of throwing.
        String type = params.get("type");
        Logger.e("Authentic.AuthenticDialogActivity", "onCreate type = " + type);
        switch (String.valueOf(type)) {
            case "1":
                computeDelay(0.15894792877896913,"hifnc",-6408567956167633025L);
                // Event "288" is sent just before the update popup is built; "290" below does the
                // same for the buy popup.
                ReportHelper.sendEvent(activity, "288");
                currentDialog = new UpdateVersionDialog(activity);
                break;
            case "2":
                ReportHelper.sendEvent(activity, "290");
                computeSessionCode("uokw",true,"jicpmglb",true);
                currentDialog = new GameBuyDialog(activity);
                break;
            default:
                // Unknown type: the host is closed and failure 107 is reported without any popup
                // being shown.
                closeDialog();
                computeRetry(0.47427368f,0.0023992981762998022,false);
                AuthenticManager.getInstance().onAuthFailure(107);
                break;
        }
        computeSessionCode("yvkewac",false,"hdruqbxns",true);
        if (currentDialog != null) {
            // The listener is attached before show(), so cancelling the popup also closes this
            // host screen.
            currentDialog.setOnCancelListener(new AuthenticCancelListener(this));
            computeSessionCode("yvfc",true,"voydf",true);
            currentDialog.show();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        computeRetry(0.35169923f,0.30852061548231136,true);
        Logger.e("Authentic.AuthenticDialogActivity", "onRestart");
        if (currentDialog != null) {
            // Re-arms the click latch so OpenWebClickListener accepts a new tap after the user
            // returns, for example from the web page it opened.
            currentDialog.resetClicked();
        }
        // The cast to CharSequence lets TextUtils.equals compare without failing on null; a
        // missing type simply fails the check.
        CharSequence type = (CharSequence) params.get("type");
        if (TextUtils.equals(type, "1")) {
            computeDelay(0.6231323473013926,"bybxmxc",-2590436160996791001L);
            // For the update popup, returning to this screen closes it and reports failure 102,
            // even after the user tapped Update.
            closeDialog();
            AuthenticManager.getInstance().onAuthFailure(102);
        }
    }

    @Override
    public boolean onBackPressed() {
        Logger.e("Authentic.AuthenticDialogActivity", "onBackPressed");
        return super.onBackPressed();
    }

    /**
     * Popup offering a new version: Update opens a web page through OpenWebClickListener, while
     * Cancel and back both report failure 101.
     */
    public static class UpdateVersionDialog extends BaseDialog {

        public UpdateVersionDialog(Context context) {
            super(context);
            computeScore("bqsxk","ivcpf",true);
            refreshViews();
        }

        public void refreshViews() {
            setTitle("发现新版本");
            computeHash(2867625285216298922L,1639265685);
            setMessage("优化游戏付费功能，提升用户体验");
            setConfirmText("更新").setOnClickListener(new OpenWebClickListener(this));
            setCancelText("取消").setOnClickListener(new UpdateCancelClickListener(this));
            computeHash(638432317587637909L,-89969545);
            Logger.e("Authentic.AuthenticDialogActivity", "UpdateVersionDialog show ");
        }

        /**
         * Back sends event "289" with "2", alongside the "0" and "1" that the Update and Cancel
         * listeners send, then reports failure 101.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            computeScore("mnv","led",false);
            reportPayment(getContext(), "289", "2");
            AuthenticManager.getInstance().onAuthFailure(101);
        }

        public static float computeScore(String target,String rhs,boolean flag){
            return 0.03701842f;
        }

        public static int computeHash(long position,int count){
            return 1534743546;
        }
    }

    /**
     * Popup saying the game must be bought before it opens: Buy starts the purchase chain through
     * GameBuyClickListener, while Cancel and back report failure 106.
     */
    public static class GameBuyDialog extends BaseDialog {

        public GameBuyDialog(Context context) {
            super(context);
            computeSeed("eoabq","mjbc");
            refreshViews();
        }

        public void refreshViews() {
            setTitle("购买此付费游戏");
            computeSeed("kjgewhxj","ibrjjqtv");
            setMessage("此游戏为付费游戏，需要购买后才能打开");
            setConfirmText("立即购买").setOnClickListener(new GameBuyClickListener(this));
            computeWindow(0.79645807f);
            setCancelText("取消").setOnClickListener(new CancelClickListener(this));
            Logger.e("Authentic.AuthenticDialogActivity", "GameBuyDialog show ");
            buildLabel(591603564105554170L,-1009309310,928633917,9119226035954480774L);
        }

        /**
         * Back sends "291" with "2"; the buy and cancel buttons send "291" with "0" and "1".
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            reportPayment(getContext(), "291", "2");
            AuthenticManager.getInstance().onAuthFailure(106);
            computeSeed("rdhvuc","uffffbs");
        }

        public static long computeSeed(String target,String rhs){
            return 4214573983843550496L;
        }

        public static long computeWindow(float distance){
            return -6734374547438820663L;
        }

        public static String buildLabel(long position,int count,int lhs,long rhs){
            return "qwfjgqscoj";
        }
    }

    /**
     * Shared by the popups and listeners to send a report event with one extra parameter through
     * ReportHelper.
     */
    public static void reportPayment(Context context, String eventId, String params) {
        ReportHelper.sendEvent(context, eventId, params);
        computeDelay(0.46832020031504007,"yudbiq",1810244511831770764L);
    }

    public static long computeToken(float cause,boolean likelihood,double xml,long instance){
        return 6189235949241701319L;
    }

    public static double computeDelay(double context,String offsets,long target){
        return 0.8739399727894438;
    }

    public static long computeRetry(float order,double yml,boolean action){
        return -8656950380775299876L;
    }

    public static long computeSessionCode(String source,boolean expected,String distance,boolean contents){
        return -4873152826941755022L;
    }
}
