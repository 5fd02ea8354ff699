/*
 * Builds javascript: URL strings that call page functions and hands each one to a StringCallback.
 * A null callback means nothing is built or sent.
 */
package g.a.a.a.ads;

import android.text.TextUtils;

import ad.dispatch.AppUtils;

import app.ui.span.StringCallback;

/**
 * 激励广告调用Call回调
 */
public class VideoAdCallbacks {


    /**
     * 激励视频播放中断 回调页面
     */
    public static void notifyVideoClose(StringCallback callback, String adId, String adType) {
        if (callback != null) {
            String action;
            // Both ids non-empty gives two arguments; otherwise a non-blank adId alone gives one,
            // and anything else gives none. For example, adId "a'1" with an empty adType gives
            // javascript:QFQ.onVideoAdClose('a\'1').
            if (!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(adType)) {
                action = "javascript:QFQ.onVideoAdClose('" + escapeJs(adId) + "','" + escapeJs(adType) + "')";
            } else if (!AppUtils.isBlankString(adId)) {
                action = "javascript:QFQ.onVideoAdClose('" + escapeJs(adId) + "')";
            } else {
                action = "javascript:QFQ.onVideoAdClose()";
            }
            //回调通知
            callback.onResult(action);
        }
    }

    /**
     * 异常回调页面
     */
    public static void notifyVideoError(StringCallback callback) {
        if (callback != null) {
            String action = "javascript:QFQ.onVideoAdError()";
            //回调通知
            callback.onResult(action);
        }
    }

    /**
     * 为激励视频界面提供关闭回调接口
     */
    public static void notifyRewardClose(StringCallback callback) {
        if (callback != null) {
            String action = "javascript:rewardVideoClose()";
            callback.onResult(action);
        }
    }

    // 转义后放入单引号字符串字面量
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again: it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
