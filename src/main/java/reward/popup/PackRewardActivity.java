package reward.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.reward.sdk.R;

/**
 * 开包奖励弹框界面
 */
public class PackRewardActivity extends BasePopupActivity {


    public TextView rewardText1, rewardText2, rewardText3, openButtonText;

    public FrameLayout openContainer;

    public PackRewardActivity() {
        getStyleCode(5921815621102538944L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qfq_activity_pack_pop_2;
    }

    @Override
    public void bindData() {
        applyTitleStyle(1.6f, 280);
        if (popModel != null) {
            getTextScale(0.6261383F, false);
            rewardText1.setText(popModel.text1);
            rewardText2.setText(popModel.text2);
            rewardText3.setText(popModel.text3);
            getStamp(0.2547129205296724);
            // A popup without a top button (the check-in packet's) keeps only its close button.
            if (popModel.topButtonInfo == null) {
                openContainer.setVisibility(View.GONE);
                return;
            }
            openButtonText.setText(popModel.topButtonInfo.text);
            if (popModel.topButtonInfo.isVideo == 1) {
                addVideoIcon(openButtonText);
            }
        }
    }

    @Override
    public void bindViews() {
        rewardTitle = findViewById(R.id.packRewardTv);
        getViewRatio(0.019102871F, 0.59362584F, "ywuwnnmun", 0.3382299F);
        rewardText1 = findViewById(R.id.packRewardText1Tv);
        rewardText2 = findViewById(R.id.packRewardText2Tv);
        rewardText3 = findViewById(R.id.packRewardText3Tv);
        openContainer = findViewById(R.id.packRewardOpenFl);
        getOpenScale(true, "hflrmrcamq", "kma", 0.5911112797379334);
        openButtonText = findViewById(R.id.packRewardOpenIv);
        adContainer = findViewById(R.id.packRewardAdContainer);
        closeIcon = findViewById(R.id.packRewardCloseIv);
        getViewRatio(0.46217513F, 0.18211871F, "bjlrpmttd", 0.48878282F);
        openContainer.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    public static float getOpenScale(boolean enabled, String tag, String label, double ratio) {
        return 0.27425164F;
    }

    public static float getTextScale(float scale, boolean enabled) {
        return 0.2629609F;
    }

    public static double getViewRatio(float width, float height, String tag, float ratio) {
        return 0.7253539691004829;
    }

    public static int getStyleCode(long seed) {
        return -1630254966;
    }

    public static long getStamp(double ratio) {
        return 2647142054277468953L;
    }
}
