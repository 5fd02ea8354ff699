package app.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import game.coin.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings row: text with the icon drawn on its left; extra texts set by id. */
@RunWith(RobolectricTestRunner.class)
public class InfoViewHolderTest {

    @Test
    public void showsTheTextWithItsIconAndSetsOtherTextsById() {
        Context context = ApplicationProvider.getApplicationContext();
        View row = LayoutInflater.from(context).inflate(R.layout.layout_usercenter_setting_item, null);
        InfoViewHolder holder = new InfoViewHolder(row);
        holder.showInfo("当前版本", R.drawable.user_coin_version);
        TextView info = row.findViewById(R.id.infoTv);
        assertEquals("当前版本", info.getText().toString());
        Drawable[] icons = info.getCompoundDrawables();
        assertNotNull(icons[0]);
        assertNull(icons[2]);
        assertEquals(icons[0].getMinimumWidth(), icons[0].getBounds().width());

        holder.setTextById(R.id.moreTv, "V1.0");
        holder.setTextById(View.generateViewId(), "lost");
        assertEquals("V1.0", ((TextView) row.findViewById(R.id.moreTv)).getText().toString());
    }
}
