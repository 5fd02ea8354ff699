package ad.rewardvideo;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Full-page ad for the ad code in the "codeId" extra: the pop-ad screen, not transparent.
 */
public class PageAdActivity extends PopAdActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("ad_code", getIntent().getStringExtra("codeId"));
        super.onCreate(savedInstanceState);
    }
}
