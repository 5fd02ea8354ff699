package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Centred short toast; empty text shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {

    /** utilcode's toast puts the text in its own view. */
    static String latestToastText() {
        ShadowLooper.idleMainLooper();
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void showsTextAtTheCentreAndIgnoresEmptyText() {
        ToastHelper.showToast("");
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
        ToastHelper.showToast("签到成功");
        assertEquals("签到成功", latestToastText());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }
}
