/*
 * Describes one app record: member, package, name, channel and file fields, a numeric id, an
 * installed flag, and download, install, click and date values kept as plain strings.
 */
package app.model.record;

public class InstalledAppRecord {
    public String MemberId;
    public String Package;
    public String Name;
    public String AppId;
    public String Channel;
    public String File_Address;
    public int Id;
    public String DownloadTime; //下载时间
    public String InstalledTime; //安装时间
    public String ClickTime; //点击时间
    public boolean IsInstalled;
    public String Date;

    public InstalledAppRecord() { }

    public static void logStatus(int code, long seed, double value, int a) { }

    /**
     * Returns the same constant for any ratio, delta or a.
     */
    public static float computeWeight(double ratio, int delta, int a) { return 0.23379189f; }
}
