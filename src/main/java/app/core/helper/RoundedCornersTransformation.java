package app.core.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

import vch.qqf.common.utils.QfqDensityUtil;

/**
 * Rounds the corners of the bitmap that super.transform returns. The radius is fixed at construction.
 */
public class RoundedCornersTransformation extends CenterCrop {
    public final float radius;

    /**
     * numDpToRound is converted to pixels here, and radius holds pixels from then on.
     */
    public RoundedCornersTransformation(Context context, int numDpToRound) {
        radius = QfqDensityUtil.dip2px(context, numDpToRound);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap unroundedBitmap, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, unroundedBitmap, outWidth, outHeight);
        return roundCorners(pool, bitmap);
    }

    public final Bitmap roundCorners(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // The output has the same size as the input. When pool.get returns null a fresh ARGB_8888
        // bitmap is made, which keeps the alpha needed for transparent corners.
        Bitmap output = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        // CLAMP never repeats the image, and the round rect matches the bitmap bounds, so only the
        // area outside the corner radius is left undrawn.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, this.radius, this.radius, paint);
        return output;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
