package app.ui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tab tips bubble: shown over a placed tab once, never over an anchor that has no place yet. */
@RunWith(RobolectricTestRunner.class)
public class TipsPopupTest {

    @Test
    public void bubbleShowsOverAPlacedTabOnceUntilDismissed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        View tab = new View(host);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(200, 100);
        lp.leftMargin = 300;
        lp.topMargin = 600;
        root.addView(tab, lp);
        host.setContentView(root);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        TipsPopup unplaced = new TipsPopup(host, false).setTips("x");
        unplaced.show2(new View(host));
        assertFalse(unplaced.isShowing());

        TipsPopup tips = new TipsPopup(host, true).setTips("签到领红包");
        tips.show2(tab);
        assertTrue(tips.isShowing());
        PopupWindow shown = tips.popupWindow;
        assertTrue(shown.isShowing());
        assertEquals("签到领红包", tips.tipsView.getText().toString());

        tips.dismiss();
        assertFalse(tips.isShowing());
        assertFalse(shown.isShowing());
    }
}
