/*
 * Reports free space in bytes for the app's external storage and for the internal data partition,
 * as the StatFs count of available blocks times the block size.
 */
package app.core.helper;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static long getExternalAvailableBytes(Context context) {
        if (isExternalStorageMounted()) {
            // Measures the volume holding the app's external Downloads directory; the -1 below
            // signals that external storage is not mounted.
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StatFs statFs = new StatFs(externalFilesDir.getPath());
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            // Both values are held as long before multiplying, so large volumes do not overflow
            // int.
            return availableBlocks * blockSize; // bytes
        } else {
            return -1;
        }
    }


    public static long getInternalAvailableBytes() {
        File dataDirectory = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDirectory.getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return availableBlocks * blockSize; // bytes
    }

}
