/*
 * Singleton entry point for the ad SDK. init records the Application, sets up LogHub with a
 * LogCallback and registers an AdFilter, then builds AdCore on the TaskExecutor worker and sets
 * initialized only if that succeeds. The load, show, report and close methods queue their core
 * work through runOnWorker, and each task checks isReady when it runs, so work that runs before
 * core exists is dropped, not deferred. isAdReady, canShowOrLoad and verifyAd run on the caller's
 * thread and return false until the SDK is initialized.
 */
package sdk.init;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import sdk.ads.core.AdCore;
import sdk.ads.core.AdRequest;
import sdk.ads.log.CallbackBridge;
import sdk.ads.log.LogCallback;
import sdk.ads.slot.AdSlot;
import sdk.ads.slot.params.show.AdShowParams;
import sdk.ads.slot.params.request.AdRequestParams;
import sdk.ads.slot.view.AdListener;
import sdk.ads.slot.view.AdViewConfig;
import sdk.ads.slot.check.AdCheckCallback;
import sdk.ads.slot.check.AdChecker;
import sdk.ads.task.TaskExecutor;
import sdk.ads.device.AppInfo;
import sdk.ads.device.DeviceInfo;
import sdk.ads.device.Prefs;
import sdk.ads.track.AdTracker;
import sdk.ads.filter.AdFilter;
import sdk.ads.filter.FilterDefaults;
import sdk.ads.hub.LogHub;
import sdk.ads.registry.AdFilterRegistry;
import sdk.ads.privacy.PrivacyManager;
import sdk.ads.oaid.OaidHelper;

import java.util.List;
import java.util.Map;

public class SdkManager {

  /**
   * Written only by the worker task, after core is assigned; isInitialized also requires core to
   * be non-null.
   */
  public static volatile boolean initialized;
  /**
   * Stops a second init from repeating setup while the first one is still pending on the worker;
   * the worker's finally resets it when setup did not complete.
   */
  private static volatile boolean initStarted;
  public static SdkManager instance;
  /**
   * Static, so every caller shares the last Application passed to init; verifyAd hands it to
   * AdChecker.
   */
  public static Application application;
  public AdCore core;
  public boolean debugMode = false;

  public static SdkManager getInstance() {
    if (instance == null) {
      synchronized (SdkManager.class) {
        if (instance == null) {
          instance = new SdkManager();
        }
      }
    }
    return instance;
  }

  public Application getApplication() {
    return application;
  }

