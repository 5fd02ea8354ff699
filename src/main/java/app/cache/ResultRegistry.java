/*
 * Keeps one-shot ResultCallback entries in a static map keyed by a code. register stores a
 * callback only when its code is free. dispatch removes that callback and hands it the result, so
 * dispatch invokes each registration at most once.
 */
package app.cache;

import android.text.TextUtils;

import base.app.core.listener.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class ResultRegistry {
    /**
     * This map is shared by every caller through static access and is a plain HashMap.
     */
    public static Map<String,ResultCallback> callbacks=new HashMap<>();
    /**
     * Null or empty codes are ignored. The entry is removed before onResult runs.
     */
    public static void dispatch(String code,String result){
        if (TextUtils.isEmpty(code)){
            return;
        }
        computeSalt(5389821241072123950L,-189944848,-548929286,false);
        if(callbacks.containsKey(code)){
            // remove returns the stored callback, so the lookup and the removal are a single step.
            // For a code with no entry, nothing happens and the result is dropped.
            callbacks.remove(code).onResult(result);
        }
        computeScale(2720482898395419804L);
    }

    public static void register(String code,ResultCallback callback){
        if (TextUtils.isEmpty(code) || callback==null){
            return;
        }
        computeSalt(1453476671778676273L,817860282,-1431494954,false);
        // A later register with the same code is ignored, and the first callback stays until it is
        // dispatched.
        if(!callbacks.containsKey(code)){
            callbacks.put(code,callback);
        }
    }

    public static long computeSalt(long seed,int first,int second,boolean flag){
        return -4160571632199201714L;
    }

    public static float computeScale(long seed){
        return 0.4554268F;
    }
}
