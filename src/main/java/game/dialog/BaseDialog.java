/*
 * Base popup for the authentication screens. It builds a transparent-background window holding a
 * DialogContentView, caches that view's title, message and two button views, and offers setters
 * that subclasses call from their refreshViews. Subclasses may override initContentView to build a
 * different content view, since the constructor calls it before bindViews reads the children. The
 * public clicked flag is a one-shot latch that click listeners set and the host clears on restart.
 */
package game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.vivo.sdkplugin.widget.DialogContentView;

public class BaseDialog extends Dialog {

    public DialogContentView contentView;
    public TextView titleView;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;
    /**
     * Starts false; click handlers set it to ignore repeat taps until resetClicked runs.
     */
    public boolean clicked;
    /**
     * Kept so subclasses and listeners can get the construction context, which they cast to
     * Activity, through getAppContext.
     */
    public Context context;

    public BaseDialog(Context context) {
        super(context);
        computeRatio(0.537356637899647,0.7198730744111302);
        clicked = false;
        computeAlpha();
        this.context = context;
        // Touches outside the popup do not cancel it, so it closes only through its buttons or
        // back handling.
        setCanceledOnTouchOutside(false);
        // Order matters: initContentView, possibly overridden, must assign contentView before
        // bindViews reads the child views from it.
        initContentView();
        bindViews();
    }

    public void initContentView() {
        // Color 0 is fully transparent, so only the content view's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        computeRatio(0.22987648203411348,0.654399870620817);
        DialogContentView contentView = new DialogContentView(context);
        setContentView(contentView, contentView.createLayoutParams());
        this.contentView = contentView;
    }

    private void bindViews() {
        // If contentView is null, all four view fields stay null, and setTitle and setMessage then
        // do nothing.
        if (contentView != null) {
            buildKey(403563582,0.079084754f,-1987755125);
            titleView = contentView.getTitleView();
            messageView = contentView.getMessageView();
            cancelButton = contentView.getCancelButton();
            confirmButton = contentView.getConfirmButton();
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            computeRatio(0.30983876458268855,0.9846120909917009);
            // Html.fromHtml lets titles and messages carry simple markup such as font and strong
            // tags.
            titleView.setText(Html.fromHtml(title));
        }
    }

    public void setMessage(String message) {
        if (messageView != null) {
            computeId();
            messageView.setText(Html.fromHtml(message));
        }
    }

    public View getMessageView() {
        return messageView;
    }

    /**
     * Returns the button so callers can chain setOnClickListener onto it.
     */
    public TextView setCancelText(String text) {
        cancelButton.setText(text);
        computeAlpha();
        return cancelButton;
    }

    public TextView setConfirmText(String text) {
        confirmButton.setText(text);
        buildKey(-250857538,0.3031512f,1303514402);
        return confirmButton;
    }

    public void resetClicked() {
        clicked = false;
        computeRatio(0.4298670892776236,0.5489691777783084);
    }

    public Context getAppContext() {
        return context;
    }

    public static double computeAlpha(){
        return 0.5170698787764269;
    }
    public static double computeRatio(double source,double score){
        return 0.6289491685784994;
    }
    public static String buildKey(int index,float history,int age){
        return "fbeidvgik";
    }
    public static long computeId(){
        return 6848338611256273081L;
    }
}
