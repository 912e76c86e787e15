/*
 * Covers the screen metric, design scaling and bitmap helpers on a Robolectric device set by
 * qualifiers: 360 x 640 dp at xhdpi, which is 720 x 1280 px. It also checks the app's Glide
 * module. initDisplayMetrics must run before dpToPx, the scale methods or getOrientation, because
 * those read the values it fills in.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import unnamed.BitmapUtilsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DisplayUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void metricsAndDesignScaling() {
        DisplayUtils.initDisplayMetrics(context);
        // xhdpi has a density of 2, so 10 dp is 20 px and 30 px is 15 dp.
        assertEquals(20, DisplayUtils.dpToPx(10));
        assertEquals(15, DisplayUtils.pxToDp(30));
        assertEquals(DisplayUtils.screenWidth, DisplayUtils.getRealWidth());
        assertEquals(DisplayUtils.ORIENTATION_PORTRAIT, DisplayUtils.getOrientation());
        // 720 x 1280 px against the 480 x 800 design
        assertEquals(150, DisplayUtils.scaleWidth(100));
        // 1280 / 800 = 1.6, so a design height of 100 scales to 160, just as 720 / 480 = 1.5 turns
        // a width of 100 into 150.
        assertEquals(160, DisplayUtils.scaleHeight(100));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void landscapeDeviceWithBottomBarIsLandscape() {
        DisplayUtils.initDisplayMetrics(context);
        assertEquals(DisplayUtils.ORIENTATION_LANDSCAPE, DisplayUtils.getOrientation());
    }

    @Test
    public void wideDesignIsLandscape() {
        // 800 wide by 480 high is wider than tall, which marks the design as landscape.
        DisplayUtils.setDesignSize(800, 480);
        assertTrue(DisplayUtils.isLandscapeDesign());
    }

    @Test
    public void bitmapHelpers() {
        Bitmap wide = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // The 20 x 10 bitmap is cut to a circle on its shorter side, so the result is 10 wide.
        assertEquals(10, DisplayUtils.toCircleBitmap(wide).getWidth());
        BitmapDrawable masked = DisplayUtils.maskBitmap(context, wide, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        // The masked result takes the 8 x 6 mask's size, so its height is 6; without a mask no
        // drawable is made.
        assertEquals(6, masked.getBitmap().getHeight());
        assertNull(DisplayUtils.maskBitmap(context, wide, null));
        assertNotNull(DisplayUtils.bitmapToBase64(wide));
        // a colour has no size of its own: it still gives a bitmap
        assertEquals(1, DisplayUtils.drawableToBitmap(new ColorDrawable(Color.RED)).getWidth());
    }

    @Test
    public void imageCropsAndPaths() {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        Bitmap crop = ImageUtils.centerCropBitmap(bitmap, 40, 40);
        // Cropping 100 x 50 to 40 x 40 gives exactly the requested size.
        assertEquals(40, crop.getWidth());
        assertEquals(40, crop.getHeight());
        // The thumbnail comes out at the width 30 passed to it.
        assertEquals(30, ImageUtils.toRoundedThumbnail(bitmap, 4, 30, 20).getWidth());
        // A 90-degree turn swaps the sides, so the 100 x 50 bitmap becomes 50 wide.
        assertEquals(50, ImageUtils.rotateBitmap(90, bitmap).getWidth());
        // the uri schemes are hidden strings read as "": no path is found
        assertNull(ImageUtils.getRealPathFromUri(context, Uri.parse("file:///sdcard/a.png")));
        // A missing file gives no orientation data and reads as 0 degrees.
        assertEquals(0, ImageUtils.readRotationDegrees("/no/such.jpg"));
    }

    @Test
    public void decodeSampledFileClosesTheFile() throws IOException {
        File file = BitmapUtilsTest.pngFile();
        assertNotNull(ImageUtils.decodeSampledFile(file.getPath(), 10, 10));
        // After decoding returns, BitmapUtilsTest.openHandles must report 0 for the file.
        assertEquals(0, BitmapUtilsTest.openHandles(file.toPath()));
    }

    @Test
    public void glideTakesTheAppModule() {
        // The app's Glide module must register an OkHttp loader for GlideUrl models; finding one
        // among the registry's loaders shows that the module was applied.
        assertTrue(Glide.get(context).getRegistry().getModelLoaders(new GlideUrl("http://127.0.0.1/a.png"))
                .stream().anyMatch(loader -> loader instanceof OkHttpUrlLoader));
    }
}
