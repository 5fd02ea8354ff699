/*
 * Loads reward and full-screen video ads through TTAdNative. Each loaded ad is either handed
 * straight to the caller's callback or, without one, cached by ad id for a later one-time take.
 * Every load goes through SerialExecutor, which runs loads one at a time on a single-thread pool,
 * so requests never overlap. getInstance must run before loadVideoAd, because it is where the
 * static executor is created. The caches are concurrent maps, because SDK listeners fill them and
 * the take methods read them.
 */
package ad.dispatch;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ad.callback.AdLoadCallback;
import ad.callback.FullScreenAdCallback;
import ad.callback.RewardAdCallback;
import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import adsdk.init.AdSdkManager;

public class VideoAdLoader {

    public Context context;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object.
     */
    public volatile static VideoAdLoader instance;
    public Map<String,TTRewardVideoAd> rewardVideoAds;
    public Map<String,TTFullScreenVideoAd> fullScreenVideoAds;
    public static Executor executor;
    public TTAdNative adNative;

    public static final ThreadFactory threadFactory = new ThreadFactory() {
        // Numbers pool threads from 1 upward.
        public final AtomicInteger mInteger = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "SampleVideoMyDownloadManager #" + mInteger.getAndIncrement());
        }
    };
    /**
     * Holds up to 128 waiting tasks; with one core and one maximum thread, execute throws
     * RejectedExecutionException if the queue is full.
     */
    public static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(128);
    public static final Executor threadPool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
            taskQueue, threadFactory);

    public static VideoAdLoader getInstance(){
        if(instance==null){
            synchronized (VideoAdLoader.class){
                if(instance==null){
                    instance=new VideoAdLoader();
                    // Created only alongside the first instance, so dispatchLoad relies on
                    // getInstance having run.
                    executor = new SerialExecutor();
                }
            }
        }
        return instance;
    }

    public VideoAdLoader(){
        rewardVideoAds=new ConcurrentHashMap<>();
        fullScreenVideoAds=new ConcurrentHashMap<>();
    }

    public void loadVideoAd(AdConfig params, AdRecord record, int adType, AdLoadCallback callback){
        // A null record drops the request without invoking the callback.
        if(record==null)return;
        dispatchLoad(params,record,adType,callback);
    }
    public final void dispatchLoad(AdConfig params, AdRecord record, int adType, AdLoadCallback callback){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // adType 4 selects a reward video and 5 a full-screen video; any other value does
                // nothing, and the callback never fires.
                if(adType==4){
                    loadRewardVideo(params,record,callback);
                }else if(adType==5){
                    loadFullScreenVideo(params,record,callback);
                }
            }
        });
    }
    public final void loadRewardVideo(AdConfig params, AdRecord record, AdLoadCallback callback){
        if (getAdNative() == null) {
            // The callback must be a RewardAdCallback here, or the cast throws ClassCastException.
            if(callback!=null){
                ((RewardAdCallback) callback).onError(2400, "TTAdNative is null");
            }
            return;
        }
        int csjAdType=7;
        getAdNative().loadRewardVideoAd(buildAdSlot(params,record.getAdId(), csjAdType), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if(callback!=null){
                    // The SDK code and message are replaced by the fixed code 2400, and the empty
                    // format pattern yields empty text.
                    String errorMsg=String.format("",code,message);
                    ((RewardAdCallback) callback).onError(2400, errorMsg);
                }
            }
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // With a callback the ad goes straight to it and is not cached; without one it is
                // stored under the ad id until takeRewardVideoAd removes it.
                if (ttRewardVideoAd != null) {
                    if(callback!=null){
                        ((RewardAdCallback) callback).onRewardVideoAdLoad(ttRewardVideoAd);
                    }else{
                        // A second load for the same ad id replaces the earlier cached ad.
                        rewardVideoAds.put(record.getAdId(),ttRewardVideoAd);
                    }
                } else {
                    if(callback!=null){
                        ((RewardAdCallback) callback).onError(2400, "ttRewardVideoAd is null");
                    }
                }
            }
        });
    }
    public final void loadFullScreenVideo(AdConfig params, AdRecord record, AdLoadCallback callback){

        if (getAdNative() == null) {
            // The callback must be a FullScreenAdCallback here; a missing TTAdNative is reported
            // as code 5200 with an empty message.
            if(callback!=null){
                ((FullScreenAdCallback) callback).onError(5200, "");
            }
            return;
        }

        int csjAdType=8;
        getAdNative().loadFullScreenVideoAd(buildAdSlot(params,record.getAdId(), csjAdType), new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Unlike the reward path, the SDK's own code and message are forwarded.
                        if (callback != null) {
                            ((FullScreenAdCallback) callback).onError(code, message);
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // Follows the same callback-or-cache rule as the reward path, keyed by ad
                        // id.
                        if (ad != null) {
                            if (callback != null) {
                                Log.i("sample_fullscreen","");
                                ((FullScreenAdCallback) callback).onFullScreenVideoAdLoad(ad);
                            } else {
                                Log.i("sample_fullscreen","");
                                fullScreenVideoAds.put(record.getAdId(), ad);
                            }
                        } else if (callback != null) {
                            ((FullScreenAdCallback) callback).onError(5200, "");
                        }
                    }
                    @Override
                    public void onFullScreenVideoCached() {
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

                    }
                });
    }

    public final AdSlot buildAdSlot(AdConfig params, String codeId, int csjAdType){
        String deviceId= AdSdkManager.getInstance().getDeviceId();
        // Requests one ad. Orientation becomes 2 when params.getOrientation() is nonzero and 1
        // when it is zero, and the device id from AdSdkManager is sent as the user id.
        AdSlot.Builder builder=new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setNativeAdType(csjAdType)
                .setOrientation(params.getOrientation() != 0 ? 2 : 1)
                .setMediaExtra(Integer.toString(15)).setUserID(deviceId);
        return builder.build();
    }
    public final TTAdNative getAdNative(){
        // Created once from the SDK manager's CSJ manager and then reused; if creation returns
        // null, the next call tries again.
        if(adNative==null){
            adNative=AdSdkManager.getInstance().getCsjAdManager().createAdNative(context);
        }
        return adNative;
    }
    public TTRewardVideoAd takeRewardVideoAd(AdRecord record){

        // Returns null for a null record, a blank ad id, or an id with nothing cached.
        if(record==null || AppUtils.isBlankString(record.getAdId()) || !rewardVideoAds.containsKey(record.getAdId())){
            return null;
        }
        TTRewardVideoAd ad=rewardVideoAds.get(record.getAdId());
        // Removing on take means each cached ad is handed out at most once.
        rewardVideoAds.remove(record.getAdId());
        if (ad != null) {
            return ad;
        }
        return null;
    }
    public TTFullScreenVideoAd takeFullScreenVideoAd(AdRecord record) {
        if(record==null)return null;
        String adId = record.getAdId();
        // Uses the same guards as takeRewardVideoAd, but tests only null or empty, not blank.
        if(adId == null || adId.equals("")||!fullScreenVideoAds.containsKey(adId)){
            return null;
        }
        TTFullScreenVideoAd ad=fullScreenVideoAds.get(adId);
        Log.i("sample_fullscreen","");
        fullScreenVideoAds.remove(adId);
        return ad;
    }

    // Runs queued tasks one after another on the shared thread pool.
    public static class SerialExecutor implements Executor {
        /**
         * Wrapped tasks waiting their turn; both synchronized methods guard them with the instance
         * lock.
         */
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        /**
         * The task currently on the pool, or null when idle; execute checks it to decide whether
         * to start the chain.
         */
        public Runnable mActive;

        @Override
        public synchronized void execute(final Runnable command) {
            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                    } finally {
                        // Running this in finally keeps the chain going even if a task throws, so
                        // later tasks still run.
                        scheduleNext();
                    }
                }
            });
            // For example, execute A on an idle executor and A starts; execute B while A runs and
            // B is only queued; A's finally then starts B.
            if (mActive == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            // When the queue is empty, mActive becomes null, so the next execute restarts the
            // chain.
            if ((mActive = tasks.poll()) != null) {
                threadPool.execute(mActive);
            }
        }
    }
}
