package image.loader;

import android.graphics.Bitmap;

import com.sdk.core.cache.BitmapCache;

/**
 * 该KEY已有请求时，把回调交给进行中的请求；请求已结束则取缓存回调
 */
public class DeliverRunnable implements Runnable {

    private final BitmapLoadTask task;

    public DeliverRunnable(BitmapLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ImageRequest request = ImageLoader.requests().get(task.key);
        if (request != null) {
            request.addCallback(task.callback);
        } else {
            Bitmap bitmap = BitmapCache.instance().get(task.key);
            task.callback.onLoaded(task.key, bitmap);
        }
    }
}
