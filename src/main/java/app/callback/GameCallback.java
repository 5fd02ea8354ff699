/*
 * Contract for the game-side lifecycle hooks: initialise with a game id and push configuration,
 * launch, log in, pay and exit. Each hook takes the Activity or Context to act on, plus a callback
 * or listener for the result. GameCallbackImpl and DelegatingGameCallback both implement it.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;

import app.push.ExitCallback;
import app.push.ExitListener;
import app.push.PayOrder;
import app.push.PushCallback;
import app.push.PushConfig;

public interface GameCallback {

    public void onLaunch(Activity activity);
    public void onLogin(Activity activity, PushCallback callback);
    public void onExit(Activity activity, ExitCallback callback);
    public void onPay(Activity activity, PayOrder order, ExitListener exitListener);
    public void onInit(Context context, String gameId, boolean b, PushConfig config);

}
