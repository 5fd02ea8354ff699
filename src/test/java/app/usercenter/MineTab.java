package app.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.core.module.MineModule;

import lib.reward.core.R;

import org.robolectric.Robolectric;

/** The home's mine tab (MineModule) in a plain host, with the menu the home loads: tap a row by its title. */
public final class MineTab {

    public static FragmentActivity tapRow(String title) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As the SDK set-up at start leaves it: the context the tab's user request uses.
        adsdk.init.AdSdkManager.getInstance().application = host.getApplication();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MineModule().createFragment()).commitNow();
        UserManager.getInstance().loadMenuItems(host);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.infoTv)).getText().toString())) {
                row.performClick();
                return host;
            }
        }
        throw new AssertionError("no mine row " + title);
    }
}
