package app.playtime;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Play time counted but not yet reported, in milliseconds; it survives restarts.
 */
public class PlayRecordStore {
    public static PlayRecordStore instance;
    public final SharedPreferences preferences;

    public PlayRecordStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("union_play_record", Context.MODE_PRIVATE);
    }

    public static synchronized PlayRecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new PlayRecordStore(context);
        }
        return instance;
    }

    public long getPlayTime(long defaultValue) {
        return preferences.getLong("playTime", defaultValue);
    }

    public synchronized void addPlayTime(long delta) {
        preferences.edit().putLong("playTime", getPlayTime(0L) + delta).apply();
    }

    public void clearPlayTime() {
        preferences.edit().remove("playTime").apply();
    }
}
