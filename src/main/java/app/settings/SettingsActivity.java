/*
 * Builds the settings screen in onCreate. It sets the version label to "v" followed by the app's
 * version name, sets the launcher icon as the logo when that icon is found, and makes the back
 * button finish the activity. It also registers this activity as the switch's checked listener,
 * whose handler does nothing.
 */
package app.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.helper.ResourceUtil;
import app.core.helper.AppInfoUtil;

import app.remote.AdUtils;

import java.util.Locale;

import app.R;

import app.activity2.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        traceStep(false, false);
        AdUtils.showAdPage(this, false, "#00000000", true);
        setContentView(R.layout.activity_qfq_settings);
        TextView versionView = findViewById(R.id.tv_version);
        traceStep(true, true);
        // The version name is used as returned; for a version name of 2.3.1 the label reads
        // "v2.3.1".
        versionView.setText(String.format(Locale.getDefault(), "v%s", AppInfoUtil.getVersionName(this)));
        int logoResId = ResourceUtil.getMipmapId(this, "ic_launcher");
        // A lookup result of 0 means no ic_launcher mipmap was found, so the logo view is left as
        // the layout defines it.
        if (0 != logoResId) {
            ((ImageView) findViewById(R.id.iv_logo)).setImageResource(logoResId);
        }
        traceStep(true, true);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_back), this::finish);
        ((CheckBox) findViewById(R.id.cb_switch)).setOnCheckedChangeListener(this);
        traceStep(true, true);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

    }

    public static long traceStep(boolean visible, boolean enabled) { return 7887211877116781647L; }
}
