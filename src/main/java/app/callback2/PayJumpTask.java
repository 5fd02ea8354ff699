package app.callback2;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Jump request of a given type. It is never sent to the service side: it opens the union jump link
 * locally instead.
 */
public class PayJumpTask extends CommandRequest {
    public final Activity activity;
    public final int jumpType;

    public PayJumpTask(Activity activity, int jumpType, Map<String, String> extras) {
        super(jumpType);
        this.activity = activity;
        this.jumpType = jumpType;
        addParams(extras);
    }

    @Override
    public void onResponse(Context context, String data) {
    }

    public void openUrl() {
        HashMap<String, String> jump = new HashMap<>(params);
        jump.put("j_type", String.valueOf(jumpType));
        UrlLauncher.openJump(activity, "sdkunion://union.sdk.example/openjump", activity.getPackageName(), jump);
    }

    /**
     * Compat services have no jump handling, so the account page opens instead.
     */
    public void openAccountPage() {
        HashMap<String, String> jump = new HashMap<>(params);
        jump.put("j_type", String.valueOf(1001));
        jump.put("webUrl", "https://joint.vivo.com.cn/game-subaccount-login");
        jump.put("pageType", "0");
        UrlLauncher.openJump(activity, "sdkunion://union.sdk.example/openjump", activity.getPackageName(), jump);
    }
}
