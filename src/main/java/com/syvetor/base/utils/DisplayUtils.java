/*
 * Keeps process-wide display metrics in static fields and offers unit conversions, scaling and
 * bitmap helpers built on them. init or initDisplayMetrics must run with a usable Context before
 * the density, screen, scale and real-size values mean anything; until then density is 1 and the
 * sizes are 0. initDisplayMetrics fills the metrics and derives the width and height scales. It
 * then reads the touch slop and measures the real display size by reflection, which gives the
 * navigation gap and the orientation. The drawable helpers turn drawables into bitmaps and pass
 * them to maskBitmap, which crops, scales and masks an image into a new BitmapDrawable.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * @Description 与屏幕显示相关的工具类
 * @ClassName DisplayUtils
 */
public class DisplayUtils {
    /**
     * Defaults to 1 so the dp and px conversions return unscaled values if they are called before
     * initialization.
     */
    public static float density = 1;
    public static float scaledDensity;
    public static int screenWidth;
    public static int screenHeight;
    public static int densityDpi;
    /**
     * Fallback slop in pixels, kept when ViewConfiguration cannot be read.
     */
    public static int touchSlop = 15;
    public static int reserved1;
    public static int reserved2;
    public static int orientation;
    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_PORTRAIT = 2;
    /**
     * A value of -1 means no design size has been set, so the design getters and scaleDesign
     * methods work with -1 until setDesignSize is called.
     */
    private static int designWidth = -1;
    private static int designHeight = -1;
    private static int customWidth = -1;
    private static int customHeight = -1;
    private static float widthScale = 1.0f;
    private static float heightScale = 1.0f;
    private static boolean initialized = false;

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5, which
     * becomes 28.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static float dpToPxFloat(float dp) {
        return dp * density;
    }

    public static int pxToDp(float px) {
        return (int) (px / density + 0.5f);
    }

    /**
     * Drops the fraction instead of rounding: 10dp at density 2.75 gives 27, where dpToPx gives
     * 28.
     */
    public static int dpToPxTruncated(float dp) {
        return (int) (dp * density);
    }

    public static void setDesignSize(int width, int height) {
        designWidth = width;
        designHeight = height;
    }

    public static void setCustomSize(int width, int height) {
        customHeight = height;
        customWidth = width;
    }

    public static int getCustomWidth() {
        return customWidth;
    }

    public static int getCustomHeight() {
        return customHeight;
    }

    public static int pxToDpTruncated(float px) {
        return (int) (px / density);
    }

    /**
     * The parameter shadows the field, so the field is named through the class; the argument is a
     * fraction of the stored design width, so 0.5 with a design width of 720 gives 360.
     */
    public static int scaleDesignWidth(float designWidth) {
        return (int) (DisplayUtils.designWidth * designWidth);
    }

    public static int scaleDesignHeight(float designHeight) {
        return (int) (DisplayUtils.designHeight * designHeight);
    }

    /**
     * A scale of 0 (never derived) or 1 returns the input untouched; otherwise the value is
     * multiplied and truncated, so 100 at scale 2.25 gives 225.
     */
    public static int scaleWidth(int width) {
        return (widthScale == 0.0f || widthScale == 1.0f) ? width : (int) (width * widthScale);
    }

    public static int scaleHeight(int height) {
        return (heightScale == 0.0f || heightScale == 1.0f) ? height : (int) (height * heightScale);
    }

    /**
     * initialized is set only by a successful initDisplayMetrics, so a call with a null Context
     * leaves later init calls free to retry.
     */
    public static void init(Context context) {
        if (initialized) {
            return;
        }
        initDisplayMetrics(context);
    }

    public static void initDisplayMetrics(Context context) {
        if (context == null || context.getResources() == null) {
            return;
        }
        initialized = true;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        densityDpi = dm.densityDpi;
        // The 480 by 800 reference is turned to match the screen, so portrait 1080x1920 gives
        // widthScale 1080/480 = 2.25 and heightScale 1920/800 = 2.4.
        boolean isLandscape = screenWidth > screenHeight;
        int dw = isLandscape ? 480 : 800;
        int dh = isLandscape ? 800 : 480;
        widthScale = screenWidth / (float) dh;
        heightScale = screenHeight / (float) dw;
        // An Error from ViewConfiguration is swallowed so the default slop stays and
        // initialization still reaches the real-size step.
        try {
            ViewConfiguration vc = ViewConfiguration.get(context);
            if (vc != null) {
                touchSlop = vc.getScaledTouchSlop();
            }
        } catch (Error e) {
            //process nothing
        }
        // Runs last because it subtracts the screenWidth and screenHeight just stored to get the
        // navigation gap.
        updateRealSize(context);
    }

