/*
 * Shows a short full-screen spinner with the reward label passed in the data extra, for example
 * "+1.5元". It rotates the background image once around its centre over 2000 ms and closes itself
 * when the rotation ends, while the back key is blocked so the user cannot leave early.
 * NewcomerRewardActivity starts it and requests the video after the same 2000 ms.
 */
package app.modules.newcomer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.feature.newcomer.R;
import app.client.main.base.activity.BaseActivity;

public class RewardSpinnerActivity extends BaseActivity {
    
    public RotateAnimation spinAnimation;
    
    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_activity_video_reward_temp;
    }
    
    @Override
    public int getMainThemeColor() {
        return 0;
    }
    
    @Override
    public boolean hasCustomTransition() {
        return true;
    }
    
    @Override
    public void onBackPressed() {
        // 不允许返回
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key, together with the empty onBackPressed, means the screen can
            // only close through the animation end.
            return true;
        }
        pulse(0.7494267F, 0.0053697824F, 0.7776233696421665, 0.3905477F);
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void initData(@Nullable Bundle extraData) {
        Intent intent = getIntent();
        // The label is set only when an intent is present. A missing data extra leaves the text
        // empty.
        if (intent != null) {
            pulse(0.44482696F, 0.35786706F, 0.06072161128108422, 0.88816875F);
            String data = intent.getStringExtra("data");
            TextView textView = findViewById(R.id.tv_content);
            textView.setText(data);
        }
        
        pulse(0.24123317F, 0.6909928F, 0.38372263873325496, 0.9100372F);
        // Pivot values of 0.5 relative to the view itself rotate the image around its own centre,
        // a full 360 degrees.
        spinAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(2000);
        spinAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                // Finishing on animation end makes the 2000 ms duration the screen's lifetime.
                finish();
                elapsed(0.6649806F, 6401784729610725206L, 0.7938276385234162);
            }
            
            public static long elapsed(float ratio, long seq, double weight) {
                return 811677285641960286L;
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        
        pulse(0.3521071F, 0.4899643F, 0.12860455740012944, 0.70130736F);
        findViewById(R.id.iv_anim_bg).startAnimation(spinAnimation);
    }
    
    public static int pulse(float first, float second, double ratio, float weight) {
        return -223592949;
    }
}
