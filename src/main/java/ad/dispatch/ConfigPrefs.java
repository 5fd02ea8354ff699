/*
 * Static helpers read and write string and int values in one private preferences file. The file is
 * opened lazily on the first call, using whichever Context that call passes, and is then shared by
 * every later call. Writes use commit, so they block the calling thread until the disk write
 * finishes.
 */
package ad.dispatch;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {

    /**
     * Null until the first helper call; once it is set, the Context arguments of later calls are
     * ignored.
     */
    public static SharedPreferences prefs;

    public static void putConfigString(Context context, String key, String value){
        if(prefs==null){
            prefs=context.getSharedPreferences("qfq_config",Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key,value).commit();
    }
    public static void putConfigInt(Context context,String key,int value){
        if(prefs==null){
            prefs=context.getSharedPreferences("qfq_config",Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key,value).commit();
    }
    public static String getConfigString(Context context,String key,String defaultValue){
        if(prefs==null){
            prefs=context.getSharedPreferences("qfq_config",Context.MODE_PRIVATE);
        }
        return prefs.getString(key,defaultValue);
    }
    public static int getConfigInt(Context context,String key,int defaultValue){
        if(prefs==null){
            prefs=context.getSharedPreferences("qfq_config",Context.MODE_PRIVATE);
        }
        // Reading a key as an int when it was stored as a string, or the reverse, makes
        // SharedPreferences throw ClassCastException.
        return prefs.getInt(key,defaultValue);
    }


}
