package app.mobile.client.widget.loading.progress;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Load state shown as a word on a coloured badge: loading, success (green) or failure (red).
 */
public class LoadingProgressView extends TextView {
    public enum LoadStatus {Loading, LoadSuccess, LoadFail}

    public LoadStatus status = LoadStatus.Loading;

    public LoadingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setText("加载中");
    }

    public LoadStatus getStatus() {
        return status;
    }

    public void setStatus(LoadStatus status) {
        this.status = status;
    }

    public void showSuccess() {
        setBackgroundColor(Color.rgb(46, 139, 87));
        setText("成功");
    }

    public void showFailure() {
        setBackgroundColor(Color.rgb(178, 34, 34));
        setText("失败");
    }
}
