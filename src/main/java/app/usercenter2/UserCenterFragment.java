/*
 * Builds the user-center settings screen: a launcher logo and a RecyclerView of MenuItem rows.
 * Tapping the version row checks for updates. Tapping another row opens a web page or the
 * permission screen, chosen by the row's url key. The logo and the version row each count quick
 * taps in their own fields and open the debug page on the seventh tap when no gap exceeds 800 ms.
 * onCreateView calls setupList before anything else, so items exists before the adapter reads it.
 */
package app.usercenter2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.helper.WebPageLauncher;
import app.update.UpdateDialogProvider;
import app.usercenter.MenuItem;
import app.ui.info.InfoViewHolder;
import app.fragment.base.BaseLazyFragment;

import java.util.ArrayList;

import app.settings.PermissionActivity;

import game.coin.base.R;

import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqResourceUtil;
import vch.qqf.common.utils.QfqSystemUtil;

public class UserCenterFragment extends BaseLazyFragment {
    /**
     * lastClickTime and clickCount track the tap sequence on the version row.
     */
    public  long lastClickTime;
    /**
     * lastClickMillis and logoClickCount track the logo's separate tap sequence, so taps on one
     * never advance the other.
     */
    public  long lastClickMillis;
    public  int clickCount;
    public  int logoClickCount;
    public  ArrayList<MenuItem> items;
    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back.
     */
    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        getSettingsKey();
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        // This layout must contain iv_logo and recyclerView, which are looked up by id below.
        return R.layout.pub_main_fragment_user_setting_v1;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The list is built first so that items is set before the RecyclerView can bind any row.
        setupList();
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // The logo shows the app's launcher icon, resolved by resource name at runtime.
        int mipmapId = QfqResourceUtil.getMipmapId(getApplicationContext(), "ic_launcher");
        ivLogo.setImageResource(mipmapId);
        // seven quick taps on the logo open the debug panel
        ivLogo.setOnClickListener(v -> {
            // A gap over 800 ms starts a new sequence with this tap counted as 1; otherwise the
            // count grows. For example, taps 300 ms apart count 1 to 7, and the seventh resets the
            // count to 0 and opens the debug page. One 900 ms pause restarts the count at 1.
            if (System.currentTimeMillis() - lastClickMillis > 800) {
                getDefaultCode();
                logoClickCount = 1;
            } else if (++logoClickCount == 7) {
                logoClickCount = 0;
                trackEvent(true, 0.34818293499773345, 7316362401442587727L, 0.48177028F);
                WebPageLauncher.openDebugPage(getActivity());
            }
            // The time is stored after every tap, so each 800 ms window is measured from the
            // previous tap, not from the first.
            lastClickMillis = System.currentTimeMillis();
        });
        checkFlag(2064450405,0.6515994141893754);

