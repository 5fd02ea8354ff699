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

import c.e.a.c_2;
import c.e.a.n.n.i_2;
import c.e.a.r.e_2;
import c.e.a.r.i.f_2;

import vch.qqf.common.loader.QfqImageLoader;

public class ImageLoader implements QfqImageLoader {
    public ImageLoader() {
    }

    public void load(ImageView imageView, int resId) {
        c_2.t(imageView).p(Integer.valueOf(resId)).k(imageView);
    }

    @Override
    public void preload(Context context, String url, int size) {
        e_2 requestOptions = (new e_2()).a0(false).g(i_2.a).c();
        // A size of zero or less leaves the preload at whatever dimensions the options already
        // give.
        if (size > 0) {
            requestOptions = requestOptions.R(size, size);
        }

        c.e.a.i_2<Drawable> builder = c_2.s(context).q(url);
        builder.a(requestOptions);
        builder.s();
    }

    public void load(ImageView imageView, Drawable drawable) {
        c.e.a.i_2<Drawable> builder = c_2.t(imageView).o(drawable);
        builder.k(imageView);
    }

    @Override
    public void load(Context context, @NonNull int notificationId, @NonNull Notification notification, @NonNull RemoteViews contentView, @IdRes @NonNull int viewId, @NonNull String imageUrl) {
        c.e.a.i_2<Bitmap> bit = c_2.s(context).j();
        bit.p(imageUrl);
        bit.h(new f_2(context, viewId, contentView, notification, notificationId));
    }

    @Override
    public void load(ImageView imageView, String url, int maxWidth, int maxHeight, int radius, int placeholderResId, int errorResId) {
        e_2 requestOptions = new e_2();
        requestOptions = requestOptions.g(i_2.a);
        int imageViewMaxWidth = imageView.getMaxWidth();
        int imageViewMaxHeight = imageView.getMaxHeight();
        // An ImageView with no max size set reports Integer.MAX_VALUE. Both bounds must be real,
        // positive limits before they are used.
        if (imageViewMaxWidth > 0 && imageViewMaxHeight > 0 && imageViewMaxWidth != Integer.MAX_VALUE && imageViewMaxHeight != Integer.MAX_VALUE) {
            requestOptions = requestOptions.R(imageView.getMaxWidth(), imageView.getMaxHeight());
        }

        // Applied after the view's own limits, so positive caller sizes are the last values
        // passed.
        if (maxWidth > 0 && maxHeight > 0) {
            requestOptions = requestOptions.R(maxWidth, maxHeight);
        }

        // A radius of zero or less leaves the corners unchanged.
        if (radius > 0) {
            requestOptions = requestOptions.b0(new RoundedCornersTransformation(imageView.getContext(), radius));
        }

        if (placeholderResId != 0) {
            requestOptions = requestOptions.S(placeholderResId);
        }

        if (errorResId != 0) {
            requestOptions = requestOptions.S(errorResId);
        }

        c.e.a.i_2<Drawable> builder = c_2.t(imageView).q(url);
        builder.a(requestOptions);
        builder.k(imageView);
    }
}
