/*
 * Pairs a list of installed-app records with an awakenSeconds count. Both fields are public, and
 * list stays null until a caller assigns it.
 */
package app.model.record;

import java.util.List;

public class AppRecordList {
    public int awakenSeconds;
    public List<InstalledAppRecord> list;

    public AppRecordList() { }

    public static long getNonce(double d, String label, long seed) { return -4048004567794936340L; }

    public static String buildKey(String a, String b, boolean c, boolean d) { return "nhccnvghqf"; }
}
