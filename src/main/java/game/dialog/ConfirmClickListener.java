package game.dialog;

import android.view.View;

import app.device.AppUtils;

/**
 * "确定" on the time-limit prompt: play time is used up, so the game exits.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final ZenvaRioDialog.TimeLimitPromptDialog dialog;

    public ConfirmClickListener(ZenvaRioDialog.TimeLimitPromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AppUtils.exitGame();
    }
}
