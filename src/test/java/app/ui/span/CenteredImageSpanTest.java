package app.ui.span;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.test.core.app.ApplicationProvider;

import game.coin.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Image span drawn with its middle on the middle of the text line. */
@RunWith(RobolectricTestRunner.class)
public class CenteredImageSpanTest {

    @Test
    public void drawsTheImageCentredOnTheLine() {
        Context context = ApplicationProvider.getApplicationContext();
        CenteredImageSpan span = new CenteredImageSpan(context, R.drawable.user_coin_version);
        Paint paint = new Paint();
        paint.setTextSize(40);
        float[] moved = new float[2];
        span.draw(new Canvas() {
            @Override
            public void translate(float dx, float dy) {
                moved[0] = dx;
                moved[1] = dy;
            }
        }, "x", 0, 1, 12f, 0, 100, 120, paint);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int height = span.getDrawable().getBounds().height();
        assertEquals(12f, moved[0], 0f);
        assertEquals((200 + fm.ascent + fm.descent) / 2f, moved[1] + height / 2f, 1f);
    }
}
