/*
 * Maps the integer type carried by a FakeRequest to one of six BaseActivity subclasses, each built
 * from the host Activity and the request's parameter map. The caller receives the constructed
 * object, or null when the type matches no case; that case is only logged as an error, so callers
 * must null-check the result before use.
 */
package app.dialog;

import android.app.Activity;

import app.cookie.WebActivity;
import app.device.Logger;
import union.app.playtime.PlaytimeDialog;
import game.dialog.ZenvaRioDialog;
import game.dialog.AuthenticDialog;

import java.util.HashMap;

public class FakeFactory {

    public static BaseActivity create(Activity activity, FakeRequest request) {
        BaseActivity baseActivity = null;
        int fakeType = request.getFakeType();
        HashMap params = request.getParams();
        // The type numbers are not in order (1003 builds PermissionDialog, 1000 builds
        // PermissionDialog2), so each case label must be matched exactly rather than assumed from
        // a range.
        switch (fakeType) {
            case 26:
                baseActivity = new PlaytimeDialog(activity, params);
                break;
            case 1002:
                baseActivity = new AuthenticDialog(activity, params);
                break;
            case 1003:
                baseActivity = new PermissionDialog(activity, params);
                break;
            case 1004:
                baseActivity = new ZenvaRioDialog(activity, params);
                break;
            case 1000:
                baseActivity = new PermissionDialog2(activity, params);
                break;
            case 1001:
                baseActivity = new WebActivity(activity, params);
                break;
            default:
                Logger.error("FakeFactory", "non matched fake type! fakeType = " + fakeType);
                break;
        }
        return baseActivity;
    }
}
