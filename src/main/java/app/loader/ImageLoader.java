/*
 * Implements QfqImageLoader with Glide. It loads resource ids, drawables and URLs into ImageViews,
 * preloads URLs into Glide's caches, and puts a bitmap into a notification's RemoteViews. The URL
 * load builds its RequestOptions step by step, so a later override replaces an earlier one. Corner
 * rounding, placeholder and error images are added only for positive or non-zero arguments.
 */
package app.loader;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import app.core.helper.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;

import vch.qqf.common.loader.QfqImageLoader;

public class ImageLoader implements QfqImageLoader {
    public ImageLoader() {
    }

    public void load(ImageView imageView, int resId) {
        Glide.with(imageView).load(Integer.valueOf(resId)).into(imageView);
    }

    @Override
    public void preload(Context context, String url, int size) {
        // Keeps the memory cache on, caches all data on disk and crops to the center. A size of 0
        // or less leaves the decode size alone, while 200 gives 200x200.
        RequestOptions requestOptions = (new RequestOptions()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
        if (size > 0) {
            requestOptions = requestOptions.override(size, size);
        }

        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        builder.apply(requestOptions);
        builder.preload();
    }

    public void load(ImageView imageView, Drawable drawable) {
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(drawable);
        builder.into(imageView);
    }

    @Override
    public void load(Context context, @NonNull int notificationId, @NonNull Notification notification, @NonNull RemoteViews contentView, @IdRes @NonNull int viewId, @NonNull String imageUrl) {
        RequestBuilder<Bitmap> bit = Glide.with(context).asBitmap().load(imageUrl);
        // Glide's NotificationTarget puts the bitmap into viewId of contentView and posts the
        // notification again under notificationId once it is ready.
        bit.into(new NotificationTarget(context, viewId, contentView, notification, notificationId));
    }

    @Override
    public void load(ImageView imageView, String url, int maxWidth, int maxHeight, int radius, int placeholderResId, int errorResId) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        int imageViewMaxWidth = imageView.getMaxWidth();
        int imageViewMaxHeight = imageView.getMaxHeight();
        // getMaxWidth and getMaxHeight return Integer.MAX_VALUE when no maximum is set, so only a
        // real bound such as 300x300 limits the decode size.
        if (imageViewMaxWidth > 0 && imageViewMaxHeight > 0 && imageViewMaxWidth != Integer.MAX_VALUE && imageViewMaxHeight != Integer.MAX_VALUE) {
            requestOptions = requestOptions.override(imageView.getMaxWidth(), imageView.getMaxHeight());
        }

        // Explicit bounds win over the view's bounds: a view max of 300x300 with arguments 100x80
        // gives 100x80. Both must be positive, so 100x0 keeps the view bound.
        if (maxWidth > 0 && maxHeight > 0) {
            requestOptions = requestOptions.override(maxWidth, maxHeight);
        }

        // Rounding is applied only for a positive radius; 0 or less gives square corners.
        if (radius > 0) {
            requestOptions = requestOptions.transform(new RoundedCornersTransformation(imageView.getContext(), radius));
        }

        // Resource id 0 is never a valid Android resource, so 0 means no placeholder; the same
        // holds for errorResId below.
        if (placeholderResId != 0) {
            requestOptions = requestOptions.placeholder(placeholderResId);
        }

        if (errorResId != 0) {
            requestOptions = requestOptions.error(errorResId);
        }

        RequestBuilder<Drawable> builder = Glide.with(imageView).load(url);
        builder.apply(requestOptions);
        builder.into(imageView);
    }
}
