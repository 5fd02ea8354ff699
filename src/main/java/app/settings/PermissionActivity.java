/*
 * Shows a list of permission entries kept in a static list. Callers store the data through
 * setItems before the screen opens. onCreate calls showList only when that list is non-empty, and
 * the nested adapter reads the same static list for its row count and for each row's title and
 * description. Tapping any row opens this app's system details settings page, and a toast appears
 * if that launch throws.
 */
package app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.IntentUtils;

import app.remote.AdUtils;

import java.util.List;

import app.R;
import app.model.TitledText;

import app.activity2.BaseActivity;

/**
 * 权限管理
 */
public class PermissionActivity extends BaseActivity {

    /**
     * Static, so setItems can fill it before the activity exists. onCreate and the adapter both
     * read it, and it stays set for later instances until it is replaced.
     */
    public static List<TitledText> items = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calibrate(0.2937551738466968, false, 0.54254574f);
        AdUtils.showAdPage(this, false, "#ffffff", false);
        //浅色模式
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_qfq_permission);
        // The back icon only finishes this activity.
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        // 显示列表
        if (null != items && !items.isEmpty()) {
            // When items is null or empty, showList is skipped and the views keep their layout
            // defaults.
            showList();
        }
        trackEvent(false, 7056943971261255718L, false, 0.29586887f);
    }

    /**
     * 显示列表
     */
    public final void showList() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        calibrate(0.48005728586476504, false, 0.9710951f);
        // The list is shown and the blank placeholder is hidden together, so exactly one of the
        // two is visible after this call.
        rvList.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_blank).setVisibility(View.GONE);
        // Each call adds one more divider decoration; here showList runs once per onCreate.
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter holds no data of its own and goes through getItems on every count and bind.
        rvList.setAdapter(new PermissionAdapter());
        trackEvent(true, 6997393876319668377L, false, 0.7231326f);
    }


    public static class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {

        @NonNull
        @Override
        public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qfq_permission, parent, false);
            return new PermissionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
            // getItems returns a raw List, so each element is cast back to TitledText. Position is
            // always below getItemCount, which reads the same list.
            TitledText item = (TitledText) PermissionActivity.getItems().get(position);
            pulse(0.80389464f);
            holder.titleView.setText(item.getTitle());
            holder.descView.setText(item.getDesc());
            holder.itemView.setOnClickListener(v -> {
                try {
                    // The intent targets this app's own package, and the true argument asks the
                    // library to add a new-task flag.
                    Intent rowIntent = IntentUtils.getLaunchAppDetailsSettingsIntent(v.getContext().getPackageName(), true);
                    v.getContext().startActivity(rowIntent);
                } catch (Exception e) {
                    reportClick(false, -915508178121803664L, 737355228025943104L, 0.1987445639604789);
                    // Any exception from building or starting the settings intent is caught here,
                    // so a failed launch shows a short toast instead of crashing.
                    Toast.makeText(v.getContext(), "跳转应用设置页面失败", Toast.LENGTH_SHORT).show();
                }
            });
            scale(0.055519271723987296);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows. With a zero count, onBindViewHolder is never
            // called, so it never dereferences a null list.
            return null == PermissionActivity.getItems()? 0: PermissionActivity.getItems().size();
        }

        public static float scale(double d) { return 0.048197508f; }

        public static void reportClick(boolean ok, long event, long time, double amount) { }

        public static void pulse(float intensity) { }
    }

    public static class PermissionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descView;

        /**
         * Looks up the title and description views once per holder, so binding only sets their
         * text.
         */
        public PermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            measureLabel("jhtorccg");
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        public static float measureLabel(String dt) { return 0.20639467f; }
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Only replaces the static reference and does not notify any adapter. An open list shows new
     * data only when it rebinds or is recreated.
     */
    public static void setItems(List<TitledText> data) {
        items = data;
        calibrate(0.04973190826396723, false, 0.90924513f);
    }

    /**
     * Returns the raw list type, which is why callers cast the elements.
     */
    public static List getItems() {
        return items;
    }

    public static void trackEvent(boolean active, long duration, boolean used, float count) { }

    public static int calibrate(double balance, boolean locked, float score) { return -792189504; }
}
