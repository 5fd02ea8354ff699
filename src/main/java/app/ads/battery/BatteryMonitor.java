/*
 * Turns system battery and power broadcasts into one kept BatteryInfo and tells registered
 * listeners when it changes. register sets up a reflective handle on the platform's internal power
 * profile and registers the receiver, whose returned sticky intent seeds the first snapshot. Each
 * broadcast then flows through handleIntent: parseIntent builds a fresh snapshot, mergeInfo copies
 * differing values into lastInfo, and estimatePower fills capacity and power estimates before
 * listeners run.
 */
package app.ads.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BatteryMonitor {
	private static final String TAG =  "QfqBatteryManager";
    /**
     * Matches power-connected, power-disconnected and battery-changed actions; the last is sticky,
     * so registering returns its latest intent right away.
     */
    public final IntentFilter 		filter;
    public final List<BatteryListener> 	listeners;
    public PowerReceiver 			receiver;
    /**
     * Both stay null if the reflective lookup in register fails, after which every power estimate
     * falls back to 0.
     */
    public Method 					averagePowerMethod;
    public Object 					powerProfile;
    public BatteryManager 			batteryManager;
    /**
     * Set from the first parsed snapshot; later updates mutate this same object in place, so
     * listeners keep receiving one instance.
     */
    public BatteryInfo 			lastInfo;

    

    public BatteryMonitor() {
        super();

        this.listeners = new ArrayList<BatteryListener>();
        this.filter = new IntentFilter();
        // 添加接收电池广播的事件
        this.filter.addAction(Intent.ACTION_POWER_CONNECTED);
        this.filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        this.filter.addAction(Intent.ACTION_BATTERY_CHANGED);
    }
    
    /**
     * 注册电池监控广播
     */
    public void register(Context context) {
    	if (context == null) {
    		return;
    	}
    	batteryManager = (BatteryManager)context.getSystemService(Context.BATTERY_SERVICE);
    	try {
    		Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
    		powerProfile = powerProfileClass.getConstructor(Context.class).newInstance(context.getApplicationContext());
    		averagePowerMethod = powerProfileClass.getMethod("getAveragePower", java.lang.String.class);

    	} catch (Exception ignored) {
    	}
    	
    	if (receiver == null) {
    		this.receiver = new PowerReceiver();
    	}

    	try {
            // From Android 13 a runtime-registered receiver must state its export flag; the
            // returned intent is the current sticky battery state, handled at once so lastInfo is
            // filled without waiting for the next broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                handleIntent(context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED));
            } else {
            	handleIntent(context.getApplicationContext().registerReceiver(receiver, filter));
            }
    	} catch (Exception e) {
    		Log.e(TAG, "注册电池广播失败:" + e.getMessage());
    	}
    }

    /**
     * 获取最后更新的电池状态
     */
    public BatteryInfo getBatteryInfo() {
    	return lastInfo;
    }
    
    /**
     * A null result from mergeInfo means a null or unchanged intent, so listeners are notified
     * only when some value differed; they run on the caller's thread while the listeners lock is
     * held.
     */
    public void handleIntent(Intent intent) {
    	BatteryInfo info = parseIntent(intent);
    	info = mergeInfo(info, this.lastInfo);

    	if (info == null) {
    		return;
    	}

    	this.lastInfo = info;
    	estimatePower(this.lastInfo);
    	// Notify listeners
    	synchronized (listeners) {
    		for (BatteryListener listener : listeners) {
    			listener.onBatteryChanged(lastInfo);
    		}
    	}
    }
    
    /**
     * 解析电池状态信息并拷贝到 BatteryInfo Object
     */
    public final BatteryInfo parseIntent(Intent intent) {
    	if (intent == null) {
    		return null;
    	}
    	BatteryInfo info = new BatteryInfo();
    	String action = intent.getAction();

    	if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
    		info.setPlugType(BatteryInfo.PLUG_TYPE_CONNECTED);
    	} else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
    		info.setPlugType(BatteryInfo.PLUG_TYPE_DISCONNECTED);
    	} else {
    		info.setPlugType(intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1));
    		info.setHealth(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN));
    		info.setTemperature(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1));
    		info.setVoltage(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1));
    		// Level becomes a percentage: level 45 over scale 50 gives 100 * 0.9 = 90.0.
    		info.setLevel(100 * ((float)intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float)intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)));
    		info.setTechnology(intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
    	}
    	
    	return info;
    }
    
    /**
     * Returns info as-is when nothing is kept yet; otherwise copies each differing field of info
     * into info2 and returns info2, or null when nothing changed. Power-connected and
     * power-disconnected events carry only a plug type, so the merge stops after that field for
     * them.
     */
    public final BatteryInfo mergeInfo(BatteryInfo info, BatteryInfo info2) {
		if (info == null) {
			return null;
		}
		
		if (info2 == null) {
			return info;
		}
		
		boolean dirty = false;		
		// 设备插入或拔出电源接口
		if (info2.getPlugType() != info.getPlugType()) {
			info2.setPlugType(info.getPlugType());
			dirty = true;
		}
		
		// 如果不是设备不是插入或拔出状态，才能获取最新数据
		if (info.getPlugType() == BatteryInfo.PLUG_TYPE_CONNECTED || info.getPlugType() == BatteryInfo.PLUG_TYPE_DISCONNECTED)
			return dirty ? info2 : null;
		
		// The charge counter is read live from BatteryManager rather than from the intent, so the
		// first snapshot, which returns earlier, keeps a counter of 0.
		if (batteryManager != null) {
			int batteryCounter = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
			info.setChargeCounter(batteryCounter);
		}	

		// 电池健康状态
		if (info2.getHealth() != info.getHealth()) {
			info2.setHealth(info.getHealth());
			dirty = true;
		}
		// 温度
		if (info2.getTemperature() != info.getTemperature()) {
			info2.setTemperature(info.getTemperature());
			dirty = true;
		}
		// 电压
		if (info2.getVoltage() != info.getVoltage()) {
			info2.setVoltage(info.getVoltage());
			dirty = true;
		}
		// 电池技术
		String technology = info.getTechnology();
		if (!TextUtils.isEmpty(technology) && !technology.equals(info2.getTechnology())) {
			info2.setTechnology(technology);
			dirty = true;
		}
		// 电量水平
		if (info2.getLevel() != info.getLevel()) {
			info2.setLevel(info.getLevel());
			dirty = true;
		}
		if (info.getChargeCounter() != info2.getChargeCounter()){
			info2.setChargeCounter(info.getChargeCounter());
			dirty = true;
		}
		// 总量
		final double totalPower = info2.getTotalPower();
		/**
		 * 此处会有特殊情况会重置power
		 */
		if (info.getPlugType() != info2.getPlugType() || (info.getTotalPower() > 0 &&
				(info.getTotalPower() < 0.9 * totalPower || info.getTotalPower() > 1.1 * totalPower))) {
			info2.setTotalPower(info.getTotalPower());
			dirty = true;
		}

		return dirty ? info2 : null;
	}
    
    /**
     * 通过反射获取batterycapacity 、averagePower 能耗预估值
     */
    public final void estimatePower(BatteryInfo info) {
    	if (info == null) {
    		return;
    	}
    	
    	// Runs only while either estimate is missing, so once both are positive they are not
    	// recomputed; with no power profile both stay 0 and this repeats on every update.
    	if (info.getDesignCapacity() <= 0 || info.getTotalPower() <= 0) {
    		//通过反射获取获取batterycapacity
    		info.setDesignCapacity(getBatteryCapacity());
    		// Sums the average draw of CPU, screen, Wi-Fi and Bluetooth and truncates: 120.7 +
    		// 300.2 + 3.5 + 1.0 = 425.4 is stored as 425.
    		double averagePower = getCpuPower() +
					getAveragePower("screen.on") +
					getAveragePower("wifi.on") +
					getAveragePower("bluetooth.on");
    		info.setTotalPower((int) averagePower);

    	}
    }
    
    /**
     * 通过反射获取getBatteryCapacity
     */
    public final int getBatteryCapacity() {
		double batteryCapacity = 0.0;
		
		if (powerProfile == null) {
			return 0;
		}

		try {
			// Any reflection failure leaves the capacity at 0, and the int cast drops the
			// fractional part.
			Method getBatteryCapacity = powerProfile.getClass().getMethod("getBatteryCapacity");
			batteryCapacity = (double) getBatteryCapacity.invoke(powerProfile);
		} catch (Exception ignored) {
		}
		
		return (int) batteryCapacity;
	}
    
    
    /**
     * 通过反射获取averagePower 能耗预估值
     */
	public final double getAveragePower(String type) {
		if (powerProfile != null && averagePowerMethod != null) {
			try {
				return (double) averagePowerMethod.invoke(powerProfile, type);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0.0;
	}
    
	/**
	 * When the direct cpu.active lookup gives 0, falls back to the profile's internal map and
	 * takes the first element of whichever key starting with cpu.active the iteration meets first.
	 */
	public final double getCpuPower() {
		double power = getAveragePower("cpu.active");
		if (power != 0) {
			return power;
		}
		if (powerProfile == null) {
			return 0;
		}
		
		Class<?> powerProfileClass = powerProfile.getClass();
		Map<String, Double[]> sPowerMap = findPowerMap(powerProfile, powerProfileClass);

		if (sPowerMap == null) {
			return 0;
		}
		
		String key = null;
		for (String item : sPowerMap.keySet()) {
			if (item.startsWith("cpu.active")) {
				key = item;
				break;
			}
		}

		if (TextUtils.isEmpty(key)) {
			return 0;
		}
		Double[] arr = sPowerMap.get(key);
		return arr != null ? arr[0] : 0;
	}

	public final Map<String, Double[]> findPowerMap(Object powerProfile,
			Class<?> powerProfileClass) {
		Field field = null;
		try {
			// Two field names are tried in turn; a null from both lookups or from the read makes
			// getCpuPower return 0.
			field = powerProfileClass.getDeclaredField("sPowerMap");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		if (field == null) {
			try {
				field = powerProfileClass.getDeclaredField("sPowerArrayMap");
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}

		if (field == null) {
			return null;
		}

		field.setAccessible(true);
		try {
			@SuppressWarnings("unchecked")
			Map<String, Double[]> fieldObj = (Map<String, Double[]>) field
					.get(powerProfile);
			return fieldObj;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return null;
	}
}
