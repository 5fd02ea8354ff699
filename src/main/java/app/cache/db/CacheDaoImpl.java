/*
 * Implements queryByPackage with Room's runtime helpers. The package name is bound into a pooled
 * statement and run as a blocking query. Each row is mapped to a CacheEntry by looking up column
 * indices once. The cursor is closed and the statement released before the method returns.
 */
package app.cache.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDaoImpl implements CacheDao {
  // Database every query in this class runs against; set once in the constructor.
  public final RoomDatabase __db;

  public CacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<CacheEntry> queryByPackage(final String packageName) {
    final String _sql = "SELECT * FROM cache WHERE package = ?";
    // Acquires a pooled statement with one argument slot; the finally block gives it back through
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and in SQL `package = NULL` matches nothing, so a null argument
    // yields an empty list rather than rows with a null package.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // False means the cursor is not copied into memory first, and null means no cancellation
    // signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name once, outside the loop; getColumnIndexOrThrow throws if the
      // table lacks any of the five columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package");
      final int _cursorIndexOfCnName = CursorUtil.getColumnIndexOrThrow(_cursor, "cn_name");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      // Presized to the row count, so adding rows does not grow the list.
      final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CacheEntry _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpCn_name;
        _tmpCn_name = _cursor.getString(_cursorIndexOfCnName);
        final String _tmpEn_name;
        _tmpEn_name = _cursor.getString(_cursorIndexOfEnName);
        final String _tmpFilepath;
        _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        // Every row becomes one CacheEntry through the five-argument constructor.
        _item = new CacheEntry(_tmpId,_tmpPackageName,_tmpCn_name,_tmpEn_name,_tmpFilepath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is never leaked and the statement always goes
      // back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
