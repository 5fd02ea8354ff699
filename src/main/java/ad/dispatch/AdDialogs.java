package ad.dispatch;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

import org.json.JSONObject;

import ad.pull.dialog.PullVideoDialog2Activity;
import ad.pull.dialog.PullVideoDialogActivity;
import adsdk.init.AdSdkManager;
import app.ads.model.AdDetailInfo;
import app.ads.model.AdDialogInfo;
import app.ads.model.AdTextInfo;
import app.config.page.PageConfig;
import com.tencent.mmkv.MMKV;
import reward.popup.PackRewardActivity;

/**
 * Page-facing actions of the ad SDK: reward dialogs, web modules, toasts, downloads and saved
 * settings.
 */
public class AdDialogs {

    /**
     * Set while a reward dialog opened here is up; ad loaders wait for it.
     */
    public static boolean dialogShowing;

    public static boolean isDialogShowing() {
        return dialogShowing;
    }

    /**
     * Type 1: coin dialog (AdDetailInfo JSON), type 2: text dialog (AdTextInfo JSON).
     */
    public static void openDialog(int type, String data, Activity activity, String ds) {
        if (activity == null || AppUtils.isBlankString(data)) {
            return;
        }
        try {
            Intent intent = new Intent();
            if (type == 1) {
                AdDetailInfo info = new AdDetailInfo();
                info.jsonToObject(new JSONObject(data));
                intent.putExtra("ext_pull_video_dialog_model", info);
                intent.setClass(activity, PullVideoDialogActivity.class);
            } else if (type == 2) {
                AdTextInfo info = new AdTextInfo();
                info.jsonToObject(new JSONObject(data));
                intent.putExtra("ext_pull_video_dialog_2_model", info);
                intent.setClass(activity, PullVideoDialog2Activity.class);
            } else {
                return;
            }
            dialogShowing = true;
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void closeDialog(String abp) {
        dialogShowing = false;
    }

    /**
     * The "dd" flag saved from the config's adPopConfirm (0 means confirm).
     */
    public static boolean isAdPopConfirm() {
        return MMKV.defaultMMKV().decodeInt("dd", 1) == 0;
    }

    /**
     * Opens url in the SDK's web page, with the page config JSON in extra (status bar, toolbar,
     * buttons); an extra that is not such JSON leaves the defaults.
     */
    public static void openWebModule(int type, String url, String extra, Activity activity) {
        if (activity == null || AppUtils.isBlankString(url)) {
            return;
        }
        PageConfig config = new PageConfig().setName(url);
        try {
            JSONObject ext = new JSONObject(extra);
            JSONObject bar = ext.optJSONObject("statusbar"), toolbar = ext.optJSONObject("toolbar"), buttons = ext.optJSONObject("buttonInfo");
            if (bar != null) {
                config.setStatusbarColor(bar.optString("statusbarColor", null));
                config.isPenetrable = bar.optBoolean("isPenetrable", config.isPenetrable);
            }
            if (toolbar != null) {
                config.title = toolbar.optString("title", null);
                config.isPenetrable = bar != null && bar.optBoolean("isPenetrable", false);
                config.toolbarBgColor = toolbar.optString("toolbarBgColor", null);
            }
            if (buttons != null) {
                config.setHasRefresh(buttons.optBoolean("hasRefresh", config.hasRefresh));
                config.hasBack = buttons.optBoolean("hasBack", config.hasBack);
                config.hasClose = buttons.optBoolean("hasClose", config.hasClose);
                config.hasInterceptBackBtn = buttons.optBoolean("hasInterceptBackBtn", config.hasInterceptBackBtn);
                config.hasPullToRefresh = buttons.optBoolean("hasPullToRefresh", config.hasPullToRefresh);
            }
        } catch (Exception ignored) {
        }
        // The app's page host (BaseApplication's UrlProvider) opens pages that name no activity.
        app.service.AdSdkManager.getUrlProvider().openPage(activity, config);
    }

    public static void openLink(int id, String url, String taskName, Activity activity) {
        openWebModule(id, url, taskName, activity);
    }

    /**
     * Opens the reward popup described by extra (AdDialogInfo JSON); msg is the session whose md5 is
     * the key its button results are delivered under.
     */
    public static void showToast(int toastType, String msg, Activity activity, String extra) {
        if (activity == null || AppUtils.isBlankString(extra)) {
            return;
        }
        try {
            AdDialogInfo info = new AdDialogInfo();
            info.jsonToObject(new JSONObject(extra));
            info.fromUrl = msg;
            activity.startActivity(new Intent(activity, PackRewardActivity.class).putExtra("ext_popwindow_model", info));
        } catch (Exception ignored) {
        }
    }

    public static void storeAppKey(String appKey) {
        MMKV.defaultMMKV().encode("qfq_app_key", appKey);
    }

    public static boolean isDebugMode() {
        return AdSdkManager.getInstance().isDebug();
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static void saveConfig(String key, String val) {
        ConfigPrefs.putConfigString(AdSdkManager.getInstance().getContext(), key, val);
    }

    public static String readConfig() {
        return AdSdkManager.getInstance().getConfigJson();
    }

    public static void startDownload(Activity activity, String url, String destPath, String fileName, String extra) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationUri(Uri.fromFile(new File(destPath, fileName)));
            ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } catch (Exception ignored) {
        }
    }

    /**
     * Digits shown on the "don't skip" strip: the digits of the member id.
     */
    public static String getDigits() {
        if (AdSdkManager.getInstance().getAppInfo() == null || AdSdkManager.getInstance().getAppInfo().getModel() == null) {
            return null;
        }
        String id = AdSdkManager.getInstance().getAppInfo().getModel().getId();
        return id == null ? null : id.replaceAll("\\D", "");
    }
}
