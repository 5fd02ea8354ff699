/*
 * Loads the bitmap for one key on whatever thread calls run(). A cache hit goes straight to the
 * callback. On a miss, a request already pending for the key is left to deliver through the
 * loader's handler. Otherwise a new request is registered in the shared request map, submitted to
 * the task executor and awaited for up to ten seconds, and a finish step is posted to the handler
 * afterwards.
 */
package image.loader;

import android.graphics.Bitmap;

import com.sdk.core.cache.BitmapCache;
import com.sdk.core.model.ErrorInfo;
import com.sdk.core.model.LoadResult;
import com.sdk.core.util.TaskExecutor;
import com.sdk.core.util.task.BaseTask;
import com.sdk.core.util.image.loader.callback.ImageCallback;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 图片加载Task：缓存未命中时提交加载请求，并在当前线程等待加载结果
 */
public class BitmapLoadTask extends BaseTask {

    /**
     * In this task the loader serves only to look up the handler that DeliverRunnable and
     * FinishRunnable are posted to.
     */
    public final ImageLoader loader;

    public final String key;

    public final ImageCallback callback;

    /**
     * 构建加载请求Task
     *
     * @param loader   所属的加载器
     * @param key      缓存KEY
     * @param callback 加载回调
     */
    public BitmapLoadTask(ImageLoader loader, String key, ImageCallback callback) {
        this.loader = loader;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap cached = BitmapCache.instance().get(key);
        if (cached == null) {
            ImageRequest load = ImageLoader.requests().get(key);
            // The pending request is reused only when a callback exists; with a null callback the
            // else branch runs and the new request overwrites the map entry for this key.
            if (load != null && callback != null) { // 该KEY已有请求在进行，通过handler投递处理
                ImageLoader.handler(loader).post(new DeliverRunnable(this));
            } else { // 否则创建一个请求并在当前线程等待结果（最多10秒）
                ImageRequest.Builder builder = new ImageRequest.Builder(key);
                builder.setCallback(callback);
                ImageRequest newLoad = builder.build();
                ImageLoader.requests().put(key, newLoad);
                Future<LoadResult> future = TaskExecutor.submit(newLoad);
                try {
                    LoadResult result = future.get(10000, TimeUnit.MILLISECONDS);
                    if (result.error == null) {
                        newLoad.deliverBitmap(result.bitmap);
                    } else {
                        newLoad.deliverError(result.error);
                    }
                } catch (Exception e) {
                    if (newLoad != null) {
                        newLoad.deliverError(new ErrorInfo("素材加载超时", 402110));
                    }
                } finally {
                    // Being in finally, the finish step is posted after delivery on every path of
                    // the new-request branch, including failures.
                    ImageLoader.handler(loader).post(new FinishRunnable(this));
                }
            }
        } else if (callback != null) { // 缓存命中，直接回调图片
            callback.onLoaded(key, cached);
        }
    }
}
