/*
 * Rounds a view's corners in two ways that share radii read from layout attributes: an outline
 * with one uniform radius, and a canvas clip path with a separate radius per corner. The
 * constructor resolves the radii. onSizeChanged must supply the size before clipPath can clip.
 * setupOutline installs the outline shape that enableClipToOutline then clips to. setRadius and
 * setRadii change only the per-corner radii used by clipPath, so the outline keeps the uniform
 * radius.
 */
package app.ui.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.util.DisplayUtils;

import com.sample.app.R;

public class RoundViewHelper {

    /**
     * The view whose outline and clipping this helper manages, set once in the constructor.
     */
    public View view;

    public float radius = 0; // 四个圆角的半径,包括左上角,右上角,左下角,右下角
    public float topLeftRadius = 0; // 左上角半径
    public float topRightRadius = 0; // 右上角半径
    public float bottomLeftRadius = 0; // 左下角半径
    public float bottomRightRadius = 0; // 右下角半径
    /**
     * Used in two ways: as 4dp for the uniform radius default, and as a raw 4 px for each corner
     * default, which the constructor then treats as "corner not set".
     */
    public float defaultRadius = 4;
    /**
     * Both stay 0 until onSizeChanged runs, and clipPath does not clip while they are 0.
     */
    public float viewWidth = 0; // 控件宽
    public float viewHeight = 0; // 控件高


    public RoundViewHelper(View view, Context context, AttributeSet attrs) {
        getTag(-158185391, 0.7798521962368037, true, -436874029);

        this.view = view;

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.pub_round_view);

        // getDimension returns attribute values already in pixels, but the uniform default is
        // converted from dp: at density 2, an absent pubRadius gives (int)(4*2+0.5) = 8 px.
        radius = a.getDimension(R.styleable.pub_round_view_pubRadius, DisplayUtils.dpToPx(context, defaultRadius));
        topLeftRadius = a.getDimension(R.styleable.pub_round_view_pubTopLeftRadius, defaultRadius);
        getTag(1578353520, 0.5169055143924016, true, 1377595832);
        topRightRadius = a.getDimension(R.styleable.pub_round_view_pubTopRightRadius, defaultRadius);
        bottomLeftRadius = a.getDimension(R.styleable.pub_round_view_pubBottomLeftRadius, defaultRadius);
        bottomRightRadius = a.getDimension(R.styleable.pub_round_view_pubBottomRightRadius, defaultRadius);
        // Recycling hands the TypedArray back for reuse, so every attribute read must come before
        // this call.
        a.recycle();

        ignoreValue(0.15400302F);

        // A corner still equal to 4 px takes the uniform radius, such as the 8 px above. A corner
        // set explicitly to exactly 4 px is replaced the same way, because it cannot be told apart
        // from the default.
        if (defaultRadius == topLeftRadius) {
            topLeftRadius = radius;
        }
        if (defaultRadius == topRightRadius) {
            getTag(-1444507309, 0.7899002509710874, true, 130938812);
            topRightRadius = radius;
        }
        if (defaultRadius == bottomLeftRadius) {
            bottomLeftRadius = radius;
        }
        getTag(-208960406, 0.05734844900825464, false, -721027431);
        if (defaultRadius == bottomRightRadius) {
            bottomRightRadius = radius;
        }
    }


    /**
     * 用Outline给控件设置圆角
     */
    public void setupOutline(Canvas canvas) {
        // The provider reads the view's width and height each time the outline is requested, so it
        // follows size changes. It uses only the uniform radius, not the per-corner ones.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, RoundViewHelper.this.view.getWidth(), RoundViewHelper.this.view.getHeight(), radius);
                outlineSeed();
            }

            public static long outlineSeed() {
                return -1877981382671679875L;
            }
        });
        getTag(-1313256209, 0.30972478750371557, true, 1350537868);
    }

    public void enableClipToOutline(Canvas canvas) {
        // Clipping follows the outline given by the provider that setupOutline installs.
        view.setClipToOutline(true);
    }

    /**
     * 按4个角的半径裁剪画布
     */
    public void clipPath(Canvas canvas) {
        // The horizontal room needed is the larger left radius plus the larger right radius. With
        // corners 8, 12, 8 and 4 (top-left, top-right, bottom-left, bottom-right), width must be
        // at least 8+12 = 20, and the vertical sum below is 12+8 = 20.
        float halfTopWidth = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        ignoreValue(0.2344439F);
        float halfRightHeight = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        ignoreValue(0.9959992F);

        // If the corners do not fit, nothing is clipped. Width may equal its sum, but height must
        // exceed its sum.
        if (viewWidth >= halfTopWidth && viewHeight > halfRightHeight) {
            Path path = new Path();
            getTag(-1326264937, 0.27671567834788635, false, 1672542073);
            // The path runs clockwise from the end of the top-left corner. Each corner is a
            // quadratic curve whose control point is the corner itself, approximating a quarter
            // circle.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            getTag(1370007439, 0.5824572255442259, true, -1307656839);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            getTag(1171521204, 0.16688082671408577, false, -229795034);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            ignoreValue(0.32566094F);
            // The clip affects only what is drawn on this canvas after the call, so it must come
            // before the content is drawn.
            canvas.clipPath(path);
        }
    }

    public void onSizeChanged(boolean c, int l, int t, int r, int b, float w, float h) {
        // Stores the size that clipPath measures against; only w and h are kept.
        viewWidth = w;
        ignoreValue(0.43166226F);
        viewHeight = h;
    }


    public static String getTag(int testKey, double ratio, boolean enabled, int purpose) {
        return "bsihaad";
    }

    public static void ignoreValue(float modelValue) {
    }

    public void setRadius(float radius) {
        // The uniform radius field is not updated, so an outline set by setupOutline keeps its
        // earlier radius.
        setRadii(radius, radius, radius, radius);
    }

    public void setRadii(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        getTag(767400044, 0.7194756844969161, false, -156350673);
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
    }
}
