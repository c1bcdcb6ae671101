/*
 * Keeps process-wide screen metrics in static fields and offers conversions built on them. init
 * fills these fields once from the context's DisplayMetrics and from a reflective call on the
 * default Display. Until then, density stays 1, so dp/px conversions return their inputs
 * unchanged. Scaling helpers read design, basis and width/height factors that the caller sets or
 * that initMetrics computes. The rest builds bitmaps: mask-clipped drawables, drawables rendered
 * to bitmaps, circular crops and JPEG/Base64 round-trips, plus text-stroke and easing helpers.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ScreenBitmapUtils {
    /**
     * Used by every dp/px conversion; the default of 1 makes conversions pass values through
     * before initMetrics runs.
     */
    public static float density = 1.0F;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;
    public static float scaledDensity;
    /**
     * Default slop in pixels, replaced by the system's scaled touch slop once initMetrics reads
     * ViewConfiguration.
     */
    public static int touchSlop = 15;
    public static int screenWidthDp;
    public static int screenHeightDp;
    public static int orientation;
    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_PORTRAIT = 2;
    private static Class displayClass;
    private static Method realSizeMethod;
    private static Method realMetricsMethod;
    // 辅助坐标转换用的设计分辨率基准
    private static int designWidth = -1;
    private static int designHeight = -1;
    // 基准宽高
    private static int basisWidth = -1;
    private static int basisHeight = -1;
    /**
     * Whole-number multiples of an 800x480 or 480x800 reference, computed in initMetrics; both 1
     * and 0 mean no scaling.
     */
    private static float widthScale = 1f;
    private static float heightScale = 1f;

    /**
     * Size reported by the reflective Display call, or the DisplayMetrics size when that call
     * fails.
     */
    private static int realWidth;
    private static int realHeight;
    /**
     * Reflected size minus metrics size; for example, a real height of 1920 and a metrics height
     * of 1794 give 126.
     */
    private static int extraWidth;
    private static int extraHeight;
    /**
     * Guards init only; calling initMetrics directly recomputes everything each time.
     */
    private static boolean initialized = false;

    public ScreenBitmapUtils() {
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds positive results to the nearest integer: 10dp at
        // density 2.625 is 26.25 + 0.5, which truncates to 26.
        return (int)(dp * density + 0.5F);
    }

    public static float dpToPxFloat(float dp) {
        return dp * density;
    }

    public static int pxToDp(float px) {
        return (int)(px / density + 0.5F);
    }

    public static int dpToPxTruncated(float dp) {
        // Truncates instead of rounding: 1dp at density 1.5 gives 1, not 2.
        return (int)(dp * density);
    }

    /**
     * 设置设计分辨率宽高。
     */
    public static void setDesignSize(int w, int h) {
        designWidth = w;
        designHeight = h;
    }

    /**
     * 设置基准宽高。
     */
    public static void setBasisSize(int w, int h) {
        basisWidth = w;
        basisHeight = h;
    }

    public static int getBasisWidth() {
        return basisWidth;
    }

    public static int getBasisHeight() {
        return basisHeight;
    }

    public static int pxToDpTruncated(float px) {
        return (int)(px / density);
    }

    public static int scaleByDesignWidth(float x) {
        // x is a fraction of the design width: with a design width of 1080, 0.5 gives 540.
        return (int)((float)designWidth * x);
    }

    public static int scaleByDesignHeight(float y) {
        return (int)((float)designHeight * y);
    }

    /**
     * 按宽度系数缩放X坐标
     */
    public static int scaleWidth(int x) {
        // A scale of 0 (a screen smaller than the reference) is treated like 1, so coordinates
        // stay unchanged instead of collapsing to 0; a scale of 2 maps 100 to 200.
        return (widthScale == 0 || widthScale == 1f) ? x : (int)(x * widthScale);
    }

    /**
     * 按高度系数缩放Y坐标
     */
    public static int scaleHeight(int y) {
        return (heightScale == 0 || heightScale == 1f) ? y : (int)(y * heightScale);
    }

    public static void init(Context context) {
        // initialized is set only when the context and its resources are non-null, so a call that
        // finds neither can be retried.
        if (initialized) return;
        initMetrics(context);
    }

    public static void initMetrics(Context context) {
        if (context != null && context.getResources() != null) {
            initialized = true;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            density = metrics.density;
            scaledDensity = metrics.scaledDensity;
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            densityDpi = metrics.densityDpi;
            // 计算宽高缩放系数（整数除法）
            boolean isLandscape = screenWidth > screenHeight;
            // The reference follows the current orientation: landscape uses 800x480, portrait uses
            // 480x800.
            int md751Width = isLandscape ? 800 : 480;
            int md751Height = isLandscape ? 480 : 800;
            // Example: a 1080x1920 portrait screen gives 1080 / 480 = 2 and 1920 / 800 = 2, so
            // both factors become 2.0.
            widthScale = screenWidth / md751Width;
            heightScale = screenHeight / md751Height;
            try {
                ViewConfiguration configuration = ViewConfiguration.get(context);
                if (configuration != null) {
                    touchSlop = configuration.getScaledTouchSlop();
                }
            } catch (Error ignored) {
            }
            // Must come after screenWidth and screenHeight are set, because the extra sizes are
            // derived from them.
            initRealSize(context);
        }
    }

    private static void initRealSize(Context context) {
        if (context != null) {
            Display display = context.getSystemService(WindowManager.class).getDefaultDisplay();

            try {
                // The looked-up class is cached across calls, but the method is resolved again on
                // each call.
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                Point point = new Point();
                // Resolves a public method that takes a Point, then invokes it on the display so
                // it writes its size into that point.
                Method method = displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Point.class});
                method.invoke(display, new Object[]{point});
                realWidth = point.x;
                realHeight = point.y;
                extraWidth = point.x - screenWidth;
                extraHeight = point.y - screenHeight;
            } catch (Exception e) {
                // On any reflection failure, the real size falls back to the metrics size and
                // extraHeight becomes 0.
                realWidth = screenWidth;
                realHeight = screenHeight;
                extraHeight = 0;
            }
        }
        // Runs even with a null context, recomputing orientation from whatever real size was
        // stored last.
        orientation = computeOrientation();
    }

    public static int computeOrientation() {
        // A square real size counts as portrait.
        return realWidth > realHeight ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
    }

    // 获取屏幕宽度
    public static int getScreenWidth() {
        return screenWidth;
    }

    // 获取屏幕高度
    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    public static boolean isLandscape() {
        // Uses the design size, not the screen size: a 1280x720 design is landscape, while the
        // unset -1 by -1 returns false.
        return designWidth > designHeight;
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int getExtraWidth() {
        return extraWidth;
    }

    public static int getExtraHeight() {
        return extraHeight;
    }

    public static BitmapDrawable createMaskedDrawable(Context context, Drawable bgDrawable, Drawable maskDrawable) {
        try {
            // Each non-null drawable becomes a bitmap, with a BitmapDrawable's own bitmap reused
            // directly; any exception yields null.
            return createMaskedDrawableFromBitmap(context, bgDrawable != null ? (bgDrawable instanceof BitmapDrawable ? ((BitmapDrawable)bgDrawable).getBitmap() : drawableToBitmap(bgDrawable)) : null, maskDrawable != null ? (maskDrawable instanceof BitmapDrawable ? ((BitmapDrawable)maskDrawable).getBitmap() : drawableToBitmap(maskDrawable)) : null);
        } catch (Exception e) {
            return null;
        }
    }

    public static BitmapDrawable createMaskedDrawableFromDrawable(Context context, Bitmap bgBitmap, Drawable maskDrawable) {
        try {
            return createMaskedDrawableFromBitmap(context, bgBitmap, maskDrawable != null ? (maskDrawable instanceof BitmapDrawable ? ((BitmapDrawable)maskDrawable).getBitmap() : drawableToBitmap(maskDrawable)) : null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The result has the mask's size. The main bitmap is center-cropped to a square, scaled to
     * fit, drawn, and then clipped by the mask. Example: a 400x300 main bitmap with a 200x100 mask
     * gives sx 50, a 300x300 crop, scale 1/3, a 100x100 image and offsetX 50. A null main bitmap
     * leaves a blank canvas under the mask.
     */
    public static BitmapDrawable createMaskedDrawableFromBitmap(Context context, Bitmap mainBitmap, Bitmap maskBitmap) {
        if (maskBitmap == null) {
            return null;
        } else {
            try {
                int destInt = maskBitmap.getWidth();
                int destIntX = maskBitmap.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(destInt, destIntX, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                if (mainBitmap != null) {
                    int swidth = mainBitmap.getWidth();
                    int sheight = mainBitmap.getHeight();
                    // A zero-sized main bitmap yields null instead of dividing by zero when
                    // computing the scale.
                    if (swidth == 0 || sheight == 0) {
                        return null;
                    }

                    int sy = 0;
                    int sx;
                    float srcScale;
                    if (swidth > sheight) {
                        sx = (swidth - sheight) / 2;
                        srcScale = (float)destIntX / (float)sheight;
                    } else {
                        sx = 0;
                        sy = (sheight - swidth) / 2;
                        srcScale = (float)destInt / (float)swidth;
                    }

                    Matrix matrix = new Matrix();
                    matrix.postScale(srcScale, srcScale);
                    Bitmap tBitmap = Bitmap.createBitmap(mainBitmap, sx, sy, swidth - sx * 2, sheight - sy * 2, matrix, true);
                    // The scaled image sits at the bottom and is centered horizontally; both
                    // offsets are clamped at 0, so an image larger than the mask is cut at the
                    // right and bottom.
                    int offsetY = Math.max(0, destIntX - tBitmap.getHeight());
                    int offsetX = Math.max(0, (destInt - tBitmap.getWidth()) / 2);
                    if (tBitmap != null && !tBitmap.isRecycled()) {
                        canvas.drawBitmap(tBitmap, (float)offsetX, (float)offsetY, null);
                    }
                }

                Paint paint = new Paint();
                // DST_IN keeps the pixels already drawn only where the mask has alpha, weighted by
                // that alpha.
                PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
                paint.setXfermode(mode);
                if (!maskBitmap.isRecycled()) {
                    canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, paint);
                }

                return new BitmapDrawable(context.getResources(), bitmap);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        } else {
            // A non-bitmap drawable is rendered at its intrinsic size, and its bounds are
            // overwritten in the process.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap = null;

            try {
                // An opacity of -1 (PixelFormat.OPAQUE) selects RGB_565; other drawables get
                // ARGB_8888. On OutOfMemoryError the method returns null.
                bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                return bitmap;
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        // The output side is the shorter edge. A wide 500x300 image uses source columns 100 to
        // 400; a tall 300x500 image uses the top 300x300 square.
        int baseLen = bitmap.getWidth();
        int baseLen2 = bitmap.getHeight();
        float right = 0.0F;
        float radius;
        float left;
        int tar1;
        if (baseLen <= baseLen2) {
            radius = (float)(baseLen / 2);
            right = (float)baseLen;
            left = 0.0F;
            tar1 = baseLen;
        } else {
            radius = (float)(baseLen2 / 2);
            left = (float)((baseLen - baseLen2) / 2);
            tar1 = baseLen2;
            right = (float)baseLen - left;
            baseLen = baseLen2;
        }

        Bitmap output = Bitmap.createBitmap(baseLen, baseLen, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect src = new Rect((int)left, 0, (int)right, tar1);
        Rect tar = new Rect(0, 0, tar1, tar1);
        RectF rectF = new RectF(tar);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        // The circle is drawn first as coverage; SRC_IN then keeps only the bitmap pixels that
        // fall inside it.
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, tar, paint);
        return output;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;

        try {
            if (bitmap != null) {
                try {
                    baos = new ByteArrayOutputStream();
                    // Quality 100 JPEG drops transparency. Base64.DEFAULT inserts line breaks, and
                    // a null bitmap returns null.
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, baos);
                    baos.flush();
                    baos.close();
                    byte[] bitmapBytes = baos.toByteArray();
                    result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return result;
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        // Invalid Base64 makes decode throw IllegalArgumentException; bytes that are not a
        // decodable image make BitmapFactory return null.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static void setStrokeLevel1(TextView view) {
        setTextStrokeWidth(view, 1);
    }

    public static void setStrokeLevel2(TextView view) {
        setTextStrokeWidth(view, 2);
    }

    public static void setStrokeLevel3(TextView view) {
        setTextStrokeWidth(view, 3);
    }

    public static void setStrokeLevel4(TextView view) {
        setTextStrokeWidth(view, 4);
    }

    public static void setTextStrokeWidth(TextView tvShowTimes, int strokeWidth) {
        // Negative widths are clamped to 0, which leaves only the fill.
        if (strokeWidth < 0) {
            strokeWidth = 0;
        }

        // Outlining in the text color thickens the glyphs; the change is made on the view's own
        // paint, so it stays for that view.
        tvShowTimes.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tvShowTimes.getPaint().setStrokeWidth((float)strokeWidth);
    }

    public static int proportionalInt(float value, float sourceValue, float targetValue) {
        // The ratio is computed first: 50 at source 100 and target 300 gives 150. A source of 0
        // makes the ratio infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        return (int)(value * (targetValue / sourceValue));
    }

    public static float easeOutCubic(float startValue, float endValue, float percentage) {
        // Shifting p to p - 1 gives (p - 1)^3 + 1: p = 0 returns the start value, p = 1 returns
        // the end value, and p = 0.5 covers 87.5% of the way.
        --percentage;
        return (endValue - startValue) * (percentage * percentage * percentage + 1.0F) + startValue;
    }
}
