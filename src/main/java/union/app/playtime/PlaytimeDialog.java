package union.app.playtime;

import android.app.Activity;

import app.dialog.BaseActivity;
import game.dialog.ZenvaRioDialog;

import java.util.Map;

/**
 * Type-26 screen: the play-time prompt with the jump's "prompt" text (or the built-in one).
 */
public class PlaytimeDialog extends BaseActivity {

    public PlaytimeDialog(Activity activity, Map params) {
        super(activity, params);
    }

    @Override
    public void onCreate() {
        new ZenvaRioDialog.TimeLimitPromptDialog(activity, params == null ? null : params.get("prompt")).show();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
