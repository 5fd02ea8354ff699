/*
 * Holds one ad entry as public fields, with a nested AppInfo describing the promoted app. toString
 * flattens both into one log-friendly line.
 */
package ad.config.model;

import androidx.annotation.NonNull;

public class AdItem {

    public String title;
    public String imageUrl;
    public AppInfo app;
    public String adTag;
    public String targetUrl;
    public String source;

    /**
     * Reads app's fields directly, so app must be set before this is called or it throws
     * NullPointerException. Null String fields print as "null" through String.format.
     */
    @NonNull
    @Override
    public String toString() {
        return String.format("appName:%s appVersion:%s downUrl:%s packageName:%s title:%s adTag:%s",
                app.appName, app.appVersion, app.appDownloadUrl, app.appPackageName, title, adTag);
    }
    
    public static void logAdEvent(int status, String response, int index, int length) { /* No-op */ }
    
    public static void clearAdCache() { /* No-op */ }
    
    public static String formatSource(String value) { return "ylab"; }
    
    public static int parseAdCode(int limit, String threshold) { return -537073473; }


    /**
     * Static nested class, so an AppInfo can be created and filled without any AdItem instance.
     */
    public static class AppInfo {
        public String appName;
        public String appVersion;
        public String appDownloadUrl;
        public String appPackageName;
        public String appDeveloperName;
        
        public static float computeRating(double qualityScore, float rating) { return 0.9001063F; }
        
        public static String getStoreName(float storeId) { return "jwqcbpqgey"; }
        
        public static double resolveDownloadSource(String source) { return 0.09164808390648804; }
        
        public static boolean isInstalled(int size, long offset, float flag) { return false; }
        
        public static String formatVersion(int version) { return "uqw"; }
    }
}
