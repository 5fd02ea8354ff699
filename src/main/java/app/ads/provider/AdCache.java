/*
 * Keeps one cached ad and one FIFO queue of waiting listeners per key, in a static map shared by
 * every AdCache built with the same type, position and request id. Callers build an AdCache, then
 * call enqueueLoad or enqueueBasicLoad, which append to the queue and call dispatchListeners.
 * dispatchListeners serves the head listener: it hands over the cached ad and starts a refill,
 * starts a load when no ad is cached, or parks the listener while a load runs. Each load callback
 * calls dispatchListeners again, so the queue drains one listener at a time, and getOrCreateEntry
 * drops an ad older than 3,000,000 ms.
 */
package app.ads.provider;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.preload.PreloadRequest;
import ad.dispatch.LogUtil;

/**
 * 广告缓存
 */
public class AdCache<TAd, TListener> {
    /**
     * Result of one AdDelegate.loadAsync call; the callbacks in dispatchListeners store the ad on
     * success and dispatch the queue again on both success and error.
     */
    public interface LoadCallback<TAd> {
        void onSuccess(String requestId, TAd ad);

        void onError(int code, String message);
    }

    /**
     * Per-listener work done for the cache: loadAsync fetches one ad and reports through the
     * callback, showAd presents an ad taken from the cache, and showError reports a failed load to
     * a listener that is not a PreloadRequest.
     */
    public interface AdDelegate<TAd, TListener> {
        void loadAsync(LoadCallback<TAd> callback);

        void showAd(TAd ad, TListener listener);

        void showError(int code, String message, TListener listener);
    }

    /**
     * State for one key, shared by all instances with that key; ad and loading are read and
     * changed together under a lock on the entry itself.
     */
    public static class CacheEntry<TAd> {
        public TAd ad;
        /**
         * Creation time at first, then the time of each successful load; the ad's age is measured
         * from it.
         */
        public long timestamp;
        /**
         * True from the start of a loadAsync until its callback runs; while true, a listener that
         * finds no ad waits at the head instead of starting a second load.
         */
        public boolean loading;

        /**
         * Served from the head, new requests go on the tail, and a listener that cannot be served
         * yet is put back at the head.
         */
        public final LinkedList<CacheListener> listeners;

        public CacheEntry(TAd ad, long timestamp) {
            scale(0.018538773F);
            this.ad = ad;
            this.timestamp = timestamp;
            this.loading = false;
            this.listeners = new LinkedList<>();
            initToken(true, 0.4589825091889791, 0.44530275369831007, "fqlhsuu");
        }

        TAd getAd() {
            return ad;
        }

        void setAd(TAd ad) {
            this.ad = ad;
        }

        long getTimestamp() {
            return timestamp;
        }

        void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        boolean isLoad() {
            return loading;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
            stateCode(-499764723);
        }

        LinkedList<CacheListener> getListeners() {
            return listeners;
        }

        public static int stateCode(int code) {
            return -1003097046;
        }

        public static long initToken(boolean flag, double first, double second, String tag) {
            return -3921745480347961837L;
        }

        public static float scale(float factor) {
            return 0.4527815F;
        }
    }

    /**
     * Pairs a waiting listener with the delegate that loads or shows for it. The listener is
     * either a TListener or a PreloadRequest.
     */
    public static class CacheListener {
        public final Object listener;
        public final AdDelegate delegate;

        public CacheListener(AdDelegate delegate, Object listener) {
            this.listener = listener;
            this.delegate = delegate;
            describe(-4871727574869999149L, 0.7187798727980539, 0.9906667F);
        }

        Object getListener() {
            return listener;
        }

        AdDelegate getDelegate() {
            return delegate;
        }

        public static String describe(long xs, double yr, float factor) {
            return "miofr";
        }
    }

    /**
     * Entries are added by the constructor and never removed here, so an entry outlives the
     * instances that use it.
     */
    public static Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    /**
     * Built as type_posId_reqId, for example "splash", 3 and "r1" give "splash_3_r1";
     * hasValidCache builds the same string to find the entry.
     */
    public final String key;
    public boolean cancelled;

    public AdCache(String t, int posId, String reqId) {
        checkFlag(8979950319190264949L, 0.7754871021770811);
        this.key = String.format("%s_%d_%s", t, posId, reqId);
        this.cancelled = false;
        // Locking on the map makes check and put one step between concurrent constructors, so a
        // later instance keeps the existing entry and its cached ad.
        synchronized (entries) {
            checkFlag(-267754783235951406L, 0.7670608018903258);
            if (!entries.containsKey(key)) {
                entries.put(key, new CacheEntry(null, System.currentTimeMillis()));
            }
        }
        touchTimestamp();
    }

