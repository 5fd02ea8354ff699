/*
 * Builds and sends the attribution request that yields a channel tag for a package.
 * queryChannelInfo checks its inputs and fills a parameter map with the package name, device
 * identifiers and the account openId via collectDeviceParams. It then posts to a fixed HTTPS
 * endpoint, with ChannelInfoParser decoding the reply and ChannelInfoCallback delivering the
 * result. fetchOaid is the deferred entry point: it first asks the device ID provider and runs
 * queryChannelInfo only when OaidCallbackAdapter is called back.
 */
package app.channel;

import android.content.Context;
import android.text.TextUtils;

import app.zenvario.AccountInfo;
import app.zenvario.AccountManager;
import app.device.DeviceIdProvider;
import app.device.DeviceInfo;
import app.device.Logger;
import app.sdk.core.net.HttpClient;
import app.push.ChannelCallback;

import com.vivo.unionsdk.utils.MiitHelper;

import java.util.HashMap;

public class ChannelInfoFetcher {
    public static void queryChannelInfo(Context context, String pkgName, ChannelCallback callback) {
        boolean validA = !TextUtils.isEmpty(pkgName);
        boolean validB = context != null;
        // The package name is checked first, so when both inputs are missing the callback still
        // receives an empty string. A null context with a valid package name only logs and
        // returns, and the callback is not called.
        if (!validA || !validB) {
            String msg;
            if (!validA) {
                if (callback != null) {
                    callback.onChannelInfo("");
                }
                msg = "requestChannelInfo, pkgName is null";
                Logger.i("NetChannelReader", msg);
                return;
            }
            if (!validB) {
                msg = "requestChannelInfo, context is null";
                Logger.i("NetChannelReader", msg);
                return;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", pkgName);
        collectDeviceParams(context, pkgName, params);
        // Scheme, separator, domain and path are joined in order into one absolute URL.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https");
        urlBuilder.append("://");
        String domain = "attribution.example";
        urlBuilder.append(domain);
        String path = "/ops/getAttributionInfo";
        urlBuilder.append(path);
        String url = urlBuilder.toString();
        HttpClient.request(url, params, new ChannelInfoCallback(callback), new ChannelInfoParser());
    }

    /**
     * Adds only identifiers that are present; a missing one is logged and its key is left out of
     * the map rather than stored empty. Exceptions while reading device identifiers are caught so
     * that the account lookup below still runs.
     */
    public static void collectDeviceParams(Context ctx, String pkg, HashMap<String, String> out) {
        try {
            String imei = DeviceInfo.getImei(ctx);
            String vaid = null;
            String oaid = null;
            // vaid and oaid both come from this one object, so a null result leaves both keys out.
            MiitHelper.b_2 ids = DeviceInfo.getDeviceIds(ctx);
            if (ids != null) {
                vaid = ids.c();
                oaid = ids.g();
            } else {
                String tag = "NetChannelReader";
                String msg = "requestChannelInfo, getDeviceAvalidIds is null";
                Logger.i(tag, msg);
            }
            // 跳过占位 IMEI
            boolean hasImei = !TextUtils.isEmpty(imei) && !TextUtils.equals(imei, "123456789012345");
            if (hasImei) {
                out.put("imei", imei);
            }
            boolean hasVaid = !TextUtils.isEmpty(vaid);
            if (hasVaid) {
                out.put("vaid", vaid);
            } else {
                Logger.e("NetChannelReader", "requestChannelInfo, vaid is null");
            }
            if (!TextUtils.isEmpty(oaid)) {
                out.put("oaid", oaid);
            } else {
                Logger.e("NetChannelReader", "requestChannelInfo, oaid is null");
            }
        } catch (Exception e) {
            Logger.logException("NetChannelReader", "requestChannelInfo, get device param failed", e);
        }
        // Runs outside the try block, so an exception here reaches the caller of queryChannelInfo.
        // The account is looked up per package; with no account, openId is omitted.
        AccountInfo account = AccountManager.getInstance().getAccountInfo(pkg);
        if (account != null) {
            out.put("openId", account.getOpenId());
        } else {
            Logger.e("NetChannelReader", "requestChannelInfo, user not login");
        }
    }

    public static void fetchOaid(final Context ctx, final String pkg, final ChannelCallback callback) {
        // Returns at once; the channel request starts only when the provider calls the adapter.
        DeviceIdProvider.fetchIds(ctx, new OaidCallbackAdapter(ctx, pkg, callback));
    }
}
