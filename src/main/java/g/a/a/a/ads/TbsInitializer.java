/*
 * Single entry point for integrating apps. init first starts the X5 web kernel through QbSdk and
 * then hands the application, config and callback to AdSdkManager. In initX5, the loader settings
 * map is applied before initX5Environment is called. The pre-init callbacks are empty, so kernel
 * readiness is not reported to the caller.
 */
package g.a.a.a.ads;

import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;

import ads.base.core.api.InitCallback;
import ads.base.core.api.SdkInitConfig;
import adsdk.init.AdSdkManager;

import java.util.HashMap;

/**
 * 提供给外部（渠道）业务调用外设SDK入口
 */
public class TbsInitializer {

    /**
     * init: 接入SDK初始化
     *
     * @param application 全局Application
     * @param config      初始化广告SDK参数配置
     * @param callback    初始化回调
     */
    public static void init(Application application, SdkInitConfig config, InitCallback callback) {
        // X5内核
        initX5(application);
        // 广告
        AdSdkManager.getInstance().init(application, config, callback);
    }

    /**
     * 初始化X5内核
     */
    public static void initX5(final Application application) {
        //优化初始化优先加载速度优化项
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        //x5内核初始化回调
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean isX5) {

            }
        };
        //X5内核初始化接口
        QbSdk.initX5Environment(application, cb);
    }
}
