/*
 * Shows the text passed in the "data" extra over a background that rotates once around its centre
 * for 2 seconds, and then closes the page. Its onDestroy cancels the animation.
 */
package app.checkin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.core.helper.StatusBarUtil;

import app.R;

public class RedPacketResultActivity extends AppCompatActivity {
    public RotateAnimation rotateAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activit_video_reward);

        String data = null;
        Intent intent = getIntent();
        // Without an intent, the text view keeps its layout default.
        if (null != intent) {
            data = intent.getStringExtra("data");
            ((TextView) findViewById(R.id.tv_content)).setText(data);
        }

        // Turns one full circle about the view's centre; it does not repeat, so onAnimationEnd
        // runs once and closes the page.
        rotateAnimation = new RotateAnimation(0, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        findViewById(R.id.iv_anim_bg).startAnimation(rotateAnimation);
    }

    @Override
    public void onDestroy() {
        if (null != rotateAnimation) {
            // Cancels the running rotation when the page is destroyed before it ends.
            rotateAnimation.cancel();
        }
        super.onDestroy();
    }
}
