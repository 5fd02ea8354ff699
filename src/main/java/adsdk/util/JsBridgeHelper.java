package adsdk.util;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import ad.dispatch.AppUtils;
import ad.dispatch.RequestSigner;
import ad.download.DownloadService;
import ad.rewardvideo.WebViewActivity;
import ad.rewardvideo.WebViewActivity2;
import adsdk.init.AdSdkManager;
import app.ads.model.AdDialogInfo;
import app.ads.model.PackageDownloadInfo;
import g.a.a.a.ads.ListenerRegistry;
import reward.popup.PackRewardActivity;

/**
 * What the "QFQ2019" page bridge asks of the SDK: member data, pages, popups, downloads.
 */
public class JsBridgeHelper {

    public static String getMemberId() {
        if (AdSdkManager.getInstance().getAppInfo() == null || AdSdkManager.getInstance().getAppInfo().getModel() == null) {
            return "";
        }
        return AdSdkManager.getInstance().getAppInfo().getModel().getId();
    }

    public static String getToken() {
        String token = AdSdkManager.getInstance().getAdToken();
        return token == null ? "" : token;
    }

    /**
     * md5 of the value followed by the app secret.
     */
    public static String sign(String value) {
        String secret = AdSdkManager.getInstance().getAppSecret();
        return RequestSigner.md5(value + (secret == null ? "" : secret));
    }

    public static boolean hasInstall(Activity activity, String callback, String packageName) {
        return AppUtils.isPackageInstalled(activity, packageName);
    }

    /**
     * Opens the installed app whose package name is type.
     */
    public static void launchPluginType(Activity activity, String type) {
        if (activity == null || !AppUtils.isPackageInstalled(activity, type)) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(type);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void openInnerUrl(Activity activity, String url, String title, String adModel) {
        openPage(activity, WebViewActivity2.class, url);
    }

    public static void openX5InnerUrl(Activity activity, String url, String title, String model) {
        openPage(activity, WebViewActivity.class, url);
    }

    private static void openPage(Activity activity, Class<?> page, String url) {
        if (activity == null || AppUtils.isBlankString(url)) {
            return;
        }
        activity.startActivity(new Intent(activity, page).putExtra("ext_webView_from_url", url));
    }

    public static void downloadApp(Activity activity, String url, String packageName, String callback, String json) {
        if (activity != null && !AppUtils.isBlankString(url)) {
            DownloadService.startDownload(activity, new PackageDownloadInfo(url, packageName, callback, json, 0));
        }
    }

    /**
     * Shows the popup described by item (AdDialogInfo JSON), keyed by the page's URL so that its
     * buttons reach the page and the page can close it; hostUrl is the URL of a web tab hosting the page.
     */
    public static void openPopAdWindow(Activity activity, String item, String hostUrl) {
        if (activity == null || AppUtils.isBlankString(item)) {
            return;
        }
        try {
            AdDialogInfo info = new AdDialogInfo();
            info.jsonToObject(new JSONObject(item));
            if (activity instanceof WebViewActivity2) {
                info.fromUrl = ((WebViewActivity2) activity).fromUrl;
            } else if (activity instanceof WebViewActivity) {
                info.fromUrl = ((WebViewActivity) activity).fromUrl;
            } else if (hostUrl != null) {
                info.fromUrl = hostUrl;
            }
            activity.startActivity(new Intent(activity, PackRewardActivity.class).putExtra("ext_popwindow_model", info));
        } catch (Exception ignored) {
        }
    }

    /**
     * Tells the popup keyed by item that the page finished it.
     */
    public static void popAdWindowFinish(String item) {
        ListenerRegistry.getInstance().deliver("notification_popwindow_finish" + KeyUtil.keyOf(item), "close");
    }
}
