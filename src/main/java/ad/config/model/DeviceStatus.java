/*
 * Holds a snapshot of device state as plain mutable properties: Wi-Fi and charging flags, root,
 * USB debugging, hook and Xposed indicators, accessibility, VPN and emulator flags, an md5 string,
 * an opt string and the OS version number. Callers fill it through the setters and read it back
 * through the getters. No value is checked or derived from another, so each getter returns only
 * what the last matching setter stored. Accessibility services are kept as a list of nested
 * AccessibilityInfo records, each giving a service's app, package, service name, description and
 * enabled state.
 */
package ad.config.model;

import java.util.List;

/**
 * 设备状态 bean
 */
public class DeviceStatus {

    /**
     * Every boolean flag defaults to false and every reference to null until its setter runs, so a
     * reader cannot tell an unset flag from a reported false.
     */
    private boolean isWifi;
    private boolean isCharging;
    private boolean isRoot;
    private boolean isUsbDebug;
    private boolean isHook;
    private String md5;
    private String opt;
    /**
     * Plain int that stays 0 when setOsVersion has not been called.
     */
    private int osVersion;
    /**
     * Kept by reference: getXposedInfo returns the very list passed to setXposedInfo, so changes
     * made through either side show up in the other.
     */
    private List<String> xposedInfo;
    private boolean isAccessibility;
    /**
     * Same by-reference rule as xposedInfo; getAccessibilityServices returns the caller's own
     * list, or null if it was never set.
     */
    private List<AccessibilityInfo> accessibilityServices;
    private boolean isVpn;
    private boolean isSimulator;
    private boolean runInXposed;


    public List<AccessibilityInfo> getAccessibilityServices() {
        return accessibilityServices;
    }

    public String getMd5() {
        return md5;
    }

    public String getOpt() {
        return opt;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public List<String> getXposedInfo() {
        return xposedInfo;
    }

    /**
     * Following the JavaBeans boolean pattern, this pair and setAccessibility expose the field as
     * the property "accessibility", without the "is" prefix the field carries.
     */
    public boolean isAccessibility() {
        return isAccessibility;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public boolean isHook() {
        return isHook;
    }

    public boolean isRoot() {
        return isRoot;
    }

    /**
     * Unlike the other flags, the field is runInXposed with no "is" prefix, while the accessor
     * still reads isRunInXposed.
     */
    public boolean isRunInXposed() {
        return runInXposed;
    }

    public boolean isSimulator() {
        return isSimulator;
    }

    public boolean isUsbDebug() {
        return isUsbDebug;
    }

    public boolean isVpn() {
        return isVpn;
    }

    public boolean isWifi() {
        return isWifi;
    }

    public void setAccessibility(boolean accessibility) {
        isAccessibility = accessibility;
    }

    public void setAccessibilityServices(List<AccessibilityInfo> accessibilityServices) {
        this.accessibilityServices = accessibilityServices;
        statusCode(true, "jtdbd", 35801113);
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    public void setHook(boolean hook) {
        isHook = hook;
        tagCode("huldwcq", -4594188280771466579L, 0.8431377F, "ubssjs");
    }

    public void setMd5(String md5) {
        this.md5 = md5;
        tagCode("evmfxv", 2358780160190478966L, 0.53282833F, "knk");
    }

    public void setOpt(String opt) {
        this.opt = opt;
        statusCode(true, "jdjqnfy", -596701530);
    }


    public void setRoot(boolean root) {
        isRoot = root;
        statusCode(false, "orf", -456051338);
    }

    public void setRunInXposed(boolean runInXposed) {
        this.runInXposed = runInXposed;
        statusCode(true, "uiwlonswes", 2038903093);
    }

    public void setSimulator(boolean simulator) {
        isSimulator = simulator;
        adjustRatio(0.9787884199959994);
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
        adjustRatio(0.7312768623054432);
    }

    public void setUsbDebug(boolean usbDebug) {
        isUsbDebug = usbDebug;
        tagCode("ugxthsuo", 114293227868179746L, 0.60349894F, "psevaadoc");
    }

    public void setVpn(boolean vpn) {
        isVpn = vpn;
        statusCode(false, "tspohgr", -227419123);
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
        statusCode(true, "ixo", -502490720);
    }

    public void setXposedInfo(List<String> xposedInfo) {
        this.xposedInfo = xposedInfo;
        tagCode("asrj", 2943307756889977845L, 0.97417736F, "ela");
    }

    /**
     * These static helpers return a fixed value whatever arguments they get; the setters call them
     * and drop the result, so no stored field depends on them.
     */
    public static double adjustRatio(double value) {
        return 0.3967595239570886;
    }

    public static int statusCode(boolean flag, String text, int value) {
        return -782455167;
    }

    public static int tagCode(String text, long stamp, float ratio, String extra) {
        return -881633009;
    }


    /**
     * One accessibility service entry. Being a static nested class, it can be created without a
     * DeviceStatus instance. Its strings start as null and isEnabled starts as false.
     */
    public static class AccessibilityInfo {

        private String appName;
        private String packageName;

        public String getAppName() {
            return appName;
        }

        public String getDesc() {
            return desc;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getServiceName() {
            return serviceName;
        }

        /**
         * Declared after the getters that read them; in Java a field's position in the class does
         * not affect access, so these behave like the fields above.
         */
        private String serviceName;
        private String desc;
        private boolean isEnabled;

        public boolean isEnabled() {
            return isEnabled;
        }

        /**
         * Stores the name; the helper call's constant result is discarded.
         */
        public void setAppName(String appName) {
            this.appName = appName;
            defaultAlpha();
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
            enabledStamp(0.6306052403791415, "ikncnxt", "vvvfa");
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            packageWeight(true, 0.6085732382802026);
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
            defaultWeight();
        }

        public static double defaultWeight() {
            return 0.4042465753303308;
        }

        public static long enabledStamp(double value, String text, String extra) {
            return 7504530557330710849L;
        }

        public static float defaultAlpha() {
            return 0.91531813F;
        }

        public static double packageWeight(boolean flag, double value) {
            return 0.6084111250830374;
        }

        public static void noteEntry(String text, int index) {}
    }
}
