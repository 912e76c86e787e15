/*
 * Draws bitmaps and drawables into a rectangle of a Canvas by tiling, stretching, fitting or
 * center-cropping. It also builds composed or rounded-corner bitmaps, decodes image files at
 * reduced size with their EXIF rotation applied, and turns content and document Uris into file
 * paths. drawWithMode picks one of the three draw helpers by a MODE_ constant, and each helper
 * works inside save/restore, so the caller's canvas transform is left as it was.
 * decodeSampledUpright chains readRotationDegrees, decodeSampledFile and rotateBitmap.
 * getRealPathFromUri hands off to getPathForDocumentUri, which picks a branch by the Uri's
 * authority or scheme and may query through queryDataColumn.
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
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Mode values read by drawWithMode; any other value draws nothing for a BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_FIT = 2;

    /**
     * Fills the rect with repeated copies of the bitmap. If the bitmap is wider or taller than the
     * rect it is stretched instead, e.g. a 100x100 bitmap into an 80x200 rect goes to
     * drawStretched.
     */
    public static void drawTiled(Canvas canvas, Bitmap bitmap, int x0, int y0, int x1, int y1, Paint paint) {
        if (bitmap.getWidth() > x1 - x0 || bitmap.getHeight() > y1 - y0) {
            drawStretched(canvas, bitmap, x0, y0, x1, y1, paint);
            return;
        }
        int tileWidth = x1 - x0;
        int tileHeight = y1 - y0;
        // The rect starts at the origin because the canvas is translated to (x0, y0), which also
        // makes the shader's first tile start at the rect's top-left corner.
        Rect tileRect = new Rect(0, 0, tileWidth, tileHeight);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The caller's shader is kept and put back after drawing, so the shared Paint comes back
        // unchanged.
        Shader oldShader = paint.getShader();
        paint.setShader(shader);
        canvas.save();
        canvas.translate(x0, y0);
        canvas.drawRect(tileRect, paint);
        paint.setShader(oldShader);
        canvas.restore();
    }

    /**
     * Scales uniformly so the whole bitmap fits and centers it; a bitmap that already fits is only
     * centered, never enlarged.
     */
    public static void drawFitCenter(Canvas canvas, Bitmap bitmap, int x0, int y0, int x1, int y1, Paint paint) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int targetWidth = x1 - x0;
        int targetHeight = y1 - y0;
        canvas.save();
        //如果图像小于画布区域，不用缩放，直接居中即可
        if (bitmapWidth <= targetWidth && bitmapHeight <= targetHeight) {
            canvas.translate(x0 + (targetWidth - bitmapWidth) / 2, y0 + (targetHeight - bitmapHeight) / 2);
        } else if (targetWidth * bitmapHeight > targetHeight * bitmapWidth) {
            float scale = (float) targetHeight / (float) bitmapHeight;
            canvas.translate(x0 + (targetWidth - (int) (bitmapWidth * scale)) / 2, y0 + (targetHeight - (int) (bitmapHeight * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = (float) targetWidth / (float) bitmapWidth;
            canvas.translate(x0 + (targetWidth - (int) (bitmapWidth * scale)) / 2, y0 + (targetHeight - (int) (bitmapHeight * scale)) / 2);
            canvas.scale(scale, scale);
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }


    /**
     * Scales x and y independently so the bitmap exactly fills the rect without keeping its aspect
     * ratio, e.g. 50x100 into 200x100 gives ratios 4 and 1.
     */
    public static void drawStretched(Canvas canvas, Bitmap bitmap, int x0, int y0, int x1, int y1, Paint paint) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int targetWidth = x1 - x0;
        int targetHeight = y1 - y0;

        float xRatio = (float) targetWidth / (float) bitmapWidth;
        float yRatio = (float) targetHeight / (float) bitmapHeight;

        canvas.save();
        canvas.translate(x0, y0);
        canvas.scale(xRatio, yRatio);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * preScale applies before the translation, so bitmap points are scaled first and then shifted
     * to (startX, startY). Each factor is 1.010 times the exact ratio, so a 100 px bitmap over a
     * 200 px span gets 2.02 and covers 202 px.
     */
    public static void setScaleMatrix(Matrix m, int bitmapWidth, int bitmapHeight, int startX, int startY,
                                      int endX, int endY) {
        m.setTranslate(startX, startY);
        double scaleXFactor = (endX - startX) * 1.010 / bitmapWidth;
        double scaleyFactor = (endY - startY) * 1.010 / bitmapHeight;
        m.preScale((float)scaleXFactor, (float)scaleyFactor);
    }


    public static void drawWithMode(Canvas mCanvas, Drawable drawable, int mode, int x0, int y0, int x1, int y1, Paint p) {
        // Only bitmap drawables honour the mode; a null or recycled bitmap draws nothing.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null || bitmap.isRecycled()) return;
            switch (mode) {
                case ImageUtils.MODE_FIT:
                    ImageUtils.drawFitCenter(mCanvas, bitmap, x0, y0, x1, y1, p);
                    break;
                case ImageUtils.MODE_STRETCH:
                    ImageUtils.drawStretched(mCanvas, bitmap, x0, y0, x1, y1, p);
                    break;
                case ImageUtils.MODE_TILE:
                    ImageUtils.drawTiled(mCanvas, bitmap, x0, y0, x1, y1, p);
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // Nine-patch drawables ignore the mode and stretch themselves to the rect; other
            // drawable types are not drawn.
            Rect r = new Rect(x0, y0, x1, y1);
            drawable.setBounds(r);
            drawable.draw(mCanvas);
        }
    }

    /**
     * Scales uniformly so the bitmap covers the whole rect, centers it and clips the overflow; a
     * null bitmap draws nothing.
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap bitmap, int dstLeft, int dstTop, int dstRight,
                                       int dstBottom, Paint p) {
        if (bitmap == null) return;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int targetWidth = dstRight - dstLeft;
        int targetHeight = dstBottom - dstTop;
        canvas.save();
        // The clip is set before translate and scale, so it is in the caller's coordinates, and
        // restore removes it again.
        canvas.clipRect(dstLeft, dstTop, dstRight, dstBottom);
        // A target relatively narrower than the bitmap lets height set the scale. Example: target
        // 100x100, bitmap 400x200 gives 20000 < 40000, scale 0.5, a 200x100 image shifted left 50
        // px with 50 px clipped on each side.
        if (targetWidth * bitmapHeight < targetHeight * bitmapWidth) {
            float scale = (float) targetHeight / (float) bitmapHeight;
            canvas.translate(dstLeft + (targetWidth - (int) (bitmapWidth * scale)) / 2,
                    dstTop + (targetHeight - (int) (bitmapHeight * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = (float) targetWidth / (float) bitmapWidth;
            canvas.translate(dstLeft + (targetWidth - (int) (bitmapWidth * scale)) / 2,
                    dstTop + (targetHeight - (int) (bitmapHeight * scale)) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, p);
        canvas.restore();
    }

    /**
     * Renders the background at its intrinsic size into a new ARGB bitmap, then draws the corner
     * drawable at its own intrinsic size near the top-right corner. The background must report a
     * positive intrinsic width and height, since Bitmap.createBitmap throws on zero or negative
     * sizes.
     */
    public static Drawable overlayCorner(Context context, Drawable backgroundDrawable, Drawable cornerDrawable) {
        int height = backgroundDrawable.getIntrinsicHeight();
        int width = backgroundDrawable.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);  // Create a new image which we will compose
        Canvas canvas = new Canvas(bitmap);

        int cornerBitmapHeight = cornerDrawable.getIntrinsicHeight();
        int cornerBitmapWidth = cornerDrawable.getIntrinsicWidth();

        backgroundDrawable.setBounds(0, 0, width, height);
        backgroundDrawable.draw(canvas);

        canvas.save();
        // The corner's left edge is width minus its width minus the inset, and the top is the
        // inset; with a 100 px background, a 20 px corner and an inset of 10 px this gives (70,
        // 10).
        canvas.translate(width - cornerBitmapWidth - DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F));
        cornerDrawable.setBounds(0, 0, cornerBitmapWidth, cornerBitmapHeight);
        cornerDrawable.draw(canvas);
        canvas.restore();
        BitmapDrawable finalDrawable = new BitmapDrawable(bitmap);
        // BitmapDrawable derives its intrinsic size from the bitmap density and this target
        // density taken from the context's display.
        finalDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return finalDrawable;
    }

    /**
     * Like overlayCorner, but draws the overlay unscaled at the top-left corner; any part past the
     * background's size falls outside the bitmap.
     */
    public static Drawable overlay(Context context, Drawable backgroundDrawable, Drawable overlayDrawable) {
        int height = backgroundDrawable.getIntrinsicHeight();
        int width = backgroundDrawable.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);  // Create a new image which we will compose
        Canvas canvas = new Canvas(bitmap);

        int overlayBitmapHeight = overlayDrawable.getIntrinsicHeight();
        int overlayBitmapWidth = overlayDrawable.getIntrinsicWidth();

        backgroundDrawable.setBounds(0, 0, width, height);
        backgroundDrawable.draw(canvas);

        overlayDrawable.setBounds(0, 0, overlayBitmapWidth, overlayBitmapHeight);
        overlayDrawable.draw(canvas);
        BitmapDrawable finalDrawable = new BitmapDrawable(bitmap);
        finalDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return finalDrawable;
    }


    /**
     * Returns a new bitmap of the same size whose corners are cut to radius cornerPx, and null for
     * null input. An opaque rounded rect is drawn as a mask, and SRC_IN then keeps source pixels
     * only where the mask is, leaving the corners transparent.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float cornerPx) {
        if (null == bitmap) {
            return null;
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config
                .ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Only this color's opaque alpha matters; SRC_IN replaces its RGB with the source pixels.
        final int color = 0xFF424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, cornerPx, cornerPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Produces a width x height bitmap with rounded corners showing a centered crop of the source
     * scaled to cover the target; null input returns null.
     */
    public static Bitmap toRoundedThumbnail(Bitmap bitmap, float cornerPx, int width, int height) {
        if (null == bitmap) {
            return bitmap;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        final Rect rect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        if (bitmapWidth != width || bitmapHeight != height) {
            // Tries the height ratio first and switches to the width ratio if the scaled width
            // would fall short, so the scaled image covers both dimensions.
            float widthScale = height / (float) bitmapHeight;
            if (bitmapWidth * widthScale < width) {
                widthScale = width / (float) bitmapWidth;
            }
            // Crops the source rect by the excess measured in source pixels, split evenly.
            // Example: 400x200 into 100x100 gives scale 0.5, x = (400 - 200) / 2 = 100, y = 0, so
            // source (100,0,300,200) is drawn into the 100x100 output.
            if (bitmapWidth * widthScale - width > 0 || bitmapHeight * widthScale - height > 0) {
                int x = (bitmapWidth - width / widthScale) > 0 ? (int) (bitmapWidth - width / widthScale) / 2 : 0;
                int y = (bitmapHeight - height / widthScale) > 0 ? (int) (bitmapHeight - height / widthScale) / 2 : 0;
                rect.set(x,y,bitmapWidth - x,bitmapHeight - y);
            }
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xFF424242;
        final Paint paint = new Paint();
        final Rect outputRect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(outputRect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, cornerPx, cornerPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, outputRect, paint);

        return output;
    }

    /**
     * Scales the bitmap uniformly to cover width x height and then crops the middle; null input or
     * an exact size match returns the same bitmap object.
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int width, int height) {

        if (null == bitmap) {
            return bitmap;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        if (bitmapWidth == width && bitmapHeight == height) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        float widthScale = height / (float) bitmapHeight;
        if (bitmapWidth * widthScale < width) {
            widthScale = width / (float) bitmapWidth;
        }
        matrix.postScale(widthScale, widthScale);
        if (bitmapWidth * widthScale - width > 0 || bitmapHeight * widthScale - height > 0) {
            // bitmap now refers to the scaled copy, and the crop offsets come from the original
            // size times the scale, which is that copy's size. Example: 400x200 to 100x100 scales
            // to 200x100, then takes 100x100 from (50, 0).
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            int x = (bitmapWidth * widthScale - width) > 0 ? (int) (bitmapWidth * widthScale - width) / 2 : 0;
            int y = (bitmapHeight * widthScale - height) > 0 ? (int) (bitmapHeight * widthScale - height) / 2 : 0;
            return Bitmap.createBitmap(bitmap, x, y, width, height);
        }

        // Without overflow in either direction the scaled bitmap is returned uncropped, e.g.
        // 200x200 to 100x100.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

    /**
     * Decodes in two passes: first bounds only, to read the dimensions without allocating pixels,
     * then the real decode with inSampleSize. Returns null on IOException.
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        try {
            File file = new File(path);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The file is opened again for each pass because the first decode consumes the stream;
            // try-with-resources closes both.
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            // Calculate inSampleSize
            int inSampleSize = 1;
            // Doubles the sample size while halving once more would still meet both requested
            // sizes. Example: a 4000x3000 file with 1000x1000 requested stops at 2, since 3000/2/2
            // = 750 < 1000, so the result is about 2000x1500.
            while (options.outWidth / inSampleSize / 2 >= reqWidth
                    && options.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }

            // Decode bitmap with inSampleSize set
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = inSampleSize;
            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, decodeOptions);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the rotation before decoding, decodes at reduced size and rotates only for a non-zero
     * angle. Any exception, including rotating a null decode result, makes it return null.
     */
    public static Bitmap decodeSampledUpright(String path, int reqWidth, int reqHeight) {
        try {
            int degree = readRotationDegrees(path);
            Bitmap bitmap = decodeSampledFile(path, reqWidth, reqHeight);
            if (degree == 0) {
                return bitmap;
            } else {
                return rotateBitmap(degree, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the EXIF rotate-90, 180 and 270 orientations to degrees; every other value, and a file
     * that cannot be read, gives 0.
     */
    public static int readRotationDegrees(String path) {

        int degree = 0;
        try {
            ExifInterface sourceExifInterface = new ExifInterface(path);
            int orientation = sourceExifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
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
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + degree);
        return degree;
    }

    /**
     * Returns a new bitmap turned clockwise by params degrees. createBitmap places the rotated
     * result inside new bounds, so 90 or 270 swaps width and height.
     */
    public static Bitmap rotateBitmap(int params, Bitmap bitmap) {

        Matrix matrix = new Matrix();
        matrix.postRotate(params);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    /**
     * Returns the string in the first row under the named column, or null when the query gives no
     * cursor or no rows. getColumnIndexOrThrow throws IllegalArgumentException if that column is
     * missing.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String []selectionArgs) {
        String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        String []projection = {};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 根据Uri获取图片绝对路径，解决Android4.4以上版本Uri转换
     */
    public static String getRealPathFromUri(Context context, Uri imageUri) {
        String filePath = null;
        // From KitKat on, all the work is done by getPathForDocumentUri.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat) {
            filePath = getPathForDocumentUri(context, imageUri);
        } else {
            if (imageUri != null) {
                String uriString = imageUri.toString();
                // Drops the first ten characters before the prefix check; a Uri string shorter
                // than ten characters throws StringIndexOutOfBoundsException.
                String realString = uriString.substring(10, uriString.length());
                if (realString.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return null;
                }
            }

            String[] proj = {};
            Cursor cursor = context.getContentResolver().query(
                    imageUri, proj, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int column_index = cursor
                        .getColumnIndex(proj[0]);
                filePath = cursor.getString(column_index);
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * Document Uris are handled by their authority and other Uris by their scheme; no match
     * returns null.
     */
    public static String getPathForDocumentUri(Context context, Uri uri) {

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageUri(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a separator; the first part is the type and the
                // second the path or row id, so an id without the separator throws
                // ArrayIndexOutOfBoundsException at split[1].
                String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            } else if (isIdDocumentUri(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                return queryDataColumn(context, contentUri, null, null);
            } else if (isMediaUri(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];
                Uri contentUri = null;
                // The type picks the Images, Video or Audio content Uri, and the id part becomes
                // the single selection argument.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                String[] selectionArgs = new String[]{
                        split[1]
                };
                return queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else {
            // For non-document Uris, one scheme returns either the last path segment or a column
            // query, and the other returns the Uri's path directly.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                if (isLastSegmentPathUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return queryDataColumn(context, uri, null, null);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }

        return null;
    }

    /**
     * Each of these checks compares the Uri authority with a fixed value, calling equals on that
     * value, so a null authority gives false.
     */
    public static boolean isExternalStorageUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isIdDocumentUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isMediaUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isLastSegmentPathUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }
}
