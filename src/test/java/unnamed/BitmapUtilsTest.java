package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void centerModeCentersASmallBitmapUnscaled() {
        List<String> calls = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)) {
            @Override
            public void translate(float dx, float dy) {
                calls.add("translate " + dx + " " + dy);
            }

            @Override
            public void scale(float sx, float sy) {
                calls.add("scale " + sx + " " + sy);
            }
        };
        BitmapDrawable drawable = new BitmapDrawable(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        BitmapUtils.drawDrawable(canvas, drawable, BitmapUtils.MODE_CENTER, 0, 0, 100, 50, null);
        assertEquals(List.of("translate 45.0 20.0"), calls);
    }
}
