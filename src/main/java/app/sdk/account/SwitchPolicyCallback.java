package app.sdk.account;

import android.text.TextUtils;

import app.device.DeviceInfo;
import app.playtime.PreferenceStore;

import android.content.Context;

import union.config.UnionConfigManager;

public class SwitchPolicyCallback implements UnionConfigManager.ConfigCallback {
    public final String appId;
    public final Context context;

    public SwitchPolicyCallback(SwitchPolicyManager switchPolicyManager, String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    @Override
    public void onConfigReady() {
        String config = UnionConfigManager.getInstance().getConfig(appId, "");
        // Substring match: a config holding "all" or this device's model anywhere enables the flag,
        // and an empty config disables it.
        boolean isAll = !TextUtils.isEmpty(config) && (config.contains("all") || config.contains(DeviceInfo.getModel()));
        // Stored under the list name, which selectModel reads on its next call.
        PreferenceStore.getInstance(context).putBoolean(appId, isAll);
    }
}
