package image.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片加载器：持有进行中的请求池和主线程 handler
 */
public class ImageLoader {

    private static final Map<String, ImageRequest> requests = new ConcurrentHashMap<>();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static Map<String, ImageRequest> requests() {
        return requests;
    }

    public static Handler handler(ImageLoader loader) {
        return loader.handler;
    }
}
