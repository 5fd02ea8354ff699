package ads.mediation.sdk.render.ui.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The slot a feed ad is rendered into.
 */
public class FeedAdContainer extends FrameLayout {

    public FeedAdContainer(Context context) {
        super(context);
    }

    public FeedAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
