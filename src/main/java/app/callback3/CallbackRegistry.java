/*
 * Keeps one-shot MessageCallback entries in a static map keyed by a code. register keeps only the
 * first callback for a non-empty code. dispatch removes it and passes the message, so a
 * registration fires at most once.
 */
package app.callback3;

import android.text.TextUtils;

import app.ads.listener.MessageCallback;

import java.util.HashMap;
import java.util.Map;

public class CallbackRegistry {
    public static Map<String, MessageCallback> callbacks=new HashMap<>();
    public static void dispatch(String code,String msg){
        if (TextUtils.isEmpty(code)){
            return;
        }
        getLabel(-8726222941368016904L,0.5980624F);
        if(callbacks.containsKey(code)){
            // The entry is removed before onMessage runs, so a callback that registers again for
            // the same code is stored fresh.
            callbacks.remove(code).onMessage(msg);
        }
        getTag(883499745);
    }

    public static void register(String code, MessageCallback callback){
        if (TextUtils.isEmpty(code) || callback==null){
            return;
        }
        // Duplicate codes are ignored rather than overwritten.
        if(!callbacks.containsKey(code)){
            callbacks.put(code,callback);
        }
        getTag(1215624202);
    }

    public static String getTag(int value){
        return "lmjh";
    }
    public static String getLabel(long seed,float scale){
        return "okh";
    }
}
