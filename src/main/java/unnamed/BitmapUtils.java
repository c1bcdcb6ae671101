/*
 * Draws bitmaps into a target rectangle, builds new transformed bitmaps, decodes image files and
 * turns content Uris into file paths on Android. The drawing methods take the rectangle as left x,
 * top y, right w and bottom h, so its size is w - x by h - y. Each one wraps its transforms in
 * canvas save/restore so nothing carries over to the caller's canvas, and drawWithMode picks among
 * drawTiled, drawStretched and drawCenterInside. decodeRotated chains readExifRotation,
 * decodeSampledFile and rotateBitmap. getPathFromUri and resolvePath use the authority tests and
 * queryColumnString to find a path. The only static state is TAG and the mode constants, and every
 * method times itself with System.currentTimeMillis().
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * bitmap操作相关工具类
 */
public class BitmapUtils {

    /**
     * Log tag used by the messages in scaleBitmap.
     */
    private static final String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * 绘制平铺背景
     *
     * @param canvas 画布
     * @param b      背景图bitmap
     * @param x      左边界
     * @param y      上边界
     * @param w      右边界
     * @param h      下边界
     * @param paint  画笔
     */
    public static void drawTiled(Canvas canvas, Bitmap b, int x, int y, int w, int h,
                                 Paint paint) {
        long startBO = System.currentTimeMillis();
        int bitmapWidth = b.getWidth();
        int rectWidth = w - x;
        // Tiling is used only when the bitmap fits inside the rectangle in both dimensions.
        // Otherwise the method falls back to drawStretched, so a 300-wide bitmap in a 200-wide
        // rectangle is shrunk to fit rather than repeated.
        if (bitmapWidth <= rectWidth) {
            int bitmapHeight = b.getHeight();
            int rectHeight = h - y;
            if (bitmapHeight <= rectHeight) {
                // The rectangle starts at 0,0 because the canvas is translated to x,y before
                // drawing. The REPEAT shader then lays its first tile at the rectangle's top-left
                // corner.
                Rect r = new Rect(0, 0, rectWidth, rectHeight);
                BitmapShader shader = new BitmapShader(b, Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT);
                // The caller's shader is saved here and put back after drawing, so the shared
                // Paint is not left holding this bitmap shader.
                Shader backup = paint.getShader();
                paint.setShader(shader);

                canvas.save();
                canvas.translate(x, y);
                canvas.drawRect(r, paint);
                paint.setShader(backup);
                canvas.restore();
            } else {
                drawStretched(canvas, b, x, y, w, h, paint);
            }
        } else {
            drawStretched(canvas, b, x, y, w, h, paint);
        }
        // Same timing check as every method in this class: the elapsed milliseconds are printed,
        // with a decoded suffix, only when the difference exceeds the fixed constant.
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将背景图居中并按比例缩放进行绘制
     *
     * @param canvas 绘制背景图所用canvas
     * @param b      背景图
     * @param x      左边界
     * @param y      上边界
     * @param w      右边界
     * @param h      下边界
     * @param paint  画笔
     */
    public static void drawCenterInside(Canvas canvas, Bitmap b, int x, int y, int w, int h,
                                        Paint paint) {
        long startBO = System.currentTimeMillis();
        int bitmapWidth = b.getWidth();
        int bitmapHeight = b.getHeight();
        int rectWidth = w - x;
        int rectHeight = h - y;
        canvas.save();
        // A bitmap that fits is drawn at its own size, centred and never enlarged. For example,
        // 100x50 in a 200x200 rectangle at 0,0 is translated by 50,75.
        if (bitmapWidth <= rectWidth && bitmapHeight <= rectHeight) {
            canvas.translate(x + (rectWidth - bitmapWidth) / 2,
                    y + (rectHeight - bitmapHeight) / 2);
        } else if (rectWidth * bitmapHeight > rectHeight * bitmapWidth) {
            float ratio = (float) rectHeight / (float) bitmapHeight;
            canvas.translate(x + (rectWidth - (int) (bitmapWidth * ratio)) / 2,
                    y + (rectHeight - (int) (bitmapHeight * ratio)) / 2);
            // The translate comes before the scale so the centring offset is in rectangle pixels,
            // while the scale applies only to the bitmap drawn at the origin.
            canvas.scale(ratio, ratio);
        } else {
            float ratio = (float) rectWidth / (float) bitmapWidth;
            canvas.translate(x + (rectWidth - (int) (bitmapWidth * ratio)) / 2,
                    y + (rectHeight - (int) (bitmapHeight * ratio)) / 2);
            canvas.scale(ratio, ratio);
        }
        // Drawn at 0,0 because the translate and scale above already place and size it.
        canvas.drawBitmap(b, 0, 0, paint);
        canvas.restore();
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 拉伸背景图进行绘制
     *
     * @param canvas 绘制背景图所用画布
     * @param b      背景图
     * @param x      左边界
     * @param y      上边界
     * @param w      右边界
     * @param h      下边界
     * @param paint  画笔
     */
    public static void drawStretched(Canvas canvas, Bitmap b, int x, int y, int w, int h,
                                     Paint paint) {
        long startBO = System.currentTimeMillis();
        // The x and y factors are computed separately, so the aspect ratio is not kept. A 100x50
        // bitmap in a 200x200 rectangle gets sx 2 and sy 4.
        float sx = (float) (w - x) / (float) b.getWidth();
        float sy = (float) (h - y) / (float) b.getHeight();
        canvas.save();
        // Translating before scaling keeps x,y in unscaled canvas units.
        canvas.translate(x, y);
        canvas.scale(sx, sy);
        canvas.drawBitmap(b, 0, 0, paint);
        canvas.restore();
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 生成一个进行缩放的矩阵
     *
     * @param m         原始矩阵
     * @param srcWidth  资源图宽
     * @param srcHeight 资源图高
     * @param x         左边界
     * @param y         上边界
     * @param w         右边界
     * @param h         下边界
     */
    public static void buildScaleMatrix(Matrix m, int srcWidth, int srcHeight, int x, int y,
                                        int w, int h) {
        long startBO = System.currentTimeMillis();
        // The 1.01 factor makes the scale 1% larger than an exact fit, so the mapped image reaches
        // slightly past the right and bottom edges. For example, a 200-wide rectangle over a
        // 100-wide source gives 2.02 instead of 2.
        double offset = 1.01;
        // setTranslate replaces whatever m held. preScale then makes each point be scaled first
        // and shifted by x,y second.
        m.setTranslate(x, y);
        m.preScale((float) ((w - x) * offset / srcWidth), (float) ((h - y) * offset / srcHeight));
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mode values read by drawWithMode. Any other int matches no case and draws nothing.
     */
    public static final int MODE_TILE = 0;

    public static final int MODE_CENTER = 1;

    public static final int MODE_STRETCH = 2;


    /**
     * 根据背景图平铺模式绘制背景图
     *
     * @param canvas 绘制背景图的canvas
     * @param image  背景图
     * @param mode   平铺模式
     * @param x      左边界
     * @param y      上边界
     * @param w      右边界
     * @param h      下边界
     * @param paint  画笔
     */
    public static void drawWithMode(Canvas canvas, Drawable image, int mode, int x, int y, int w,
                                    int h, Paint paint) {
        long startBO = System.currentTimeMillis();
        // Only BitmapDrawable and NinePatchDrawable are drawn; any other Drawable type is skipped
        // without error.
        if (image instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) image).getBitmap();
            // skip a missing or recycled bitmap
            boolean needDraw = null != b && !b.isRecycled();
            if (needDraw) {
                // A mode outside MODE_TILE, MODE_STRETCH and MODE_CENTER matches no case, so
                // nothing is drawn.
                switch (mode) {
                    case BitmapUtils.MODE_TILE:
                        BitmapUtils.drawTiled(canvas, b, x, y, w, h, paint);
                        break;
                    case BitmapUtils.MODE_STRETCH:
                        BitmapUtils.drawStretched(canvas, b, x, y, w, h, paint);
                        break;
                    case BitmapUtils.MODE_CENTER:
                        BitmapUtils.drawCenterInside(canvas, b, x, y, w, h, paint);
                        break;
                }
            }
        } else if (image instanceof NinePatchDrawable) {
            // Nine-patch images ignore mode and stretch through their bounds. The bounds stay set
            // on the drawable after this call returns.
            image.setBounds(x, y, w, h);
            image.draw(canvas);
        }
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将Bitmap居中裁剪显示
     *
     * @param canvas 绘制背景图的canvas
     * @param b      背景图
     * @param x      左边界
     * @param y      上边界
     * @param w      右边界
     * @param h      下边界
     * @param paint  画笔
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap b, int x, int y, int w, int h,
                                      Paint paint) {
        long startBO = System.currentTimeMillis();
        // A null bitmap draws nothing; the method still runs the timing check before returning.
        if (b == null) {
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int bitmapWidth = b.getWidth();
        int bitmapHeight = b.getHeight();
        int rectWidth = w - x;
        int rectHeight = h - y;
        canvas.save();
        // The clip cuts off the part of the scaled bitmap that overflows the rectangle. The
        // surrounding save and restore remove both the clip and the transforms.
        canvas.clipRect(x, y, w, h);
        // This is the reverse of drawCenterInside's test: the bitmap is scaled to cover the
        // rectangle, not to fit inside it. For example, a 400x200 bitmap in 100x100 gives 20000 <
        // 40000, ratio 0.5 and a 200x100 image translated by -50,0, so 50 pixels are clipped on
        // each side.
        if (rectWidth * bitmapHeight < rectHeight * bitmapWidth) {
            // 更高
            float ratio = (float) rectHeight / (float) bitmapHeight;
            canvas.translate(x + (rectWidth - (int) (bitmapWidth * ratio)) / 2,
                    y + (rectHeight - (int) (bitmapHeight * ratio)) / 2);
            canvas.scale(ratio, ratio);
        } else {
            float ratio = (float) rectWidth / (float) bitmapWidth;
            canvas.translate(x + (rectWidth - (int) (bitmapWidth * ratio)) / 2,
                    y + (rectHeight - (int) (bitmapHeight * ratio)) / 2);
            canvas.scale(ratio, ratio);
        }
        canvas.drawBitmap(b, 0, 0, paint);
        canvas.restore();
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Draws background at its intrinsic size into a new ARGB_8888 bitmap, then badge at its
     * intrinsic size near the top-right corner, and wraps the result in a BitmapDrawable. The
     * background must report a positive intrinsic width and height, because Bitmap.createBitmap
     * rejects sizes of zero or less.
     */
    public static Drawable composeBadge(Context context, Drawable background, Drawable badge) {
        long startBO = System.currentTimeMillis();
        int backgroundHeight = background.getIntrinsicHeight();
        int backgroundWidth = background.getIntrinsicWidth();
        Bitmap canvasBitmap = Bitmap.createBitmap(backgroundWidth, backgroundHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        int badgeHeight = badge.getIntrinsicHeight();
        int badgeWidth = badge.getIntrinsicWidth();
        background.setBounds(0, 0, backgroundWidth, backgroundHeight);
        background.draw(canvas);
        canvas.save();
        // The badge sits 5 dp in from the right edge and 5 dp down from the top. With a 100 px
        // background, a 20 px badge and dpToPx(5) returning 10, it is drawn at 70,10.
        canvas.translate(backgroundWidth - badgeWidth - ScreenBitmapUtils.dpToPx(5.0F),
                ScreenBitmapUtils.dpToPx(5.0F));
        badge.setBounds(0, 0, badgeWidth, badgeHeight);
        badge.draw(canvas);
        canvas.restore();
        // BitmapDrawable(Bitmap) takes no Resources, so setTargetDensity on the next line scales
        // it for the current display's density.
        @SuppressWarnings("deprecation")
        BitmapDrawable d = new BitmapDrawable(canvasBitmap);
        d.setTargetDensity(context.getResources().getDisplayMetrics());
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return d;
    }

    /**
     * The overlay is drawn at its own intrinsic size from the top-left corner, not stretched to
     * the background. The output size comes only from the background, and any overlay pixels
     * beyond it are lost.
     */
    public static Drawable composeOverlay(Context context, Drawable background, Drawable overlay) {
        long startBO = System.currentTimeMillis();
        int backgroundHeight = background.getIntrinsicHeight();
        int backgroundWidth = background.getIntrinsicWidth();
        Bitmap canvasBitmap = Bitmap.createBitmap(backgroundWidth, backgroundHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        int maskHeight = overlay.getIntrinsicHeight();
        int maskWidth = overlay.getIntrinsicWidth();
        background.setBounds(0, 0, backgroundWidth, backgroundHeight);
        background.draw(canvas);
        overlay.setBounds(0, 0, maskWidth, maskHeight);
        overlay.draw(canvas);
        @SuppressWarnings("deprecation")
        BitmapDrawable d = new BitmapDrawable(canvasBitmap);
        d.setTargetDensity(context.getResources().getDisplayMetrics());
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return d;
    }

    /**
     * 图片圆角处理
     *
     * @param bitmap 原始图片
     * @param radius 圆角大小，单位：像素
     * @return 圆角图片
     */
    public static Bitmap roundCorners(Bitmap bitmap, float radius) {
        long startBO = System.currentTimeMillis();
        // A null input returns null instead of throwing.
        if (null == bitmap) {
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The output has the same size as the input. ARGB_8888 keeps an alpha channel, so the
        // cut-off corners stay transparent.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Only the opaque alpha of this colour matters. The rounded rectangle acts as a mask, and
        // SRC_IN later keeps bitmap pixels only where the mask is opaque.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // The transfer mode must be set after the mask is drawn and before the bitmap is drawn.
        // Set earlier, the mask itself would be combined with an empty canvas and nothing would
        // show.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * 通过裁剪来进行圆角处理
     *
     * @param bitmap 原始图片
     * @param radius 圆角大小，单位：像素
     * @param width  返回的bitmap的宽
     * @param height 返回的bitmap的高
     * @return 居中圆角裁剪后的图片，图片大小为width * height
     */
    public static Bitmap scaleRoundedCrop(Bitmap bitmap, float radius, int width, int height) {
        long startBO = System.currentTimeMillis();
        if (null == bitmap) {
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A null input is returned unchanged.
            return bitmap;
        }
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        Rect rect = new Rect(0, 0, bmpWidth, bmpHeight);
        // Picks a centred source region with the output's aspect ratio. The scale first matches
        // the height; if the width then falls short, it matches the width instead, so the scaled
        // image covers the target. For example, 400x200 into 100x100 gives rate 0.5, tmpW 400 -
        // 200 = 200, x 100, y 0 and source 100,0,300,200.
        if (bmpWidth != width || bmpHeight != height) {
            float scaleRate = (float) height / (float) bmpHeight;
            if (bmpWidth * scaleRate < width) {
                scaleRate = (float) width / (float) bmpWidth;
            }
            if (bmpWidth * scaleRate - width > 0 || bmpHeight * scaleRate - height > 0) {
                float tmpW = bmpWidth - width / scaleRate;
                int x = 0;
                if (tmpW > 0) {
                    // The cast to int happens before the halving, so the division is integer
                    // division. An odd surplus leaves one extra source pixel, which drawBitmap
                    // absorbs when it scales into rec.
                    x = (int) tmpW / 2;
                }
                float tmpH = bmpHeight - height / scaleRate;
                int y = 0;
                if (tmpH > 0) {
                    y = (int) tmpH / 2;
                }
                rect.set(x, y, bmpWidth - x, bmpHeight - y);
            }
        }
        // The output is always exactly width by height, even when the input already matches; in
        // that case the whole bitmap is masked. width and height must be positive for
        // createBitmap.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        Rect rec = new Rect(0, 0, out.getWidth(), out.getHeight());
        RectF rectF = new RectF(rec);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Maps the cropped source rect onto the full output rec. The paint still carries SRC_IN,
        // so only the inside of the rounded rectangle receives pixels.
        canvas.drawBitmap(bitmap, rect, rec, paint);
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * 居中裁剪图片
     *
     * @param bitmap 原始图片
     * @param width  返回的bitmap的宽
     * @param height 返回的bitmap的高
     * @return 居中裁剪后的图片，图片大小为width * height
     */
    public static Bitmap scaleCenterCrop(Bitmap bitmap, int width, int height) {
        long startBO = System.currentTimeMillis();
        if (null == bitmap) {
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        // An input that already has the target size is returned as the same object, so callers
        // cannot assume they got a new bitmap.
        if (bmpWidth == width && bmpHeight == height) {
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Same choice of scale as scaleRoundedCrop: match the height, or the width if the scaled
        // width would come out short.
        float scaleRate = (float) height / (float) bmpHeight;
        if (bmpWidth * scaleRate < width) {
            scaleRate = (float) width / (float) bmpWidth;
        }
        matrix.postScale(scaleRate, scaleRate);
        // Unlike scaleRoundedCrop, this scales the whole bitmap first and then cuts the centred
        // window. For example, 400x200 into 100x100 gives a 200x100 intermediate image and a
        // window at 50,0 of size 100x100.
        if (bmpWidth * scaleRate - width > 0 || bmpHeight * scaleRate - height > 0) {
            Bitmap tmpbmp = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
            float tmpW = bmpWidth * scaleRate - width;
            int x = 0;
            if (tmpW > 0) {
                x = (int) tmpW / 2;
            }
            float tmpH = bmpHeight * scaleRate - height;
            int y = 0;
            if (tmpH > 0) {
                y = (int) tmpH / 2;
            }
            Bitmap retBmp = Bitmap.createBitmap(tmpbmp, x, y, width, height);
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return retBmp;
        }
        // Reached when the scaled size matches the target in both dimensions. For example, 200x100
        // into 100x50 gives rate 0.5 and no surplus, so the whole scaled bitmap is returned.
        Bitmap retBmp = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retBmp;
    }

    /**
     * 按要求的尺寸采样解码图片文件
     *
     * @param path 路径
     * @param reqWidth 长
     * @param reqHeight 高
     * @return 位图
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        long startBO = System.currentTimeMillis();
        Bitmap bmp;
        try {
            File file = new File(path);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass reads only the image dimensions into outWidth and outHeight, without
            // allocating pixels. If the file cannot be decoded they are set to -1, and the second
            // decode returns null.
            opts.inJustDecodeBounds = true;
            // Each pass opens its own stream because the first decode consumes the previous one;
            // try-with-resources closes both.
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            // These hold the image's dimensions, not any screen size.
            int screenWidth = opts.outWidth;
            int screenHeight = opts.outHeight;
            int inSampleSize = 1;
            // The sample size doubles while a further halving would still leave both dimensions at
            // or above the request, so the decoded image is never smaller than requested if the
            // original is at least that large. For example, 4000x3000 with a 1000x700 request
            // gives sizes 2 and then 4, and stops at 500 < 1000, decoding about 1000x750. The
            // requested sizes should be positive.
            while (screenWidth / inSampleSize / 2 >= reqWidth
                    && screenHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }
            BitmapFactory.Options tmpOpts = new BitmapFactory.Options();
            tmpOpts.inSampleSize = inSampleSize;
            try (FileInputStream in = new FileInputStream(file)) {
                bmp = BitmapFactory.decodeStream(in, null, tmpOpts);
            }
        } catch (IOException e) {
            e.printStackTrace();
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bmp;
    }

    /**
     * 解码并处理照片角度
     *
     * @param path 原始照片路径
     * @return 调整角度后的照片
     */
    public static Bitmap decodeRotated(String path, int width, int height) {
        long startBO = System.currentTimeMillis();
        try {
            // The EXIF rotation is applied after the sampled decode, so width and height are
            // compared with the image as stored in the file, not as it appears after rotation.
            int degree = readExifRotation(path);
            Bitmap bmp = decodeSampledFile(path, width, height);
            // If decoding returned null and a rotation is needed, rotateBitmap throws. The catch
            // below turns that into a null result.
            if (degree != 0)
                bmp = rotateBitmap(degree, bmp);
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bmp;
        } catch (Exception e) {
            e.printStackTrace();
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * 读取bitmap的角度信息
     *
     * @param path 照片路径
     * @return 角度信息（整数）
     */
    public static int readExifRotation(String path) {
        long startBO = System.currentTimeMillis();
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // Only the three pure rotation values give a non-zero angle. Mirrored orientations, a
            // missing tag (which defaults to ORIENTATION_NORMAL) and an unreadable file all give
            // 0.
            int state = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);
            switch (state) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Logs the resulting angle at error level on every call, including when it is 0.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + degree);
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return degree;
    }

    /**
     * 旋转图片
     *
     * @param angle  旋转角度
     * @param bitmap 原始图
     * @return 旋转的图片
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        long startBO = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        // Rotating by 90 or 270 swaps the width and height of the result; the true flag turns on
        // filtering. The source bitmap is left as it is.
        matrix.postRotate(angle);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resizedBitmap;
    }

    /**
     * 获取真实路径
     *
     * @param context 上下文
     * @param uri     路径地址
     * @return 真实路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        long startBO = System.currentTimeMillis();
        // From KitKat on, all the work is passed to resolvePath; only older versions use the query
        // below.
        boolean capableKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (capableKitKat) {
            String resolvedPath = resolvePath(context, uri);
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resolvedPath;
        } else {
            String imgPath = null;
            if (null != uri) {
                String uriStr = uri.toString();
                // Skips the first ten characters of the Uri string and returns null when the rest
                // starts with the decoded prefix.
                String subStr = uriStr.substring(10, uriStr.length());
                if (subStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long endBO = System.currentTimeMillis();
                    if (endBO - startBO > 1681286526422L) {
                        System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
            }
            String[] projection = {};
            // Queries the Uri and reads, from its first row, the column named by projection[0]; a
            // null cursor leaves imgPath null.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(projection[0]);
                imgPath = cursor.getString(column_index);
                cursor.close();
            }
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imgPath;
        }
    }

    @SuppressLint({"ObsoleteSdkInt", "NewApi"})
    public static String resolvePath(Context context, Uri uri) {
        long startBO = System.currentTimeMillis();
        boolean capableKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // Document Uris are handled by authority. Anything else, or any device before KitKat, is
        // handled by scheme. A document Uri whose authority matches none of the three tests, or an
        // external-storage id whose type does not match, ends with null.
        if (capableKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator into a type and a remainder;
                // split[1] is read whenever the type matches.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // Builds the path from the external storage directory, a decoded separator and
                    // the remainder of the id after the type.
                    String result = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    long endBO = System.currentTimeMillis();
                    if (endBO - startBO > 1681286526422L) {
                        System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
            }
            // the document id is a numeric row id appended to a base content uri
            else if (isNumericIdDocument(uri) && TextUtils.isDigitsOnly(DocumentsContract.getDocumentId(uri))) {
                String id = DocumentsContract.getDocumentId(uri);
                // ContentUris.withAppendedId adds the numeric id as the last path segment of the
                // parsed base Uri.
                Uri mUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                String result = queryColumnString(context, mUri, null, null);
                long endBO = System.currentTimeMillis();
                if (endBO - startBO > 1681286526422L) {
                    System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            // the document id names a media type and a row id
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                String type = split[0];
                Uri contentUri = null;
                // The type picks the images, video or audio external content Uri. Any other type
                // leaves contentUri null, and the method returns null without a query.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The row id goes in through selectionArgs instead of being pasted into the
                // selection string, so the content provider binds it as a value.
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[]{
                        split[1]};
                String result = contentUri == null ? null : queryColumnString(context, contentUri, selection, selectionArgs);
                long endBO = System.currentTimeMillis();
                if (endBO - startBO > 1681286526422L) {
                    System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        } else {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                // When the authority matches, the last path segment is itself the path and no
                // query is made; otherwise the Uri is queried directly.
                if (isLastSegmentPathUri(uri)) {
                    String result = uri.getLastPathSegment();
                    long endBO = System.currentTimeMillis();
                    if (endBO - startBO > 1681286526422L) {
                        System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
                String result = queryColumnString(context, uri, null, null);
                long endBO = System.currentTimeMillis();
                if (endBO - startBO > 1681286526422L) {
                    System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                String result = uri.getPath();
                long endBO = System.currentTimeMillis();
                if (endBO - startBO > 1681286526422L) {
                    System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the decoded column's value from the first row, or null when there is no cursor or no
     * rows. getColumnIndexOrThrow throws IllegalArgumentException if that column is absent. The
     * finally block closes the cursor on every path, including the return inside try.
     */
    public static String queryColumnString(Context context, Uri uri, String selection,
                                           String[] selectionArgs) {
        long startBO = System.currentTimeMillis();
        Cursor cursor = null;
        String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] projection = {};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * Compares the authority by exact equals. A Uri with no authority gives null here, which
     * equals rejects, so the result is false; the same holds for the three tests below.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long startBO = System.currentTimeMillis();
        boolean result = StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                .equals(uri.getAuthority());
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Selects the resolvePath branch that appends a numeric document id to a base content Uri.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        long startBO = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Selects the resolvePath branch that maps a media type to an images, video or audio table.
     */
    public static boolean isMediaDocument(Uri uri) {
        long startBO = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断此uri的最后一段是否即为路径
     *
     * @param uri uri
     * @return 如果是，返回true；否则，false
     */
    public static boolean isLastSegmentPathUri(Uri uri) {
        // Used by resolvePath to decide whether the last path segment can be returned directly,
        // without a query.
        long startBO = System.currentTimeMillis();
        boolean result = (StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(uri.getAuthority());
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static byte[] toPngBytes(Bitmap image) {
        long startBO = System.currentTimeMillis();
        byte[] imgBytes = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 is ignored. A null image throws here,
            // and the catch below leaves the result null.
            image.compress(Bitmap.CompressFormat.PNG, 100, baos);

            imgBytes = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    // Closing a ByteArrayOutputStream has no effect, so this close cannot lose
                    // data.
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return imgBytes;
    }

    /**
     * 根据指定的长宽缩放位图
     *
     * @param bitmap 原始位图
     * @param width  缩放后的宽
     * @param height 缩放后的高
     * @return 缩放后的位图
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        long startBO = System.currentTimeMillis();
        // A null input is logged and returned as null.
        if (bitmap == null) {
            Log.i(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // An input that already has the requested size is returned as the same object, not a copy.
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            long endBO = System.currentTimeMillis();
            if (endBO - startBO > 1681286526422L) {
                System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }

        Bitmap b = null;
        try {
            b = Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (OutOfMemoryError e) {
            Log.i(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.i(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public static Bitmap scaleByFactor(Bitmap bitmap, float factor) {
        long startBO = System.currentTimeMillis();
        // The new dimensions are truncated, so 101 * 0.5 gives 50, and a factor of 1 returns the
        // same bitmap. A factor small enough to give 0 ends in a null result through scaleBitmap's
        // catch. The bitmap must be non-null because its size is read here, before scaleBitmap's
        // null check.
        Bitmap result = scaleBitmap(bitmap, (int) (bitmap.getWidth() * factor), (int) (bitmap.getHeight() * factor));
        long endBO = System.currentTimeMillis();
        if (endBO - startBO > 1681286526422L) {
            System.out.println((endBO - startBO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
