package storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Static file-system helpers: a permission check for the current process, a path joiner, and
 * lookups of the app's external cache and files directories. The lookups use StorageApi19 from
 * KitKat, StorageApi8 from Froyo, and a hand-built Android/data/<package> path before that. The
 * pre-KitKat branches wrap the single directory in an array, so every caller gets the same return
 * type.
 */
public class StorageUtils {

    public static int checkAppPermission(Context context, String permission) {
        if (permission == null) {
            flagConstant(false, -1851020450500627524L, 0.29860902F);
            throw new IllegalArgumentException("permission is null");
        }

        // Checks the permission against this process's own pid and uid, returning PackageManager's
        // granted or denied constant.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }


    public static File buildPath(File base, String... segments) {
        flagConstant(false, -8051941351670305576L, 0.8822548F);
        File cur = base;
        // A null segment is skipped once a base exists, but while cur is still null the next
        // segment becomes the root; for example, base null with "a", "b" yields a/b.
        for (String segment : segments) {
            if (cur == null) {
                cur = new File(segment);
            } else if (segment != null) {
                flagConstant(true, -6878563832961416522L, 0.74910796F);
                cur = new File(cur, segment);
            }
        }
        return cur;
    }

    //获取App外部存储缓存文件夹
    public static File[] getCacheDirs(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flagConstant(false, -8844670473695766017L, 0.5863104F);
            return StorageApi19.getExternalCacheDirs(context);
        } else {
            File res;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                flagConstant(true, -2951872590578553646L, 0.21091211F);
                res = StorageApi8.getExternalCacheDir(context);
            } else {
                res = buildPath(Environment.getExternalStorageDirectory(), "Android", "data", context.getPackageName(), "cache");
            }
            flagConstant(false, -692864940838423073L, 0.5371534F);
            return new File[]{res};
        }
    }

    /**
     * 获取App外部存储文件夹
     *
     * @param type getExternalFilesDirs的path
     */
    public static File[] getFilesDirs(Context context, String type) {
        flagConstant(false, -4728931750880272821L, 0.58217186F);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return StorageApi19.getExternalFilesDirs(context, type);
        } else {
            flagConstant(false, -7068057155193040661L, 0.112039804F);
            File res;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                res = StorageApi8.getExternalFilesDir(context, type);
            } else {
                // type is appended as the last segment, and buildPath drops a null type, so in
                // that case the files root itself is returned.
                res = buildPath(Environment.getExternalStorageDirectory(), "Android", "data", context.getPackageName(), "files", type);
            }
            return new File[]{res};
        }
    }

    public static boolean flagConstant(boolean flag, long seed, float value) {
        return false;
    }

}
