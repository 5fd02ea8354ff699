/*
 * Keeps string-keyed callbacks so that a result can later be delivered to the callback registered
 * under a key, which can then be removed. Delivery and removal run either at once or one second
 * later through Handler posts. All list access goes through methods synchronized on the registry.
 */
package g.a.a.a.ads;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 监听器（注册/反注册）
 */
public class ListenerRegistry {

    /**
     * Several entries may share a key: deliver reaches only the earliest added, while
     * removeListener drops all of them.
     */
    public List<ListenerEntry> listeners;

    public static final ListenerRegistry INSTANCE = new ListenerRegistry();

    public ListenerRegistry() {
        listeners = Collections.synchronizedList(new ArrayList<>());
    }

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Created lazily by scheduleRemove on the first caller's thread. That thread needs a Looper,
     * and every later delayed removal runs there.
     */
    public DelayHandler handler;

    public synchronized void addListener(String key, ListenerCallback listener) {
        // A null or empty key, or a null listener, is ignored without any signal to the caller.
        if (key != null && !key.equals("") && listener != null) {
            ListenerEntry entry = new ListenerEntry(key, listener);
            listeners.add(entry);
        }
    }

    /**
     * 定时释放
     */
    public synchronized void scheduleRemove(String key) {
        if (handler == null) {
            handler = new DelayHandler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeListener(key);
            }
        }, 1000);
    }

    /**
     * 定时
     */
    public void scheduleDeliver(String key, String result) {
        // Creates a fresh Handler per call, bound to the calling thread's Looper. Delivery happens
        // on that thread after 1000 ms; if the key was removed in the meantime, nothing is called.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                deliver(key, result);
            }
        }, 1000);
    }

    /**
     * 释放
     */
    public synchronized void removeListener(String key) {
        for (Iterator<ListenerEntry> itr = listeners.iterator(); itr.hasNext(); ) {
            if (itr.next().getKey().equals(key)) {
                itr.remove();
            }
        }
    }

    public synchronized void deliver(String key, String response) {
        for (ListenerEntry entry : listeners) {
            if (entry.getKey().equals(key)) {
                // The callback runs while the registry lock is held. It may call back into this
                // registry on the same thread, since monitors are reentrant, but other threads
                // wait until it returns.
                entry.getCallback().onResult(response);
                break;
            }
        }
    }

    public class ListenerEntry {
        public String key;

        public ListenerCallback callback;

        public ListenerEntry(String key, ListenerCallback callback) {
            this.key = key;
            this.callback = callback;
        }

        public ListenerCallback getCallback() {
            return callback;
        }

        public String getKey() {
            return key;
        }
    }

    public static class DelayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    public interface ListenerCallback {
        void onResult(String signedStr);
    }
}
