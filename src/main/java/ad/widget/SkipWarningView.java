package ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import adsdk.init.AdSdkManager;
import ad.dispatch.AdDialogs;
import ad.dispatch.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.app.main.R;
import ad.config.model.AdConfigBean;

public class SkipWarningView extends View {

    public final List<List<Bitmap>> bitmapRows = new ArrayList<>();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect iconRect = new Rect();
    public final Rect textRect = new Rect();
    public final TextPaint textPaint = new TextPaint();

    public final int cornerRadius;
    public Bitmap forbidBitmap;

    public int maxBitmapWidth;
    public int maxBitmapHeight;

    public SkipWarningView(Context context) {
        this(context, null);
    }

    public SkipWarningView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkipWarningView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SkipWarningView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        cornerRadius = DisplayUtil.dpToPx(context, 50);
        final int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());

        final Drawable prohibitDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_prohibit);
        if (prohibitDrawable instanceof BitmapDrawable) {
            forbidBitmap = ((BitmapDrawable) prohibitDrawable).getBitmap();
        }

        fillPaint.setStyle(Paint.Style.FILL);

        final Drawable[] drawables = new Drawable[]{
                ContextCompat.getDrawable(context, R.mipmap.inject_view_0),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_1),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_2),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_3),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_4),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_5),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_6),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_7),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_8),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_9),
        };

        List<Bitmap> list = new ArrayList<>();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawables[i]).getBitmap();
                maxBitmapWidth = Math.max(maxBitmapWidth, bitmap.getWidth());
                maxBitmapHeight = Math.max(maxBitmapHeight, bitmap.getHeight());
                list.add(bitmap);
            }
        }

        for (int i = 0; i < 2; i++) {
            // Adding the list to itself twice quadruples it, so 10 icons become 20 and then 40,
            // which is enough to fill a row.
            list.addAll(list);
        }
        Collections.shuffle(list);
        bitmapRows.add(list);

        // Each row is a copy shuffled on its own, but all rows share the same Bitmap instances.
        List<Bitmap> row2 = new ArrayList<>(list);
        Collections.shuffle(row2);
        bitmapRows.add(row2);

        // 没有数字串时沿用上一行
        String digits = AdDialogs.getDigits();
        // With no digits this reuses the row2 list itself, so rows 1 and 2 are the same list.
        List<Bitmap> bitmaps = row2;
        // Each character is read as an index into drawables. A non-digit throws, and the catch
        // skips that character. A digit is always 0 to 9, so it stays within the ten entries.
        if (!TextUtils.isEmpty(digits)) {
            bitmaps = new ArrayList<>();
            for (int i = 0; i < digits.length(); i++) {
                try {
                    int index = Integer.parseInt(String.valueOf(digits.charAt(i)));
                    Drawable drawable = drawables[index];
                    if (drawable instanceof BitmapDrawable) {
                        bitmaps.add(((BitmapDrawable) drawable).getBitmap());
                    }
                } catch (Exception ignored) {
                }
            }
        }
        bitmapRows.add(bitmaps);
        List<Bitmap> bitmapRow2 = new ArrayList<>(bitmaps);
        Collections.shuffle(bitmapRow2);
        bitmapRows.add(bitmapRow2);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is always 246x67 dp, whatever the parent's measure specs.
        setMeasuredDimension(DisplayUtil.dpToPx(getContext(), 246), DisplayUtil.dpToPx(getContext(), 67));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setColor(Color.parseColor("#CC000000"));
        // A 50dp radius is more than half the 67dp height, so the ends draw as full half circles.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, fillPaint);

        fillPaint.setColor(Color.parseColor("#FF3F3F3F"));

        int defaultPadding = DisplayUtil.dpToPx(getContext(), 25);

        int offset = 0;
        int top = 0;
        for (int i = 0; i < bitmapRows.size(); i++) {
            List<Bitmap> bitmaps = bitmapRows.get(i);
            int padding = defaultPadding;
            // Only rows 1 and 2 move down. Row 3 keeps row 2's top and starts where row 2 stopped.
            if (i == 1 || i == 2) {
                // 偏移居中
                int centerOffset = (getHeight() - maxBitmapHeight * 3) / 2;
                top += maxBitmapHeight + centerOffset;
                if (i == 1) {
                    // Row 1 uses 10 raw pixels, while the other rows use 25dp.
                    padding = 10;
                }
                offset = 0;
            }

            int left = padding + offset;
            for (Bitmap bitmap : bitmaps) {
                // The check is made before drawing, so the last icon may run past width minus
                // twice the padding.
                if (left > getWidth() - padding * 2) {
                    break;
                }
                iconRect.set(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
                canvas.drawBitmap(bitmap, null, iconRect, null);
                left += bitmap.getWidth();
            }
            offset += left;
        }

        int textLeft = (getWidth() - textRect.width()) / 2;
        int width = getWidth();
        // 左侧绘制禁止图标
        if (forbidBitmap != null) {
            canvas.drawBitmap(forbidBitmap, 30, (getHeight() - forbidBitmap.getHeight()) / 2f, null);
            // The icon sits 30px from the left, with a 20px gap before the text. Its width plus
            // 100px is taken from the wrap width.
            textLeft = 30 + forbidBitmap.getWidth() + 20;
            width -= (forbidBitmap.getWidth() + 100);
        }
        // Save and restore keep the translate from affecting later drawing.
        canvas.save();
        String tips = null;
        AdConfigBean.AdConfigModel data = AdSdkManager.getInstance().getAdConfig();
        if (data != null) {
            tips = data.getTemplate().getRewardVideoTips();
        }
        if (TextUtils.isEmpty(tips)) {
            tips = "请不要提前跳过，播放完整视频才可获得奖励哦";
        }
        // Text wraps at width and is then centred vertically by the translate.
        StaticLayout staticLayout = StaticLayout.Builder.obtain(tips, 0, tips.length(), textPaint, width).build();
        canvas.translate(textLeft, (getHeight() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    // 无实际作用，固定返回常量
    public static double fillerValue(boolean flag, String tag, float factor) {
        return 0.26789802893572;
    }

    // 无实际作用，固定返回常量
    public static String fillerTag() {
        return "xdiotrhm";
    }
}
