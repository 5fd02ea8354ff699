/*
 * Loads a URL into an ImageView through Glide, bound to the given context, with options that tell
 * Glide to use no disk cache for this request.
 */
package ad.dispatch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageLoader {
    
    public static void loadImage(Context context, ImageView imageView, String url) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        
        com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide
                .with(context)
                .load(url);
        
        request.apply(options);
        
        request.into(imageView);
    }
}