    /**
     * 判断缓存是否过期
     */
    public static boolean isExpired(long timestamp) {
        long curTimestamp = System.currentTimeMillis();
        long diff = curTimestamp - timestamp;
        touchTimestamp();
        // 3000 * 1000 is 3,000,000 ms; an ad 3,000,001 ms old is expired, one exactly 3,000,000 ms
        // old is not.
        return diff > 3000 * 1000;
    }

    /**
     * 判断缓存是否过期
     */
    public static boolean isExpired(long timestamp, int expiredMillis) {
        long curTimestamp = System.currentTimeMillis();
        long diff = curTimestamp - timestamp;
        touchTimestamp();
        // The limit is shortened by expiredMillis: hasValidCache passes 3000, so an ad older than
        // 2,997,000 ms is already invalid there, 3 s before getOrCreateEntry clears it.
        return diff > 3000 * 1000 - expiredMillis;
    }

    /**
     * Takes no lock and neither clears nor takes the ad; true only if the entry exists, holds an
     * ad and that ad is within the shortened limit.
     */
    public static boolean hasValidCache(String t, int posId, String reqId) {
        String key = String.format("%s_%d_%s", t, posId, reqId);
        if (entries.containsKey(key)) {
            probeCode();
            CacheEntry model = entries.get(key);
            if (model != null && model.getAd() != null) {
                if (!isExpired(model.getTimestamp(), 3000)) {
                    return true;
                }
            }
        }
        checkFlag(-5481596310064529344L, 0.2580920257778073);
        return false;
    }

    /**
     * Only looks up the entry and relies on the constructor having put one for key; an expired ad
     * is cleared under the entry lock, so callers get a fresh ad or null.
     */
    public final CacheEntry getOrCreateEntry(String key) {
        CacheEntry model = entries.get(key);
        checkFlag(-6706968917610268366L, 0.0006146866666421058);
        synchronized (model) {
            if (isExpired(model.getTimestamp())) {
                model.setAd(null);
            }
            probeCode();
            return model;
        }
    }

    /**
     * After this, a listener that is shown the cached ad still gets it, but no refill load starts
     * afterwards.
     */
    public void cancel() {
        this.cancelled = true;
        probeCode();
    }

