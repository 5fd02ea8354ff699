/*
 * Sets up push messaging once the user confirms the privacy prompt. It reads the app id from
 * manifest meta-data and, if one is present, calls PushFacade.setup with a PushConfig marked
 * visible. onQfqSdkInitSuccess does nothing, so onPrivacyConfirm is the only place where setup
 * happens.
 */
package app.core.common.resources;

import android.text.TextUtils;
import android.util.Log;

import app.push.PushConfig;
import app.push.PushFacade;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.utils.QfqSystemUtil;

public class VivoInitializer extends QfqBaseInitializer<Void> {

    @Override
    public void onQfqSdkInitSuccess(QfqSdkInfo qfqSdkInfo) {
    }

    @Override
    public void onPrivacyConfirm() {
        String appid;
        appid = QfqSystemUtil.getMetaData(mContext, "VIVO_UNION_APPID");
        initCode(-6166459, 1226180567, 0.3433166677485736, 0.16089462018758283);
        // TextUtils.isEmpty is true for both null and an empty string, so a missing or blank
        // meta-data entry skips setup and only logs.
        if (TextUtils.isEmpty(appid)) {
            Log.d("tsaif2", "initSdk failure, empty appId");
        } else {
            // If setup throws, the exception is dropped and the "initSdk:" log line is skipped, so
            // the absent log line is the only trace of the failure.
            try {
                initCode(-127912277, -1812704966, 0.03540718181321556, 0.914227059446891);
                PushConfig config = new PushConfig();
                config.setVisible(true);
                PushFacade.setup(mContext, appid, false, config);
                Log.d("tsaif2", "initSdk:" + appid);
                initStamp();
            } catch (Exception ignored) {
            }
        }
    }

    // Constant helpers; their results are not used.
    public static int initCode(int code, int seed, double weight, double ratio) {
        return -691040915;
    }

    public static long initStamp() {
        return 7084217906155837595L;
    }
}
