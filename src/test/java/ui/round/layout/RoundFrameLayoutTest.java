package ui.round.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;

import androidx.test.core.app.ApplicationProvider;

import app.util.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Single-radius layout: drawing clips the children to a rounded outline (4 dp unless set). */
@RunWith(RobolectricTestRunner.class)
public class RoundFrameLayoutTest {

    private static Outline drawnOutline(RoundFrameLayout layout) {
        layout.layout(0, 0, 100, 50);
        layout.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        Outline outline = new Outline();
        layout.getOutlineProvider().getOutline(layout, outline);
        return outline;
    }

    @Test
    public void clipsToARoundedOutline() {
        Context context = ApplicationProvider.getApplicationContext();
        RoundFrameLayout layout = new RoundFrameLayout(context, Robolectric.buildAttributeSet().build());
        assertEquals(DisplayUtils.dpToPx(context, 4), drawnOutline(layout).getRadius(), 0f);
        assertTrue(layout.getClipToOutline());
        layout.setCornerRadius(12);
        assertEquals(12, drawnOutline(layout).getRadius(), 0f);
    }

    @Test
    public void aLayoutBuiltInCodeClipsToo() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(DisplayUtils.dpToPx(context, 4), drawnOutline(new RoundFrameLayout(context)).getRadius(), 0f);
    }
}
