package app.cache.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qlib.core.system.junk.database.PathDatabase;

/** Cache-path rows of one package from table "cache" of the path database. */
@RunWith(RobolectricTestRunner.class)
public class CacheDaoTest {

    private static List<String> paths(CacheDao dao, String pkg) throws Exception {
        List<String> out = new ArrayList<>();
        for (CacheEntry e : Executors.newSingleThreadExecutor().submit(() -> dao.queryByPackage(pkg)).get()) {
            out.add(e.getPackageName() + " " + e.getFilepath());
        }
        return out;
    }

    @Test
    public void findsThePathsOfOnePackage() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PathDatabase db = PathDatabase.getInstance(context);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        String insert = "INSERT INTO cache (_id, package, cn_name, en_name, filepath) VALUES (?, ?, ?, ?, ?)";
        sql.execSQL(insert, new Object[] {1, "com.dao.a", "甲", "a", "/sdcard/a/cache"});
        sql.execSQL(insert, new Object[] {2, "com.dao.b", "乙", "b", "/sdcard/b/cache"});
        sql.execSQL(insert, new Object[] {3, "com.dao.a", "甲", "a", "/sdcard/a/tmp"});

        assertEquals(List.of("com.dao.a /sdcard/a/cache", "com.dao.a /sdcard/a/tmp"), paths(db.pathDao(), "com.dao.a"));
        assertEquals(List.of(), paths(db.pathDao(), null));
    }
}
