/*
 * Process-wide singleton that owns the battery monitor, a scanner, loader references and lazily
 * created shared helpers. init registers battery broadcasts, and PowerReceiver routes each one
 * back through onIntent into the monitor, whose listeners are added and removed here. Scan and
 * delete requests go to the scanner together with the shared thread pool.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.ads.battery.BatteryInfo;
import app.ads.battery.BatteryListener;
import app.ads.battery.BatteryMonitor;
import app.zenbebex.JunkScanner;
import app.zenbebex.ScanCallback;
import app.zenbebex.ScanListener;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qlib.core.system.PhoneInfo;

import vch.qqf.common.loader.QfqAdLoader;
import vch.qqf.common.loader.QfqNetworkLoader;

public class AdManager {
	public final Handler			handler;
	public final BatteryMonitor	batteryMonitor;
	public final JunkScanner 	adRequester;
	public Context					appContext;
	public PhoneInfo				phoneInfo;
	public QfqAdLoader				adLoader;
	public QfqNetworkLoader		networkLoader;
	public ExecutorService			executor;

	public AdManager() {
		// Handler() binds to the looper of the thread that first calls getInstance, so that thread
		// needs a looper and postToMain runs work there.
		this.handler = new Handler();
		this.batteryMonitor = new BatteryMonitor();
		this.adRequester = new JunkScanner();
	}

	public static AdManager getInstance() {
		return SingletonHolder.getInstance();
	}

	/**
	 * Until this registers the monitor no broadcasts arrive, so getBatteryInfo stays null.
	 */
	public void init(Context context) {
		if (null == context) {
			return;
		}
		this.appContext = context.getApplicationContext();
		this.batteryMonitor.register(appContext);
	}

	public void onIntent(Intent intent) {
		batteryMonitor.handleIntent(intent);
	}

	public QfqAdLoader getAdLoader() {
		return adLoader;
	}

	public void setAdLoader(QfqAdLoader adLoader) {
		this.adLoader = adLoader;
	}

	public void setNetworkLoader(QfqNetworkLoader networkLoader) {
		this.networkLoader = networkLoader;
	}

	public void postToMain(Runnable r) {
		if (r == null) {
			return;
		}
		handler.post(r);
	}

	public ExecutorService getExecutor() {
		if (executor == null) {
			// Created on first use and then shared by both scanner entry points.
			executor = Executors.newCachedThreadPool();
		}
		return executor;
	}

	public void loadAds(List<String> apps, ScanCallback callback) {
		adRequester.startDelete(apps, getExecutor(), callback);
	}
	
	public void loadAdsWithContext(Context context, ScanListener listener) {
		adRequester.startScan(context, getExecutor(), listener);
	}
	
	public QfqNetworkLoader getNetworkLoader() {
		return this.networkLoader;
	}

	public BatteryInfo getBatteryInfo() {
		return batteryMonitor.getBatteryInfo();
	}

	public synchronized void addListener(BatteryListener listener) {
		if (listener == null) {
			return;
		}
		batteryMonitor.listeners.add(listener);
		// The new listener is called at once with the current snapshot, which is null before the
		// first broadcast.
		listener.onBatteryChanged(getBatteryInfo());
	}

	public void removeListener(BatteryListener listener) {
		synchronized (batteryMonitor.listeners) {
			batteryMonitor.listeners.remove(listener);
		}
	}

	public PhoneInfo getPhoneInfo(Context context) {
		if (this.phoneInfo == null) {
			// The first context given builds the cached instance; later contexts are ignored.
			this.phoneInfo = new PhoneInfo(context);
		}
		return this.phoneInfo;
	}

	public static class SingletonHolder {
		/**
		 * The nested holder builds the instance when getInstance first touches the holder class.
		 */
		public static final AdManager instance = new AdManager();
		public static AdManager getInstance() { return instance; }
	}
}
