/*
 * Row type for the cache table that stores a package name and a file path. Room reads rows through
 * the five-argument constructor. The timestamp field and the one-argument constructor are marked
 * @Ignore, so Room neither stores the timestamp nor uses that constructor.
 */
package app.cache.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

@Entity(tableName = "cache")
public class CacheEntry {
    @ColumnInfo(name = "package")
    public String packageName;
    @ColumnInfo(name = "filepath")
    public String filepath;
    @Ignore
    public long timestamp;

    public String getFilepath() {
        return filepath;
    }


    public String getPackageName() {
        return packageName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    @Ignore
    public CacheEntry(String packageName) {
        this.packageName = packageName;
        // Derives a default path from the package name, for example "com.example" gives
        // "/Android/data/com.example/cache".
        this.filepath="/Android/data/" + packageName + "/cache";
    }
    public CacheEntry(@NonNull int id,String packageName, String cn_name, String en_name, String filepath) {
        this.packageName = packageName;
        this.filepath = filepath;
    }
}