    private static Method getRealSizeMethod;
    private static Method getSizeMethod;
    private static Class displayClass;
    private static int realWidth;
    private static int realHeight;
    private static int navWidth;
    private static int navHeight;

    private static void updateRealSize(Context context) {
        if (context != null) {
            WindowManager wm = ContextCompat.getSystemService(context, WindowManager.class);
            Display display = wm.getDefaultDisplay();
            try {
                if (displayClass == null) {
                    // The Display class and the method invoked below are looked up by decoded
                    // names and reflection; the class is cached, but the method is looked up again
                    // on every call.
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                Point rsize = new Point();
                displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class).invoke(display, rsize);
                realWidth = rsize.x;
                realHeight = rsize.y;
                // The gap is the real size minus the usable size, so a 1080x2340 real display with
                // 1080x2200 usable gives navHeight 140.
                navWidth = rsize.x - screenWidth;
                navHeight = rsize.y - screenHeight;
            } catch (Exception e) {
                // On any reflection failure the real size falls back to the usable size and the
                // navigation height to 0.
                realWidth = screenWidth;
                realHeight = screenHeight;
                navHeight = 0;
            }
        }
        // Orientation is recomputed even with a null Context, from whatever real size was last
        // stored.
        orientation = getOrientation();
    }

    /**
     * A square display counts as portrait, and so does the state before the real size is known,
     * when both values are 0.
     */
    public static int getOrientation() {
        if (realWidth > realHeight) {
            return ORIENTATION_LANDSCAPE;
        } else {
            return ORIENTATION_PORTRAIT;
        }
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    public static boolean isLandscapeDesign() {
        return designWidth > designHeight;
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int getNavWidth() {
        return navWidth;
    }

    public static int getNavHeight() {
        return navHeight;
    }

    /**
     * Both inputs are reduced to bitmaps (BitmapDrawable directly, others drawn), then maskBitmap
     * does the work; any exception yields null.
     */
    public static BitmapDrawable blendDrawables(Context ctx, Drawable base, Drawable mask) {
        try {
            Bitmap baseBitmap = null;
            Bitmap maskBitmap = null;
            if (base != null && base instanceof BitmapDrawable) {
                baseBitmap = ((BitmapDrawable) base).getBitmap();
            } else if (base != null) {
                baseBitmap = drawableToBitmap(base);
            }
            if (mask != null && mask instanceof BitmapDrawable) {
                maskBitmap = ((BitmapDrawable) mask).getBitmap();
            } else if (mask != null) {
                maskBitmap = drawableToBitmap(mask);
            }
            return maskBitmap(ctx, baseBitmap, maskBitmap);
        } catch (Exception e) {
            return null;
        }
    }


    public static BitmapDrawable blendBitmapDrawable(Context ctx, Bitmap base, Drawable mask) {
        try {
            Bitmap maskBitmap = null;
            if (mask != null && mask instanceof BitmapDrawable) {
                maskBitmap = ((BitmapDrawable) mask).getBitmap();
            } else if (mask != null) {
                maskBitmap = drawableToBitmap(mask);
            }
            return maskBitmap(ctx, base, maskBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The result is always the mask's size: base is cut to a centered square, scaled to fill the
     * mask, then kept only where the mask is opaque. A null mask, a zero-sized base or any
     * exception gives null, and a null base gives the mask area empty.
     */
    public static BitmapDrawable maskBitmap(Context ctx, Bitmap base, Bitmap mask) {
        if (mask == null) {
            return null;
        }
        try {
            int width = mask.getWidth();
            int height = mask.getHeight();
            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            if (base != null) {
                int bitmapWidth = base.getWidth();
                int bitmapHeight = base.getHeight();
                if (bitmapWidth == 0 || bitmapHeight == 0) {
                    return null;
                }
                Matrix m = new Matrix();
                float scale = 0;
                int startX = 0;
                int startY = 0;
                // For a 300x200 base and a 100x100 mask, startX is 50, the 200x200 center is kept
                // and scale is 100/200 = 0.5, giving a 100x100 image.
                if (bitmapWidth > bitmapHeight) {
                    startX = (bitmapWidth - bitmapHeight) / 2;
                    scale = height / (1.0f * bitmapHeight);
                } else {
                    startY = (bitmapHeight - bitmapWidth) / 2;
                    scale = width / (1.0f * bitmapWidth);
                }
                m.postScale(scale, scale);
                Bitmap dst = Bitmap.createBitmap(base, startX, startY, bitmapWidth - startX * 2, bitmapHeight - startY * 2, m, true);
                // Leftover space is split evenly sideways, while the whole vertical leftover goes
                // above the image, so a shorter image sits on the bottom edge.
                int tmpX = Math.max(0, width - dst.getWidth());
                int tmpY = Math.max(0, height - dst.getHeight());
                int startXFinal = tmpX / 2;
                int startYFinal = tmpY;
                if (dst != null && !dst.isRecycled()) {
                    c.drawBitmap(dst, startXFinal, startYFinal, null);
                }
            }
            Paint paint = new Paint();
            // DST_IN keeps the pixels already on the canvas and multiplies their alpha by the
            // mask's alpha, so transparent mask areas become transparent in the result.
            Xfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
            paint.setXfermode(xferMode);
            if (mask != null && !mask.isRecycled()) {
                c.drawBitmap(mask, 0, 0, paint);
            }
            Resources res = ctx.getResources();
            return new BitmapDrawable(res, b);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A BitmapDrawable yields its own bitmap rather than a copy; other drawables are drawn into a
     * new bitmap, and null comes back for a null drawable or when memory runs out.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // 取 drawable 的长宽
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so both sides are raised to at least 1 pixel.
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(w, h, config);
        } catch (OutOfMemoryError e) {
            return null;
        }
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Cuts the centered square of the bitmap and keeps only a circle inside it: a 200x100 input
     * uses source rect 50..150 by 0..100 and returns a 100x100 bitmap with radius 50.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float section;
        Rect rect;
        RectF dstRectF;
        RectF rectF;
        if (width <= height) {
            section = width / 2;
            rect = new Rect(0, 0, width, width);
            dstRectF = new RectF(0, 0, width, width);
            rectF = new RectF(rect);
        } else {
            section = height / 2;
            rect = new Rect((width - height) / 2, 0, width - (width - height) / 2, height);
            dstRectF = new RectF(0, 0, height, height);
            rectF = new RectF(rect);
        }

        Bitmap circleBitmap = Bitmap.createBitmap((int) dstRectF.width(), (int) dstRectF.width(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        Paint paint = new Paint();

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Only the opaque alpha of this color matters, because SRC_IN below keeps bitmap pixels
        // just where the circle was painted.
        paint.setColor(0xff424242);
        canvas.drawCircle(section, section, section, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, dstRectF, paint);
        return circleBitmap;
    }

    /**
     * 将bitmap转换成base64字符串
     */
    public static String bitmapToBase64(Bitmap bit) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bit != null) {
                baos = new ByteArrayOutputStream();
                // JPEG has no alpha channel, so transparent areas are lost, and quality 100 trades
                // size for fidelity; Base64.DEFAULT also inserts line breaks into the text.
                bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // null is returned for a null bitmap or when the stream throws an IOException.
        return result;
    }

    /**
     * 将base64转换成bitmap图片
     *
     * @param string base64字符串
     * @return bitmap
     */
    public static Bitmap base64ToBitmap(String string) {
        Bitmap bitmap;
        byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        return bitmap;
    }

    public static void setStrokeLevelOne(TextView paramTextView) {
        setStrokeLevel(paramTextView, 1);
    }

    public static void setStrokeLevelTwo(TextView paramTextView) {
        setStrokeLevel(paramTextView, 2);
    }

    public static void setStrokeLevelThree(TextView paramTextView) {
        setStrokeLevel(paramTextView, 3);
    }

    public static void setStrokeLevelFour(TextView paramTextView) {
        setStrokeLevel(paramTextView, 4);
    }

    /**
     * FILL_AND_STROKE draws an outline around each glyph as well as the fill, so the width in
     * pixels thickens the text; negative levels become 0.
     */
    public static void setStrokeLevel(TextView paramTextView, int paramInt) {
        int strokeWidth = paramInt;
        if (paramInt < 0) {
            strokeWidth = 0;
        }
        paramTextView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        paramTextView.getPaint().setStrokeWidth(strokeWidth);
    }

    /**
     * @param def      default value
     * @param base     base
     * @param compare  Compare the input
     */
    public static int proportionalValue(float def, float base, float compare) {
        // The result is def scaled by compare/base and truncated: def 100, base 720, compare 1080
        // gives 150. A base of 0 makes the quotient infinite or NaN, which the int cast turns into
        // Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
        float section = compare / base;
        float result = def * section;
        return (int) result;
    }

    /**
     * 通用动画
     *
     * @param start    起始值
     * @param end      结束值
     * @param fraction 动画进度(0..1)
     */
    public static float easeOutInterpolate(float start, float end, float fraction) {
        float reverseFraction = 1f - fraction;
        // Cubic ease-out, fast at first and slow near the end: fraction 0.5 gives 1 - 0.125 =
        // 0.875, so from 0 to 100 it returns 87.5; fractions outside 0..1 extrapolate.
        return start + (end - start) * (1 - reverseFraction * reverseFraction * reverseFraction);
    }
}
