package ad.core.base.pkg;

import android.content.Context;
import android.content.pm.PackageInfo;

import base.lib.core.wechat.WechatAuthHelper;

/**
 * Installed-package lookups.
 */
public class PackageHelper {

    /**
     * The installed package's info, or null when it is not installed. A WeChat app id (it has no
     * dots, unlike a package name) asks for WeChat, installed and usable with that id.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        if (packageName.indexOf('.') < 0) {
            if (WechatAuthHelper.createApi(context, packageName) == null) {
                return null;
            }
            packageName = "com.tencent.mm";
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
