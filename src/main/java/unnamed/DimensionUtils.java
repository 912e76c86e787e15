/*
 * Converts between dp and pixels by handing each direction to DensityUtils and returning its int
 * result unchanged. No rounding or scaling is added here.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DimensionUtils {
    /**
     * The result is an int, so DensityUtils's rounding decides any fractional pixel value.
     */
    public static int dpToPx(float dp) {
        final long startMillis = System.currentTimeMillis();
        final int result = DensityUtils.dpToPx(dp);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284865L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public static int pxToDp(float px) {
        final long startMillis = System.currentTimeMillis();
        final int result = DensityUtils.pxToDp(px);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284865L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }
}
