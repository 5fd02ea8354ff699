package image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sdk.core.cache.BitmapCache;
import com.sdk.core.model.ErrorInfo;
import com.sdk.core.model.LoadResult;
import com.sdk.core.util.image.loader.callback.ImageCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 一次图片下载解码请求，KEY 即图片地址
 */
public class ImageRequest implements Callable<LoadResult> {

    public final String key;
    private final List<ImageCallback> callbacks = new ArrayList<>();
    private boolean done;
    private Bitmap result;

    private ImageRequest(String key) {
        this.key = key;
    }

    @Override
    public LoadResult call() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(key).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return new LoadResult(null, new ErrorInfo("素材解码失败", conn.getResponseCode()));
                }
                BitmapCache.instance().put(key, bitmap);
                return new LoadResult(bitmap, null);
            }
        } catch (Exception e) {
            return new LoadResult(null, new ErrorInfo(String.valueOf(e.getMessage()), 0));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 加入等待结果的回调，已完成时立即回调
     */
    public void addCallback(ImageCallback callback) {
        synchronized (this) {
            if (!done) {
                callbacks.add(callback);
                return;
            }
        }
        callback.onLoaded(key, result);
    }

    public void deliverBitmap(Bitmap bitmap) {
        List<ImageCallback> list;
        synchronized (this) {
            done = true;
            result = bitmap;
            list = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (ImageCallback callback : list) {
            callback.onLoaded(key, bitmap);
        }
    }

    public void deliverError(ErrorInfo error) {
        deliverBitmap(null);
    }

    public static class Builder {
        private final String key;
        private ImageCallback callback;

        public Builder(String key) {
            this.key = key;
        }

        public Builder setCallback(ImageCallback callback) {
            this.callback = callback;
            return this;
        }

        public ImageRequest build() {
            ImageRequest request = new ImageRequest(key);
            if (callback != null) {
                request.callbacks.add(callback);
            }
            return request;
        }
    }
}