  /**
   * application and debugMode are overwritten on every call, even when the SDK is already
   * initialized. initialized only turns true once the worker task has built core; a second call
   * before then does not repeat the LogHub, filter and worker setup.
   */
  public void init(Application app, String appId, String appKey, boolean debug) {
    application = app;
    debugMode = debug;

    // Fast exit without taking the lock once core exists.
    if (isInitialized()) {
      return;
    }
    // Check-and-set under the class lock, so only one caller gets past here until the worker
    // finishes or fails.
    synchronized (SdkManager.class) {
      if (initStarted) {
        return;
      }
      initStarted = true;
    }
    // Captured by the LogCallback and the worker Runnable below.
    Context context = app.getApplicationContext();

    // init LogHub first
    LogHub.getInstance().init(app, new LogCallback() {
      @Override
      public void logDebug(String tag, String msg) {
        CallbackBridge.logDebug(this, tag, msg);
      }

      @Override
      public void logDebug(String tag, String msg, Throwable e) {
        CallbackBridge.logDebugWithThrowable(this, tag, msg, e);
      }

      @Override
      public boolean isDebug() {
        return CallbackBridge.isDebug(this);
      }

      @Override
      public String getChannel() {
        return CallbackBridge.getChannel(this);
      }

      @Override
      public void logInfo(String tag, String msg) {
        CallbackBridge.logInfo(this, tag, msg);
      }

      @Override
      public void logInfo(String tag, String msg, Throwable e) {
        CallbackBridge.logInfoWithThrowable(this, tag, msg, e);
      }

      @Override
      public String getSdkVersion() {
        return "3.3.2";
      }

      @Override
      public void logWarn(String tag, String msg) {
        CallbackBridge.logWarn(this, tag, msg);
      }

      @Override
      public String getAppKey() {
        return CallbackBridge.getAppKey(this);
      }

      @Override
      public void logError(String tag, String msg, Throwable e) {
        CallbackBridge.logError(this, tag, msg, e);
      }

      @Override
      public boolean isLogEnabled() {
        return CallbackBridge.isLogEnabled(this);
      }

      @Override
      public long getTimeout() {
        return CallbackBridge.getTimeout(this);
      }

      @Override
      public String getOperator() {
        return CallbackBridge.getOperator(this);
      }

      @Override
      public boolean isTestMode() {
        return CallbackBridge.isTestMode(this);
      }

      @Override
      public String getDeviceIdentifier() {
        // TextUtils.isEmpty treats null as empty, so a null or empty device id falls through to
        // DeviceInfo.getSubId for index 0, turned into a string by concatenating it with "".
        String deviceId = DeviceInfo.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
          return deviceId;
        }
        return (DeviceInfo.getSubId(context,0) + "");
      }

      @Override
      public String getRegion() {
        return CallbackBridge.getRegion(this);
      }

      @Override
      public Map getExtraParams() {
        return CallbackBridge.getExtraParams(this);
      }

      @Override
      public boolean isPrivacyAllowed() {
        return CallbackBridge.isPrivacyAllowed(this);
      }

      @Override
      public String getAppName() {
        return CallbackBridge.getAppName(this);
      }

      @Override
      public String getAppVersion() {
        return CallbackBridge.getAppVersion(this);
      }

      @Override
      public String getSdkBuild() {
        return "124";
      }

      @Override
      public String getUserId() {
        return CallbackBridge.getUserId(this);
      }
    });
    LogHub.getInstance().setKey("1653329084083");

    // accept rejects a pipeline as soon as any entry contains the fixed package-name substring and
    // accepts everything else, including an empty list; the other three methods defer to
    // FilterDefaults.
    AdFilterRegistry.getInstance().register(new AdFilter() {
      @Override
      public int resolveCode(int code) {
        return FilterDefaults.resolveCode(this, code);
      }

      @Override
      public void reset() {
        FilterDefaults.reset(this);
      }

      @Override
      public boolean accept(List<String> pipeline) {
        for (String url : pipeline) {
          if (url.contains("com.xunmeng.amiibo")) {
            return false;
          }
        }
        return true;
      }

      @Override
      public long getLimitFor(int i) {
        return FilterDefaults.getLimitFor(this, i);
      }
    });

