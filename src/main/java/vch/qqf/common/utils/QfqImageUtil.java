package vch.qqf.common.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class QfqImageUtil {
    public static void load(ImageView imageView, String url, int maxWidth, int maxHeight, int radius, int placeholderResId) {
        RequestOptions options = new RequestOptions().placeholder(placeholderResId).error(placeholderResId);
        if (maxWidth > 0 && maxHeight > 0) {
            options = options.override(maxWidth, maxHeight);
        }
        if (radius > 0) {
            options = options.transform(new RoundedCorners(radius));
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
