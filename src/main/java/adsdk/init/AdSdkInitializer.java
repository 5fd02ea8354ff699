/*
 * Builds a mediation ad SDK configuration from an app id, app name, debug flag and state held by
 * AdSdkManager, then starts the SDK through a static once-only guard. buildAdConfig fills segment
 * user info with the manager's device id, channel and non-empty custom dimensions, then adds fixed
 * Pangle options and a privacy config that answers false to each device-data query it overrides
 * while passing on the manager's OAID. initSdk starts the SDK and sets the static flag, and
 * initAndMark just delegates to it.
 */
package adsdk.init;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import ad.dispatch.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告 SDK 初始化器。
 */
public class AdSdkInitializer {

    /**
     * Becomes true after the first initSdk call, so later calls skip initialization; being public
     * and non-final, other code can read or reset it.
     */
    public static boolean initialized;

    /* 构建穿山甲 SDK 初始化配置 */
    public static GMAdConfig buildAdConfig(String cName,String AppId,boolean isDebug,Context context) {
        // A blank app id yields null instead of a config, and initSdk hands that null straight to
        // GMMediationAdSdk.initialize.
        if (AppUtils.isBlankString(AppId)) {
            return null;
        }
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        // The device id held by AdSdkManager doubles as the segment user id.
        String imei2 = AdSdkManager.getInstance().getDeviceId();
        userInfoForSegment.setUserId(imei2);
        userInfoForSegment.setChannel(AdSdkManager.getInstance().getChannel());
        try {
            // The null and size checks keep an absent or empty dimension map from producing custom
            // infos; any exception here is swallowed, leaving segment info with only user id and
            // channel.
            if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getDimension() != null && AdSdkManager.getInstance().getAdConfig().getDimension().size() > 0) {
                Map<String, String> customMap = new HashMap<String, String>();
                for(Map.Entry<String, String> entry : AdSdkManager.getInstance().getAdConfig().getDimension().entrySet()){
                    // Entries whose value is null or empty are dropped, e.g. {a:"1", b:""} becomes
                    // {a:"1"}.
                    if(!TextUtils.isEmpty(entry.getValue())) {
                        customMap.put(entry.getKey(), entry.getValue());
                    }
                }

                // Custom infos are attached only when at least one entry survived the filter.
                if (customMap.size() > 0) {
                    userInfoForSegment.setCustomInfos(customMap);
                }
            }
        } catch (Exception ignored) {
        }
        return new GMAdConfig.Builder()
                .setAppId(AppId)
                .setAppName(cName)
                .setDebug(isDebug)
                .setPublisherDid(AppUtils.getAndroidId(context))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 3)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // Each overridden capability query answers false, so the SDK is told not to
                    // read phone state, location, Wi-Fi state, Android id or MAC address itself.
                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }
                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }
                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }
                    @Override
                    public String getAndroidId() {
                        return null;
                    }
                    @Override
                    public boolean isCanUseMacAddress() {
                        return false;
                    }
                    @Override
                    public String getDevOaid() {
                        // Supplies the OAID held by AdSdkManager when it is non-blank, otherwise
                        // falls back to the superclass default.
                        String oaid = AdSdkManager.getInstance().getOaid();
                        return !AppUtils.isBlankString(oaid) ? oaid : super.getDevOaid();
                    }

                })
                .build();
    }

    /* 初始化穿山甲 SDK */
    public static void initSdk(Context context,String cName,String AppId,boolean isDebug) {
        // The flag is set only after initialize returns, so if initialize throws, the flag stays
        // false and a later call tries again.
        if (!initialized) {
            GMMediationAdSdk.initialize(context, buildAdConfig(cName,AppId,isDebug,context));
            initialized = true;
        }
    }

    /* 初始化 SDK */
    public static void initAndMark(Context context,String cName,String AppId,boolean isDebug) {
        // Adds no work of its own; the static flag in initSdk still applies.
        initSdk(context,cName,AppId,isDebug);
    }

}
