package vch.qqf.common;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.service.QfqService;
import vch.qqf.common.utils.QfqPreferencesUtil;

/**
 * Started by AndroidX App Startup; hears of privacy consent and of the SDK's start.
 */
public abstract class QfqBaseInitializer<T> implements Initializer<T> {
    public static final List<QfqBaseInitializer<?>> initializers = new ArrayList<>();

    public Context mContext;

    public abstract void onQfqSdkInitSuccess(QfqSdkInfo qfqSdkInfo);

    public abstract void onPrivacyConfirm();

    @Override
    public T create(Context context) {
        mContext = context.getApplicationContext();
        initializers.add(this);
        // Consent stored on an earlier start: what waits for it is set up again in this process.
        if (QfqPreferencesUtil.getBoolean(mContext, "HAS_SHOW_PRIVACY")) {
            onPrivacyConfirm();
        }
        return null;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    public static void notifyPrivacyConfirm() {
        for (QfqBaseInitializer<?> initializer : initializers) {
            initializer.onPrivacyConfirm();
        }
    }

    public static void notifySdkInitSuccess(QfqSdkInfo info) {
        QfqService.getInstance().setSdkInfo(info);
        for (QfqBaseInitializer<?> initializer : initializers) {
            initializer.onQfqSdkInitSuccess(info);
        }
    }
}
