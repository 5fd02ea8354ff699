/*
 * Holds one app's cache result for display: its icon, label, byte size, package name, a checked
 * flag and a system flag. The fields are public and can also be reached through getters and
 * setters. Each setter stores its value and then calls one of the static helpers at the end of the
 * class.
 */
package app.zenbebex;

import android.graphics.drawable.Drawable;

public class AppCacheInfo {
    public Drawable icon;

    public String label;

    public long size;

    public String packageName;

    /**
     * PackageScanTask.saveAppInfo sets this from its isThird argument. It is true for per-package
     * totals from scanAll and false for the running totals reported during a directory walk.
     */
    public boolean checked;
    /**
     * saveAppInfo sets this to true whenever it creates a new entry for a package.
     */
    public boolean system;

    public String getLabel() {
        return label;
    }

    public long getSize() {
        return size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSystem() {
        return system;
    }

    public void setLabel(String label) {
        this.label = label;
        compute(-2089181728, -699576835, 2622895429621553046L);
    }

    public void setSize(long size) {
        this.size = size;
        touch(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        tagFor("tjtkhuejxv", 0.59420604F, -1082104049928446947L);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        tagFor("hqfuhkpv", 0.10418236F, -7958095899383620606L);
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        checkFlag(false, "rsbea", "tafnsdt");
    }

    public void setSystem(boolean system) {
        this.system = system;
        tagFor("olshwae", 0.48643988F, -835784922010869960L);
    }

    // Filler helpers; callers ignore their results.
    public static double tagFor(String tag, float weight, long seed) {
        return 0.40518581341411297;
    }

    public static boolean checkFlag(boolean flag, String tag, String extra) {
        return false;
    }

    public static void touch(boolean active) {
    }

    public static double compute(int base, int offset, long seed) {
        return 0.9631267885199184;
    }
}
