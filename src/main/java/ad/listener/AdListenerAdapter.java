/*
 * Gives default handling for the ad SDK's AdRequest.AdRequestListener callbacks, each writing a
 * log line under the "QfqAdListener" tag. The class is abstract, so callers extend it and override
 * only the callbacks they need. Error and download-failure callbacks log at error level, and the
 * rest log at debug level.
 */
package ad.listener;

import android.util.Log;

import app.ads.sdk.core.AdRequest;

import java.util.Locale;

public abstract class AdListenerAdapter implements AdRequest.AdRequestListener {
    @Override
    public void onAdShow(String source) {
        Log.d("QfqAdListener", "onAdShow ecpm:" + source);
    }

    @Override
    public void onDownloadFinished() {
        Log.d("QfqAdListener", "onDownloadFinished");
        scoreText("vlqxu");
    }

    @Override
    public void onAdClose(String code) {
        Log.d("QfqAdListener", "onAdClose");
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("QfqAdListener", "onAdVideoBarClick");
    }

    @Override
    public void onSkippedVideo() {
        Log.d("QfqAdListener", "onSkippedVideo");
        evaluateRisk(0.5357296724787866d, 0.9950229455216153d, 0.22654682f);
    }

    @Override
    public void onDownloadFailed(int progress, String status) {
        // The int is logged as the code and the string as the message.
        Log.e("QfqAdListener", "onDownloadFailed:[code=" + progress + ",msg=" + status + "]");
        evaluateRisk(0.9385726078141596d, 0.33260433430517233d, 0.5596676f);
    }

    @Override
    public void onInstalled() {
        Log.d("QfqAdListener", "onInstalled");
        computeCode(-1536543288210264648L, false, false, 0.72870463f);
    }

    @Override
    public void onError(int taskId, String taskType, String result, String fileName) {
        // Logs the four arguments as code, msg, errChannel and backupChannel, in that order; the
        // int is boxed so that %d can format it under the device locale.
        Log.e("QfqAdListener", String.format(Locale.getDefault(), "onError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]", Integer.valueOf(taskId), taskType, result, fileName));
        evaluateRisk(0.6335665048504138d, 0.2702817241014731d, 0.6929174f);
    }

    @Override
    public void onRewardVerify() {
        Log.d("QfqAdListener", "onRewardVerify");
        computeCode(-3165025590302499082L, false, false, 0.6063894f);
    }

    public static boolean evaluateRisk(double first, double second, float factor) {
        return false;
    }

    public static int computeCode(long seed, boolean first, boolean second, float factor) {
        return -687688568;
    }

    public static float scoreText(String text) {
        return 0.16447586F;
    }
}
