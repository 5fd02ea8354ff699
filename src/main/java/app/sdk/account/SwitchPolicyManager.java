/*
 * Sets up the SDK and picks one of two game-callback strategies. initSdk requires the main thread
 * and a config. It records the config's visibility and status in PolicyState and returns quietly
 * in any process other than the configured one. It then starts the device, playtime, analytics and
 * config services, chooses the model and hands init to the chosen strategy. The H5 flag is read
 * from a cached preference, and a config update is also requested whose callback rewrites that
 * preference.
 */
package app.sdk.account;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.callback.DelegatingGameCallback;
import app.callback.GameCallback;
import app.callback.GameCallbackImpl;
import app.device.AppUtils;
import app.device.DeviceIdProvider;
import app.device.Logger;
import app.playtime.AnalyticsManager;
import app.playtime.PlaytimeTracker;
import app.playtime.PreferenceStore;
import app.push.PushConfig;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.MiitHelper;

import union.config.UnionConfigManager;

public class SwitchPolicyManager {
    public static SwitchPolicyManager instance;
    public GameCallback strategy;
    public boolean h5Model;
    public long lastCallTime = 0;

    public static synchronized SwitchPolicyManager getInstance() {
        if (instance == null) {
            instance = new SwitchPolicyManager();
        }
        return instance;
    }

    /**
     * The strategy is built once, from h5Model at first use, so selectModel must run first. After
     * that, h5Model changes do not replace it; only switchToH5Strategy does.
     */
    public GameCallback getStrategy() {
        if (strategy == null) {
            if (h5Model) {
                strategy = new GameCallbackImpl();
            } else {
                strategy = new DelegatingGameCallback();
            }
        }
        return strategy;
    }

    /**
     * 防止重复调用
     */
    public boolean isRapidCall() {
        // A call within 1000 ms of the last accepted call returns true and leaves lastCallTime
        // alone, so a burst is timed from its first call. Calls at 0, 600 and 1200 ms return
        // false, true and false.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis > lastCallTime
                && currentTimeMillis - lastCallTime < 1000) {
            return true;
        }
        this.lastCallTime = currentTimeMillis;
        return false;
    }

    public boolean isH5Model() {
        return h5Model;
    }

    public GameCallback switchToH5Strategy() {
        return strategy = new GameCallbackImpl();
    }

    public final void selectModel(Context context, PushConfig pushConfig) {
        // On vendor devices the flag comes straight from H5ModelList. Elsewhere a true
        // APKModelList turns H5 off.
        if (AppUtils.isVendorDevice()) {
            h5Model = PreferenceStore.getInstance(context).getBoolean("H5ModelList");
            // The flag was read before this update request, so it reflects the previously stored
            // value.
            loadModelList(context, "H5ModelList");
        } else {
            h5Model = !PreferenceStore.getInstance(context).getBoolean("APKModelList");
            loadModelList(context, "APKModelList");
        }
        Logger.debug("SwitchPolicyManager", "isAcmeMobile:" + AppUtils.isVendorDevice() + "   H5Model:" + h5Model);
        // Status 2 forces the non-H5 model, and the degrade manager makes the final decision.
        if (pushConfig.getStatus() == 2) {
            h5Model = false;
        }
        h5Model = ConnectDegradeManager.getInstance().shouldDegrade(h5Model);
    }

    public final void loadModelList(Context context, final String appId) {
        // context为null时，走到这里也会抛出异常(因为getPackageName依赖context)，为规避该问题先判断为空
        if (context == null) {
            return;
        }
        UnionConfigManager manager = UnionConfigManager.getInstance();
        manager.checkUpdate(context.getPackageName(), new SwitchPolicyCallback(this, appId, context));
    }

    public void initSdk(Context context, String str, boolean z, PushConfig pushConfig) {
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException("initSdk must in main thread!");
        } else if (pushConfig == null) {
            throw new IllegalArgumentException("VivoConfigInfo must be not null");
        } else {
            // PolicyState gets the status before -1 is replaced below, so a -1 status freezes its
            // mode at -1.
            PolicyState.getInstance().setState(pushConfig.isVisible(), pushConfig.getStatus());
            String channelName = pushConfig.getChannelName();
            if (TextUtils.isEmpty(channelName)) {
                channelName = context.getPackageName();
            }
            // From here on, -1 is treated as 1, including in selectModel and the strategy's
            // onInit.
            if (pushConfig.getStatus() == -1) {
                pushConfig.setStatus(1);
            }
            // Only the process whose name equals the channel name (the package name by default)
            // continues. Any other process of the app logs and returns.
            if (!channelName.equals(AppUtils.getProcessName(context))) {
                Logger.debug("SwitchPolicyManager",
                        "initSdk, processName = " + channelName + "currentProcessName = " + AppUtils.getProcessName(context));
                return;
            }
            if (TextUtils.isEmpty(str)) {
                throw new IllegalArgumentException("appId must not be null!");
            } else if (context == null) {
                throw new IllegalArgumentException("context must not be null!");
            } else {
                Wave.f();
                MiitHelper.initMiitLibrary();
                try {
                    DeviceIdProvider.init(context);
                } catch (Exception e) {
                    Logger.info("SwitchPolicyManager", "initSdk, getDeviceAvalidIds error!");
                }
                PlaytimeTracker.start(context);
                // 初始化分析相关
                AnalyticsManager.getInstance().init(context);
                // Initialized before selectModel, which asks this manager for a model-list update.
                UnionConfigManager.getInstance().init(context);
                selectModel(context, pushConfig);
                // getStrategy runs after selectModel, so a strategy created here matches the final
                // h5Model. One created earlier is kept as is.
                getStrategy().onInit(context, str, z, pushConfig);
            }
        }
    }
}
