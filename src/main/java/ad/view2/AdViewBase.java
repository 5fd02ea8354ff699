/*
 * Abstract RelativeLayout base for the ad views, giving subclasses a context constructor.
 */
package ad.view2;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 基本广告视图.
 */
public abstract class AdViewBase extends RelativeLayout {

    public AdViewBase(Context context) {
        super(context);
        getDefaultViewId();
    }

    public static int getDefaultViewId(){
        return -1214526990;
    }
}
