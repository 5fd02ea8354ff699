package vch.qqf.common.loader;

import android.app.Notification;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RemoteViews;

public interface QfqImageLoader {
    void preload(Context context, String url, int size);

    void load(Context context, int notificationId, Notification notification, RemoteViews contentView, int viewId, String imageUrl);

    void load(ImageView imageView, String url, int maxWidth, int maxHeight, int radius, int placeholderResId, int errorResId);
}