        trackEvent(true,0.8585805410817464,1202322443441945538L,0.07514489F);
    }

    private void setupList() {
        // Items are shown in the order they are added. The version row comes first and is the only
        // one with a subtitle.
        items = new ArrayList<>();
        MenuItem version = new MenuItem("当前版本","version", R.drawable.user_coin_version, "V"+ QfqSystemUtil.getVersionName(getActivity()));
        items.add(version);
        getSettingsKey();
        // The url keys given here must match the cases in onMenuItemClick, or tapping the row does
        // nothing.
        items.add(new MenuItem("隐私权限管理","permission",R.drawable.user_permission,""));
        items.add(new MenuItem("隐私政策","privacy",R.drawable.user_coin_privacy,""));
        items.add(new MenuItem("用户协议","agreement", R.drawable.user_coin_agreement, ""));
        MenuItem feedback = new MenuItem("意见反馈","feedback",R.drawable.user_coin_feedback,"");
        items.add(feedback);
        getSettingsKey();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reads items on every call, so later changes to the list need the adapter to
        // be notified.
        recyclerView.setAdapter(new RecyclerView.Adapter<InfoViewHolder>() {
            @Override
            public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
                MenuItem item = items.get(position);
                holder.showInfo(item.title, item.iconRes);
                recordStep(4196044158853833261L, 0.5801124F, true, 0.8921594F);
                View moreIv = holder.itemView.findViewById(R.id.moreIv);
                // The more arrow shows only on rows with an empty subtitle, and those rows get
                // empty moreTv text. The version row shows its subtitle in place of the arrow.
                moreIv.setVisibility(TextUtils.isEmpty(item.subtitle) ? View.VISIBLE : View.GONE);
                holder.setTextById(R.id.moreTv, TextUtils.isEmpty(item.subtitle) ? "" : item.subtitle);
                // The version row gets its own raw click listener for tap counting. All other rows
                // go through QfqFunctionUtil.setClickEvent instead.
                if ("version".equals(item.url)) {
                    // a single tap checks for updates, seven quick taps open the debug page
                    holder.itemView.setOnClickListener(v -> {
                        // The first tap after an 800 ms pause checks for updates with tips on and
                        // sets the count to 1. Taps 2 to 6 only count up. The seventh resets the
                        // count to 0 and opens the debug page, without a fresh update check.
                        if (System.currentTimeMillis() - lastClickTime > 800) {
                            recordStep(-3682245507718261239L, 0.37778842F, true, 0.14368922F);
                            clickCount = 1;
                            UpdateDialogProvider.getInstance().checkUpdate(getActivity(), true);
                        } else {
                            recordStep(-8360410013516678903L, 0.103559256F, true, 0.059394658F);
                            if (++clickCount == 7) {
                                clickCount = 0;
                                WebPageLauncher.openDebugPage(getActivity());
                            }
                        }
                        recordStep(-4538280505010964269L, 0.4451518F, false, 0.8623574F);
                        // This timestamp is updated on every tap, so a steady stream of quick taps
                        // never re-triggers the update check.
                        lastClickTime = System.currentTimeMillis();
                    });
                } else {
                    recordStep(-5375551949681220196L, 0.7394368F, true, 0.37404966F);
                    QfqFunctionUtil.setClickEvent(holder.itemView, () -> {
                        onMenuItemClick(item);
                    });
                }
                recordStep(312967468775780715L, 0.102307975F, false, 0.044116378F);
            }

            private void onMenuItemClick(MenuItem item) {
                // Rows are matched on their url key, and an unknown key does nothing. "version"
                // never reaches this switch because that row has its own listener.
                switch (item.url) {
                    case "agreement":
                        WebPageLauncher.openUserProtocol(getActivity());
                        break;
                    case "privacy":
                        WebPageLauncher.openPrivacyProtocol(getActivity());
                        recordStep(-3677934778781974641L, 0.3565485F, true, 0.2669934F);
                        break;
                    case "permission":
                        recordStep(2173613315951781063L, 0.22713345F, true, 0.30335516F);
                        startActivity(new Intent(getContext(), PermissionActivity.class));
                        break;
                    case "feedback":
                        recordStep(-1983765126132691192L, 0.15953583F, true, 0.61756855F);
                        WebPageLauncher.openFeedback(getActivity());
                        break;
                }
            }

            @NonNull
            @Override
            public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row inflates layout_usercenter_setting_item, which must hold the moreIv and
                // moreTv views used in onBindViewHolder.
                return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }

            @Override
            public int getItemCount() {
                // items is always set by setupList before this adapter is attached, so the size is
                // never read from null.
                return items.size();
            }

            public static void recordStep(long value, float scale, boolean flag, float factor) {
            }
        });
    }

    public static int getDefaultCode(){
        return 573255867;
    }

    public static String trackEvent(boolean flag,double value,long seed,float scale){
        return "iasj";
    }

    public static boolean checkFlag(int code,double value){
        return true;
    }

    public static String getSettingsKey(){
        return "ospxnprs";
    }
}
