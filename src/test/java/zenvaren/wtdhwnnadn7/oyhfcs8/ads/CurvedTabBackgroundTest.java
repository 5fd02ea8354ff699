package zenvaren.wtdhwnnadn7.oyhfcs8.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tab bar's panel paints itself: the white panel with its bump above the flat top. */
@RunWith(RobolectricTestRunner.class)
public class CurvedTabBackgroundTest {

    @Test
    public void aPanelWithoutABackgroundPaintsItsBump() {
        Context context = ApplicationProvider.getApplicationContext();
        FrameLayout bar = new FrameLayout(context);
        bar.addView(new CurvedTabBackground(context), new FrameLayout.LayoutParams(200, 100));
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 200, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        // The bump: a white circle and its outline.
        assertEquals(2, shadowOf(canvas).getCirclePaintHistoryCount());
    }
}
