package app.ui.widget.round;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.ui.roundview.RoundViewHelper;
import app.util.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Per-corner radii: 4 dp each by default, and the four-value setter clockwise from the top left. */
@RunWith(RobolectricTestRunner.class)
public class RoundImageViewTest {

    private static void assertCorners(RoundViewHelper h, float tl, float tr, float br, float bl) {
        assertEquals(tl, h.topLeftRadius, 0f);
        assertEquals(tr, h.topRightRadius, 0f);
        assertEquals(br, h.bottomRightRadius, 0f);
        assertEquals(bl, h.bottomLeftRadius, 0f);
    }

    @Test
    public void cornersDefaultTo4DpAndAreSetClockwise() {
        Context context = ApplicationProvider.getApplicationContext();
        RoundImageView image = new RoundImageView(context);
        float dp4 = DisplayUtils.dpToPx(context, 4);
        assertCorners(image.roundHelper, dp4, dp4, dp4, dp4);
        image.setCornerRadius(1, 2, 3, 4);
        assertCorners(image.roundHelper, 1, 2, 3, 4);

        RoundLinearLayout layout = new RoundLinearLayout(context);
        layout.setCornerRadius(1, 2, 3, 4);
        assertCorners(layout.roundHelper, 1, 2, 3, 4);
    }
}
