/*
 * Static helpers that draw bitmaps and drawables into a rectangle of a Canvas by tiling,
 * fit-centering, stretching or center-cropping. They also build new bitmaps by overlaying
 * drawables, rounding corners or cropping, decode image files at a reduced sample size and rotate
 * them by their EXIF data, and resolve a content Uri to a file path by querying content providers.
 * Each bitmap draw method that reaches drawing saves the canvas, translates and scales it, draws
 * at the origin and restores, so the caller's canvas transform is left as it was. drawDrawable
 * dispatches to those draw methods by a MODE_ constant. decodeOrientedFile chains getExifRotation,
 * decodeSampledFile and rotateBitmap, and getRealPathFromUri goes through getPathFromDocument and
 * the authority checks down to queryDataColumn.
 */
package com.syvetor.base.utils;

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

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * Values for the mode argument of drawDrawable; any other value makes it draw nothing for a
     * bitmap drawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_CENTER = 1;
    public static final int MODE_STRETCH = 2;

    /**
     * Fills the rectangle x0..x1, y0..y1 with copies of the bitmap repeated from the rectangle's
     * top-left corner; a bitmap wider or taller than the rectangle is stretched to it instead.
     */
    public static void drawTile(Canvas canvas, Bitmap image, int x0, int y0, int x1, int y1, Paint paint) {
        if (image.getWidth() > x1 - x0 || image.getHeight() > y1 - y0) {
            drawStretch(canvas, image, x0, y0, x1, y1, paint);
            return;
        }
        // The clip rect is in local coordinates because the canvas is translated to x0, y0 first,
        // which also anchors the repeating shader at the rectangle's corner rather than at the
        // canvas origin.
        Rect clip = new Rect(0, 0, x1 - x0, y1 - y0);
        Shader newShader = new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The caller's shader is kept and put back after drawing, so the Paint passed in ends up
        // unchanged.
        Shader oldShader = paint.getShader();
        paint.setShader(newShader);
        canvas.save();
        canvas.translate(x0, y0);
        canvas.drawRect(clip, paint);
        paint.setShader(oldShader);
        canvas.restore();
    }

    /**
     * Draws the bitmap centered in the rectangle, at its own size if it fits and otherwise scaled
     * down uniformly until the limiting side fills the rectangle; it is never scaled up.
     */
    public static void drawFitCenter(Canvas canvas, Bitmap image, int x0, int y0, int x1, int y1, Paint paint) {
        int width = image.getWidth();
        int height = image.getHeight();
        canvas.save();
        int w = x1 - x0;
        int h = y1 - y0;
        if (width <= w && height <= h)
            canvas.translate(x0+(w-width)/2, y0+(h-height)/2);
        else if (w*height > h*width) {
            float // how to scale image down
                    scale = h/(float)height;
            int
                    dw = (int)(width*scale),
                    dh = (int)(height*scale);
            // The offsets use the scaled size dw, dh so the result is centered, and translate
            // comes before scale so the offsets stay in unscaled pixels.
            canvas.translate(x0+(w-dw)/2, y0+(h-dh)/2);
            canvas.scale(scale, scale);
        }
        else {
            float // how to scale image down
                    scale = w/(float)width;
            int
                    dw = (int)(width*scale),
                    dh = (int)(height*scale);
            canvas.translate(x0+(w-dw)/2, y0+(h-dh)/2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(image, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Scales x and y independently so the bitmap covers exactly the rectangle, distorting it when
     * the aspect ratios differ.
     */
    public static void drawStretch(Canvas canvas, Bitmap image, int x0, int y0, int x1, int y1, Paint paint) {
        float scalex = (x1-x0)/(float)image.getWidth();
        float scaley = (y1-y0)/(float)image.getHeight();
        canvas.save();
        canvas.translate(x0, y0);
        canvas.scale(scalex, scaley);
        canvas.drawBitmap(image, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Sets the matrix to map a width by height source onto the rectangle, enlarged by 1 percent
     * per axis; for example a 100-pixel-wide source into a 200-pixel span gets x scale 2.02.
     */
    public static void setScaleMatrix(Matrix matrix, int width, int height, int x0, int y0, int x1, int y1) {
        matrix.setTranslate(x0, y0);
        matrix.preScale((float) (1.01*(x1-x0)/(double)width), (float) (1.01*(y1-y0)/(double)height));
    }

    /**
     * Only bitmap and nine-patch drawables are drawn; other drawable types, a null or recycled
     * bitmap, or an unknown mode draw nothing. A nine-patch ignores mode, stretches to the
     * rectangle, and keeps those bounds after the call.
     */
    public static void drawDrawable(Canvas canvas, Drawable drawable, int mode, int x0, int y0, int x1, int y1, Paint paint) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap image = ((BitmapDrawable)drawable).getBitmap();
            if (image != null && !image.isRecycled())
                switch (mode) {
                    case MODE_TILE:
                        drawTile(canvas, image, x0, y0, x1, y1, paint);
                        break;
                    case MODE_CENTER:
                        drawFitCenter(canvas, image, x0, y0, x1, y1, paint);
                        break;
                    case MODE_STRETCH:
                        drawStretch(canvas, image, x0, y0, x1, y1, paint);
                        break;
                }
        }
        else if (drawable instanceof NinePatchDrawable) {
            drawable.setBounds(x0, y0, x1, y1);
            drawable.draw(canvas);
        }
    }

    /**
     * Scales the bitmap uniformly so it covers the whole rectangle, centers it and clips away what
     * overflows; a null bitmap is ignored.
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap image, int x0, int y0, int x1, int y1, Paint paint) {
        if (image == null)
            return;
        int width = image.getWidth();
        int height = image.getHeight();
        canvas.save();
        int w = x1 - x0;
        int h = y1 - y0;
        canvas.clipRect(x0, y0, x1, y1);
        // The fit-center test reversed: when the box is relatively narrower than the image, height
        // decides the scale and the width overflows. Example: a 200x100 image in a 100x100 box
        // gives 10000 < 20000, so scale 1.0, and (w-dw)/2 = -50 shifts it left before the clip
        // cuts both sides.
        if (w*height < h*width) {
            float // how to scale image down
                    scale = h/(float)height;
            int
                    dw = (int)(width*scale),
                    dh = (int)(height*scale);
            canvas.translate(x0+(w-dw)/2, y0+(h-dh)/2);
            canvas.scale(scale, scale);
        }
        else {
            float // how to scale image down
                    scale = w/(float)width;
            int
                    dw = (int)(width*scale),
                    dh = (int)(height*scale);
            canvas.translate(x0+(w-dw)/2, y0+(h-dh)/2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(image, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Returns a new drawable of main's intrinsic size with main filling it and over drawn at its
     * own intrinsic size, inset 5 dp from the top and right edges. Both drawables have their
     * bounds changed, and the result's target density is taken from the context's display metrics.
     */
    public static Drawable overlayTopRight (Context ctx, Drawable main, Drawable over) {
        int height = main.getIntrinsicHeight();
        int width = main.getIntrinsicWidth();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        int h2 = over.getIntrinsicHeight();
        int w2 = over.getIntrinsicWidth();

        main.setBounds(0, 0, width, height);
        main.draw(canvas);

        canvas.save();
        canvas.translate(width-w2-ScreenBitmapUtils.dpToPx(5.0F), ScreenBitmapUtils.dpToPx(5.0F));
        over.setBounds(0, 0, w2, h2);
        over.draw(canvas);
        canvas.restore();

        BitmapDrawable res = new BitmapDrawable(bmp);
        res.setTargetDensity(ctx.getResources().getDisplayMetrics());

        return res;
    }

    /**
     * Same as overlayTopRight, except over sits at the top-left corner with no inset; any part of
     * over beyond main's size is cut off by the bitmap's edges.
     */
    public static Drawable overlayDrawables (Context ctx, Drawable main, Drawable over) {
        int height = main.getIntrinsicHeight();
        int width = main.getIntrinsicWidth();
        Bitmap res = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(res);

        int h2 = over.getIntrinsicHeight();
        int w2 = over.getIntrinsicWidth();

        main.setBounds(0, 0, width, height);
        main.draw(canvas);

        over.setBounds(0, 0, w2, h2);
        over.draw(canvas);

        BitmapDrawable result = new BitmapDrawable(res);
        result.setTargetDensity(ctx.getResources().getDisplayMetrics());

        return result;
    }

    /**
     * Clips the bitmap to a rounded rectangle with the given corner radius.
     */
    public static Bitmap roundCorners (Bitmap bmp, float roundPixels) {
        if (bmp == null)
            return null;
        Bitmap res = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(res);
        int color = 0xff424242;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        RectF rectf = new RectF(rect);

        paint.setAntiAlias(true);
        // Starts from fully transparent pixels so everything outside the rounded mask keeps zero
        // alpha.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectf, roundPixels, roundPixels, paint);

        // SRC_IN keeps the source bitmap's pixels only where the opaque rounded mask was drawn, so
        // the mask color never shows and the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, rect, rect, paint);

        return res;
    }

    /**
     * Produces a bitmap of exactly width by height: the source is center-cropped to the target
     * aspect ratio, scaled into it, and clipped to rounded corners as in roundCorners.
     */
    public static Bitmap roundCornersResized (Bitmap bmp, float roundPixels, int width, int height) {
        if (bmp == null)
            return bmp;
        // center crop
        int origWidth = bmp.getWidth();
        int origHeight = bmp.getHeight();
        Rect crop = new Rect(0, 0, origWidth, origHeight);
        if (origWidth != width || origHeight != height) {
            // scale makes the source cover the target: height-based first, switched to width-based
            // when the scaled width would fall short. Example: a 400x200 source for a 100x100
            // target gives 0.5, and 400*0.5 = 200 is not short, so height decides.
            float scale = height/(float)origHeight;
            if (origWidth*scale < width)
                scale = width/(float)origWidth;

            if (origWidth*scale-width > 0 || origHeight*scale-height > 0) {
                int dx = 0, dy = 0;
                // dw and dh are the source pixels to drop per axis, half from each side.
                // Continuing the example: dw = 400 - 100/0.5 = 200, so dx = 100, dh = 0, and the
                // crop is 100..300 by 0..200, which drawBitmap then scales into the 100x100
                // target.
                float dw = origWidth-width/scale;
                if (dw > 0)
                    dx = (int) dw/2;
                float dh = origHeight-height/scale;
                if (dh > 0)
                    dy = (int) dh/2;
                crop.set(dx, dy, origWidth-dx, origHeight-dy);
            }
        }
        Bitmap res = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(res);
        int color = 0xff424242;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, res.getWidth(), res.getHeight());
        RectF rectf = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectf, roundPixels, roundPixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, crop, rect, paint);

        return res;
    }

    /**
     * Returns the source itself when it already has the requested size; otherwise a new bitmap
     * scaled uniformly to cover width by height and, when it overflows, cut to exactly that size
     * around its center.
     */
    public static Bitmap centerCrop (Bitmap source, int width, int height) {
        if (source == null)
            return source;
        Bitmap result;
        int origWidth = source.getWidth();
        int origHeight = source.getHeight();
        if (origWidth == width && origHeight == height) {
            result = source;
        } else {
            Matrix m = new Matrix();
            float scale = height/(float)origHeight;
            if (origWidth*scale < width)
                scale = width/(float)origWidth;
            m.postScale(scale, scale);
            if (origWidth*scale-width > 0 || origHeight*scale-height > 0) {
                result = Bitmap.createBitmap(source, 0, 0, origWidth, origHeight, m, true);
                // The offsets are half the overflow of the scaled bitmap. Example: a 400x200
                // source for 100x100 scales by 0.5 to 200x100, so dx = 50, dy = 0, keeping columns
                // 50..150.
                int
                        dx =  origWidth*scale-width > 0 ? (int) (origWidth*scale-width)/2 : 0,
                        dy = origHeight*scale-height > 0 ? (int) (origHeight*scale-height)/2 : 0;
                result = Bitmap.createBitmap(result, dx, dy, width, height);
            } else {
                result = Bitmap.createBitmap(source, 0, 0, origWidth, origHeight, m, true);
            }
        }
        return result;
    }

    /**
     * Reads only the image header first to learn its size, then decodes again with the largest
     * power-of-two sample size that keeps both sides at or above the request; an IOException
     * opening or reading the file gives null.
     */
    public static Bitmap decodeSampledFile (String path, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            File file = new File(path);
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            // Calculate inSampleSize, Raw height and width of image
            final int width = options.outWidth;
            final int height = options.outHeight;
            // Doubling stops once halving again would drop either side below the request. Example:
            // 4000x3000 for 1000x1000 checks 2000x1500 (passes), then 1000x750 (fails on height),
            // so inSampleSize is 2 and the decode is about 2000x1500.
            while (width/inSampleSize/2 >= reqWidth && height/inSampleSize/2 >= reqHeight)
                inSampleSize *= 2;

            // Decode bitmap with inSampleSize set
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = inSampleSize;

            // The file is opened again because the first stream was consumed by the bounds pass.
            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, decodeOptions);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a downsampled bitmap and turns it by the degrees read from its EXIF data; any
     * exception on the way gives null.
     */
    public static Bitmap decodeOrientedFile (String path, int reqWidth, int reqHeight) {

        try {

            int rotation = getExifRotation(path);
            Bitmap bmp = decodeSampledFile(path, reqWidth, reqHeight);

            // With no rotation the decoded bitmap is returned as is, without making a rotated
            // copy.
            if (rotation == 0) {
                return bmp;
            }

            return rotateBitmap(rotation, bmp);

        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads an integer EXIF attribute, defaulting to ORIENTATION_NORMAL, and maps the three rotate
     * constants to 90, 180 or 270 degrees; every other value, and an IOException reading the file,
     * give 0.
     */
    public static int getExifRotation (String pathName) {
        int rotate = 0;
        try {
            ExifInterface  exif = new ExifInterface(pathName);
            int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+rotate);

        return rotate;
    }

    /**
     * Returns a new filtered bitmap turned by the given degrees; for 90 or 270 the result's width
     * and height are swapped.
     */
    public static Bitmap rotateBitmap (int rotate, Bitmap bmp) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }

    /**
     * Get the value of a column of the first row for this Uri.
     *
     * @param context The context.
     * @param uri The Uri to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The column value, or null when there is no row.
     */
    public static String queryDataColumn(
            Context context, Uri uri, String selection,
            String[] selectionArgs) {

        Cursor cursor = null;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};

        try {
            cursor = context.getContentResolver().query(uri, projection,
                    selection, selectionArgs, null);
            // Only the first row is read, and the finally block closes the cursor on every path,
            // including when getColumnIndexOrThrow throws, which is not caught here and reaches
            // the caller.
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Get a file path from a Uri, for Storage Access Framework documents
     * as well as file-based ContentProviders.
     *
     * @param context The context.
     * @param finalFileUri The Uri to query.
     */
    public static String getRealPathFromUri(final Context context, final Uri finalFileUri) {

        // From KitKat on the work goes wholly to getPathFromDocument. Before that, a Uri whose
        // string after its first ten characters starts with a fixed prefix gives null, and any
        // other Uri is queried through the content resolver for the first row's column.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (isKitKat ) {
            return getPathFromDocument(context, finalFileUri);
        } else {
            if (finalFileUri != null) {
                String finalFileUriStrg = finalFileUri.toString();
                if (finalFileUriStrg.substring(10, finalFileUriStrg.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return null;
                }
            }
            String[] proj = {};
            Cursor cursor = context.getContentResolver().query(finalFileUri, proj, null, null, null);
            String result = null;
            if (cursor != null) {
                cursor.moveToFirst();
                final int finalFileNameIndex = cursor.getColumnIndex(proj[0]);
                result = cursor.getString(finalFileNameIndex);
                cursor.close();
            }

            return result;
        }
    }

    /**
     * Get a file path from a Uri, for Storage Access Framework documents
     * as well as file-based ContentProviders.
     *
     * @param context The context.
     */
    public static String getPathFromDocument(final Context context, final Uri uri) {

        // Document Uris are told apart by their provider authority into three cases; other Uris
        // are told apart by scheme, where one scheme goes to the last path segment or a content
        // query and another returns the Uri's path. Anything unmatched gives null.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {

            if (isExternalStorageDocument(uri)) {
                // The document id is split into a type before the separator and a path after it;
                // only a matching type resolves, to the external storage directory joined with the
                // remainder, and other types fall through to null.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String storageIdLimiter = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] split = docId.split(storageIdLimiter);
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            }
            else if (isNumericIdDocument(uri) && TextUtils.isDigitsOnly(DocumentsContract.getDocumentId(uri))) {

                // Only ids made of digits reach this branch; the id is appended as a numeric row
                // id to a fixed base Uri, which is then queried.
                final String docId = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        , Long.valueOf(docId));

                return queryDataColumn(context, contentUri, null, null);
            }
            else if (isMediaDocument(uri)) {

                final String docId = DocumentsContract.getDocumentId(uri);
                final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] split = docId.split(separator);
                final String type = split[0];

                // The type picks the image, video or audio media table; an unknown type leaves
                // contentUri null and the method returns null without querying. The part after the
                // separator becomes the single selection argument.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[] {
                        split[1]
                };

                return contentUri == null ? null : queryDataColumn(context, contentUri, StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs);
            }

        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            // For this authority the last path segment is returned as the path, skipping the
            // query.
            if (isPathSegmentUri(uri))
                return uri.getLastPathSegment();

            return queryDataColumn(context, uri, null, null);
        }

        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            return uri.getPath();
        }

        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the external storage document provider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // Compares the authority with a fixed string; a Uri without an authority gives false,
        // because equals with null is false.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the provider whose document ids are numeric row ids.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the media document provider.
     */
    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose last path segment is used as the path.
     */
    public static boolean isPathSegmentUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

}