    runOnWorker(new Runnable() {
        @Override
        public void run() {
          try {
            // Prefs is initialized first because the OAID that fetchOaid obtains is stored through
            // Prefs.
            Prefs.getInstance().init(context);
            AppInfo.getInstance().setChannel(context, appId);

            OaidHelper.getInstance().fetchOaid(context);
            PrivacyManager.getInstance().init(context);

            core = new AdCore(context, appId, appKey);
            // core is assigned before this volatile write, so a thread that reads initialized as
            // true also sees core.
            initialized = true;
          } finally {
            // A failed init lets a later call try again.
            if (!initialized) {
              initStarted = false;
            }
          }
        }
    });
  }

  public void loadAd(final Context context, final AdSlot slot, final AdRequestParams params, final int times) {
    runOnWorker(new Runnable() {
        @Override
        public void run() {
          // The readiness check runs on the worker at execution time, not when loadAd is called.
          if (!isReady(SdkManager.this)) return;

          core.load(context, slot, params, times);
        }
    });
  }

  public void reportAdEvent(final AdRequest ad, final int eventType) {
    // The state is set at once on the caller's thread, even when the SDK is not ready and tracking
    // is skipped.
    ad.setState(eventType);

    runOnWorker(new Runnable() {
        @Override
        public void run() {
          if (!isReady(SdkManager.this)) return;
          // An ad with no placement is not tracked, because the placement id is passed as the
          // tracking id.
          if (ad.getPlacement() != null) {
            AdTracker.getInstance().trackEvent(ad, ad.getPlacement().getId());
          }
        }
      });
  }

  public void reportAdResult(final AdRequest ad, final int resultCode, final int adCount) {
    runOnWorker(new Runnable() {
        @Override
        public void run() {
          if (!isReady(SdkManager.this)) return;
          if (ad.getPlacement() != null) {
            AdTracker.getInstance().trackResult(ad, resultCode, adCount, ad.getPlacement().getId());
          }
        }
      });
  }

  public void showAd(final AdSlot slot, final AdShowParams params, final int listenerId) {
    runOnWorker(new Runnable() {
        @Override
        public void run() {
          if (!isReady(SdkManager.this)) return;

          core.show(slot, params, listenerId);
        }
      });
  }

  public void handleAdFailure(final AdListener listener, final int errorCode, final String info) {
    // The error code is recorded immediately; dismissal and tracking are queued as two separate
    // tasks, each checking readiness on its own, and their relative order depends on TaskExecutor.
    listener.setState(errorCode);

    runOnWorker(new Runnable() {
        @Override
        public void run() {
          if (!isReady(SdkManager.this)) return;

          listener.dismiss();
        }
    });

    // do report work on worker thread
    runOnWorker(new Runnable() {
        @Override
        public void run() {
          if (!isReady(SdkManager.this)) return;

          // The info string, not the error code, is what gets tracked.
          AdTracker.getInstance().trackEvent(listener, info);
        }
    });
  }

  public void showAdInto(final AdListener listener, final AdSlot slot, final AdViewConfig popConfig, final ViewGroup container, final int retryInterval, final boolean forceCount) {
    runOnWorker(new Runnable() {
        @Override
        public void run() {
          if (!isReady(SdkManager.this)) return;

          core.showInto(listener, slot, popConfig, container, retryInterval, forceCount);
        }
    });
  }

  /**
   * Every worker path in this class goes through here; the task is wrapped in another Runnable
   * before being submitted.
   */
  public final void runOnWorker(final Runnable task) {
    TaskExecutor.getInstance().submit(new Runnable() {
        @Override
        public void run() {
          task.run();
        }
    });
  }

  public boolean isAdReady(AdRequest ad) {
    if (!isReady(this)) return false;

    return AdChecker.isAvailable(ad);
  }

  /**
   * Example: if AdChecker reports the ad as unavailable and its placement id is p1, the result
   * becomes verifyAd(p1, ad, params), with params used as the AdCheckCallback. An available ad, or
   * an unavailable one without a placement, returns the availability flag directly.
   */
  public boolean canShowOrLoad(AdRequest ad, AdShowParams params) {
    if (!isReady(this)) return false;

    boolean available = AdChecker.isAvailable(ad);
    if (!available && ad.getPlacement() != null) {
      return verifyAd(ad.getPlacement().getId(), ad, params);
    } else {
      return available;
    }
  }

  /**
   * Runs synchronously and returns false before init; otherwise AdChecker.verify receives the
   * stored Application.
   */
  public boolean verifyAd(String id, AdRequest ad, AdCheckCallback callback) {
    if (!isReady(this)) return false;

    return AdChecker.verify(application, id, ad, callback);
  }

  public void reportAdClosed(final AdRequest ad) {
    runOnWorker(new Runnable() {
        @Override
        public void run() {
          if (isReady(SdkManager.this)) {
            if (ad.getPlacement() != null) {
              AdTracker.getInstance().trackClose(ad, ad.getPlacement().getId());
            }
          }
        }
    });
  }

  /**
   * Takes the instance explicitly so the anonymous Runnables can pass SdkManager.this.
   */
  private static boolean isReady(SdkManager instance) {
    return instance.isInitialized();
  }

  /**
   * Both conditions are needed: the flag alone is not enough unless core is also non-null.
   */
  public final boolean isInitialized() {
    return initialized && core != null;
  }
}
