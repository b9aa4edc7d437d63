package co.hyperverge.hypersnapsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class ImageUtils {
    /**
     * The bitmap turned clockwise by the given degrees; the same bitmap for 0.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Bitmap getRoundedBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /**
     * Puts the bitmap on a white frame: extraPadding is the share of the image added on each
     * side, and setPadding adds padPx more around it. The frame keeps aspectRatio (width / height)
     * when one is given.
     */
    public static Bitmap getPaddedBitmap(Context context, Bitmap bitmap, double extraPadding, float aspectRatio, int padPx, boolean setPadding) {
        int pad = setPadding ? padPx : 0;
        int width = (int) Math.round(bitmap.getWidth() * (1 + 2 * extraPadding)) + 2 * pad;
        int height = (int) Math.round(bitmap.getHeight() * (1 + 2 * extraPadding)) + 2 * pad;
        if (aspectRatio > 0) {
            height = Math.max(height, Math.round(width / aspectRatio));
            width = Math.max(width, Math.round(height * aspectRatio));
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f, null);
        return output;
    }
}
