/*
 * Plain holder for callback, package, JSON option and timestamp values, with no logic.
 */
package app.ads.model;

public class PackageCallbackInfo {
    public String callback;
    public String pkgName;//包名
    public String opt;//json数据
    public int timestamp;//时间戳
}
