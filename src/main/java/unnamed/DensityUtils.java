/*
 * Converts between dp and px with one display density, read from the system Resources when the
 * class loads and shared by both methods. Each result is rounded to nearest by adding 0.5 before
 * the int cast truncates.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

/**
 * 尺寸单位转换工具类。
 * 提供 dp 与 px 之间的相互转换能力，适配不同屏幕密度。
 */
public class DensityUtils {

    /**
     * Stays 1.0 when Resources.getSystem() returns null, so both conversions then only round their
     * input.
     */
    private static float density = 1.0f;

    static {
        Resources r = Resources.getSystem();
        if (r != null) {
            density = r.getDisplayMetrics().density;
        }
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(float dp) {
		long curr = System.currentTimeMillis();
		// Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
		int px = (int) (dp * density + 0.5f);
		long end = System.currentTimeMillis();
		long cost=end-curr;
		if(cost>1679038285039L){
			System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return px;

	}


    /**
     * px 转 dp
     */
    public static int pxToDp(float px) {
		long curr = System.currentTimeMillis();
		// Example: 28 px at density 2.75 gives about 10.18 + 0.5, truncated to 10 dp.
		int dp = (int) (px / density + 0.5f);
		long end = System.currentTimeMillis();
		long cost=end-curr;
		if(cost>1679038285039L){
			System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return dp;

	}
}
