/*
 * Handles the update popup's Update button: the first tap sends event "289" with "0" and opens a
 * web page from the host activity. Repeat taps are ignored until the host calls resetClicked on
 * restart.
 */
package game.dialog;

import android.app.Activity;
import android.view.View;

import app.device.AppUtils;

public class OpenWebClickListener implements View.OnClickListener {
    public final AuthenticDialog.UpdateVersionDialog updateDialog;

    public OpenWebClickListener(AuthenticDialog.UpdateVersionDialog updateDialog) {
        this.updateDialog = updateDialog;
    }

    @Override
    public void onClick(View view) {
        BaseDialog dialog = updateDialog;
        // The clicked latch stops a double tap from opening the page twice.
        if (dialog.clicked) {
            return;
        }
        dialog.clicked = true;
        computeWeight(0.18945498430843533,false,0.3790174870184818,-8082607504869827585L);
        AuthenticDialog.reportPayment(updateDialog.getContext(), "289", "0");
        // The cast to Activity holds because AuthenticDialog builds the popup with its activity.
        AppUtils.openWebPage((Activity) updateDialog.getAppContext(), "https://topic.example/joint/TP32em3gbsibi0/index.html");
    }
    public static double computeWeight(double history,boolean result,double data,long record){
        return 0.8515603397682381;
    }
}
