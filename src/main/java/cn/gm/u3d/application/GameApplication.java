/*
 * Supplies this app's hooks to BaseApplication: it puts a ConfigState into ConfigManager as soon
 * as the base context is attached, names MyWebViewActivity as the main screen, gives the splash
 * its permission texts and CustomSplashActivity, and builds a ConfigModel from fixed values.
 * createModuleConfig returns a Task only when MainActivity.isVivoWithAppId is true. That Task
 * waits on the main looper until MainActivity.activity is set, then subscribes a PushCallback and
 * starts PushFacade. The callback turns push results into LoginManager login, cancel or logout
 * calls.
 */
package cn.gm.u3d.application;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.config.ConfigModel;
import app.config.Task;
import app.config5.ConfigManager;
import app.config5.ConfigState;
import app.push.PushCallback;
import app.push.PushFacade;
import app.splash.ProtocolConfig;

import cn.gm.u3d.ui.main.MainActivity;
import cn.gm.u3d.ui.splash.CustomSplashActivity;
import cn.gm.u3d.ui.web.MyWebViewActivity;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

import video.ads.bridge.BaseApplication;

public class GameApplication extends BaseApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ConfigManager.getInstance().setConfig(new ConfigState());
    }

    @Override
    public Class getMainActivityClass() {
        return MyWebViewActivity.class;
    }

    @Override
    public ProtocolConfig createSplashConfig() {
        ProtocolConfig splashConfig = new ProtocolConfig();
        // The two tips explain why storage is requested (caching resources to shorten loading) and
        // why device information is requested (identifying the device for verification and
        // personalised service).
        splashConfig.setStoragePermissionTips("存储权限说明：\n用于缓存资源，优化加载时长");
        splashConfig.setPhonePermissionTips("设备信息权限使用说明：\n用于设备标识码进行身份验证，以便进行个性化服务等");
        splashConfig.setSplashActivity(CustomSplashActivity.class);
        return splashConfig;
    }

    @Override
    public void setupPlatform() {
    }

    @Override
    public void initDependencies() {
    }

    @Override
    public ConfigModel createConfig() {
        ConfigModel.ConfigBuilder configBuilder = new ConfigModel.ConfigBuilder();
        configBuilder.withFallbackSource("YOUR_APP_KEY");
        configBuilder.withVisible(false);
        return configBuilder.withMessage("5C:19:99:6E:90:0D:89:3A:B6:B0:D2:D2:37:7E:89:54").withTitle("YOUR_APP_ID").withPending(false).withEnabled(true).withHidden(false).build();
    }

    @Override
    public Task createModuleConfig() {
      // Null means no module task, so the login flow below is wired in only when this check
      // passes.
      if (MainActivity.isVivoWithAppId(getApplicationContext())) {
        return this::initLoginWhenReady;
      }
      return null;
    }

  // waits on the main thread until the main activity exists, then starts the login
  private void initLoginWhenReady() {
    Handler handler= new Handler(Looper.getMainLooper());
    handler.post(new Runnable() {
      @Override
      public void run() {
        // While the activity is still null, the same Runnable is posted again after 200 ms, so
        // login starts on the first main-loop pass that finds the activity; polling has no upper
        // limit.
        if (MainActivity.activity != null ) {
          PushFacade.subscribe(MainActivity.activity, new PushCallback() {
            @Override
            public void onResult(String code, String message, String countryCode) {
              // The message from the push result is what login receives; onFinish reports a failed
              // SDK init with a login-cancelled text.
              LoginManager.getInstance().login(MainActivity.activity,message);
            }

            @Override
            public void onFinish() {
              LoginManager.getInstance().notifySdkInitResult(false, "取消登录");
            }

            @Override
            public void onError(int errorCode) {
              LoginManager.getInstance().logout(MainActivity.activity,false);
            }
          });
          PushFacade.start(MainActivity.activity);
        }else{
          Log.d("iws" , "AquariumEgretGameActivity.mainActivity is null");
          handler.postDelayed(this::run, 200);
        }
      }
    });
  }
}
