/*
 * Tests BitmapUtils drawing and decoding: a recording Canvas captures the transforms drawDrawable
 * applies, and a count of the process's open file descriptors checks that decodeSampledFile
 * releases the file it read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void centerModeCentersASmallBitmapUnscaled() {
        List<String> calls = new ArrayList<>();
        // The overrides record calls without calling super, so the test sees exactly the translate
        // and scale calls drawDrawable makes.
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
        // A 10×10 bitmap centred in a 100×50 area at the origin: (100-10)/2 = 45 and (50-10)/2 =
        // 20; no scale entry means it is drawn unscaled.
        assertEquals(List.of("translate 45.0 20.0"), calls);
    }

    @Test
    public void decodeSampledFileClosesTheFile() throws IOException {
        File file = pngFile();
        assertNotNull(BitmapUtils.decodeSampledFile(file.getPath(), 10, 10));
        // Zero descriptors still pointing at the file after decoding means the decoder closed its
        // stream.
        assertEquals(0, openHandles(file.toPath()));
    }

    public static File pngFile() throws IOException {
        File file = File.createTempFile("image", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×20 PNG, larger than the 10×10 request, so decoding has something to reduce.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** How many of this process's file descriptors are open on the file. */
    public static long openHandles(Path path) throws IOException {
        // Each entry in /proc/self/fd is a symlink to what that descriptor refers to, so this
        // works only where /proc exists; links that cannot be read, such as descriptors closed
        // during the listing, count as no match.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(path);
                } catch (IOException e) {
                    return false;
                }
            }).count();
        }
    }
}
