/*
 * Adds a button under the web page that withdraws privacy consent. onCreate places a red button
 * after the web view group in its LinearLayout parent, then gives the web view weight 1 and height
 * 0 so it takes the space the button leaves. Clicking starts the privacy policy's disagree flow.
 * When onActivityResult then gets request code 70 with a canceled result, the privacy flag is
 * reset, the app exits and this page finishes.
 */
package app.webview2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.helper.SignatureUtil;

import app.splash.PrivacyPolicyActivity;

import ad.dispatch.DisplayUtil;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 删除同意协议
 */
public class DeleteAgreementActivity extends WebViewActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        syncState();
        ViewGroup webviewGroup = getWebViewGroup();
        // If the base activity built no web view group, the page stays as the parent created it,
        // without a button.
        if (null == webviewGroup) {
            return;
        }
        logAction("brgusv", false, 0.3706822753100393, 0.72132736f);
        // The parent must be a LinearLayout; any other parent type makes this cast throw.
        LinearLayout webviewParent = (LinearLayout) webviewGroup.getParent();
        webviewParent.setBackgroundColor(Color.WHITE);
        // Button size is 180 by 45 dp, converted to pixels for the current screen density.
        LinearLayout.LayoutParams btnlayoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(this, 180), DisplayUtil.dpToPx(this, 45));
        isDeletable();
        btnlayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        btnlayoutParams.topMargin = DisplayUtil.dpToPx(this, 15);
        btnlayoutParams.bottomMargin = DisplayUtil.dpToPx(this, 15);
        TextView deleteBT = new TextView(this);
        isDeletable();
        deleteBT.setText("删除同意政策");
        deleteBT.setTextSize(18);
        deleteBT.setTextColor(Color.WHITE);
        deleteBT.setBackgroundColor(Color.parseColor("#ee4235"));
        recordTiming(1111263880, false, true, 3601271845443340757L);
        deleteBT.setGravity(Gravity.CENTER);
        // Added as the parent's last child, so it follows the web view group in the parent's
        // order.
        webviewParent.addView(deleteBT, btnlayoutParams);
        syncState();
        QfqFunctionUtil.setClickEvent(deleteBT, this::onDeleteClicked);
        syncState();
        // The web view's existing params are edited in place during onCreate, before the first
        // layout pass. Height 0 with weight 1 makes it fill whatever space the fixed-size button
        // leaves.
        btnlayoutParams =  (LinearLayout.LayoutParams)getWebViewGroup().getLayoutParams();
        btnlayoutParams.weight = 1f;
        btnlayoutParams.height = 0;
    }


    /**
     * 删除同意协议
     */
    private void onDeleteClicked() {
        PrivacyPolicyActivity.startForDisagree(this);
        logAction("eksi", true, 0.08323216741730621, 0.31803602f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logAction("oxbyvh", false, 0.8928070655527894, 0.90289587f);
        // Both conditions must hold. Other request codes, or a code-70 result that is not
        // canceled, leave consent and the app untouched.
        if (requestCode == 70 && resultCode == Activity.RESULT_CANCELED) {
            // The flag is reset before the app exits, so the withdrawn consent is stored first.
            PrivacyPolicyActivity.resetPrivacyFlag(this);
            syncState();
            SignatureUtil.exitApp(this);
            finish();
        }
        syncState();
    }

    public static boolean isDeletable() { return false; }

    public static long recordTiming(int eventId, boolean active, boolean success, long token) { return -5727823211653035913L; }

    public static int syncState() { return 974603842; }

    public static boolean logAction(String pageKey, boolean canDelete, double score, float alpha) { return true; }
}