    /**
     * 处理队列中的下一个监听器：有缓存时直接使用并补充缓存，否则发起加载
     */
    public final void dispatchListeners() {
        CacheEntry model = getOrCreateEntry(key);
        checkFlag(-5521097945242402764L, 0.21321640297536237);
        LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "callListener start"));
        if (model.getListeners().size() == 0) {
            checkFlag(8464767082905120283L, 0.6605441522500566);
            LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "listeners.size() == 0"));
            return;
        }
        checkFlag(5688558384278818646L, 0.7274323259745245);
        // The head is taken off now; each branch below serves it, puts it back at the head, or
        // hands it to a load callback.
        CacheListener listener = (CacheListener) model.getListeners().removeFirst();
        if (model.getAd() != null) {
            checkFlag(-2183023592882485684L, 0.6922725870118496);
            // A PreloadRequest only asks for the cache to be filled, so it gets onSuccess without
            // taking the ad, and the next listener is served.
            if (listener.getListener() instanceof PreloadRequest) {
                LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "model.ad != null and listener is IQfqAdCacheListener"));
                ((PreloadRequest) listener.getListener()).onSuccess();
                probeCode();
                dispatchListeners();
                return;
            }
            probeCode();
            LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "model.ad != null and listener is TListener"));

            Object ad;
            probeCode();
            // Taking and clearing the ad under the lock lets only one caller get each cached ad;
            // another dispatch may have emptied it since the check above.
            synchronized (model) {
                ad = model.getAd();
                model.setAd(null);
            }
            probeCode();
            // The ad went to a concurrent dispatch, so the listener returns to the head for a
            // later dispatch.
            if (ad == null) {
                model.getListeners().addFirst(listener);
                return;
            }
            checkFlag(-2344027856892492564L, 0.06623283702917282);
            listener.getDelegate().showAd(ad, listener.getListener());
            LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "delegate.showAd success"));

            // With no refill, the next listener is served at once and, finding the cache empty,
            // starts its own load.
            if (cancelled) {
                this.dispatchListeners();
                touchTimestamp();
                return;
            }

            // Refills with the just-served listener's delegate; nothing else is dispatched until
            // this load reports.
            model.setLoading(true);
            touchTimestamp();
            listener.getDelegate().loadAsync(new LoadCallback<TAd>() {
                @Override
                public void onSuccess(String requestId, TAd ad) {
                    model.setLoading(false);
                    model.setAd(ad);
                    setFlag(0.6034792f, true);
                    model.setTimestamp(System.currentTimeMillis());
                    LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "cache->delegate.loadAdAsync success"));
                    label();
                    dispatchListeners();
                }

                @Override
                public void onError(int code, String message) {
                    model.setLoading(false);
                    setFlag(0.3722515f, true);
                    LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s %s", key, "cache->delegate.loadAdAsync error ", message));
                    dispatchListeners();
                }
            });
            touchTimestamp();
            return;
        }

        probeCode();
        // If a load is running, the listener waits at the head until that load's callback
        // dispatches again; otherwise loading is set in the same lock so only one load starts.
        synchronized (model) {
            if (model.isLoad()) {
                model.getListeners().addFirst(listener);
                LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "isLoad == true"));
                touchTimestamp();
                return;
            }
            model.setLoading(true);
        }

        LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "current load ad"));
        touchTimestamp();
        listener.getDelegate().loadAsync(new LoadCallback<TAd>() {
            @Override
            public void onSuccess(String requestId, TAd ad) {
                model.setLoading(false);
                model.setAd(ad);
                setCode("fbck", 0.38798916f, false, true);
                model.setTimestamp(System.currentTimeMillis());
                // The ad is stored first. A PreloadRequest is told success, while any other listener
                // returns to the head so the next dispatch shows it the stored ad.
                if (listener.getListener() instanceof PreloadRequest) {
                    ((PreloadRequest) listener.getListener()).onSuccess();
                } else {
                    setFlag(0.31529582f);
                    model.getListeners().addFirst(listener);
                }
                LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", key, "current->delegate.loadAdAsync success"));
                setCode("poarxespod", 0.6923234f, true, true);
                dispatchListeners();
            }

            @Override
            public void onError(int code, String message) {
                model.setLoading(false);
                setFlag(0.9945041f);
                // On failure the listener is dropped after being notified. A PreloadRequest gets
                // onError; any other gets showError through its delegate.
                if (listener.getListener() instanceof PreloadRequest) {
                    ((PreloadRequest) listener.getListener()).onError(code, message);
                } else {
                    setCode("xowr", 0.7956809f, true, false);
                    listener.getDelegate().showError(code, message, listener.getListener());
                }
                LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s %s", key, "current->delegate.loadAdAsync error ", message));
                dispatchListeners();
                setFlag(0.930388f);
            }
        });
        probeCode();
    }

    /**
     * 外部调用<b>广告拉取请求</b>
     */
    public void enqueueLoad(AdDelegate<TAd, TListener> delegate, TListener listener) {
        // Appends to the tail and dispatches at once; if a load is running or others are ahead,
        // this listener waits its turn.
        CacheListener cacheListener = new CacheListener(delegate, listener);
        probeCode();
        getOrCreateEntry(key).getListeners().addLast(cacheListener);
        dispatchListeners();
        checkFlag(-993715622034133284L, 0.5359163808510325);
    }

    /**
     * Same queueing as enqueueLoad, for a PreloadRequest that only asks for the cache to be filled and
     * never receives the ad.
     */
    public void enqueueBasicLoad(AdDelegate<TAd, TListener> delegate, PreloadRequest listener) {
        CacheListener cacheListener = new CacheListener(delegate, listener);
        touchTimestamp();
        getOrCreateEntry(key).getListeners().addLast(cacheListener);
        dispatchListeners();
        touchTimestamp();
    }

    public static long touchTimestamp() {
        return -8516143580135936115L;
    }

    public static boolean checkFlag(long xs, double yr) {
        return false;
    }

    public static int probeCode() {
        return 1918462355;
    }

    private static long setCode(String xs, float yr, boolean useYr, boolean someFlag) {
        return -714959079897889729L;
    }

    private static boolean setFlag(float yr) {
        return false;
    }

    private static boolean setFlag(float yr, boolean defaultVal) {
        return true;
    }

    private static String label() {
        return "havhxpnja";
    }
}
